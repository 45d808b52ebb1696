package org.fenverex.pak.mepreg.helper.message;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Message of a failed request, shown to the user as it is.
 */
public class ErrorResponse {
    @SerializedName("message")
    @Expose
    private String message;

    public ErrorResponse(String message) {
        this.message = message;
    }

    /**
     * Reads {"message": ...}; a text that is no JSON object becomes the message itself.
     */
    public static ErrorResponse fromJson(String json) {
        try {
            ErrorResponse errorResponse = new Gson().fromJson(json, ErrorResponse.class);
            if (errorResponse != null && errorResponse.message != null) return errorResponse;
        } catch (JsonParseException e) {
            // not JSON: the text is the message
        }
        return new ErrorResponse(json);
    }

    public static ErrorResponse unknownError() {
        return new ErrorResponse("Something went wrong, Please try again.");
    }

    public String getMessage() {
        return message;
    }
}
