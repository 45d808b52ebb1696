/*
 * Request body for one tracking session: start and end times plus a data list of KickRecord2
 * entries. The constructor leaves the list empty, and callers fill it through getTrackingData
 * before the request is serialized.
 */
package org.fenverex.pak.mepreg.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TrackingHistoryRequest extends ApiRequest {

    @Expose
    @SerializedName("api_auth_token")
    String apiAuthToken;

    @Expose
    @SerializedName("user_id")
    int userId;

    @Expose
    @SerializedName("start_tracking_time")
    String startTrackingTime;

    @Expose
    @SerializedName("end_tracking_time")
    String endTrackingTime;

    @Expose
    @SerializedName("data")
    ArrayList<KickRecord2> trackingData = new ArrayList<>();

    public TrackingHistoryRequest(String apiAuthToken, int userId, String startTrackingTime, String endTrackingTime, String apiToken, String udid, String deviceType) {
        super(apiToken, udid, deviceType);
        this.apiAuthToken = apiAuthToken;
        this.userId = userId;
        this.startTrackingTime = startTrackingTime;
        this.endTrackingTime = endTrackingTime;
    }

    /**
     * Returns the field itself, not a copy, so adding to the result adds to what is sent under
     * data.
     */
    public ArrayList<KickRecord2> getTrackingData() {
        return trackingData;
    }
}
