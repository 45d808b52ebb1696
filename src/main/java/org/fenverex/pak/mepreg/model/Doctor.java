/*
 * Doctor record that Gson fills from backend JSON. It also extends ApiRequest, so the same object
 * can serve as a request body carrying a member id plus the shared identifiers. selected and
 * position hold client-side list state and have no Gson annotations. Parcelling writes the
 * ApiRequest part first and then the doctor fields, and the Parcel constructor reads them back in
 * the same order.
 */
package org.fenverex.pak.mepreg.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;

/**
 * Model class for storing doctor objects.
 */
public class Doctor extends ApiRequest implements Parcelable {
    /**
     * Gson accepts either member_id or id when reading, so responses using either key fill this
     * field; when writing, it uses member_id.
     */
    @SerializedName(value = "member_id", alternate = "id")
    @Expose
    @Getter
    int memberId;

    @SerializedName("first_name")
    @Expose
    @Getter
    String firstName;

    @SerializedName("profile_picture")
    @Expose
    @Getter
    String profilePicture;

    @SerializedName("last_name")
    @Expose
    @Getter
    String lastName;

    @SerializedName("phone_number")
    @Expose
    @Getter
    String phoneNumber;

    @SerializedName("work_phone_number")
    @Expose
    @Getter
    String workPhoneNumber;

    @SerializedName("hospital_name")
    @Expose
    @Getter
    String hospitalName;

    @SerializedName("address")
    @Expose
    @Getter
    String address;

    @SerializedName("specialities")
    @Expose
    @Getter
    String specialities;

    @SerializedName("email_address")
    @Expose
    @Getter
    String emailAddress;

    @Setter
    @Getter
    boolean selected = false;

    @Setter
    @Getter
    int position = 0;

    /**
     * Builds a request-shaped Doctor with only the member id and the ApiRequest identifiers set;
     * names and contact fields stay null until Gson or a Parcel fills them.
     */
    public Doctor(int memberId, String apiToken, String udid, String deviceType) {
        super(apiToken, udid, deviceType);
        this.memberId = memberId;
    }

    /**
     * Joins first and last name with one space, e.g. "Ana" and "Ruiz" give "Ana Ruiz". Both names
     * must be non-null because concat is called on firstName and given lastName.
     */
    public String getFullName() {
        return firstName.concat(" ").concat(lastName);
    }

    /**
     * super(in) must run first because writeToParcel writes the ApiRequest strings before the
     * doctor fields. selected and position sit between address and specialities in this sequence
     * rather than at the end, so a new field must go in the same place in both methods.
     */
    protected Doctor(Parcel in) {
        super(in);
        memberId = in.readInt();
        firstName = in.readString();
        profilePicture = in.readString();
        lastName = in.readString();
        phoneNumber = in.readString();
        workPhoneNumber = in.readString();
        hospitalName = in.readString();
        address = in.readString();
        selected = in.readByte() != 0;
        position = in.readInt();
        specialities = in.readString();
        emailAddress = in.readString();
    }


    public static final Creator<Doctor> CREATOR = new Creator<Doctor>() {
        @Override
        public Doctor createFromParcel(Parcel in) {
            return new Doctor(in);
        }

        @Override
        public Doctor[] newArray(int size) {
            return new Doctor[size];
        }
    };

    /**
     * ApiRequest does not override equals, so this is Object identity: two Doctor objects with the
     * same memberId are not equal.
     */
    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(memberId);
        dest.writeString(firstName);
        dest.writeString(profilePicture);
        dest.writeString(lastName);
        dest.writeString(phoneNumber);
        dest.writeString(workPhoneNumber);
        dest.writeString(hospitalName);
        dest.writeString(address);
        // The boolean is stored as one byte, 1 for true and 0 for false, which the Parcel
        // constructor reads back as != 0.
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeInt(position);
        dest.writeString(specialities);
        dest.writeString(emailAddress);
    }
}
