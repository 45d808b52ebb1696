/*
 * Gson fills this wrapper from backend JSON: a status code and message, a payload typed as T, and
 * paging, counter, statistics and sync fields that a given endpoint may or may not send. Lombok
 * generates the accessors. isSuccessful expects a non-null status, which hasStatus tests.
 */
package org.fenverex.pak.mepreg.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;

/**
 * Model class for backend responses.
 */
public class ApiResponse<T> {
    @SerializedName("status")
    @Expose
    @Getter @Setter
    private String status;

    @SerializedName("message")
    @Expose
    @Getter @Setter
    private String message;

    @SerializedName("data")
    @Expose
    @Getter
    @Setter
    private T data;

    @SerializedName("statistics")
    @Expose
    @Getter @Setter
    private MovementSummary statistics;

    /**
     * A key missing from the response leaves this int at 0, so a page count of 0 cannot be told
     * apart from an absent one.
     */
    @SerializedName("current_page")
    @Expose
    @Getter @Setter
    private int currentPage;

    @SerializedName("total_pages")
    @Expose
    @Getter @Setter
    private int totalPages;

    @SerializedName("total_notifications")
    @Expose
    @Getter @Setter
    private int totalNotifications;

    @SerializedName("profile_pic_url")
    @Expose
    @Getter @Setter
    private String profilePicUrl;

    @SerializedName("total_appointments")
    @Expose
    @Getter @Setter
    private int totalAppointments;

    @SerializedName("total_movement_tracking")
    @Expose
    @Getter @Setter
    private int totalMovementTracking;

    @SerializedName("last_sync_date")
    @Expose
    @Getter @Setter
    private String lastSyncDate;

    public boolean hasStatus() {
        return status != null;
    }

    /**
     * Success means the status string is exactly "1"; any other value, such as "0" or "1.0",
     * counts as failure. Precondition: status is non-null.
     */
    public boolean isSuccessful() {
        return status.equals("1");
    }
}
