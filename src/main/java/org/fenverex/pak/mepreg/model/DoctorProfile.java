/*
 * Builds a doctor's profile as a Gson-serialized object under the snake_case keys shown. The
 * constructor takes thirteen profile values, then the apiToken, udId and deviceType it passes to
 * the ApiRequest superclass. The class has no getters, so its values leave only through
 * serialization.
 */
package org.fenverex.pak.mepreg.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DoctorProfile extends ApiRequest {

    @Expose
    @SerializedName(value = "api_auth_token")
    String apiAuthToken;
    @Expose
    @SerializedName(value = "user_id")
    int userId;
    @Expose
    @SerializedName(value = "member_id")
    int memberId;
    @Expose
    @SerializedName(value = "first_name")
    String firstName;
    @Expose
    @SerializedName(value = "last_name")
    String lastName;
    @Expose
    @SerializedName(value = "phone_number")
    String phoneNumber;
    @Expose
    @SerializedName(value = "work_phone_number")
    String workPhoneNumber;
    @Expose
    @SerializedName(value = "hospital_name")
    String hospitalName;
    @Expose
    @SerializedName(value = "address")
    String address;
    @Expose
    @SerializedName(value = "email")
    String email;
    @Expose
    @SerializedName(value = "specialities")
    String specialities;
    @Expose
    @SerializedName(value = "image")
    String image;
    @Expose
    @SerializedName(value = "image_extension")
    String imageExtension;

    /**
     * The superclass constructor runs first with the last three arguments. Every argument is
     * positional and most are strings, so swapping two neighbours such as phoneNumber and
     * workPhoneNumber still compiles but sends each value under the other key.
     */
    public DoctorProfile(String apiAuthToken, int userId, int memberId, String firstName,
                         String lastName, String phoneNumber, String workPhoneNumber,
                         String hospitalName, String address, String email, String specialities,
                         String image, String imageExtension, String apiToken, String udId, String deviceType) {
        super(apiToken, udId, deviceType);
        this.apiAuthToken = apiAuthToken;
        this.userId = userId;
        this.memberId = memberId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.phoneNumber = phoneNumber;
        this.workPhoneNumber = workPhoneNumber;
        this.hospitalName = hospitalName;
        this.address = address;
        this.email = email;
        this.specialities = specialities;
        this.image = image;
        this.imageExtension = imageExtension;
    }
}
