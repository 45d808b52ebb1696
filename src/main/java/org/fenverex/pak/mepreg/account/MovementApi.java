/*
 * Fetches the stored movement tracking history for a pregnancy and uploads a new tracking session,
 * reporting each outcome to one ResponseCallback. Both requests carry the user id, auth token,
 * access token and uuid from PreferenceStore plus the platform constant. Both run through
 * RequestExecutor keyed by their endpoint, and cancelRequests uses the same keys to stop them. The
 * id argument of each method is never sent; it is only handed back with the listener call.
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
import org.fenverex.pak.mepreg.model.GenericRequest;
import org.fenverex.pak.mepreg.model.KickRecord2;
import org.fenverex.pak.mepreg.model.MoveRecord;
import org.fenverex.pak.mepreg.model.MovementHistory;
import org.fenverex.pak.mepreg.model.PregnancyPageRequest2;
import org.fenverex.pak.mepreg.model.TrackingHistoryRequest;

import retrofit2.Call;

/**
 * Class to handle movement API calls.
 * */

public class MovementApi {


    ApiClient apiClient = null;
    Context context;
    ResponseCallback listener;

    public MovementApi(ResponseCallback aListener, Context context) {
        this.context = context;
        this.listener = aListener;
        apiClient = AppController.getInstance().getApiClient();
    }

    /**
     * Cancels by endpoint key, stopping any pending history fetch and movement upload started
     * under these two endpoints.
     */
    public void cancelRequests() {
            RequestExecutor.cancel(AppConstants.getMovementTrackingsEndpoint);
            RequestExecutor.cancel(AppConstants.movementTrackingEndpoint);
    }


    /**
     * pregnancyId and limit are sent in the request, while id only tags the listener calls.
     */
    public void fetchMovementHistory(int id, int limit, int pregnancyId) {
        int userId = PreferenceStore.getUserId(context);
        String authToken = PreferenceStore.getAuthToken(context);

        PregnancyPageRequest2 request = new PregnancyPageRequest2(authToken,userId, pregnancyId,
                limit, PreferenceStore.getAccessToken(context),PreferenceStore.getUuid(context), AppConstants.platform);
        GenericRequest<PregnancyPageRequest2> params=new GenericRequest<>(AppConstants.getMovementTrackingsEndpoint,request);

        Call call = apiClient.getMovementHistory(params);
        RequestExecutor.execute(AppConstants.getMovementTrackingsEndpoint, call, new ApiCallback<List<MovementHistory>>() {
            @Override
            public void onResult(ErrorResponse aErrorResponse, ApiResponse aApiResponse) {
                if(aErrorResponse != null) {
                    listener.onError(aErrorResponse, id);
                }

                // Success is reported only when the reply carries a history payload; a reply with
                // no data and no error produces no callback.
                if(aApiResponse != null && aApiResponse.getData() != null) {
                    listener.onSuccess(aApiResponse, id);
                }
            }
        });
    }

    /**
     * trackingStartTime and trackingEndTime are passed through as strings, with no parsing or
     * checking here.
     */
    public void addBabyMovement(int id, String trackingStartTime, String trackingEndTime, ArrayList<MoveRecord> trackingData) {
        int userId = PreferenceStore.getUserId(context);
        String authToken = PreferenceStore.getAuthToken(context);

        TrackingHistoryRequest request = new TrackingHistoryRequest(authToken, userId,
                trackingStartTime, trackingEndTime, PreferenceStore.getAccessToken(context),
                PreferenceStore.getUuid(context), AppConstants.platform);

        // Null or empty trackingData skips the copy, and the request is still sent with no records
        // added.
        if (trackingData != null && trackingData.size() > 0) {
            // Each MoveRecord becomes a KickRecord2 of its time and count, in list order. For
            // example, records (t1, 3) and (t2, 1) add two entries: (t1, 3), then (t2, 1).
            for (MoveRecord aKickRecord: trackingData) {
                KickRecord2 kickRecord = new KickRecord2(aKickRecord.getMoveTime(), aKickRecord.getMoveCount());
                request.getTrackingData().add(kickRecord);
            }
        }
        
        GenericRequest<TrackingHistoryRequest> params = new GenericRequest<>(AppConstants.movementTrackingEndpoint, request);

        Call call = apiClient.addBabyMovement(params);
        RequestExecutor.execute(AppConstants.movementTrackingEndpoint, call, new ApiCallback<Void>() {
            @Override
            public void onResult(ErrorResponse aErrorResponse, ApiResponse aApiResponse) {
                if(aErrorResponse != null) {
                    listener.onError(aErrorResponse, id);
                }
                // Unlike the fetch, this upload is judged by isSuccessful, because its callback is
                // typed Void and no data payload is checked.
                if(aApiResponse != null && aApiResponse.isSuccessful()) {
                    listener.onSuccess(aApiResponse, id);
                }
            }
        });
    }

}
