/*
 * Request body pairing a password with a security code, both private and sent under password and
 * security_code, plus the device fields passed to ApiRequest.
 */
package org.fenverex.pak.mepreg.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PasswordVerifyRequest extends ApiRequest {

    @Expose
    @SerializedName("password")
    private String password;

    @Expose
    @SerializedName("security_code")
    private String securityCode;

    public PasswordVerifyRequest(String password, String securityCode, String apiToken, String udid, String deviceType) {
        super(apiToken, udid, deviceType);
        this.password = password;
        this.securityCode = securityCode;
    }
}
