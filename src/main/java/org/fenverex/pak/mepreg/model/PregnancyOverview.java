/*
 * Wraps the pregnancy statistics, a list of weekly tip strings and the upcoming appointment count
 * from one JSON object. A missing count stays 0, while missing statistics or tips stay null, so
 * callers must null-check those two getters.
 */
package org.fenverex.pak.mepreg.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PregnancyOverview {
    @Expose
    @SerializedName(value = "pregnancy_stats")
    PregnancyProgress pregnancyStats;
    @Expose
    @SerializedName(value = "weekly_tips")
    ArrayList<String> weeklyTips;
    @Expose
    @SerializedName(value = "upcoming_appointment_count")
    int upcomingAppointmentCount;

    public PregnancyProgress getPregnancyStats() {
        return pregnancyStats;
    }

    public int getUpcomingAppointmentCount() {
        return upcomingAppointmentCount;
    }

    public ArrayList<String> getWeeklyTips() {
        return weeklyTips;
    }
}
