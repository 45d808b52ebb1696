/*
 * Request body that sends a doctor's profile for one user: names, two phone numbers, hospital,
 * address, email, specialities as a single string, and an image string with its extension. The
 * constructor takes fifteen arguments in the order shown. It copies them one to one, apart from
 * the last three, which go to ApiRequest.
 */
package org.fenverex.pak.mepreg.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DoctorProfileRequest extends ApiRequest {

    @Expose
    @SerializedName("api_auth_token")
    String apiAuthToken;

    @Expose
    @SerializedName("user_id")
    int userId;

    @Expose
    @SerializedName("first_name")
    String firstName;

    @Expose
    @SerializedName("last_name")
    String lastName;

    @Expose
    @SerializedName("phone_number")
    String phoneNumber;

    @Expose
    @SerializedName("work_phone_number")
    String workPhoneNumber;

    @Expose
    @SerializedName("hospital_name")
    String hospitalName;

    @Expose
    @SerializedName("address")
    String address;

    @Expose
    @SerializedName("email")
    String email;

    @Expose
    @SerializedName("specialities")
    String specialities;

    @Expose
    @SerializedName("image")
    String image;

    @Expose
    @SerializedName("image_extension")
    String imageExtension;

    /**
     * Every parameter except userId is a String, so swapping, say, phoneNumber and workPhoneNumber
     * compiles and sends each number under the other key.
     */
    public DoctorProfileRequest(String apiAuthToken, int userId, String firstName, String lastName, String phoneNumber, String workPhoneNumber, String hospitalName, String address, String email, String specialities, String image, String imageExtension, String apiToken, String udid, String deviceType) {
        super(apiToken, udid, deviceType);
        this.apiAuthToken = apiAuthToken;
        this.userId = userId;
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
