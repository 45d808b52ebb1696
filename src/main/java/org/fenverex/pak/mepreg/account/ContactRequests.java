/*
 * Sends a contact-us message (full name, email and message text) to the server along with the
 * stored user id and tokens. The outcome goes to the ResponseCallback supplied at construction,
 * with the caller's request code. The call runs through RequestExecutor under contactUsEndpoint,
 * the same tag fetchAll cancels.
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
import org.fenverex.pak.mepreg.model.ContactRequest;
import org.fenverex.pak.mepreg.model.GenericRequest;

import retrofit2.Call;

public class ContactRequests {
    Context context;
    ApiClient apiClient = null;
    ResponseCallback callback;

    public ContactRequests(ResponseCallback callback, Context context) {
        this.context = context;
        this.callback = callback;

        // The ApiClient comes once from the AppController singleton and is reused for each
        // message.
        this.apiClient = AppController.getInstance().getApiClient();
    }

    // Cancels any pending request made by this class.
    public void fetchAll() {
        RequestExecutor.cancel(AppConstants.contactUsEndpoint);
    }

    /**
     * fullname, email and message go into ContactRequest as given, with no checks in this method.
     */
    public void contactPak(final int requestCode, String fullname, String email, String message) {
        int userId = PreferenceStore.getUserId(context);
        String auth_token = PreferenceStore.getAuthToken(context);

        ContactRequest contactRequest = new ContactRequest(auth_token, userId, fullname, email, message, PreferenceStore.getAccessToken(context), PreferenceStore.getUuid(context), AppConstants.platform);
        GenericRequest<ContactRequest> genericRequestUser = new GenericRequest<>(AppConstants.contactUsEndpoint, contactRequest);

        Call<ApiResponse<Void>> contactUsCall = apiClient.contactPak(genericRequestUser);

        RequestExecutor.execute(AppConstants.contactUsEndpoint, contactUsCall, new ApiCallback<Void>() {
            @Override
            public void onResult(ErrorResponse errorResponse, ApiResponse apiResponse) {
                if(errorResponse != null) {
                    callback.onError(errorResponse, requestCode);
                }

                // Success needs isSuccessful. A non-null reply that fails it with no error set
                // reaches neither callback, and a result with both parts set reaches both.
                if(apiResponse != null && apiResponse.isSuccessful()) {
                    callback.onSuccess(apiResponse, requestCode);
                }
            }
        });
    }
}
