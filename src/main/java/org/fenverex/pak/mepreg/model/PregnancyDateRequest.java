/*
 * Request body sending a date string and a date_given_by_doctor string for one user. Both are
 * Strings passed one after the other, so the caller must keep them in the order date, then
 * dateGivenByDoctor.
 */
package org.fenverex.pak.mepreg.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PregnancyDateRequest extends ApiRequest {

    @Expose
    @SerializedName("api_auth_token")
    String apiAuthToken;

    @Expose
    @SerializedName("user_id")
    int userId;

    @Expose
    @SerializedName("date")
    String date;

    @Expose
    @SerializedName("date_given_by_doctor")
    String dateGivenByDoctor;

    public PregnancyDateRequest(String apiAuthToken, int userId, String date, String dateGivenByDoctor, String apiToken, String udid, String deviceType) {
        super(apiToken, udid, deviceType);
        this.apiAuthToken = apiAuthToken;
        this.userId = userId;
        this.date = date;
        this.dateGivenByDoctor = dateGivenByDoctor;
    }
}
