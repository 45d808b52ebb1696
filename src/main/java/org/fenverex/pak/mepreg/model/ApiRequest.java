/*
 * Holds the API token, udid and device type shared by the request classes that extend it. Gson
 * writes them under snake_case keys, and Parcelable lets the object pass between Android
 * components. Subclasses pass these three values to the public constructor and add their own
 * fields.
 */
package org.fenverex.pak.mepreg.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Base class for backend API requests and responses
 */

public class ApiRequest implements Parcelable {
    @SerializedName("api_token")
    @Expose
    private String apiToken;

    @SerializedName("udid")
    @Expose
    private String udid;

    @SerializedName("device_type")
    @Expose
    private String deviceType;

    public ApiRequest(String apiToken, String udid, String deviceType) {
        this.apiToken = apiToken;
        this.udid = udid;
        this.deviceType = deviceType;
    }

    /**
     * Reads the three strings in the order writeToParcel writes them. A Parcel has no field names,
     * so changing the order on either side swaps values. Doctor calls this first and then reads
     * its own fields.
     */
    protected ApiRequest(Parcel in) {
        apiToken = in.readString();
        udid = in.readString();
        deviceType = in.readString();
    }

    /**
     * Lets Android rebuild an ApiRequest from a Parcel; newArray allocates the typed array the
     * framework fills.
     */
    public static final Creator<ApiRequest> CREATOR = new Creator<ApiRequest>() {
        @Override
        public ApiRequest createFromParcel(Parcel in) {
            return new ApiRequest(in);
        }

        @Override
        public ApiRequest[] newArray(int size) {
            return new ApiRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(apiToken);
        dest.writeString(udid);
        dest.writeString(deviceType);
    }
}
