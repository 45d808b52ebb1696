/*
 * Request body for changing the tick state of checklist entries. is_ticked and checklist_list are
 * both sent as strings, so the caller formats them first, unlike the integer is_ticked read into
 * ChecklistItem. The auth token, user id and ApiRequest identifiers go in the same JSON object.
 */
package org.fenverex.pak.mepreg.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChecklistUpdateRequest extends ApiRequest {
    @SerializedName("api_auth_token")
    @Expose
    String authToken;

    @SerializedName("user_id")
    @Expose
    int userId;

    @SerializedName("is_ticked")
    @Expose
    String isTicked;

    @SerializedName("checklist_list")
    @Expose
    String checklistList;

    public ChecklistUpdateRequest(String authToken, int userId, String isTicked, String checklistList, String apiToken, String udid, String deviceType) {
        super(apiToken, udid, deviceType);

        this.authToken = authToken;
        this.userId = userId;
        this.isTicked = isTicked;
        this.checklistList = checklistList;
    }
}
