/*
 * Holds what Gson serializes for a paged call: auth token, user id, trimester, current page and
 * pregnancy id, plus the apiToken, udId and deviceType handed to ApiRequest. Four ints sit side by
 * side in the constructor, so swapping trimester and currentPage compiles and sends the wrong
 * values.
 */
package org.fenverex.pak.mepreg.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PregnancyPageRequest extends ApiRequest {
    @Expose
    @SerializedName(value = "api_auth_token")
    String apiAuthToken;
    @Expose
    @SerializedName(value = "user_id")
    int userId;
    @Expose
    @SerializedName(value = "trimester")
    int trimester;
    @Expose
    @SerializedName(value = "current_page")
    int currentPage;
    @Expose
    @SerializedName(value = "pregnancy_id")
    int pregnancyId;

    public PregnancyPageRequest(String apiAuthToken, int userId, int trimester, int currentPage,
                                int pregnancyId, String apiToken, String udId, String deviceType) {
        super(apiToken, udId, deviceType);
        this.apiAuthToken = apiAuthToken;
        this.userId = userId;
        this.trimester = trimester;
        this.currentPage = currentPage;
        this.pregnancyId = pregnancyId;
    }
}
