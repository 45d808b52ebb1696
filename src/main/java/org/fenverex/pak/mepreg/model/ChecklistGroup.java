/*
 * Groups Recording items under a display name for a checklist screen and tracks whether the group
 * is expanded and whether it is checked; both flags start false. The items list is kept as given,
 * not copied, so countSelected, noneSelected and allSelected read each Recording's current
 * selection every time they are called.
 */
package org.fenverex.pak.mepreg.model;

import java.util.ArrayList;
import java.util.List;

public class ChecklistGroup {
    private String name;
    private boolean expanded = false;
    private boolean checked = false;
    private List<Recording> items;

    public ChecklistGroup(String name, List<Recording> items) {
        // Turns a key into a label, e.g. "first_trimester" becomes "FIRST TRIMESTER"; a null name
        // throws NullPointerException here.
        this.name = name.toUpperCase().replace("_"," ");
        this.items = items;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public List<Recording> getItems() {
        return items;
    }

    public String getName() {
        return name;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * An expanded group counts all its items; a collapsed one counts only the selected items. For
     * example, 5 items with 2 selected give 5 when expanded and 2 when collapsed.
     */
    public int countSelected() {
        int count = 0;
        if (isExpanded()) {
            count = items.size();
        } else {
            for (Recording recording : items) {
                if (recording.isSelected()) {
                    count++;
                }
            }
        }
        return count;
    }

    public ArrayList<Integer> getItemIds() {
        ArrayList<Integer> itemIds = new ArrayList<>();
        for (Recording recording : items) {
            itemIds.add(recording.getRecordId());
        }
        return itemIds;
    }

    /**
     * Stops at the first selected item; an empty list returns true.
     */
    public boolean noneSelected() {
        boolean noneSelected = true;
        for (Recording recording : items) {
            if (recording.isSelected()) {
                noneSelected = false;
                break;
            }
        }
        return noneSelected;
    }

    /**
     * Stops at the first unselected item; an empty list also returns true, so an empty group
     * counts as both all selected and none selected.
     */
    public boolean allSelected() {
        boolean allSelected = true;
        for (Recording recording : items) {
            if (!recording.isSelected()) {
                allSelected = false;
                break;
            }
        }
        return allSelected;
    }
}
