/*
 * Request body for a contact message from a signed-in user. It carries the sender's name, email
 * address and message text, plus the auth token and user id, alongside the API token, udid and
 * device type that the ApiRequest constructor stores. No getters exist, so the values are read
 * back only through Gson serialization.
 */
package org.fenverex.pak.mepreg.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContactRequest extends ApiRequest {
    @SerializedName("api_auth_token")
    @Expose
    private String authToken;

    @SerializedName("user_id")
    @Expose
    private int userId;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("email_address")
    @Expose
    private String emailAddress;

    @SerializedName("message")
    @Expose
    private String message;

    public ContactRequest(String authToken, int userId, String name, String emailAddress, String message, String apiToken, String udid, String deviceType) {
        super(apiToken, udid, deviceType);

        this.authToken = authToken;
        this.userId = userId;
        this.name = name;
        this.emailAddress = emailAddress;
        this.message = message;
    }
}
