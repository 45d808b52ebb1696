/*
 * Request body that ends a user's pregnancy record. It sends the end type, an int under
 * delete_future_appointment, and a nested BabyDetails object that Gson serializes under
 * baby_details.
 */
package org.fenverex.pak.mepreg.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EndPregnancyRequest extends ApiRequest {
    @Expose
    @SerializedName("api_auth_token")
    String apiAuthToken;

    @Expose
    @SerializedName("user_id")
    int userId;

    @Expose
    @SerializedName("end_pregnancy_type")
    String endPregnancyType;

    @Expose
    @SerializedName("end_pregnancy_reason")
    String endPregnancyReason;

    @Expose
    @SerializedName("delete_future_appointment")
    int deleteFutureAppointment;

    @Expose
    @SerializedName("baby_details")
    BabyDetails babyDetails;

    /**
     * The constructor takes babyDetails first and apiAuthToken after userId, unlike most requests
     * here, which lead with apiAuthToken.
     */
    public EndPregnancyRequest(BabyDetails babyDetails, int deleteFutureAppointment, String endPregnancyType, int userId, String apiAuthToken, String apiToken, String udid, String deviceType) {
        super(apiToken, udid, deviceType);
        this.babyDetails = babyDetails;
        this.apiAuthToken = apiAuthToken;
        this.deleteFutureAppointment = deleteFutureAppointment;
        this.userId = userId;
        this.endPregnancyType = endPregnancyType;
        this.endPregnancyReason = endPregnancyType;
    }
}
