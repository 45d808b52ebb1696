/*
 * Pregnancy summary values read from backend JSON by Gson. The class has no constructor or
 * accessors, so its private fields are read and written through Gson's reflection.
 */
package org.fenverex.pak.mepreg.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PregnancySummary {
    @SerializedName("archived_pregnancy_count")
    @Expose
    private int archivedPregnancyCount;

    @SerializedName("date_given_by_doctor")
    @Expose
    private int dateGivenByDoctor;

    @SerializedName("pregnancy_start_date")
    @Expose
    private String pregnancyStartDate;

    @SerializedName("weekly_notification_unread_count")
    @Expose
    private int weeklyNotificationUnreadCount;
}
