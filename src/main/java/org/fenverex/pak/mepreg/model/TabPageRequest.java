/*
 * Request body naming a tab, a page number and a selected date string for one user. The
 * constructor copies all fields without checks, and the three device arguments at its end go to
 * ApiRequest.
 */
package org.fenverex.pak.mepreg.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TabPageRequest extends ApiRequest {

    @Expose
    @SerializedName("api_auth_token")
    String apiAuthToken;

    @Expose
    @SerializedName("user_id")
    int userId;

    @Expose
    @SerializedName("tab")
    String tab;

    @Expose
    @SerializedName("current_page")
    int currentPage;

    @Expose
    @SerializedName("selected_date")
    String selectedDate;

    public TabPageRequest(String apiAuthToken, int userId, String tab, int currentPage, String selectedDate, String apiToken, String udid, String deviceType) {
        super(apiToken, udid, deviceType);

        this.apiAuthToken = apiAuthToken;
        this.userId = userId;
        this.tab = tab;
        this.currentPage = currentPage;
        this.selectedDate = selectedDate;
    }
}
