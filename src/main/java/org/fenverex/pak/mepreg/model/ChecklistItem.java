/*
 * One checklist entry as Gson reads it from the backend; id, title, allow_delete and the tick
 * state are the parts readable by other code.
 */
package org.fenverex.pak.mepreg.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;

public class ChecklistItem {
    @SerializedName("id")
    @Expose
    @Getter
    private int id;

    @SerializedName("user_master_id")
    @Expose
    private String userMasterId;

    @SerializedName("title")
    @Expose
    @Getter
    private String title;

    @SerializedName("trimester")
    @Expose
    private int trimester;

    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("allow_delete")
    @Expose
    @Getter
    private int allowDelete;

    @SerializedName("is_ticked")
    @Expose
    @Setter
    private int ticked;

    /**
     * The backend sends is_ticked as an integer; only 1 counts as ticked, so 0 or any other value,
     * such as 2, reads as unticked.
     */
    public boolean isTicked() {
        return ticked == 1;
    }
}
