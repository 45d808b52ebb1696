package org.fenverex.pak.mepreg.model.database.entity;

/**
 * Holds the same four settable fields as Specialization. uid is the only one without the
 * annotations on value, id and status.
 */
public class SpecializationRecord {

    @c.c.c.x.a_2
    @c.c.c.x.c_2("value")
    private String value;

    @c.c.c.x.a_2
    @c.c.c.x.c_2("id")
    private int id;

    @c.c.c.x.a_2
    @c.c.c.x.c_2("status")
    private int status;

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
