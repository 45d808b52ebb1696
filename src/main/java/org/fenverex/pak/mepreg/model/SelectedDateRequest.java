/*
 * Request body about one date for a user. The selected date goes as a string the caller formats,
 * next to the auth token, user id and the shared identifiers stored by ApiRequest.
 */
package org.fenverex.pak.mepreg.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Model class for selected date requests.
 */
public class SelectedDateRequest extends ApiRequest {
    @SerializedName("api_auth_token")
    @Expose
    String authToken;

    @SerializedName("selected_date")
    @Expose
    String selectedDate;

    @SerializedName("user_id")
    @Expose
    int userId;

    public SelectedDateRequest(String authToken, String selectedDate, int userId, String apiToken, String udid, String deviceType){
        super(apiToken, udid, deviceType);
        this.authToken = authToken;
        this.selectedDate = selectedDate;
        this.userId = userId;
    }


}
