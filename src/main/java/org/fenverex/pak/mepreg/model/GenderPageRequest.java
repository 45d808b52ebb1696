/*
 * Request body carrying a gender string and a current_page number for one user, with the auth
 * token and user id; the constructor stores them as given and passes the device fields to
 * ApiRequest.
 */
package org.fenverex.pak.mepreg.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GenderPageRequest extends ApiRequest {
    @Expose
    @SerializedName("api_auth_token")
    String apiAuthToken;

    @Expose
    @SerializedName("user_id")
    int userId;

    @Expose
    @SerializedName("gender")
    String gender;

    @Expose
    @SerializedName("current_page")
    int currentPage;

    public GenderPageRequest(String apiAuthToken, int userId, String gender, int currentPage, String apiToken, String udid, String deviceType) {
        super(apiToken, udid, deviceType);
        this.apiAuthToken = apiAuthToken;
        this.userId = userId;
        this.gender = gender;
        this.currentPage = currentPage;
    }
}
