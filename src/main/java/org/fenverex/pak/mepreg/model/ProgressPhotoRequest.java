/*
 * Request body for a progress photo entry for one user: caption, feeling, record time, and the
 * image as a string together with its file extension. Unlike DailyBumpUpdateRequest, it carries no
 * entry id. The constructor stores its arguments as given and passes the device fields to
 * ApiRequest.
 */
package org.fenverex.pak.mepreg.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProgressPhotoRequest extends ApiRequest {

    @Expose
    @SerializedName("api_auth_token")
    String apiAuthToken;

    @Expose
    @SerializedName("user_id")
    int userId;

    @Expose
    @SerializedName("caption")
    String caption;

    @Expose
    @SerializedName("your_feeling")
    String yourFeeling;

    @Expose
    @SerializedName("record_time")
    String recordTime;

    @Expose
    @SerializedName("image")
    String image;

    @Expose
    @SerializedName("image_extension")
    String imageExtension;

    public ProgressPhotoRequest(String apiAuthToken, int userId, String caption, String yourFeeling, String recordTime, String image, String imageExtension, String apiToken, String udid, String deviceType) {
        super(apiToken, udid, deviceType);
        this.apiAuthToken = apiAuthToken;
        this.userId = userId;
        this.caption = caption;
        this.yourFeeling = yourFeeling;
        this.recordTime = recordTime;
        this.image = image;
        this.imageExtension = imageExtension;
    }
}
