/*
 * Fetches the user's archived pregnancies as a list. A UserAuthRequest built from the credentials
 * in PreferenceStore is tagged with getArchivedPregnancyEndpoint and run through RequestExecutor.
 * The reply goes to the constructor's ResponseCallback with the caller's request code.
 */
package org.fenverex.pak.mepreg.account;

import android.content.Context;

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
import org.fenverex.pak.mepreg.model.Pregnancy;
import org.fenverex.pak.mepreg.model.UserAuthRequest;

import retrofit2.Call;

public class ArchivedPregnancyRequests {
    Context context;
    private ApiClient apiClient;
    ResponseCallback callback;
    public ArchivedPregnancyRequests(ResponseCallback callback, Context context) {
        this.context = context;
        this.callback = callback;
        // The ApiClient is taken once from the AppController singleton and reused for every call.
        this.apiClient = AppController.getInstance().getApiClient();
    }

    /**
     * Credentials are read fresh on each call, so a token stored after construction is used.
     */
    public void getArchivedPregnancy(final int requestCode) {
        String auth_token = PreferenceStore.getAuthToken(context);
        int userId = PreferenceStore.getUserId(context);
        UserAuthRequest userAuthRequest = new UserAuthRequest(auth_token, userId, PreferenceStore.getAccessToken(context), PreferenceStore.getUuid(context), AppConstants.platform);
        GenericRequest<UserAuthRequest> fetchArchivedRequest = new GenericRequest<>(AppConstants.getArchivedPregnancyEndpoint, userAuthRequest);

        Call<ApiResponse<List<Pregnancy>>> pregnancyCall = apiClient.getArchivedPregnancy(fetchArchivedRequest);

        RequestExecutor.execute(AppConstants.getArchivedPregnancyEndpoint, pregnancyCall, new ApiCallback<List<Pregnancy>>() {
            @Override
            public void onResult(ErrorResponse errorResponse, ApiResponse apiResponse) {
                if(errorResponse != null) {
                    callback.onError(errorResponse, requestCode);
                }

                // Success needs both hasStatus and non-null data. Because the two checks are
                // separate, an error and a qualifying reply can both fire. A reply that fails
                // either test with no error set reaches no callback.
                if(apiResponse != null && apiResponse.hasStatus() && apiResponse.getData() != null) {
                    callback.onSuccess(apiResponse, requestCode);
                }
            }
        });
    }
}
