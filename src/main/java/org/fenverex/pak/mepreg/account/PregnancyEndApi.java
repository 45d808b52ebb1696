/*
 * Reports to the server that a pregnancy has ended, sending the baby details, the pregnancy
 * status, the future-appointment flag and the stored session values. The outcome goes to the
 * listener under the caller's requestId. It keeps no local state and does not clear the stored
 * pregnancy preferences itself.
 */
package org.fenverex.pak.mepreg.account;

import android.content.Context;

import org.fenverex.pak.mepreg.AppController;
import org.fenverex.pak.mepreg.helper.AppConstants;
import org.fenverex.pak.mepreg.helper.PreferenceStore;
import org.fenverex.pak.mepreg.helper.network.ApiCallback;
import org.fenverex.pak.mepreg.helper.network.RequestExecutor;
import org.fenverex.pak.mepreg.helper.message.ErrorResponse;
import org.fenverex.pak.mepreg.helper.interfaces.ApiClient;
import org.fenverex.pak.mepreg.helper.interfaces.ResponseCallback;
import org.fenverex.pak.mepreg.model.ApiResponse;
import org.fenverex.pak.mepreg.model.BabyDetails;
import org.fenverex.pak.mepreg.model.EndPregnancyRequest;
import org.fenverex.pak.mepreg.model.GenericRequest;

import retrofit2.Call;

public class PregnancyEndApi {

    Context context;
    ResponseCallback listener;
    /**
     * Filled once in the constructor from the AppController singleton.
     */
    private ApiClient apiClient;

    public PregnancyEndApi(ResponseCallback listener, Context context) {
        this.context = context;
        this.listener = listener;
        apiClient = AppController.getInstance().getApiClient();
    }

    /**
     * pregnantStatus and isFutureAppt are sent as passed, and babyDetails is placed in the request
     * as given. The call runs under the end-pregnancy key.
     */
    public void endPregnancy(final int requestId, String pregnantStatus, int isFutureAppt, BabyDetails babyDetails) {
        final String token = PreferenceStore.getAuthToken(context);
        int uId = PreferenceStore.getUserId(context);
        EndPregnancyRequest endRequest = new EndPregnancyRequest(babyDetails,
                isFutureAppt,
                pregnantStatus,
                uId,
                token,
                PreferenceStore.getAccessToken(context),
                PreferenceStore.getUuid(context),
                AppConstants.platform);
        GenericRequest<EndPregnancyRequest> request = new GenericRequest<EndPregnancyRequest>(AppConstants.endPregnancyEndpoint, endRequest);
        Call<ApiResponse<Void>> call = apiClient.endPregnancy(request);

        RequestExecutor.execute(AppConstants.endPregnancyEndpoint, call, new ApiCallback<Void>() {
            @Override
            public void onResult(ErrorResponse errorResponse, ApiResponse<Void> result) {
                if (errorResponse != null)
                    listener.onError(errorResponse, requestId);
                // Success needs only a status, not isSuccessful, so any response carrying a status
                // value reaches onSuccess. That includes one that also produced an error, which
                // reaches onError first.
                if (result != null && result.hasStatus()) {
                    listener.onSuccess(result, requestId);
                }
            }
        });
    }
}
