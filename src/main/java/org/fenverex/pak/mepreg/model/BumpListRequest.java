/*
 * Request body that sends a user's daily bump list as a single string under user_daily_bump_list,
 * together with the auth token and user id; the constructor passes apiToken, udid and deviceType
 * up to ApiRequest and stores the rest.
 */
package org.fenverex.pak.mepreg.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BumpListRequest extends ApiRequest {

    @Expose
    @SerializedName("api_auth_token")
    String apiAuthToken;

    @Expose
    @SerializedName("user_id")
    int userId;

    @Expose
    @SerializedName("user_daily_bump_list")
    String userDailyBumpList;

    public BumpListRequest(String apiAuthToken, int userId, String userDailyBumpList, String apiToken, String udid, String deviceType) {
        super(apiToken, udid, deviceType);
        this.apiAuthToken = apiAuthToken;
        this.userId = userId;
        this.userDailyBumpList = userDailyBumpList;
    }
}
