/*
 * Maps a child's id, gender and name from JSON; an absent id leaves childId at 0, and gender has
 * no getter here.
 */
package org.fenverex.pak.mepreg.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChildInfo {
    @Expose
    @SerializedName(value = "id")
    int childId;
    @Expose
    @SerializedName(value = "gender")
    String gender;
    @Expose
    @SerializedName(value = "name")
    String name;

    public int getChildId() {
        return childId;
    }

    public String getName() {
        return name;
    }
}
