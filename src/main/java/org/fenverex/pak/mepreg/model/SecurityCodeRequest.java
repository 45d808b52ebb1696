/*
 * Request body submitting a security code on its own, with no user id or auth token, beside the
 * API token, udid and device type from ApiRequest.
 */
package org.fenverex.pak.mepreg.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Model class for sending security code requests.
 */
public class SecurityCodeRequest extends ApiRequest {
    @SerializedName("security_code")
    @Expose
    private String securityCode;

    public SecurityCodeRequest(String securityCode, String apiToken, String udid, String deviceType) {
        super(apiToken, udid, deviceType);
        this.securityCode = securityCode;
    }
}
