/*
 * Handles one-time code checks: resending a code to an email, and verifying a code either for a
 * forgotten password or for a user sign-up or email change. Each request adds the stored access
 * token, uuid and platform and runs through RequestExecutor under its endpoint constant. On the
 * user path, a successful check either stores the new email or, through saveLoginAndNotify, saves
 * the login state from the caller's bundle before the listener is notified.
 */
package org.fenverex.pak.mepreg.account;

import android.content.Context;
import android.os.Bundle;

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
import org.fenverex.pak.mepreg.model.SecurityCodeRequest;
import org.fenverex.pak.mepreg.model.UserSecurityCodeRequest;

import retrofit2.Call;

public class VerificationManager
{
	ResponseCallback listener;
	Context context;
	private ApiClient apiClient;

	public VerificationManager(ResponseCallback listener, Context cntx)
	{
		this.context = cntx;
		this.listener = listener;
		apiClient = AppController.getInstance().getApiClient();

	}

	/**
	 * Acts only when the status is "1". It then marks the user verified, logged in and no longer
	 * first-time, copies name, authToken, userId (as an int), email and picUrl from the bundle
	 * into PreferenceStore, and calls onSuccess. Any other status stores nothing and reaches no
	 * callback.
	 */
	private void saveLoginAndNotify(ApiResponse response, int requestCode, Bundle bundle)
	{
		if (response.getStatus().equals("1"))
		{
			PreferenceStore.setVerified(context, true);
			PreferenceStore.setLogged(context, true);
			PreferenceStore.setFirstTime(context, false);
			PreferenceStore.setUserName(context, bundle.getString("name"));
			PreferenceStore.setAuthToken(context, bundle.getString("authToken"));
			PreferenceStore.setUserId(context, bundle.getInt("userId"));
			PreferenceStore.setEmail(context, bundle.getString("email"));
			PreferenceStore.setUserImgUrl(context, bundle.getString("picUrl"));
			listener.onSuccess(response, requestCode);

		}

	}

	public void resendOtp(final int requestCode, String email)
	{
		String accessToken = PreferenceStore.getAccessToken(context);
		String uuId = PreferenceStore.getUuid(context);
		String platform = AppConstants.platform;

		EmailRequest emailRequest = new EmailRequest(email, accessToken, uuId, platform);
		GenericRequest<EmailRequest> request = new GenericRequest<>(AppConstants.resendCodeEndpoint, emailRequest);
		Call<ApiResponse<Void>> call = apiClient.resendOTP(request);

		RequestExecutor.execute(AppConstants.resendCodeEndpoint, call,
			new ApiCallback<Void>()
			{
				@Override
				public void onResult(ErrorResponse errorResponse, ApiResponse<Void> apiResponse)
				{
					if (errorResponse != null)
						listener.onError(errorResponse, requestCode);
					// A response whose status is not "1" gets no onSuccess. On success, the
					// server's message is replaced with a fixed text before the listener sees it.
					if (apiResponse != null && apiResponse.hasStatus())
					{
						if (apiResponse.getStatus().equals("1"))
						{
							apiResponse.setMessage("Verification Code has been sent. Please check your email address.");
							listener.onSuccess(apiResponse, requestCode);
						}
					}
				}
			});
	}

	public void verifyUser(final int requestCode, String code, final Bundle bundle)
	{
		// The isForgotPassword flag picks both the endpoint and the request type; the
		// forgot-password path sends only the code, with no user id.
		if (bundle.getBoolean("isForgotPassword"))
		{
			String accessToken = PreferenceStore.getAccessToken(context);
			String uuId = PreferenceStore.getUuid(context);
			String platform = AppConstants.platform;
			SecurityCodeRequest securityCodeRequest = new SecurityCodeRequest(code, accessToken, uuId, platform);
			GenericRequest<SecurityCodeRequest> request = new GenericRequest<>(AppConstants.verifyCodeEndpoint, securityCodeRequest);
			Call<ApiResponse<Void>> call = apiClient.verifyUser(request);

			RequestExecutor.execute(AppConstants.verifyCodeEndpoint, call,
				new ApiCallback<Void>()
				{
					@Override
					public void onResult(ErrorResponse errorResponse, ApiResponse<Void> apiResponse)
					{
						if (errorResponse != null)
							listener.onError(errorResponse, requestCode);
						// Success here needs only a status to be present, whatever its value, so
						// the listener has to check the status itself.
						if (apiResponse != null && apiResponse.hasStatus())
							listener.onSuccess(apiResponse, requestCode);
					}
				});

		}
		else
		{
			int userId = PreferenceStore.getUserId(context);
			String id = "";
			// A stored user id of -1 is sent as an empty string; for example, 42 is sent as "42"
			// and -1 as "".
			if (userId != -1)
				id = String.valueOf(userId);

			String accessToken = PreferenceStore.getAccessToken(context);
			String uuId = PreferenceStore.getUuid(context);
			String platform = AppConstants.platform;

			UserSecurityCodeRequest userSecurityCodeRequest = new UserSecurityCodeRequest(code, id, accessToken, uuId, platform);
			GenericRequest<UserSecurityCodeRequest> request = new GenericRequest<>(AppConstants.verifyUserCodeEndpoint, userSecurityCodeRequest);
			Call<ApiResponse<Void>> call = apiClient.verifyUser(request);

			RequestExecutor.execute(AppConstants.verifyUserCodeEndpoint, call,
				new ApiCallback<Void>()
				{
					@Override
					public void onResult(ErrorResponse errorResponse, ApiResponse<Void> apiResponse)
					{
						if (errorResponse != null)
							listener.onError(errorResponse, requestCode);
						if (apiResponse != null && apiResponse.isSuccessful())
						{
							// isChangeEmail chooses between two outcomes. One stores the new email
							// from the bundle's "email" key and sets a fixed message; the other
							// saves the full login state. The email path leaves the login flags
							// unchanged.
							if (bundle.getBoolean("isChangeEmail"))
							{
								apiResponse.setMessage("Email updated successfully.");
								PreferenceStore.setEmail(context, bundle.getString("email"));
								listener.onSuccess(apiResponse, requestCode);
							}
							else
								saveLoginAndNotify(apiResponse, requestCode, bundle);
						}
					}
				});

		}

	}
}
