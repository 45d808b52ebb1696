/*
 * Request body with the same four keys as PageUpdateRequest plus the ApiRequest identifiers. Here
 * the constructor takes pregnancyId before currentPage, so swapping the two int arguments still
 * compiles but sends the values under the wrong keys.
 */
package org.fenverex.pak.mepreg.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PregnancyPageRequest2 extends  ApiRequest{
    @SerializedName("api_auth_token")
    @Expose
    String authToken;

    @SerializedName("user_id")
    @Expose
    int userId;

    @SerializedName("pregnancy_id")
    @Expose
    int pregnancyId;

    @SerializedName("current_page")
    @Expose
    int currentPage;

    public PregnancyPageRequest2(String authToken, int userId, int pregnancyId,int currentPage,String apiToken, String udid, String deviceType) {
        super(apiToken, udid, deviceType);

        this.authToken = authToken;
        this.userId = userId;
        this.pregnancyId =  pregnancyId;
        this.currentPage = currentPage;
    }
}
