/*
 * Parcelable holder for a daily bump entry. Gson fills the id and trimester from backend keys,
 * while the four string fields carry no @SerializedName or @Expose. There is no public
 * constructor, so instances come from JSON or from CREATOR.
 */
package org.fenverex.pak.mepreg.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Model class storing daily bump items.
 */
public class DailyBump implements Parcelable {
    @SerializedName("user_daily_bump_id")
    @Expose
    private int dailyBumpId;

    @SerializedName("daily_bump_trimester")
    @Expose
    private int dailyBumpTrimester;

    /**
     * These strings have no Gson annotations, so whether JSON fills them depends on how the Gson
     * instance is configured; the Parcel always carries them.
     */
    String firstValue;
    String secondValue;
    String thirdValue;
    String fourthValue;

    /**
     * Read order mirrors writeToParcel: two ints, then the four strings in sequence. A mismatch on
     * either side would shift values into the wrong fields.
     */
    protected DailyBump(Parcel in) {
        dailyBumpId = in.readInt();
        dailyBumpTrimester = in.readInt();
        firstValue = in.readString();
        secondValue = in.readString();
        thirdValue = in.readString();
        fourthValue = in.readString();
    }

    public static final Creator<DailyBump> CREATOR = new Creator<DailyBump>() {
        @Override
        public DailyBump createFromParcel(Parcel in) {
            return new DailyBump(in);
        }

        @Override
        public DailyBump[] newArray(int size) {
            return new DailyBump[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public int getDailyBumpTrimester() {
        return dailyBumpTrimester;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(dailyBumpId);
        dest.writeInt(dailyBumpTrimester);
        dest.writeString(firstValue);
        dest.writeString(secondValue);
        dest.writeString(thirdValue);
        dest.writeString(fourthValue);
    }
}
