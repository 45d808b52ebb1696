/*
 * Gives a read-only view of a user's account and pregnancy summary as Gson fills it from JSON. It
 * holds the id, name, contact details, auth token, picture URL, pregnancy dates, baby details and
 * two counters. There are no setters, so values come only from deserialization. Phone number, baby
 * nickname and the weekly notification count are mapped but have no getter.
 */
package org.fenverex.pak.mepreg.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserProfile {

    @Expose
    @SerializedName(value = "user_id")
    private int userId;
    @Expose
    @SerializedName(value = "first_name")
    private String firstName;
    @Expose
    @SerializedName(value = "email")
    private String email;
    @Expose
    @SerializedName(value = "phone_number")
    private String phoneNumber;
    @Expose
    @SerializedName(value = "api_auth_token")
    private String apiAuthToken;
    @Expose
    @SerializedName(value = "profile_pic_url")
    private String profilePicUrl;
    @Expose
    @SerializedName(value = "pregnancy_start_date")
    private String pregnancyStartDate;
    /**
     * Held as an int, so a JSON null or a missing value reads as 0 and cannot be told apart from a
     * real 0.
     */
    @Expose
    @SerializedName(value = "date_given_by_doctor")
    private int dateGivenByDoctor;
    @Expose
    @SerializedName(value = "baby_sex")
    private String babySex;
    @Expose
    @SerializedName(value = "baby_nickname")
    private String babyNickname;
    @Expose
    @SerializedName(value = "archived_pregnancy_count")
    private int archivedPregnancyCount;
    @Expose
    @SerializedName(value = "weekly_notification_unread_count")
    private int weeklyNotificationUnreadCount;

    public String getApiAuthToken() {
        return apiAuthToken;
    }

    public int getArchivedPregnancyCount() {
        return archivedPregnancyCount;
    }

    public String getBabySex() {
        return babySex;
    }

    public int getDateGivenByDoctor() {
        return dateGivenByDoctor;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getPregnancyStartDate() {
        return pregnancyStartDate;
    }

    public String getProfilePicUrl() {
        return profilePicUrl;
    }

    public int getUserId() {
        return userId;
    }
}
