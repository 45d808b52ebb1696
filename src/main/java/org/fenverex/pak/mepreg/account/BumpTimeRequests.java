/*
 * Fetches a list of ArticleLink records for getBumpTimeTrack. A UserAuthRequest built from stored
 * credentials is wrapped in a GenericRequest tagged with getPlaybackLinksEndpoint and executed
 * through RequestExecutor under that tag. The result goes to the ResponseCallback with the
 * caller's request code.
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
import org.fenverex.pak.mepreg.model.ArticleLink;
import org.fenverex.pak.mepreg.model.GenericRequest;
import org.fenverex.pak.mepreg.model.UserAuthRequest;

import retrofit2.Call;

public class BumpTimeRequests {
    Context context;
    ApiClient apiClient = null;
    ResponseCallback callback;
    public BumpTimeRequests(ResponseCallback callback, Context context) {
        this.context = context;
        this.callback = callback;

        // Fetched once from the AppController singleton and reused for each request.
        this.apiClient = AppController.getInstance().getApiClient();
    }

    public void getBumpTimeTrack(final int requestCode) {
        int userId = PreferenceStore.getUserId(context);
        String auth_token = PreferenceStore.getAuthToken(context);

        UserAuthRequest userAuthRequest = new UserAuthRequest(auth_token, userId, PreferenceStore.getAccessToken(context), PreferenceStore.getUuid(context), AppConstants.platform);
        // The tag is getPlaybackLinksEndpoint, and this class has no cancel method, so any cancel
        // for this call must use that constant.
        GenericRequest<UserAuthRequest> userGenericRequest = new GenericRequest<>(AppConstants.getPlaybackLinksEndpoint, userAuthRequest);
        Call<ApiResponse<List<ArticleLink>>> bumpTrackCall = apiClient.getBumpTimeTrack(userGenericRequest);

        RequestExecutor.execute(AppConstants.getPlaybackLinksEndpoint, bumpTrackCall, new ApiCallback<List<ArticleLink>>() {
            @Override
            public void onResult(ErrorResponse errorResponse, ApiResponse apiResponse) {
                if(errorResponse != null) {
                    callback.onError(errorResponse, requestCode);
                }

                // Any non-null data list counts as success, including an empty one. Errors are
                // checked separately, so both callbacks may run for one result.
                if(apiResponse != null && apiResponse.getData() != null) {
                    callback.onSuccess(apiResponse, requestCode);
                }
            }
        });
    }
}
