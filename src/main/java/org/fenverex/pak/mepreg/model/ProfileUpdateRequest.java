/*
 * Request body that updates a user's gender and a list of names; the Java field nameList is sent
 * under the JSON key name. The list reference is stored, not copied, so later changes by the
 * caller appear in the serialized request.
 */
package org.fenverex.pak.mepreg.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProfileUpdateRequest extends ApiRequest {

    @Expose
    @SerializedName("api_auth_token")
    String apiAuthToken;

    @Expose
    @SerializedName("user_id")
    int userId;

    @Expose
    @SerializedName("gender")
    String gender;

    @Expose
    @SerializedName("name")
    ArrayList<String> nameList;

    public ProfileUpdateRequest(String apiAuthToken, int userId, String gender, ArrayList<String> nameList, String apiToken, String udid, String deviceType) {
        super(apiToken, udid, deviceType);
        this.apiAuthToken = apiAuthToken;
        this.userId = userId;
        this.gender = gender;
        this.nameList = nameList;
    }
}
