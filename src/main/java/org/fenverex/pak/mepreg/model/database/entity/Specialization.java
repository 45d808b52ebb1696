package org.fenverex.pak.mepreg.model.database.entity;

/**
 * Row of the Specializations table as written and read by SpecializationDao_Impl. A uid of 0 is
 * bound as NULL on insert.
 */
public class Specialization {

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
