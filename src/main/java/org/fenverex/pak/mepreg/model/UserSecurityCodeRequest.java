/*
 * Request body submitting a security code for a known user. Unlike the other requests here, the
 * user id is a String, so it is written as a JSON string rather than a number.
 */
package org.fenverex.pak.mepreg.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Model class for user security code requests.
 */
public class UserSecurityCodeRequest extends ApiRequest {
    @SerializedName("security_code")
    @Expose
    private String securityCode;

    @SerializedName("user_id")
    @Expose
    private String userId;

    public UserSecurityCodeRequest(String securityCode, String userId, String apiToken, String udid, String deviceType) {
        super(apiToken, udid, deviceType);

        this.securityCode = securityCode;
        this.userId = userId;
    }
}
