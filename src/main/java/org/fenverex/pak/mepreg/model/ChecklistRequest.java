/*
 * Request body that sends a trimester number and a list of checklist strings under checklists for
 * one user. The list is stored by reference, so Gson serializes whatever it holds at conversion
 * time, not what it held when the request was built.
 */
package org.fenverex.pak.mepreg.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ChecklistRequest extends ApiRequest {

    @Expose
    @SerializedName("api_auth_token")
    String apiAuthToken;

    @Expose
    @SerializedName("user_id")
    int userId;

    @Expose
    @SerializedName("trimester")
    int trimester;

    @Expose
    @SerializedName("checklists")
    ArrayList<String> checklists;

    public ChecklistRequest(String apiAuthToken, int userId, int trimester, ArrayList<String> checklists, String apiToken, String udid, String deviceType) {
        super(apiToken, udid, deviceType);
        this.apiAuthToken = apiAuthToken;
        this.userId = userId;
        this.trimester = trimester;
        this.checklists = checklists;
    }
}
