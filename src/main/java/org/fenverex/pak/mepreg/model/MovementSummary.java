/*
 * Totals across movement tracking, read by Gson: the total duration as a string, total moves, and
 * average moves per hour. The object can be passed between Android components as a Parcelable.
 */
package org.fenverex.pak.mepreg.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MovementSummary implements Parcelable {

  @SerializedName("total_duration")
  @Expose
  private String totalDuration;

  @SerializedName("total_moves")
  @Expose
  private int totalMoves;

  @SerializedName("avg_moves_per_hour")
  @Expose
  private int avgMovesPerHour;

  public MovementSummary() {
  }

  /**
   * Reads the string and the two ints in the order writeToParcel writes them; changing one side
   * without the other mixes up totalMoves and avgMovesPerHour.
   */
  protected MovementSummary(Parcel in) {
    totalDuration = in.readString();
    totalMoves = in.readInt();
    avgMovesPerHour = in.readInt();
  }

  public static final Creator<MovementSummary> CREATOR = new Creator<MovementSummary>() {
    @Override
    public MovementSummary createFromParcel(Parcel in) {
      return new MovementSummary(in);
    }

    @Override
    public MovementSummary[] newArray(int size) {
      return new MovementSummary[size];
    }
  };

  public int getAvgMovesPerHour() {
    return avgMovesPerHour;
  }

  public String getTotalDuration() {
    return totalDuration;
  }

  public int getTotalMoves() {
    return totalMoves;
  }

  /**
   * Returns 0 because the object holds no file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(totalDuration);
    dest.writeInt(totalMoves);
    dest.writeInt(avgMovesPerHour);
  }
}
