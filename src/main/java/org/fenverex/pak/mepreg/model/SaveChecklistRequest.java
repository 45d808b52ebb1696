/*
 * Request body that sends a user's checklist list with the user's auth token and id; the last
 * three constructor arguments go to ApiRequest.
 */
package org.fenverex.pak.mepreg.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveChecklistRequest extends ApiRequest {

    @Expose
    @SerializedName("api_auth_token")
    String apiAuthToken;

    @Expose
    @SerializedName("user_id")
    int userId;

    /**
     * Kept as one string, which Gson writes as a single JSON string value.
     */
    @Expose
    @SerializedName("checklist_list")
    String checklistList;

    public SaveChecklistRequest(String apiAuthToken, int userId, String checklistList, String apiToken, String udid, String deviceType) {
        super(apiToken, udid, deviceType);
        this.apiAuthToken = apiAuthToken;
        this.userId = userId;
        this.checklistList = checklistList;
    }
}
