/*
 * Single kick entry for JSON output: the duration as a string and the count under kick_number,
 * both set once by the constructor.
 */
package org.fenverex.pak.mepreg.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Model class for storing kick records.
 */
public class KickRecord2 {
    @SerializedName("duration")
    @Expose
    String duration;

    @SerializedName("kick_number")
    @Expose
    int kickNumber;

    public KickRecord2(String duration, int kickNumber){
        this.duration = duration;
        this.kickNumber = kickNumber;
    }
}
