/*
 * Sends checklist requests to the server through the shared ApiClient: loading a page of items,
 * adding items, deleting one item and marking one item. Each method reads the user id, auth token,
 * access token and uuid from PreferenceStore at call time, so a changed session is picked up on
 * the next call. It wraps the payload in a GenericRequest tagged with an endpoint key and hands
 * the call to RequestExecutor under that same key. Results return to the single listener with the
 * caller's requestId, so one listener can tell concurrent calls apart. cancelRequests cancels by
 * those four keys.
 */
package org.fenverex.pak.mepreg.account;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.fenverex.pak.mepreg.AppController;
import org.fenverex.pak.mepreg.helper.AppConstants;
import org.fenverex.pak.mepreg.helper.PreferenceStore;
import org.fenverex.pak.mepreg.helper.network.ApiCallback;
import org.fenverex.pak.mepreg.helper.network.RequestExecutor;
import org.fenverex.pak.mepreg.helper.message.ErrorResponse;
import org.fenverex.pak.mepreg.helper.interfaces.ApiClient;
import org.fenverex.pak.mepreg.helper.interfaces.ResponseCallback;
import org.fenverex.pak.mepreg.model.ApiResponse;
import org.fenverex.pak.mepreg.model.ChecklistItem;
import org.fenverex.pak.mepreg.model.ChecklistRequest;
import org.fenverex.pak.mepreg.model.ChecklistUpdateRequest;
import org.fenverex.pak.mepreg.model.GenericRequest;
import org.fenverex.pak.mepreg.model.PregnancyPageRequest;
import org.fenverex.pak.mepreg.model.SaveChecklistRequest;

import retrofit2.Call;

public class ChecklistApi {

    /**
     * Filled in the constructor from the AppController singleton and shared by every call from
     * this instance.
     */
    ApiClient apiClient = null;
    Context context;
    ResponseCallback listener;

    public ChecklistApi(ResponseCallback listener, Context ctx) {
        this.context = ctx;
        this.listener = listener;
        apiClient = AppController.getInstance().getApiClient();
    }

    /**
     * Each key here is the one a method below passes to RequestExecutor.execute, so any checklist
     * call still in flight is cancelled.
     */
    public void cancelRequests() {
        RequestExecutor.cancel(AppConstants.getChecklistsEndpoint);
        RequestExecutor.cancel(AppConstants.deleteChecklistsEndpoint);
        RequestExecutor.cancel(AppConstants.addChecklistsEndpoint);
        RequestExecutor.cancel(AppConstants.markChecklistEndpoint);
    }

    /**
     * removeId goes into the request as its decimal string, for example 42 becomes "42", and the
     * call runs under the delete-checklist key.
     */
    public void deleteBabyName(final int requestId, int removeId) {
        int uId = PreferenceStore.getUserId(context);
        String auth = PreferenceStore.getAuthToken(context);
        SaveChecklistRequest saveChecklistRequest = new SaveChecklistRequest(auth,
                uId,
                String.valueOf(removeId),
                PreferenceStore.getAccessToken(context),
                PreferenceStore.getUuid(context),
                AppConstants.platform);
        GenericRequest<SaveChecklistRequest> request = new GenericRequest<SaveChecklistRequest>(AppConstants.deleteChecklistsEndpoint, saveChecklistRequest);
        Call<ApiResponse<Void>> call = apiClient.deleteBabyNames(request);

        RequestExecutor.execute(AppConstants.deleteChecklistsEndpoint, call, new ApiCallback<Void>() {
            @Override
            public void onResult(ErrorResponse errorResponse, ApiResponse<Void> result) {
                // The error and the result are checked separately, so a response carrying both
                // reaches onError and then onSuccess. A result that is not successful and has no
                // error triggers no callback at all.
                if (errorResponse != null)
                    listener.onError(errorResponse, requestId);
                if (result != null && result.isSuccessful()) {
                    listener.onSuccess(result, requestId);
                }
            }
        });
    }

    public void loadChecklist(final int requestId, int currentPage, int trimesterId, int itemId) {
        int uId = PreferenceStore.getUserId(context);
        String auth = PreferenceStore.getAuthToken(context);
        // The constructor takes trimesterId before currentPage, the reverse of this method's
        // parameter order, so the two arguments must not be swapped when editing.
        PregnancyPageRequest babyNamesRequest = new PregnancyPageRequest(auth,
                uId,
                trimesterId,
                currentPage,
                itemId,
                PreferenceStore.getAccessToken(context),
                PreferenceStore.getUuid(context),
                AppConstants.platform);
        GenericRequest<PregnancyPageRequest> request = new GenericRequest<PregnancyPageRequest>(AppConstants.getChecklistsEndpoint, babyNamesRequest);
        Call<ApiResponse<List<ChecklistItem>>> call = apiClient.getEmpoweredChecklist(request);

        RequestExecutor.execute(AppConstants.getChecklistsEndpoint, call, new ApiCallback<List<ChecklistItem>>() {
            @Override
            public void onResult(ErrorResponse errorResponse, ApiResponse<List<ChecklistItem>> result) {
                if (errorResponse != null)
                    listener.onError(errorResponse, requestId);
                // Success is decided by non-null data rather than isSuccessful, so an empty item
                // list still reaches onSuccess, while null data with no error produces no
                // callback.
                if (result != null && result.getData() != null) {
                    listener.onSuccess(result, requestId);
                }
            }
        });
    }

    /**
     * The list of item texts is placed in the request as given, together with the trimester it
     * belongs to.
     */
    public void addChecklistItems(final int requestId, int trimesterId, ArrayList<String> addChecklistItems) {
        int uId = PreferenceStore.getUserId(context);
        String auth = PreferenceStore.getAuthToken(context);
        ChecklistRequest checklistRequest = new ChecklistRequest(auth,
                uId,
                trimesterId, addChecklistItems,
                PreferenceStore.getAccessToken(context),
                PreferenceStore.getUuid(context),
                AppConstants.platform);
        GenericRequest<ChecklistRequest> request = new GenericRequest<ChecklistRequest>(AppConstants.addChecklistsEndpoint, checklistRequest);
        Call<ApiResponse<Void>> call = apiClient.addChecklist(request);

        RequestExecutor.execute(AppConstants.addChecklistsEndpoint, call, new ApiCallback<Void>() {
            @Override
            public void onResult(ErrorResponse errorResponse, ApiResponse<Void> result) {
                if (errorResponse != null)
                    listener.onError(errorResponse, requestId);
                if (result != null && result.isSuccessful()) {
                    listener.onSuccess(result, requestId);
                }
            }
        });
    }

    public void updateHealthCareTeam(final int requestId, String checkId, boolean add) {
        int uId = PreferenceStore.getUserId(context);
        String auth = PreferenceStore.getAuthToken(context);
        // The mark flag is sent as a string: true becomes "1" and false becomes "0".
        String status = add == true ? "1" : "0";
        ChecklistUpdateRequest checklistUpdateRequest = new ChecklistUpdateRequest(auth,
                uId,
                status,
                checkId,
                PreferenceStore.getAccessToken(context),
                PreferenceStore.getUuid(context),
                AppConstants.platform);
        GenericRequest<ChecklistUpdateRequest> request = new GenericRequest<ChecklistUpdateRequest>(AppConstants.markChecklistEndpoint, checklistUpdateRequest);
        Call<ApiResponse<Void>> call = apiClient.updateHealthCareTeam(request);

        // This runs under the mark-checklist key, which cancelRequests also cancels.
        RequestExecutor.execute(AppConstants.markChecklistEndpoint, call, new ApiCallback<Void>() {
            @Override
            public void onResult(ErrorResponse errorResponse, ApiResponse<Void> result) {
                if (errorResponse != null)
                    listener.onError(errorResponse, requestId);
                if (result != null && result.isSuccessful()) {
                    listener.onSuccess(result, requestId);
                }
            }
        });
    }
}
