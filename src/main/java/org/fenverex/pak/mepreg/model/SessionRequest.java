/*
 * Holds the user id and auth token that Gson sends as "user_id" and "api_auth_token", with
 * apiToken, udId and deviceType passed to ApiRequest; here the user id comes before the token.
 */
package org.fenverex.pak.mepreg.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SessionRequest extends ApiRequest {
    @Expose
    @SerializedName(value = "user_id")
    private int userId;
    @Expose
    @SerializedName(value = "api_auth_token")
    private String apiAuthToken;

    public SessionRequest(int userId, String apiAuthToken, String apiToken,
                          String udId, String deviceType) {
        super(apiToken, udId, deviceType);
        this.userId = userId;
        this.apiAuthToken = apiAuthToken;
    }
}
