/*
 * Holds one kick-count entry: record id, tracking id, duration, kick number, status and gap. Gson
 * reads it from JSON, and it passes between Android components as a Parcelable. The only
 * constructor reads a Parcel, and writeToParcel emits the fields in that same order.
 */
package org.fenverex.pak.mepreg.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KickRecord implements Parcelable {

    /**
     * The numeric fields are boxed Integers, so an absent JSON value stays null rather than 0;
     * writeValue/readValue carry that null through the parcel.
     */
    @Expose
    @SerializedName(value = "id")
    private Integer recordId;
    @Expose
    @SerializedName(value = "user_movement_tracking_id")
    private Integer movementTrackingId;
    @Expose
    @SerializedName(value = "duration")
    private String duration;
    @Expose
    @SerializedName(value = "kick_number")
    private Integer kickNumber;
    @Expose
    @SerializedName(value = "status")
    private Integer status;
    @Expose
    @SerializedName(value = "gap")
    private String gap;

    /**
     * Each readValue reads a type tag before the value, so a null Integer comes back as null.
     * Switching to readInt would break the null case and misalign every later field.
     */
    protected KickRecord(Parcel in) {
        recordId = (Integer) in.readValue(Integer.class.getClassLoader());
        movementTrackingId = (Integer) in.readValue(Integer.class.getClassLoader());
        duration = in.readString();
        kickNumber = (Integer) in.readValue(Integer.class.getClassLoader());
        status = (Integer) in.readValue(Integer.class.getClassLoader());
        gap = in.readString();
    }

    public static final Creator<KickRecord> CREATOR = new Creator<KickRecord>() {
        @Override
        public KickRecord createFromParcel(Parcel in) {
            return new KickRecord(in);
        }

        @Override
        public KickRecord[] newArray(int size) {
            return new KickRecord[size];
        }
    };

    public String getDuration() {
        return duration;
    }

    public String getGap() {
        return gap;
    }

    public Integer getKickNumber() {
        return kickNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(recordId);
        dest.writeValue(movementTrackingId);
        dest.writeString(duration);
        dest.writeValue(kickNumber);
        dest.writeValue(status);
        dest.writeString(gap);
    }
}
