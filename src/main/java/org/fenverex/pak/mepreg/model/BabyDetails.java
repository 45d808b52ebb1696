/*
 * Carries a baby's name, gender, delivery date and time, weight and height, all as strings. They
 * move through Gson under the keys in the annotations, and through an Android Parcel. The Parcel
 * constructor reads the five strings in the order writeToParcel writes them. CREATOR hands that
 * constructor to the framework when a parcel is unpacked.
 */
package org.fenverex.pak.mepreg.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BabyDetails implements Parcelable {

    @Expose
    @SerializedName(value = "name")
    String name;
    @Expose
    @SerializedName(value = "gender")
    String gender;
    /**
     * The JSON key contains spaces, so no field name can match it; only this annotation links the
     * two.
     */
    @Expose
    @SerializedName(value = "delivery date and time")
    String deliveryDateTime;
    @Expose
    @SerializedName(value = "weight")
    String weight;
    @Expose
    @SerializedName(value = "height")
    String height;

    public BabyDetails() {
    }

    public BabyDetails(String name, String gender, String deliveryDateTime, String weight, String height) {
        this.name = name;
        this.gender = gender;
        this.deliveryDateTime = deliveryDateTime;
        this.weight = weight;
        this.height = height;
    }

    /**
     * Reads back as name, gender, delivery date and time, weight, height. All five are plain
     * strings, so reordering a line here without the same change in writeToParcel puts values into
     * the wrong fields and raises no error.
     */
    protected BabyDetails(Parcel in) {
        name = in.readString();
        gender = in.readString();
        deliveryDateTime = in.readString();
        weight = in.readString();
        height = in.readString();
    }

    public static final Creator<BabyDetails> CREATOR = new Creator<BabyDetails>() {
        @Override
        public BabyDetails createFromParcel(Parcel in) {
            return new BabyDetails(in);
        }

        @Override
        public BabyDetails[] newArray(int size) {
            return new BabyDetails[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getDeliveryDateTime() {
        return deliveryDateTime;
    }

    public String getGender() {
        return gender;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(gender);
        dest.writeString(deliveryDateTime);
        dest.writeString(weight);
        dest.writeString(height);
    }
}
