/*
 * Request body that reports a page number for one pregnancy of a user. It carries the auth token,
 * user id, current page and pregnancy id plus the ApiRequest identifiers. Its keys match
 * PregnancyPageRequest2, but this constructor takes the page before the pregnancy id.
 */
package org.fenverex.pak.mepreg.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Model class for page update requests.
 */
public class PageUpdateRequest extends ApiRequest {
    @SerializedName("api_auth_token")
    @Expose
    String authToken;

    @SerializedName("user_id")
    @Expose
    int userId;

    @SerializedName("current_page")
    @Expose
    int currentPage;

    @SerializedName("pregnancy_id")
    @Expose
    int pregnancyId;

    public PageUpdateRequest(String authToken, int userId, int currentPage, int pregnancyId, String apiToken, String udid, String deviceType) {
        super(apiToken, udid, deviceType);
        this.authToken = authToken;
        this.userId = userId;
        this.currentPage = currentPage;
        this.pregnancyId = pregnancyId;

    }
}
