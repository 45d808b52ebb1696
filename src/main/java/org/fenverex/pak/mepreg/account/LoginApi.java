/*
 * Sends the login request and, when the reply holds a user profile, stores the session and profile
 * values in PreferenceStore before telling the listener. login builds the request from the entered
 * email and password plus the stored access token and uuid, and executes it under the login
 * endpoint. Any reply with data goes to saveLoginResult, while errors go straight to the listener
 * with the caller's requestId.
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
import org.fenverex.pak.mepreg.model.GenericRequest;
import org.fenverex.pak.mepreg.model.LoginRequest;
import org.fenverex.pak.mepreg.model.UserProfile;

import retrofit2.Call;

/* Class to handle the login API call and store the logged in user's data.
 * */

public class LoginApi {


    ApiClient apiClient = null;
    Context context;
    ResponseCallback listener;

    public LoginApi(ResponseCallback listener, Context context) {
        this.context = context;
        this.listener = listener;
        apiClient = AppController.getInstance().getApiClient();
    }

    /**
     * Only a reply that has a status and a UserProfile payload is stored. Any other reply is
     * dropped without a listener call, so the caller gets neither success nor error for it.
     */
    private void saveLoginResult(ApiResponse response, int requestId, String password) {
        if (response.hasStatus()) {
            if (response.getData() instanceof UserProfile) {
                UserProfile userProfile = (UserProfile) response.getData();
                if (userProfile != null) {
                    // Every value is written before onSuccess is called, so a listener that reads
                    // PreferenceStore already sees the new login.
                    PreferenceStore.setVerified(context, true);
                    PreferenceStore.setLogged(context, true);
                    PreferenceStore.setUserName(context, userProfile.getFirstName());
                    PreferenceStore.setAuthToken(context, userProfile.getApiAuthToken());
                    // The auth token and user id stored here are the ones the other api classes in
                    // this package read to build their requests.
                    PreferenceStore.setUserId(context, userProfile.getUserId());
                    PreferenceStore.setEmail(context, userProfile.getEmail());
                    PreferenceStore.setUserImgUrl(context, userProfile.getProfilePicUrl());
                    PreferenceStore.setArchivedPregDate(context, userProfile.getArchivedPregnancyCount());
                    PreferenceStore.setPregDate(context, userProfile.getPregnancyStartDate());
                    PreferenceStore.setBabySex(context,userProfile.getBabySex());
                    PreferenceStore.setFirstTime(context,false);
                    // Only the value 1 stores true; 0 or any other number stores false.
                    if (userProfile.getDateGivenByDoctor() == 1) {
                        PreferenceStore.setDateGivenByDoctor(context, true);
                    } else {
                        PreferenceStore.setDateGivenByDoctor(context, false);
                    }

                    listener.onSuccess(response, requestId);
                }
            }
        }
    }

    public void login(int requestId, String email, String password) {
        LoginRequest request = new LoginRequest(email, password, PreferenceStore.getAccessToken(this.context),
                PreferenceStore.getUuid(this.context), AppConstants.platform);

        GenericRequest<LoginRequest> data = new GenericRequest<>(AppConstants.loginEndpoint, request);

        Call call = apiClient.loginUser(data);
        RequestExecutor.execute(AppConstants.loginEndpoint, call, new ApiCallback<UserProfile>() {
            @Override
            public void onResult(ErrorResponse aErrorResponse, ApiResponse aApiResponse) {
                if(aErrorResponse != null) {
                    listener.onError(aErrorResponse, requestId);
                }

                // A reply counts only when it carries data, so a reply with neither data nor an
                // error leads to no listener call.
                if(aApiResponse != null && aApiResponse.getData() != null) {
                    saveLoginResult(aApiResponse, requestId, password);
                }
            }
        });

    }


}
