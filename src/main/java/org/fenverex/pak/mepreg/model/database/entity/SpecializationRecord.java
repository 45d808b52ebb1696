package org.fenverex.pak.mepreg.model.database.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "AppointmentTypes")
public class SpecializationRecord {

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("value")
    private String value;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("id")
    private int id;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("status")
    private int status;

    /**
     * A uid of 0 means not yet stored, and Room generates a key on insert; no Gson annotation
     * means JSON never sets it.
     */
    @PrimaryKey(autoGenerate = true)
    private int uid;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setValue(String value) {
        this.value = value;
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
}
