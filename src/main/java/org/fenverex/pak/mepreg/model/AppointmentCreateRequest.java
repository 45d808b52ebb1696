/*
 * Carries the fields for creating an appointment as a JSON request body. Each field's
 * @SerializedName gives its key, such as doctor_id or pre_notes, and @Expose marks it for Gson.
 * The constructor stores every value as given, with no checks, and hands the last three arguments
 * to ApiRequest.
 */
package org.fenverex.pak.mepreg.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppointmentCreateRequest extends ApiRequest {

    @Expose
    @SerializedName("api_auth_token")
    String apiAuthToken;

    @Expose
    @SerializedName("user_id")
    int userId;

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
     * Argument order matters because most parameters share a type: apiAuthToken comes first, while
     * apiToken, udid and deviceType come last and go to the superclass.
     */
    public AppointmentCreateRequest(String apiAuthToken, int userId, int doctorId, String appointmentTitle, int appointmentType, String dateTime, String preNotes, String reminder, String apiToken, String udid, String deviceType) {
        super(apiToken, udid, deviceType);
        this.apiAuthToken = apiAuthToken;
        this.userId = userId;
        this.doctorId = doctorId;
        this.appointmentTitle = appointmentTitle;
        this.appointmentType = appointmentType;
        this.dateTime = dateTime;
        this.preNotes = preNotes;
        this.reminder = reminder;
    }
}
