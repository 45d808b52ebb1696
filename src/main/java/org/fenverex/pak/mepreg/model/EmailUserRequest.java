/*
 * Request body sending an email address for an identified user, together with the user's id and
 * auth token and the API token, udid and device type held by ApiRequest.
 */
package org.fenverex.pak.mepreg.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EmailUserRequest extends ApiRequest {
    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("user_id")
    @Expose
    private int userId;

    @SerializedName("api_auth_token")
    @Expose
    private String authToken;

    public EmailUserRequest(String email, int userId, String authToken, String apiToken, String udid, String deviceType) {
        super(apiToken, udid, deviceType);

        this.email = email;
        this.userId = userId;
        this.authToken = authToken;
    }
}
