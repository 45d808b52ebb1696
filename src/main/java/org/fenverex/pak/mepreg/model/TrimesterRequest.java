/*
 * Holds the auth token, trimester, user id and pregnancy id that Gson writes under the annotated
 * keys, plus the apiToken, udId and deviceType passed to ApiRequest. The constructor takes userId
 * before trimester, the reverse of the field order, so callers must follow the parameter list.
 */
package org.fenverex.pak.mepreg.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrimesterRequest extends ApiRequest {
    @Expose
    @SerializedName(value = "api_auth_token")
    String apiAuthToken;
    @Expose
    @SerializedName(value = "trimester")
    int trimester;
    @Expose
    @SerializedName(value = "user_id")
    int userId;
    @Expose
    @SerializedName(value = "pregnancy_id")
    int pregnancyId;

    public TrimesterRequest(String apiAuthToken, int userId, int trimester, int pregnancyId,
                            String apiToken, String udId, String deviceType) {
        super(apiToken, udId, deviceType);
        this.apiAuthToken = apiAuthToken;
        this.trimester = trimester;
        this.userId = userId;
        this.pregnancyId = pregnancyId;
    }
}
