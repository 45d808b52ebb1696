/*
 * Carries a patient's personal, medical and pregnancy details as one object that is both
 * Gson-mapped and an Android Parcelable. It extends ApiRequest, so the public constructor passes
 * apiToken, udId and os upward. The Parcel path handles the superclass data first, then the twenty
 * own fields, in the same order in both directions. Two keys accept an alternate spelling when
 * read from JSON.
 */
package org.fenverex.pak.mepreg.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PatientProfile extends ApiRequest implements Parcelable {

    @Expose
    @SerializedName(value = "api_auth_token")
    String apiAuthToken;
    @Expose
    @SerializedName(value = "user_id")
    int userId;
    @Expose
    @SerializedName(value = "first_name")
    String firstName;
    @Expose
    @SerializedName(value = "last_name")
    String lastName;
    @Expose
    @SerializedName(value = "image")
    String image;
    /**
     * Gson fills this field from either "mobile" or "phone_number" on input, while serialized
     * output uses "mobile".
     */
    @Expose
    @SerializedName(value = "mobile", alternate = {"phone_number"})
    String mobile;
    @Expose
    @SerializedName(value = "dob")
    String dateOfBirth;
    /**
     * Height and weight are kept as text, each with its unit in a separate field, so a value such
     * as "160" only has meaning together with heightUnit; this class does no conversion.
     */
    @Expose
    @SerializedName(value = "height")
    String height;
    @Expose
    @SerializedName(value = "height_unit")
    String heightUnit;
    @Expose
    @SerializedName(value = "weight")
    String weight;
    @Expose
    @SerializedName(value = "weight_unit")
    String weightUnit;
    @Expose
    @SerializedName(value = "blood_group")
    String bloodGroup;
    @Expose
    @SerializedName(value = "allergies")
    String allergies;
    /**
     * Input accepts "medical_condition" or "medical_conditions"; output uses "medical_condition".
     */
    @Expose
    @SerializedName(value = "medical_condition", alternate = {"medical_conditions"})
    String medicalConditions;
    @Expose
    @SerializedName(value = "medication_taken")
    String medicationTaken;
    @Expose
    @SerializedName(value = "pregnancy_start_date")
    String pregnancyStartDate;
    @Expose
    @SerializedName(value = "date_given_by_doctor")
    String dateGivenByDoctor;
    @Expose
    @SerializedName(value = "baby_sex")
    String babySex;
    @Expose
    @SerializedName(value = "baby_nickname")
    String babyNickname;
    @Expose
    @SerializedName(value = "image_extension")
    String imageExtension;

    /**
     * Calls the superclass Parcel constructor first because writeToParcel writes the superclass
     * data first. After that, userId is the only field read with readInt, matching writeInt, and
     * every other field is a string. Reordering any read here without the matching write shifts
     * all later values by one slot.
     */
    protected PatientProfile(Parcel in) {
        super(in);
        apiAuthToken = in.readString();
        userId = in.readInt();
        firstName = in.readString();
        lastName = in.readString();
        image = in.readString();
        mobile = in.readString();
        dateOfBirth = in.readString();
        height = in.readString();
        heightUnit = in.readString();
        weight = in.readString();
        weightUnit = in.readString();
        bloodGroup = in.readString();
        allergies = in.readString();
        medicalConditions = in.readString();
        medicationTaken = in.readString();
        pregnancyStartDate = in.readString();
        dateGivenByDoctor = in.readString();
        babySex = in.readString();
        babyNickname = in.readString();
        imageExtension = in.readString();
    }

    /**
     * The framework looks up this static CREATOR field to rebuild a PatientProfile from a parcel;
     * newArray only allocates the array, leaving its elements null.
     */
    public static final Creator<PatientProfile> CREATOR = new Creator<PatientProfile>() {
        @Override
        public PatientProfile createFromParcel(Parcel in) {
            return new PatientProfile(in);
        }

        @Override
        public PatientProfile[] newArray(int size) {
            return new PatientProfile[size];
        }
    };

    public String getPregnancyStartDate() {
        return pregnancyStartDate;
    }

    public String getWeight() {
        return weight;
    }

    public String getWeightUnit() {
        return weightUnit;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The parameter order differs from the order of the assignments below, but each value is
     * assigned by name, so only the caller's positional order matters; the last three go to the
     * superclass. With this many string parameters in a row, two swapped arguments compile and go
     * unnoticed.
     */
    public PatientProfile(String apiAuthToken, int userId, String firstName, String lastName, String image,
                          String mobile, String dateOfBirth, String height, String heightUnit,
                          String weight, String weightUnit, String bloodGroup, String allergies,
                          String medicalConditions, String medicationTaken,
                          String pregnancyStartDate, String dateGivenByDoctor,
                          String babySex, String babyNickname, String imageExtension,
                          String apiToken, String udId, String os) {
        super(apiToken, udId, os);
        this.apiAuthToken = apiAuthToken;
        this.image = image;
        this.lastName = lastName;
        this.userId = userId;
        this.firstName = firstName;
        this.mobile = mobile;
        this.dateOfBirth = dateOfBirth;
        this.height = height;
        this.heightUnit = heightUnit;
        this.weight = weight;
        this.weightUnit = weightUnit;
        this.bloodGroup = bloodGroup;
        this.allergies = allergies;
        this.medicalConditions = medicalConditions;
        this.medicationTaken = medicationTaken;
        this.pregnancyStartDate = pregnancyStartDate;
        this.dateGivenByDoctor = dateGivenByDoctor;
        this.babySex = babySex;
        this.babyNickname = babyNickname;
        this.imageExtension = imageExtension;
    }

    public String getAllergies() {
        return allergies;
    }

    public String getBabyNickname() {
        return babyNickname;
    }

    public String getBabySex() {
        return babySex;
    }

    public String getBloodGroup() {
        return bloodGroup;
    }

    public String getDateGivenByDoctor() {
        return dateGivenByDoctor;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getHeight() {
        return height;
    }

    public String getHeightUnit() {
        return heightUnit;
    }

    public String getImage() {
        return image;
    }

    public String getMedicalConditions() {
        return medicalConditions;
    }

    public String getMedicationTaken() {
        return medicationTaken;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * Writes the superclass data first, then the twenty own fields in exactly the order the Parcel
     * constructor reads them; a new field must be added at the same position in both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeString(apiAuthToken);
        dest.writeInt(userId);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(image);
        dest.writeString(mobile);
        dest.writeString(dateOfBirth);
        dest.writeString(height);
        dest.writeString(heightUnit);
        dest.writeString(weight);
        dest.writeString(weightUnit);
        dest.writeString(bloodGroup);
        dest.writeString(allergies);
        dest.writeString(medicalConditions);
        dest.writeString(medicationTaken);
        dest.writeString(pregnancyStartDate);
        dest.writeString(dateGivenByDoctor);
        dest.writeString(babySex);
        dest.writeString(babyNickname);
        dest.writeString(imageExtension);
    }
}
