/*
 * One tracking session read by Gson, with start and end times, duration, move count, status and
 * its KickRecord entries. Implementing Parent lets the expandable RecyclerView library show each
 * session as a parent row whose child rows come from getChildList.
 */
package org.fenverex.pak.mepreg.model;

import com.bignerdranch.expandablerecyclerview.model.Parent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MovementHistory implements Parent<KickRecord> {

  @Expose
  @SerializedName("id")
  private int movementId;

  @Expose
  @SerializedName("tracking_start_time")
  private String trackingStartTime;

  @Expose
  @SerializedName("tracking_end_time")
  private String trackingEndTime;

  @Expose
  @SerializedName("status")
  private int status;

  @Expose
  @SerializedName("tracking_duration")
  private String trackingDuration;

  @Expose
  @SerializedName("moves")
  private int moves;

  @Expose
  @SerializedName("user_movement_histories")
  private List<KickRecord> userMovementHistories;

  /**
   * Sessions always start collapsed in the list.
   */
  @Override
  public boolean isInitiallyExpanded() {
    return false;
  }

  /**
   * Returns the Gson-filled list itself, which is null if the JSON had no user_movement_histories
   * key.
   */
  @Override
  public List<KickRecord> getChildList() {
    return getUserMovementHistories();
  }

  public List<KickRecord> getUserMovementHistories() {
    return userMovementHistories;
  }

  public int getMoves() {
    return moves;
  }

  public String getTrackingDuration() {
    return trackingDuration;
  }

  public String getTrackingEndTime() {
    return trackingEndTime;
  }
}
