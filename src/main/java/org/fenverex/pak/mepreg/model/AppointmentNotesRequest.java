/*
 * Request body for posting notes on one appointment: the user's auth token and id, the appointment
 * id and the note text, plus the identifiers stored by ApiRequest. Gson writes the fields of both
 * classes into one JSON object.
 */
package org.fenverex.pak.mepreg.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Model class for appointment notes requests.
 */
public class AppointmentNotesRequest extends ApiRequest {
    @SerializedName("api_auth_token")
    @Expose
    String authToken;

    @SerializedName("user_id")
    @Expose
    int userId;

    @SerializedName("appointment_id")
    @Expose
    int appointmentId;

    @SerializedName("post_notes")
    @Expose
    String postNotes;

    public AppointmentNotesRequest(String authToken, int userId, int appointmentId, String postNotes, String apiToken, String udid, String deviceType) {
        super(apiToken, udid, deviceType);

        this.authToken = authToken;
        this.userId = userId;
        this.appointmentId = appointmentId;
        this.postNotes = postNotes;
    }
}
