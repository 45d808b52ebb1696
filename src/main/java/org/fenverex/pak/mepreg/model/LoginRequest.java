/*
 * Login request body: email and password sent alongside the API token, udid and device type from
 * ApiRequest, all written by Gson as one JSON object with no user id or auth token.
 */
package org.fenverex.pak.mepreg.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Model class for login requests.
 */
public class LoginRequest extends ApiRequest {
    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("password")
    @Expose
    private String password;

    public LoginRequest(String email, String password, String apiToken, String udid, String deviceType) {
        super(apiToken, udid, deviceType);

        this.email = email;
        this.password = password;
    }
}
