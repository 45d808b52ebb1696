/*
 * Request body that sends a user's baby name list with the user's auth token and id; the last
 * three constructor arguments go to ApiRequest.
 */
package org.fenverex.pak.mepreg.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BabyNameListRequest extends ApiRequest {

    @Expose
    @SerializedName("api_auth_token")
    String apiAuthToken;

    @Expose
    @SerializedName("user_id")
    int userId;

    /**
     * The list is a plain string, so Gson writes it as one JSON string.
     */
    @Expose
    @SerializedName("baby_name_list")
    String babyNameList;

    public BabyNameListRequest(String apiAuthToken, int userId, String babyNameList, String apiToken, String udid, String deviceType) {
        super(apiToken, udid, deviceType);
        this.apiAuthToken = apiAuthToken;
        this.userId = userId;
        this.babyNameList = babyNameList;
    }
}
