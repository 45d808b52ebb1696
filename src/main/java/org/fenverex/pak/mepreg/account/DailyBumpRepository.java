package org.fenverex.pak.mepreg.account;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.fenverex.pak.mepreg.AppController;
import org.fenverex.pak.mepreg.helper.AppConstants;
import org.fenverex.pak.mepreg.helper.ImageEncoder;
import org.fenverex.pak.mepreg.helper.PreferenceStore;
import org.fenverex.pak.mepreg.helper.interfaces.ApiClient;
import org.fenverex.pak.mepreg.helper.interfaces.ResponseCallback;
import org.fenverex.pak.mepreg.helper.network.ApiCallback;
import org.fenverex.pak.mepreg.helper.network.RequestExecutor;
import org.fenverex.pak.mepreg.helper.message.ErrorResponse;
import org.fenverex.pak.mepreg.model.ApiResponse;
import org.fenverex.pak.mepreg.model.BumpListRequest;
import org.fenverex.pak.mepreg.model.DailyBump;
import org.fenverex.pak.mepreg.model.DailyBumpUpdateRequest;
import org.fenverex.pak.mepreg.model.GenericRequest;
import org.fenverex.pak.mepreg.model.ProgressPhotoRequest;
import org.fenverex.pak.mepreg.model.Recording;
import org.fenverex.pak.mepreg.model.TrimesterRequest;

import retrofit2.Call;
import timber.log.Timber;

/**
 * Wraps the daily bump endpoints; every result goes to the listener with the requestId of the call
 * that started it.
 */
public class DailyBumpRepository {
    ApiClient api = null;
    ResponseCallback listener;
    Context context;

    /**
     * Only the most recent encoder is kept: each photo call replaces it, so cancelAll can cancel
     * only the last one.
     */
    private ImageEncoder pendingRequest; //Encodes the photo before the API service is called
    public DailyBumpRepository(ResponseCallback listener, Context context) {
        this.context = context;
        this.listener = listener;
        // The client is read once, here, and reused by every call, including the lookup listeners.
        api = AppController.getInstance().getApiClient();
    }

    /**
     * Combines the array list of ids into a string for the deletion of multiple bumps
     * @param userDailyBumpIds ids of the bumps to be deleted
     * @return string of ids with appropriate separator
     */
    private String joinIds(ArrayList<Integer> userDailyBumpIds){
        // Example: [3, 7, 12] gives "3,7,12". A null or empty list gives "".
        StringBuilder builder = new StringBuilder();
        if (userDailyBumpIds != null && userDailyBumpIds.size()>0)
            for (Integer id: userDailyBumpIds){
                builder.append(id).append(",");
            }

        // Drops the comma appended after the last id. With no ids there is no comma, lastIndexOf
        // returns -1, and nothing is removed.
        int removeIndex = builder.lastIndexOf(",");
        if (removeIndex != -1)
            builder.replace(removeIndex, removeIndex+1, "");

        return builder.toString();
    }

    /**
     * Cancels all the requests in the implementor
     */
    public void cancelAll(){
        // The encoder is not keyed in RequestExecutor, so it is cancelled on its own.
        if (pendingRequest != null)
            pendingRequest.cancel();

        // Requests are cancelled by endpoint key. The lookup listeners enqueue under the same
        // keys, so their requests are cancelled too.
        RequestExecutor.cancel(AppConstants.addDailyBumpEndpoint);
        RequestExecutor.cancel(AppConstants.postDailyBumpEndpoint);
        RequestExecutor.cancel(AppConstants.editDailyBumpEndpoint);
        RequestExecutor.cancel(AppConstants.deleteDailyBumpsEndpoint);
    }

    /**
     * Fetches the daily bumps of a trimester in a pregnancy
     * @param requestId id of this request for easier identification among multiple requests of the same type
     * @param trimester the trimester whose bumps are requested
     * @param userPregnancyId pregnancy whose bumps are requested
     */
    public void postDailyBump(final int requestId, int trimester, int userPregnancyId){
        int userId = PreferenceStore.getUserId(context);
        String apiAuthToken = PreferenceStore.getAuthToken(context);
        TrimesterRequest request = new TrimesterRequest(apiAuthToken, userId, trimester, userPregnancyId, PreferenceStore.getAccessToken(
                context), PreferenceStore.getUuid(context), AppConstants.platform);
        GenericRequest rawRequest = new GenericRequest(AppConstants.postDailyBumpEndpoint, request);
        Call call = api.getDailyBump(rawRequest);

        RequestExecutor.execute(AppConstants.postDailyBumpEndpoint, call, new ApiCallback<Map<String, List<Recording>>>() {
            @Override
            public void onResult(ErrorResponse error, ApiResponse<Map<String, List<Recording>>> response) {
                // Error and success are checked separately. A response with null data and no error
                // reaches neither callback.
                if (error != null)
                    listener.onError(error, requestId);

                if (response != null && response.getData() != null)
                    listener.onSuccess(response, requestId);
            }
        });
    }

    /**
     * Attempts to update a daily bump with user request
     * @param requestId id of this request for easier identification among multiple requests of the same type
     * @param userDailyBumpId id of the bump to be updated
     * @param photoPath path of the image to be saved for the bump
     * @param format format in which the photo should be saved
     * @param caption caption to be saved with the bump
     * @param yourFeeling feeling to be saved with the bump
     * @param date date to be saved with the bump
     */
    public void updateBump(final int requestId, int userDailyBumpId, String photoPath, String format, String caption, String yourFeeling, String date){
        //Encode the photo first when one is given
        if (!photoPath.equals("")){
            // Nothing is sent from here. UpdateBumpLookupListener sends the edit request once the
            // encoded image is ready. photoPath must be non-null, since equals is called on it.
            pendingRequest = new ImageEncoder(context, photoPath, new UpdateBumpLookupListener(this,userDailyBumpId,caption,yourFeeling,date,format,requestId));
        } else {
            int userId = PreferenceStore.getUserId(context);
            String apiAuthToken = PreferenceStore.getAuthToken(context);

            // With no photo, the image and extension go as "", and format is ignored.
            DailyBumpUpdateRequest request = new DailyBumpUpdateRequest(apiAuthToken, userId, userDailyBumpId, caption, yourFeeling, date, "", "", PreferenceStore.getAccessToken(
                    context), PreferenceStore.getUuid(context), AppConstants.platform);
            GenericRequest rawRequest = new GenericRequest(AppConstants.editDailyBumpEndpoint, request);
            Call call = api.updateDailyBumps(rawRequest);

            RequestExecutor.execute(AppConstants.editDailyBumpEndpoint, call, new ApiCallback<DailyBump>() {
                @Override
                public void onResult(ErrorResponse error, ApiResponse<DailyBump> response) {
                    if (error != null)
                        listener.onError(error, requestId);

                    // Edit success also requires isSuccessful, unlike add, which checks only for
                    // data.
                    if (response != null && response.isSuccessful() && response.getData() != null)
                        listener.onSuccess(response, requestId);
                }
            });
        }
    }

    /**
     * Attempts to add a daily bump with user request
     * @param requestId id of this request for easier identification among multiple requests of the same type
     * @param photoUrl path of the image to be saved for the bump
     * @param format format in which the photo should be saved
     * @param caption caption to be saved with the bump
     * @param yourFeeling feeling to be saved with the bump
     * @param date date to be saved with the bump
     */
    public void addBump(final int requestId, String photoUrl, String format, String caption, String yourFeeling, String date){
        Timber.d("SELECTED DATE TIME=>%s", date);

        // photoUrl must be non-null. A non-empty value is encoded first, and AddBumpLookupListener
        // sends the request.
        if (!photoUrl.equals("")){
            pendingRequest = new ImageEncoder(context, photoUrl, new AddBumpLookupListener(this,caption,yourFeeling, date,format,requestId));
        } else {
            int userId = PreferenceStore.getUserId(context);
            String apiAuthToken = PreferenceStore.getAuthToken(context);
            // Here photoUrl is "" and format is still sent.
            ProgressPhotoRequest request = new ProgressPhotoRequest(apiAuthToken, userId, caption, yourFeeling, date, photoUrl, format, PreferenceStore.getAccessToken(
                    context), PreferenceStore.getUuid(context), AppConstants.platform);
            GenericRequest rawRequest = new GenericRequest(AppConstants.addDailyBumpEndpoint, request);
            Call call = api.addDailyBumps(rawRequest);

            RequestExecutor.execute(AppConstants.addDailyBumpEndpoint, call, new ApiCallback<DailyBump>() {
                @Override
                public void onResult(ErrorResponse error, ApiResponse<DailyBump> response) {
                    if (error != null)
                        listener.onError(error, requestId);

                    if (response != null && response.getData() != null)
                        listener.onSuccess(response, requestId);
                }
            });
        }
    }

    /**
     * Attempts to delete a set of daily bump
     * @param requestId id of this request for easier identification among multiple requests of the same type
     * @param userDailyBumpIds ids of the bumps to be deleted
     */
    public void deleteBumps(final int requestId, ArrayList<Integer> userDailyBumpIds){
        int userId = PreferenceStore.getUserId(context);
        String apiAuthToken = PreferenceStore.getAuthToken(context);
        // An empty or null id list is sent as "".
        BumpListRequest request = new BumpListRequest(apiAuthToken, userId, joinIds(userDailyBumpIds), PreferenceStore.getAccessToken(
                context), PreferenceStore.getUuid(context), AppConstants.platform);
        GenericRequest rawRequest = new GenericRequest(AppConstants.deleteDailyBumpsEndpoint, request);
        Call call = api.deleteDailyBump(rawRequest);

        RequestExecutor.execute(AppConstants.deleteDailyBumpsEndpoint, call, new ApiCallback<Void>() {
            @Override
            public void onResult(ErrorResponse error, ApiResponse<Void> response) {
                if (error != null)
                    listener.onError(error, requestId);

                // The body is Void, so success depends only on isSuccessful.
                if (response != null && response.isSuccessful())
                    listener.onSuccess(response, requestId);
            }
        });
    }
}
