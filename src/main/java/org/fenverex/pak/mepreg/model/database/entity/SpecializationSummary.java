package org.fenverex.pak.mepreg.model.database.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Has getters only. Gson fills the fields from the meta sync, and Room through the constructor.
 */
@Entity(tableName = "Medications")
public class SpecializationSummary {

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
     * uid has no Gson annotation; Gson leaves it at 0, and Room supplies the real key when it
     * builds rows with the constructor.
     */
    @PrimaryKey(autoGenerate = true)
    private int uid;

    /**
     * Parameter names equal the field names so Room can bind each column by name: uid, value, id,
     * status.
     */
    public SpecializationSummary(int uid, String value, int id, int status) {
        this.uid = uid;
        this.value = value;
        this.id = id;
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public int getStatus() {
        return status;
    }

    public int getUid() {
        return uid;
    }
}
