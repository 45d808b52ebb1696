/*
 * Request body carrying a read flag, a user id, the notification ids as one string, and the auth
 * token; the last three constructor arguments go to ApiRequest.
 */
package org.fenverex.pak.mepreg.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationReadRequest extends ApiRequest {

    /**
     * The flag is an int, so Gson writes a number rather than true or false.
     */
    @Expose
    @SerializedName("is_read")
    int isRead;

    @Expose
    @SerializedName("user_id")
    int userId;

    @Expose
    @SerializedName("notification_ids")
    String notificationIds;

    @Expose
    @SerializedName("api_auth_token")
    String apiAuthToken;

    public NotificationReadRequest(int isRead, int userId, String notificationIds, String apiAuthToken, String apiToken, String udid, String deviceType) {
        super(apiToken, udid, deviceType);
        this.isRead = isRead;
        this.userId = userId;
        this.notificationIds = notificationIds;
        this.apiAuthToken = apiAuthToken;
    }
}
