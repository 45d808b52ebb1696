package org.fenverex.pak.mepreg.model.database.entity;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "Allergies")
public class SpecializationWithSelection {

    /**
     * A uid of 0 means unsaved; Room generates the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private int uid;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("value")
    private String value;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("id")
    private int id;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("status")
    private int status;
    @Ignore
    private boolean selected = false;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getValue() {
        return value;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getUid() {
        return uid;
    }

    public boolean isSelected() {
        return selected;
    }
}
