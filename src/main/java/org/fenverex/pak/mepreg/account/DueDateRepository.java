/*
 * Reads and saves the user's pregnancy due date through the shared API client. Each call reads the
 * user id and tokens from PreferenceStore and wraps its request in a GenericRequest under an
 * endpoint constant. It runs the request through RequestExecutor, keyed by that same constant.
 * Results go to the ResponseCallback given at construction, along with the caller's requestId. The
 * fetch path also turns the untyped response data into a PregnancyProgress before handing it on.
 */
package org.fenverex.pak.mepreg.account;

import android.content.Context;

import com.google.gson.Gson;

import org.fenverex.pak.mepreg.AppController;
import org.fenverex.pak.mepreg.helper.AppConstants;
import org.fenverex.pak.mepreg.helper.PreferenceStore;
import org.fenverex.pak.mepreg.helper.interfaces.ApiClient;
import org.fenverex.pak.mepreg.helper.interfaces.ResponseCallback;
import org.fenverex.pak.mepreg.helper.network.ApiCallback;
import org.fenverex.pak.mepreg.helper.network.RequestExecutor;
import org.fenverex.pak.mepreg.helper.message.ErrorResponse;
import org.fenverex.pak.mepreg.model.ApiResponse;
import org.fenverex.pak.mepreg.model.GenericRequest;
import org.fenverex.pak.mepreg.model.PregnancyDateRequest;
import org.fenverex.pak.mepreg.model.PregnancyProgress;
import org.fenverex.pak.mepreg.model.UserAuthRequest;

import retrofit2.Call;

public class DueDateRepository {

    /**
     * Receives every error and success from both calls in this class, each paired with the
     * caller's requestId.
     */
    ResponseCallback listener;
    private ApiClient api;
    Context context;

    public DueDateRepository(ResponseCallback listener, Context context) {
        this.context = context;
        this.listener = listener;
        // The client is taken from the application-wide AppController instance once, at
        // construction.
        api = AppController.getInstance().getApiClient();
    }

    /**
     * Fetch the due date for currently logged in user
     * @param requestId id of this request for easier identification among multiple requests of the same type
     */
    public void fetchDueDate(int requestId){
        // Credentials are read on each call, so a change in the stored login shows up in the next
        // request.
        String apiAuthToken = PreferenceStore.getAuthToken(context);
        int userId = PreferenceStore.getUserId(context);
        UserAuthRequest request = new UserAuthRequest(apiAuthToken, userId,
                PreferenceStore.getAccessToken(context),
                PreferenceStore.getUuid(context), AppConstants.platform);

        // The same endpoint constant names the request inside the wrapper and keys the call in
        // RequestExecutor.
        GenericRequest rawRequest = new GenericRequest(AppConstants.getDueDateEndpoint, request);
        Call device = api.getDueDate(rawRequest);
        RequestExecutor.execute(AppConstants.getDueDateEndpoint, device, new ApiCallback<Object>() {
            @Override
            public void onResult(ErrorResponse error, ApiResponse<Object> response) {
                // Error and success are tested independently, so both callbacks can fire for one
                // response that carries an error and data.
                if (error != null)
                    listener.onError(error, requestId);

                if (response != null && response.getData() != null && response.getData() instanceof Object) {
                    // The data arrives typed as Object, so it is written back to JSON and parsed
                    // as PregnancyProgress. For example, a generic map of fields parsed by the
                    // client becomes a typed object with the same field values.
                    Gson gson = new Gson();
                    String json = gson.toJson(response.getData());
                    PregnancyProgress progress = gson.fromJson(json, PregnancyProgress.class);

                    // A new response is built because the data type changes. Each metadata field
                    // is copied so the listener sees the same status, message, paging and counters
                    // as in the raw response.
                    ApiResponse<PregnancyProgress> progressResponse = new ApiResponse<>();
                    progressResponse.setData(progress);
                    progressResponse.setMessage(response.getMessage());
                    progressResponse.setStatus(response.getStatus());
                    progressResponse.setCurrentPage(response.getCurrentPage());
                    progressResponse.setLastSyncDate(response.getLastSyncDate());
                    progressResponse.setProfilePicUrl(response.getProfilePicUrl());
                    progressResponse.setStatistics(response.getStatistics());
                    progressResponse.setTotalAppointments(response.getTotalAppointments());
                    progressResponse.setTotalPages(response.getTotalPages());
                    progressResponse.setTotalMovementTracking(response.getTotalMovementTracking());
                    progressResponse.setTotalNotifications(response.getTotalNotifications());

                    // The listener gets the typed copy, never the raw Object response.
                    listener.onSuccess(progressResponse, requestId);
                }
            }
        });
    }

    /**
     * Attempts to enter the user due date to the server
     * @param requestId id of this request for easier identification among multiple requests of the same type
     * @param userPregnancyDate due date to send to the server
     * @param doctorGiven flag sent to the server as "1" when true and "0" otherwise
     */
    public void setDueDate(final int requestId, String userPregnancyDate, boolean doctorGiven) {
        // The user id and token are read fresh, as in fetchDueDate.
        String apiAuthToken = PreferenceStore.getAuthToken(context);
        int userId = PreferenceStore.getUserId(context);
        // The flag travels as a string, "1" for a doctor-given date and "0" otherwise. The two
        // constructions differ only in that argument.
        PregnancyDateRequest request = doctorGiven ?
                new PregnancyDateRequest(apiAuthToken, userId, userPregnancyDate, "1", PreferenceStore.getAccessToken(
                        context), PreferenceStore.getUuid(context), AppConstants.platform) :
                new PregnancyDateRequest(apiAuthToken, userId, userPregnancyDate, "0", PreferenceStore.getAccessToken(
                        context), PreferenceStore.getUuid(context), AppConstants.platform);

        GenericRequest rawRequest = new GenericRequest(AppConstants.saveDueDateEndpoint, request);
        Call call = api.setDueDate(rawRequest);
        // Keyed by the save endpoint, so cancelling that key through RequestExecutor also stops
        // this call.
        RequestExecutor.execute(AppConstants.saveDueDateEndpoint, call, new ApiCallback<Void>() {
            @Override
            public void onResult(ErrorResponse error, ApiResponse<Void> response) {
                if (error != null)
                    listener.onError(error, requestId);

                // With a Void body there is no data to check, so any response that has a status
                // counts as success.
                if (response != null && response.hasStatus())
                    listener.onSuccess(response, requestId);
            }
        });
    }
}
