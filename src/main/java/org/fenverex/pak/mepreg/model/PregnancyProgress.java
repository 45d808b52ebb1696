/*
 * Read-only progress figures filled by Gson from JSON: trimester, days and weeks passed, days
 * remaining, a date_given_by_doctor value held as an int, and the start date as a string. There
 * are no setters or constructor, so fields missing from the JSON stay 0 or null.
 */
package org.fenverex.pak.mepreg.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PregnancyProgress {

    @Expose
    @SerializedName("trimester")
    int trimester;

    @Expose
    @SerializedName("days_passed")
    int daysPassed;

    @Expose
    @SerializedName("week_passed")
    int weekPassed;

    @Expose
    @SerializedName("remaining_days_of_delivery")
    int remainingDaysOfDelivery;

    @Expose
    @SerializedName("date_given_by_doctor")
    int dateGivenByDoctor;

    @Expose
    @SerializedName("pregnancy_start_date")
    String pregnancyStartDate;

    public int getDaysPassed() {
        return daysPassed;
    }

    public int getDateGivenByDoctor() {
        return dateGivenByDoctor;
    }

    public String getPregnancyStartDate() {
        return pregnancyStartDate;
    }

    public int getRemainingDaysOfDelivery() {
        return remainingDaysOfDelivery;
    }

    public int getTrimester() {
        return trimester;
    }

    public int getWeekPassed() {
        return weekPassed;
    }
}
