package org.fenverex.pak.mepreg.model.database.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Has getters only. Gson fills the fields from the meta sync, and Room through the constructor.
 */
@Entity(tableName = "ChecklistLinks")
public class SpecializationReadOnly {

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
     * uid has no Gson annotation, so a deserialized instance keeps 0 here until Room supplies a
     * stored key through the constructor.
     */
    @PrimaryKey(autoGenerate = true)
    private int uid;

    /**
     * The parameter names match the field names, which lets Room pass each column to the matching
     * position: uid, value, id, status.
     */
    public SpecializationReadOnly(int uid, String value, int id, int status) {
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
