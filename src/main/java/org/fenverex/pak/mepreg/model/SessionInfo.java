/*
 * Key and value pair fixed at construction, with an optional extra string and a flagged marker
 * that can change later. flagged starts false and extra starts null; the class carries no
 * serialization annotations.
 */
package org.fenverex.pak.mepreg.model;

public class SessionInfo {
    private String key;
    private String value;
    private String extra;
    private boolean flagged = false;

    public SessionInfo(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public boolean isFlagged() {
        return flagged;
    }
}
