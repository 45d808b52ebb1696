/*
 * Builds the JSON request body for changing an existing appointment. It uses the same keys as the
 * create request plus appointment_id, which picks the appointment to change. Each field is renamed
 * by @SerializedName and marked for Gson by @Expose, and the constructor copies its arguments
 * unchanged.
 */
package org.fenverex.pak.mepreg.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppointmentUpdateRequest extends ApiRequest {

    @Expose
    @SerializedName("api_auth_token")
    String apiAuthToken;

    @Expose
    @SerializedName("user_id")
    int userId;

    @Expose
    @SerializedName("appointment_id")
    int appointmentId;

    @Expose
    @SerializedName("doctor_id")
    int doctorId;

    @Expose
    @SerializedName("appointment_title")
    String appointmentTitle;

    @Expose
    @SerializedName("appointment_type")
    int appointmentType;

    @Expose
    @SerializedName("date_time")
    String dateTime;

    @Expose
    @SerializedName("pre_notes")
    String preNotes;

    @Expose
    @SerializedName("reminder")
    String reminder;

    /**
     * appointmentId comes third, between userId and doctorId, and all three are ints, so a swapped
     * argument compiles and sends the wrong ids; the last three arguments go to ApiRequest.
     */
    public AppointmentUpdateRequest(String apiAuthToken, int userId, int appointmentId, int doctorId, String appointmentTitle, int appointmentType, String dateTime, String preNotes, String reminder, String apiToken, String udid, String deviceType) {
        super(apiToken, udid, deviceType);
        this.apiAuthToken = apiAuthToken;
        this.userId = userId;
        this.appointmentId = appointmentId;
        this.doctorId = doctorId;
        this.appointmentTitle = appointmentTitle;
        this.appointmentType = appointmentType;
        this.dateTime = dateTime;
        this.preNotes = preNotes;
        this.reminder = reminder;
    }
}
