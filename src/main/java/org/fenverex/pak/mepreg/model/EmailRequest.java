/*
 * Request body holding only an email address under the email key, next to the apiToken, udid and
 * deviceType given to ApiRequest.
 */
package org.fenverex.pak.mepreg.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EmailRequest extends ApiRequest {

    @Expose
    @SerializedName("email")
    private String email;

    public EmailRequest(String email, String apiToken, String udid, String deviceType) {
        super(apiToken, udid, deviceType);
        this.email = email;
    }
}
