/*
 * Holds a label, a count and an active flag for one status entry; active is the only field that
 * can change after construction.
 */
package org.fenverex.pak.mepreg.model;

public class StatusEntry {

  private String label;
  private int count;
  private boolean active;

  public StatusEntry(int position, String statusLabel, int statusCount, int icon, boolean isActive) {
    label = statusLabel;
    count = statusCount;
    active = isActive;
  }

  public int getCount() {
    return count;
  }

  public void setActive(boolean active) {
    this.active = active;
  }

  public String getLabel() {
    return label;
  }

  public boolean isActive() {
    return active;
  }
}
