/*
 * Describes one pregnancy record, as Gson maps it from JSON, and carries it between Android
 * components as a Parcelable. The record holds dates, baby sex and nickname, end details, status,
 * progress counters, movement statistics and baby details. The Parcel constructor and
 * writeToParcel walk the fields in the same order. Boxed numbers go through readValue/writeValue
 * so nulls survive, and movementStatistics and babyDetails go as nested parcelables. After
 * construction, only the start date, end date and baby details can be changed through setters.
 */
package org.fenverex.pak.mepreg.model;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Pregnancy implements Parcelable {

    /**
     * Numeric fields are boxed, so an absent JSON value stays null; a caller unboxing
     * getDaysPassed or getTrimester into an int must check for null first or get a
     * NullPointerException.
     */
    @Expose
    @SerializedName(value = "id")
    private Integer recordId;
    @Expose
    @SerializedName(value = "pregnancy_start_date")
    private String startDate;
    @Expose
    @SerializedName(value = "baby_sex")
    private String babySex;
    @Expose
    @SerializedName(value = "baby_nickname")
    private String babyNickname;
    @Expose
    @SerializedName(value = "date_given_by_doctor")
    private Integer dateGivenByDoctor;
    @Expose
    @SerializedName(value = "end_pregnancy_type")
    private String endType;
    @Expose
    @SerializedName(value = "end_pregnancy_reason")
    private String endReason;
    @Expose
    @SerializedName(value = "end_pregnancy_date")
    private String endDate;
    @Expose
    @SerializedName(value = "status")
    private Integer status;
    @Expose
    @SerializedName(value = "total_daily_bumps")
    private String totalDailyBumps;
    @Expose
    @SerializedName(value = "trimester")
    private Integer trimester;
    @Expose
    @SerializedName(value = "days_passed")
    private Integer daysPassed;
    @Expose
    @SerializedName(value = "week_passed")
    private Integer weeksPassed;
    @Expose
    @SerializedName(value = "remaining_days_of_delivery")
    private Integer remainingDays;
    @Expose
    @SerializedName(value = "movement_statistics")
    private MovementSummary movementStatistics;
    /**
     * Declared as Object so it can hold a BabyDetails or an ArrayList; code that reads it must
     * test the type with instanceof before casting.
     */
    @Expose
    @SerializedName(value = "baby_details")
    private Object babyDetails;

    /**
     * Leaves every field null until Gson or a setter fills it; the getters return those nulls
     * unchanged.
     */
    public Pregnancy() {
    }

    /**
     * Each read mirrors the write at the same position in writeToParcel; readValue returns the
     * boxed Integer, or null, exactly as writeValue stored it.
     */
    protected Pregnancy(Parcel in) {
        recordId = (Integer) in.readValue(Integer.class.getClassLoader());
        startDate = in.readString();
        babySex = in.readString();
        babyNickname = in.readString();
        dateGivenByDoctor = (Integer) in.readValue(Integer.class.getClassLoader());
        endType = in.readString();
        endReason = in.readString();
        endDate = in.readString();
        status = (Integer) in.readValue(Integer.class.getClassLoader());
        totalDailyBumps = in.readString();
        trimester = (Integer) in.readValue(Integer.class.getClassLoader());
        daysPassed = (Integer) in.readValue(Integer.class.getClassLoader());
        weeksPassed = (Integer) in.readValue(Integer.class.getClassLoader());
        remainingDays = (Integer) in.readValue(Integer.class.getClassLoader());
        // readParcelable returns null when a null was written, so a missing movementStatistics
        // survives the round trip.
        movementStatistics = in.readParcelable(MovementSummary.class.getClassLoader());
        // babyDetails is read last. If the parcelled data cannot be read as a BabyDetails, the
        // field falls back to an empty ArrayList, which writeToParcel writes as a null parcelable.
        try {
            babyDetails = in.readParcelable(BabyDetails.class.getClassLoader());
        } catch (BadParcelableException e) {
            // The stack trace is only printed, and construction goes on, so the record still
            // leaves the parcel with all its other fields set.
            e.printStackTrace();
            babyDetails = new ArrayList<>();
        }
    }

    public static final Parcelable.Creator<Pregnancy> CREATOR
            = new Parcelable.Creator<Pregnancy>() {
        @Override
        public Pregnancy createFromParcel(Parcel in) {
            return new Pregnancy(in);
        }

        @Override
        public Pregnancy[] newArray(int size) {
            return new Pregnancy[size];
        }
    };

    /**
     * Stores the value without a type check, so the type is tested only when the record is
     * parcelled.
     */
    public void setBabyDetails(Object babyDetails) {
        this.babyDetails = babyDetails;
    }

    public Object getBabyDetails() {
        return babyDetails;
    }

    public Integer getDateGivenByDoctor() {
        return dateGivenByDoctor;
    }

    public Integer getDaysPassed() {
        return daysPassed;
    }

    public String getEndDate() {
        return endDate;
    }

    public Integer getRecordId() {
        return recordId;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public MovementSummary getMovementStatistics() {
        return movementStatistics;
    }

    public String getStartDate() {
        return startDate;
    }

    public Integer getRemainingDays() {
        return remainingDays;
    }

    public String getTotalDailyBumps() {
        return totalDailyBumps;
    }

    public Integer getTrimester() {
        return trimester;
    }

    public Integer getWeeksPassed() {
        return weeksPassed;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags argument is passed on to both nested writeParcelable calls, so MovementSummary
        // and BabyDetails are written with the same flags as this record.
        dest.writeValue(recordId);
        dest.writeString(startDate);
        dest.writeString(babySex);
        dest.writeString(babyNickname);
        dest.writeValue(dateGivenByDoctor);
        dest.writeString(endType);
        dest.writeString(endReason);
        dest.writeString(endDate);
        dest.writeValue(status);
        dest.writeString(totalDailyBumps);
        dest.writeValue(trimester);
        dest.writeValue(daysPassed);
        dest.writeValue(weeksPassed);
        dest.writeValue(remainingDays);
        dest.writeParcelable(movementStatistics, flags);
        // An ArrayList is written as a null parcelable, so the reader stays aligned. Any other
        // value must be a BabyDetails or null, or the cast throws ClassCastException.
        dest.writeParcelable(babyDetails instanceof ArrayList ? null : (BabyDetails) babyDetails, flags);
    }
}
