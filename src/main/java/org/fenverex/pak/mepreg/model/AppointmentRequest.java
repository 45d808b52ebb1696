/*
 * Request body that names one appointment for a user. It sends the auth token, user id and
 * appointment id together with the API token, udid and device type inherited from ApiRequest, all
 * as keys of the same JSON object.
 */
package org.fenverex.pak.mepreg.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Model class for appointment requests.
 */
public class AppointmentRequest extends ApiRequest {
    @SerializedName("api_auth_token")
    @Expose
    String authToken;

    @SerializedName("user_id")
    @Expose
    int userId;

    @SerializedName("appointment_id")
    @Expose
    int appointmentId;

    public AppointmentRequest(String authToken, int userId, int appointmentId, String apiToken, String udid, String deviceType) {
        super(apiToken, udid, deviceType);

        this.authToken = authToken;
        this.userId = userId;
        this.appointmentId = appointmentId;
    }
}
