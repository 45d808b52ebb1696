package org.fenverex.pak.mepreg.model.database.entity;

/**
 * Holds the same four fields as Specialization, plus a selected flag. Only uid lacks the
 * annotations that value, id and status carry.
 */
public class SpecializationWithSelection {

    private int uid;
    @c.c.c.x.a_2
    @c.c.c.x.c_2("value")
    private String value;
    @c.c.c.x.a_2
    @c.c.c.x.c_2("id")
    private int id;
    @c.c.c.x.a_2
    @c.c.c.x.c_2("status")
    private int status;
    /**
     * Starts false, and only setSelected changes it.
     */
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
