/*
 * Sends a security code and a new password to the reset-password endpoint, together with the
 * stored access token, uuid and platform, and reports the outcome to the listener given at
 * construction. The call runs through RequestExecutor under the endpoint constant, and its one
 * callback routes an error to onError and a successful response to onSuccess.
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
import org.fenverex.pak.mepreg.model.PasswordVerifyRequest;

import retrofit2.Call;

public class PasswordReset
{
	ResponseCallback listener;
	Context context;
	ApiClient apiClient = null;

	public PasswordReset(ResponseCallback listener, Context cntx)
	{
		this.context = cntx;
		this.listener = listener;
		// The API client is taken once from the AppController singleton, so every call made by
		// this instance uses that same client.
		apiClient = AppController.getInstance().getApiClient();

	}

	/**
	 * requestCode is passed back in both onError and onSuccess, so one listener can tell several
	 * calls apart.
	 */
	public void resetPassword(final int requestCode, String securityCode, String password)
	{
		String accessToken = PreferenceStore.getAccessToken(context);
		String uuId = PreferenceStore.getUuid(context);
		String platform = AppConstants.platform;

		PasswordVerifyRequest passwordVerifyRequest = new PasswordVerifyRequest(securityCode, password, accessToken, uuId, platform);
		GenericRequest<PasswordVerifyRequest> request = new GenericRequest<>(AppConstants.resetPasswordEndpoint, passwordVerifyRequest);
		Call<ApiResponse<Void>> call = apiClient.resetPassword(request);

		RequestExecutor.execute(AppConstants.resetPasswordEndpoint, call,
			new ApiCallback<Void>()
			{
				@Override
				public void onResult(ErrorResponse errorResponse, ApiResponse<Void> apiResponse)
				{
					// The error and success checks are independent, so one result can trigger both
					// callbacks.
					if (errorResponse != null)
						listener.onError(errorResponse, requestCode);
					// A response that arrives but is not successful, and comes with no
					// ErrorResponse, reaches neither callback.
					if (apiResponse != null && apiResponse.isSuccessful())
						listener.onSuccess(apiResponse, requestCode);
				}
			});
	}

}
