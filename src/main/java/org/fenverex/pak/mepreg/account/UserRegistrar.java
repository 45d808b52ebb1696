package org.fenverex.pak.mepreg.account;

import android.content.Context;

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
import org.fenverex.pak.mepreg.model.RegisterRequest;
import org.fenverex.pak.mepreg.model.UserProfile;

import retrofit2.Call;

/**
 * Sends a registration request and gives the result to the listener, tagged with the caller's
 * requestId.
 */
public class UserRegistrar {

    ApiClient api = null;
    Context context;
    ResponseCallback listener;

    public UserRegistrar(ResponseCallback listener, Context context) {
        this.context = context;
        this.listener = listener;
        api = AppController.getInstance().getApiClient();
    }

    /**
     * Registers a new user in the system
     * @param requestId id of this request for easier identification among multiple request of the same type
     * @param name names of the user
     * @param email email address used to identify the user
     * @param password password for authenticating the user
     */
    public void registerUser(final int requestId, String name, String email, String password) {
        // Unlike the other requests, no auth token or user id is sent. The fourth argument goes as
        // an empty string.
        GenericRequest rawRequest = new GenericRequest(AppConstants.registerEndpoint, new RegisterRequest(name, email, password, "", PreferenceStore.getAccessToken(
                context), PreferenceStore.getUuid(context), AppConstants.platform));
        Call call = api.registerUser(rawRequest);

        // Keyed by registerEndpoint. A cancel on that key would drop this callback.
        RequestExecutor.execute(AppConstants.registerEndpoint, call, new ApiCallback<UserProfile>() {
            @Override
            public void onResult(ErrorResponse error, ApiResponse<UserProfile> response) {
                // Error and success are checked separately. A response with null data and no error
                // calls neither.
                if (error != null)
                    listener.onError(error, requestId);

                if (response != null && response.getData() != null)
                    listener.onSuccess(response, requestId);
            }
        });
    }
}
