/*
 * Sign-up body holding a name, email, password and phone number, plus the three shared values
 * handed to ApiRequest.
 */
package org.fenverex.pak.mepreg.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Model class for registration requests.
 */
public class RegisterRequest extends ApiRequest {
    /**
     * Sent under first_name even though the field is called name.
     */
    @SerializedName("first_name")
    @Expose
    private String name;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("password")
    @Expose
    private String password;

    /**
     * Kept as a string, so leading zeros and a plus sign survive.
     */
    @SerializedName("phone_number")
    @Expose
    private String phoneNumber;

    public RegisterRequest(String name, String email, String password, String phoneNumber, String apiToken, String udid, String deviceType) {
        super(apiToken, udid, deviceType);

        this.name = name;
        this.email = email;
        this.password = password;
        this.phoneNumber = phoneNumber;
    }
}
