/*
 * Recording metadata that Gson fills from backend JSON, plus a client-side selected flag with no
 * Gson annotations. It is Parcelable so it can pass between Android components, which requires the
 * Parcel constructor and writeToParcel to keep the same field order.
 */
package org.fenverex.pak.mepreg.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;

/**
 * Model class for storing recording objects.
 */
public class Recording implements Parcelable {

    /**
     * Reads id, caption, feeling, record time and file name, then the selected byte, matching
     * writeToParcel; any non-zero byte means selected.
     */
    protected Recording(Parcel in) {
        recordId = in.readInt();
        caption = in.readString();
        yourFeeling = in.readString();
        recordTime = in.readString();
        fileName = in.readString();
        selected = in.readByte() != 0;
    }

    public static final Creator<Recording> CREATOR = new Creator<Recording>() {
        @Override
        public Recording createFromParcel(Parcel in) {
            return new Recording(in);
        }

        @Override
        public Recording[] newArray(int size) {
            return new Recording[size];
        }
    };

    /**
     * Mapped from the backend key id; the value stays 0 when the key is absent.
     */
    @SerializedName("id")
    @Expose
    @Getter
    int recordId;

    @SerializedName("caption")
    @Expose
    @Getter
    String caption;

    @SerializedName("your_feeling")
    @Expose
    @Getter
    String yourFeeling;

    @SerializedName("record_time")
    @Expose
    @Getter
    String recordTime;

    @SerializedName("file_name")
    @Expose
    @Getter
    String fileName;

    @Setter
    @Getter
    boolean selected = false;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(recordId);
        dest.writeString(caption);
        dest.writeString(yourFeeling);
        dest.writeString(recordTime);
        dest.writeString(fileName);
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
