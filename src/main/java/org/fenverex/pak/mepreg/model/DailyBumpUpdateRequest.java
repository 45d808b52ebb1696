/*
 * Request body for editing a saved daily bump entry, which is picked by user_daily_bump_id. It
 * sends a caption, a feeling, a record time and an image string plus its extension, the same
 * fields as ProgressPhotoRequest plus that id.
 */
package org.fenverex.pak.mepreg.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DailyBumpUpdateRequest extends ApiRequest {

    @Expose
    @SerializedName("api_auth_token")
    String apiAuthToken;

    @Expose
    @SerializedName("user_daily_bump_id")
    int userDailyBumpId;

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

    /**
     * The id parameter comes third, after userId, even though its field is declared before userId;
     * both are ints, so the order of arguments must be checked by hand.
     */
    public DailyBumpUpdateRequest(String apiAuthToken, int userId, int userDailyBumpId, String caption, String yourFeeling, String recordTime, String image, String imageExtension, String apiToken, String udid, String deviceType) {
        super(apiToken, udid, deviceType);

        this.apiAuthToken = apiAuthToken;
        this.userDailyBumpId = userDailyBumpId;
        this.userId = userId;
        this.caption = caption;
        this.yourFeeling = yourFeeling;
        this.recordTime = recordTime;
        this.image = image;
        this.imageExtension = imageExtension;
    }
}
