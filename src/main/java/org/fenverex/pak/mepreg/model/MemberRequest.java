/*
 * Request body naming one member by member_id for the user given by user_id. Both are ints and
 * come in that order in the constructor, so swapping them still compiles.
 */
package org.fenverex.pak.mepreg.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MemberRequest extends ApiRequest {

    @Expose
    @SerializedName("api_auth_token")
    String apiAuthToken;

    @Expose
    @SerializedName("user_id")
    int userId;

    @Expose
    @SerializedName("member_id")
    int memberId;

    public MemberRequest(String apiAuthToken, int userId, int memberId, String apiToken, String udid, String deviceType) {
        super(apiToken, udid, deviceType);
        this.apiAuthToken = apiAuthToken;
        this.userId = userId;
        this.memberId = memberId;
    }
}
