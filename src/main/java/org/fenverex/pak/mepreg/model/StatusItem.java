/*
 * Display data for one status entry: primary and secondary text, an icon name, and public
 * highlighted and active flags that other code may change directly. The text and icon name are
 * fixed after construction and readable only through Lombok getters.
 */
package org.fenverex.pak.mepreg.model;

import lombok.Getter;

/**
 * Model class storing user status items.
 */
public class StatusItem {
    @Getter
    private String secondaryText;

    @Getter
    private String primaryText;

    public boolean highlighted;
    public boolean active;

    @Getter
    private String iconName;

    public StatusItem(String primaryText, String secondaryText, boolean highlighted, boolean active, boolean enabled, String iconName) {
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;

        this.highlighted = highlighted;
        this.active = active;

        this.iconName = iconName;
    }
}
