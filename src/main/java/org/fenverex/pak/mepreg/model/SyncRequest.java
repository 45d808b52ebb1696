/*
 * Request body carrying the last sync date string. Unlike the other requests, its constructor
 * takes the device fields first and lastSyncDate last.
 */
package org.fenverex.pak.mepreg.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SyncRequest extends ApiRequest {

    @Expose
    @SerializedName("last_sync_date")
    private String lastSyncDate;

    public SyncRequest(String apiToken, String udid, String deviceType, String lastSyncDate){
        super(apiToken, udid, deviceType);
        this.lastSyncDate = lastSyncDate;
    }
}
