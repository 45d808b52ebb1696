/*
 * Merges Retrofit's two callbacks into one onResult(error, result) method. Transport failures,
 * non-2xx codes, an empty body, a missing status and an unsuccessful status each become an
 * ErrorResponse with a null result. Only a successful status passes the ApiResponse through, with
 * a null error, and cancelled calls end without onResult.
 */
package org.fenverex.pak.mepreg.helper.network;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import org.fenverex.pak.mepreg.model.ApiResponse;
import org.fenverex.pak.mepreg.helper.message.ErrorResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Subclass it with the same T as the payload of the ApiClient method being enqueued.
 */
public abstract class ApiCallback<T> implements Callback<ApiResponse<T>> {

    // Parses the JSON error bodies of 401/402 responses.
    private static Gson gson = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

    public abstract void onResult(ErrorResponse errorResponse, ApiResponse<T> result);

    @Override
    public void onFailure(Call<ApiResponse<T>> call, Throwable t) {
        // Every transport-level Throwable, whatever its cause, gets this one fixed message.
        onResult(new ErrorResponse("Seems like connectivity issue. Please try again."), null);
    }

    @Override
    public void onResponse(Call<ApiResponse<T>> call, Response<ApiResponse<T>> response) {
        // Returning here means the caller of a cancelled call hears nothing back.
        if (call.isCanceled()) return;

        if (!response.isSuccessful()) {
            ErrorResponse errorResponse;
            try {
                if (response.code() == 401) {
                    // Reads the "error" member of the body's JSON object as a string for
                    // ErrorResponse.fromJson; a missing member, a non-string value or an
                    // unparsable body throws and falls to unknownError.
                    JsonElement status = gson.fromJson(response.errorBody().string(), com.google.gson.JsonObject.class).get("error");
                    errorResponse = ErrorResponse.fromJson(status.getAsString());
                } else if (response.code() == 402) {
                    JsonElement status = gson.fromJson(response.errorBody().string(), com.google.gson.JsonObject.class).get("error");
                    errorResponse = ErrorResponse.fromJson(status.getAsString());
                } else if (response.code() == 502) {
                    // The 502 body is not read, and the HTTP reason phrase becomes the message.
                    errorResponse = new ErrorResponse(response.message());
                } else {
                    errorResponse = new ErrorResponse(response.errorBody().string());
                }
            } catch (Exception e) {
                errorResponse = ErrorResponse.unknownError();
            }
            onResult(errorResponse, null);
            return;
        }

        ApiResponse<T> result = response.body();
        // A 2xx response with no body, such as a 204, lands here.
        if (result == null) {
            onResult(ErrorResponse.unknownError(), null);
            return;
        }

        String message = "Something went wrong, Please try again.";

        if (!result.hasStatus()) {
            onResult(new ErrorResponse(message), null);
            return;
        }

        ErrorResponse errorResponse;
        if (result.isSuccessful()) {
            onResult(null, result);
        } else {
            try {
                // If building the error or onResult itself throws, the catch below calls onResult
                // a second time with the generic message.
                onResult(new ErrorResponse(result.getMessage()), null);
                return;
            } catch (Exception e) {
                errorResponse = new ErrorResponse(message);
            }

            onResult(errorResponse, null);
        }
    }
}
