package org.fenverex.pak.mepreg.model.database.entity;

/**
 * Has getters only. Nothing here assigns the fields, so a plain instance holds a null value and
 * zeros.
 */
public class SpecializationSnapshot {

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
