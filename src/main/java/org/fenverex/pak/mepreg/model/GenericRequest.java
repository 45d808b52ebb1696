/*
 * Wraps any parameter object under a request name, so Gson emits {"request": name, "para":
 * parameters}, with T serialized by its own annotations.
 */
package org.fenverex.pak.mepreg.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Model class for storing generic requests.
 */
public class GenericRequest<T> {
    @SerializedName("request")
    @Expose
    private String request;

    @SerializedName("para")
    @Expose
    private T parameters;

    public GenericRequest(String request, T parameters) {
        this.request = request;
        this.parameters = parameters;
    }
}
