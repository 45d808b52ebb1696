/*
 * Weekly notification row read by Gson. The fields are boxed Integers, so a missing or null key
 * leaves null rather than 0, and getRead returns the raw is_read value without converting it to a
 * boolean.
 */
package org.fenverex.pak.mepreg.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Getter;

public class WeeklyNotification {
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("week_number")
    @Expose
    private Integer weekNumber;

    @SerializedName("is_read")
    @Expose
    @Getter
    private Integer read;

    @SerializedName("title")
    @Expose
    @Getter
    private String title;
}
