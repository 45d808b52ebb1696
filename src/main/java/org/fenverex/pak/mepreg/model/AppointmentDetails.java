/*
 * Holds one appointment as read from JSON by Gson, including the nested Doctor under
 * user_healthcare_team, and lets it travel between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the nine fields in the same order, and
 * CREATOR is the entry point Android uses to rebuild it. Only status and post notes have setters;
 * the other fields are set by Gson or by the Parcel.
 */
package org.fenverex.pak.mepreg.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppointmentDetails implements Parcelable {

  @Expose
  @SerializedName("id")
  int id;

  @Expose
  @SerializedName("appointment_title")
  String appointmentTitle;

  @Expose
  @SerializedName("appointment_time")
  String appointmentTime;

  @Expose
  @SerializedName("pre_notes")
  String preNotes;

  @Expose
  @SerializedName("post_notes")
  String postNotes;

  @Expose
  @SerializedName("reminder")
  String reminder;

  @Expose
  @SerializedName("appointment_status")
  String appointmentStatus;

  @Expose
  @SerializedName("appointment_type")
  String appointmentType;

  @Expose
  @SerializedName("user_healthcare_team")
  Doctor userHealthcareTeam;

  /**
   * Empty constructor for building the object without a Parcel; every field keeps its default,
   * which is 0 for id and null for the strings and the Doctor.
   */
  public AppointmentDetails() {

  }

  /**
   * Reads back in exactly the order writeToParcel wrote: id, then the seven strings, then the
   * Doctor. Swapping two reads would put values into the wrong fields without any error.
   */
  protected AppointmentDetails(Parcel in) {
    id = in.readInt();
    appointmentTitle = in.readString();
    appointmentTime = in.readString();
    preNotes = in.readString();
    postNotes = in.readString();
    reminder = in.readString();
    appointmentStatus = in.readString();
    appointmentType = in.readString();
    // Uses Doctor's class loader so the nested Parcelable can be found and rebuilt; a null Doctor
    // written earlier comes back as null.
    userHealthcareTeam = in.readParcelable(Doctor.class.getClassLoader());
  }

  public static final Creator<AppointmentDetails> CREATOR = new Creator<AppointmentDetails>() {
    @Override
    public AppointmentDetails createFromParcel(Parcel in) {
      return new AppointmentDetails(in);
    }

    @Override
    public AppointmentDetails[] newArray(int size) {
      return new AppointmentDetails[size];
    }
  };

  public String getAppointmentStatus() {
    return appointmentStatus;
  }

  public void setAppointmentStatus(String appointmentStatus) {
    this.appointmentStatus = appointmentStatus;
  }

  public String getAppointmentTime() {
    return appointmentTime;
  }

  public String getAppointmentType() {
    return appointmentType;
  }

  public int getId() {
    return id;
  }

  public String getPostNotes() {
    return postNotes;
  }

  public void setPostNotes(String postNotes) {
    this.postNotes = postNotes;
  }

  public String getPreNotes() {
    return preNotes;
  }

  public String getReminder() {
    return reminder;
  }

  public String getAppointmentTitle() {
    return appointmentTitle;
  }

  public Doctor getUserHealthcareTeam() {
    return userHealthcareTeam;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(id);
    dest.writeString(appointmentTitle);
    dest.writeString(appointmentTime);
    dest.writeString(preNotes);
    dest.writeString(postNotes);
    dest.writeString(reminder);
    dest.writeString(appointmentStatus);
    dest.writeString(appointmentType);
    dest.writeParcelable(userHealthcareTeam, flags);
  }
}
