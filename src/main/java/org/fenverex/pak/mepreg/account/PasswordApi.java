/*
 * Asks the server to start a password reset for an email address and reports the outcome to the
 * listener under the caller's requestId. Unlike the session calls in this package, the request
 * carries no user id or auth token, only the email, the stored access token, the uuid and the
 * platform constant.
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
import org.fenverex.pak.mepreg.model.EmailRequest;
import org.fenverex.pak.mepreg.model.GenericRequest;

import retrofit2.Call;

public class PasswordApi {

    ApiClient apiClient = null;
    Context context;
    ResponseCallback listener;

    public PasswordApi(ResponseCallback listener, Context ctx) {
        this.context = ctx;
        this.listener = listener;
        apiClient = AppController.getInstance().getApiClient();
    }

    /**
     * The email is sent exactly as passed, with no checking here. The access token and uuid are
     * read from PreferenceStore when the call is made.
     */
    public void requestPasswordReset(final int requestId, String email) {

        EmailRequest emailRequest = new EmailRequest(email,
                PreferenceStore.getAccessToken(context),
                PreferenceStore.getUuid(context),
                AppConstants.platform);
        GenericRequest<EmailRequest> request = new GenericRequest<EmailRequest>(AppConstants.forgotPasswordEndpoint, emailRequest);
        Call<ApiResponse<Void>> call = apiClient.forgotPassword(request);

        // This runs under the forgot-password key. The class offers no cancel method, so the call
        // is only cancelled if other code cancels that key through RequestExecutor.
        RequestExecutor.execute(AppConstants.forgotPasswordEndpoint, call, new ApiCallback<Void>() {
            @Override
            public void onResult(ErrorResponse errorResponse, ApiResponse<Void> result) {
                if (errorResponse != null)
                    listener.onError(errorResponse, requestId);
                // The body has no data, so only isSuccessful decides whether onSuccess fires. An
                // error response still goes to onError first.
                if (result != null && result.isSuccessful()) {
                    listener.onSuccess(result, requestId);
                }
            }
        });
    }

}
