/*
 * Manages baby names on the server: fetching a page of names for one gender, deleting the names
 * for a gender, and adding a batch of names. Each method reads credentials from PreferenceStore
 * and wraps them in a request model inside a GenericRequest tagged with an endpoint constant. It
 * runs the call through RequestExecutor under that tag and passes errors and qualifying replies to
 * the shared ResponseCallback with the caller's request code. fetchAll cancels by the same three
 * tags.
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
import org.fenverex.pak.mepreg.model.BabyNameListRequest;
import org.fenverex.pak.mepreg.model.ChildInfo;
import org.fenverex.pak.mepreg.model.GenderPageRequest;
import org.fenverex.pak.mepreg.model.GenericRequest;
import org.fenverex.pak.mepreg.model.ProfileUpdateRequest;

import retrofit2.Call;

public class BabyNameRequests {
    Context context;
    ApiClient apiClient = null;
    ResponseCallback callback;

    public BabyNameRequests(ResponseCallback callback, Context context) {
        this.context = context;
        this.callback = callback;

        // Taken once from the AppController singleton and shared by all three request methods.
        this.apiClient = AppController.getInstance().getApiClient();
    }

    // Cancels any pending requests made by this class.
    public void fetchAll() {
        // These are exactly the three tags used with execute in this class, one for each request
        // method.
        RequestExecutor.cancel(AppConstants.getBabyNamesEndpoint);
        RequestExecutor.cancel(AppConstants.deleteBabyNameEndpoint);
        RequestExecutor.cancel(AppConstants.addBabyNameEndpoint);
    }

    public void getBabyNames(final int requestCode, int pageNumber, int nameCode) {
        int userId = PreferenceStore.getUserId(context);
        String auth_token = PreferenceStore.getAuthToken(context);
        // Only 0 maps to "F"; any other code, for example 1 or -1, maps to "M".
        String gender = nameCode == 0 ? "F" : "M";


        GenderPageRequest genderPageRequest = new GenderPageRequest(auth_token, userId, gender, pageNumber, PreferenceStore.getAccessToken(context), PreferenceStore.getUuid(context), AppConstants.platform);
        GenericRequest<GenderPageRequest> genderPageRequestGenericRequest = new GenericRequest<>(AppConstants.getBabyNamesEndpoint, genderPageRequest);
        Call<ApiResponse<List<ChildInfo>>> babyNameCall = apiClient.getBabyNames(genderPageRequestGenericRequest);

        RequestExecutor.execute(AppConstants.getBabyNamesEndpoint, babyNameCall, new ApiCallback<List<ChildInfo>>() {
            @Override
            public void onResult(ErrorResponse errorResponse, ApiResponse apiResponse) {
                if(errorResponse != null) {
                    callback.onError(errorResponse, requestCode);
                }

                // Success is non-null data, so an empty page still reaches onSuccess. The error
                // check runs separately and may fire for the same result.
                if(apiResponse != null && apiResponse.getData() != null) {
                    callback.onSuccess(apiResponse, requestCode);
                }
            }
        });
    }

    /**
     * Unlike getBabyNames, this method passes gender through unchanged, so the caller supplies the
     * string form itself.
     */
    public void deleteBabyNames(final int requestCode, String gender) {
        int userId = PreferenceStore.getUserId(context);
        String auth_token = PreferenceStore.getAuthToken(context);

        BabyNameListRequest deleteRequest = new BabyNameListRequest(auth_token, userId, gender, PreferenceStore.getAccessToken(context), PreferenceStore.getUuid(context), AppConstants.platform);
        GenericRequest<BabyNameListRequest> babyNameListRequestGenericRequest = new GenericRequest<>(AppConstants.deleteBabyNameEndpoint, deleteRequest);
        Call<ApiResponse<Void>> deleteCall = apiClient.deleteBabyNames(babyNameListRequestGenericRequest);

        RequestExecutor.execute(AppConstants.deleteBabyNameEndpoint, deleteCall, new ApiCallback<Void>() {
            @Override
            public void onResult(ErrorResponse errorResponse, ApiResponse apiResponse) {
                if(errorResponse != null) {
                    callback.onError(errorResponse, requestCode);
                }

                if(apiResponse != null && apiResponse.isSuccessful()) {
                    callback.onSuccess(apiResponse, requestCode);
                }
            }
        });
    }

    /**
     * gender is final because the callback reads it to choose the success message; babyNames is
     * passed into ProfileUpdateRequest as given.
     */
    public void addBabyNames(final int requestCode, final String gender, ArrayList<String> babyNames) {
        int userId = PreferenceStore.getUserId(context);
        String auth_token = PreferenceStore.getAuthToken(context);

        ProfileUpdateRequest profileUpdateRequest = new ProfileUpdateRequest(auth_token, userId, gender, babyNames, PreferenceStore.getAccessToken(context), PreferenceStore.getUuid(context), AppConstants.platform);
        GenericRequest<ProfileUpdateRequest> userGenericRequest = new GenericRequest<>(AppConstants.addBabyNameEndpoint, profileUpdateRequest);
        Call<ApiResponse<Void>> addBabyNameCall = apiClient.addBabyNames(userGenericRequest);

        RequestExecutor.execute(AppConstants.addBabyNameEndpoint, addBabyNameCall, new ApiCallback<Void>() {
            @Override
            public void onResult(ErrorResponse errorResponse, ApiResponse apiResponse) {
                if(errorResponse != null) {
                    callback.onError(errorResponse, requestCode);
                }

                if(apiResponse != null && apiResponse.isSuccessful()) {
                    // The server's message is replaced. Exactly "M" gives the boy text, and every
                    // other value, including "m" or "F", gives the girl text. A null gender would
                    // throw NullPointerException here.
                    apiResponse.setMessage(gender.equals("M") ? "Boy name added successfully." : "Girl name added successfully.");
                    callback.onSuccess(apiResponse, requestCode);
                }
            }
        });
    }
}
