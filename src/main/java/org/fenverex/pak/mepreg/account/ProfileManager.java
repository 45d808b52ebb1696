/*
 * Fetches and updates the user's profile and changes its email on the server, reporting each
 * outcome to one ResponseCallback along with the caller's request code. Each request is built from
 * PreferenceStore values (user id, auth token, access token, uuid) plus AppConstants.platform,
 * wrapped in a GenericRequest for its endpoint, and run by RequestExecutor under that endpoint
 * constant. A profile update with a new image takes two steps: ImageEncoder encodes the image,
 * then ProfileImageListener sends the update and ProfileUpdateCallback stores the returned picture
 * URL, the name and the baby sex. The encoder is kept in a field so cancelRequests can stop it
 * along with the pending calls.
 */
package org.fenverex.pak.mepreg.account;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import org.fenverex.pak.mepreg.AppController;
import org.fenverex.pak.mepreg.helper.AppConstants;
import org.fenverex.pak.mepreg.helper.ImageEncoder;
import org.fenverex.pak.mepreg.helper.PreferenceStore;
import org.fenverex.pak.mepreg.helper.network.ApiCallback;
import org.fenverex.pak.mepreg.helper.network.RequestExecutor;
import org.fenverex.pak.mepreg.helper.message.ErrorResponse;
import org.fenverex.pak.mepreg.helper.interfaces.ApiClient;
import org.fenverex.pak.mepreg.helper.interfaces.ResponseCallback;
import org.fenverex.pak.mepreg.model.ApiResponse;
import org.fenverex.pak.mepreg.model.EmailUserRequest;
import org.fenverex.pak.mepreg.model.GenericRequest;
import org.fenverex.pak.mepreg.model.PatientProfile;
import org.fenverex.pak.mepreg.model.UserAuthRequest;

import retrofit2.Call;

public class ProfileManager
{
	ResponseCallback listener;
	Context context;
	ApiClient apiClient = null;

	/**
	 * Set only when updateProfile gets a non-empty image path; it stays null until then and is
	 * replaced by each later image update.
	 */
	ImageEncoder imageUploader;

	public ProfileManager(ResponseCallback listener, Context cntx)
	{
		this.context = cntx;
		this.listener = listener;
		apiClient = AppController.getInstance().getApiClient();

	}

	/**
	 * Cancels by the same endpoint constants the three request methods pass to
	 * RequestExecutor.execute, which drops a pending fetch, update or email change. If no image
	 * encoding was started, only the three cancels run.
	 */
	public void cancelRequests()
	{
		if (imageUploader != null)
		{
			imageUploader.cancel();
		}
		RequestExecutor.cancel(AppConstants.updateProfileEndpoint);
		RequestExecutor.cancel(AppConstants.getProfileEndpoint);
		RequestExecutor.cancel(AppConstants.changeEmailEndpoint);

	}

	public void fetchUserProfile(final int requestCode)
	{
		int userId = PreferenceStore.getUserId(context);
		String authToken = PreferenceStore.getAuthToken(context);
		String accessToken = PreferenceStore.getAccessToken(context);
		String uuId = PreferenceStore.getUuid(context);
		String platform = AppConstants.platform;

		UserAuthRequest authRequest = new UserAuthRequest(authToken, userId, accessToken, uuId, platform);
		GenericRequest<UserAuthRequest> request = new GenericRequest<>(AppConstants.getProfileEndpoint, authRequest);
		Call<ApiResponse<PatientProfile>> call = apiClient.getUserProfile(request);

		RequestExecutor.execute(AppConstants.getProfileEndpoint, call,
			new ApiCallback<PatientProfile>()
			{
				@Override
				public void onResult(ErrorResponse errorResponse, ApiResponse<PatientProfile> apiResponse)
				{
					if (errorResponse != null)
						listener.onError(errorResponse, requestCode);
					// Success here requires a non-null PatientProfile payload, rather than the
					// isSuccessful() test the update calls use.
					if (apiResponse != null && apiResponse.getData() != null)
						listener.onSuccess(apiResponse, requestCode);
				}
			});
	}

	/**
	 * A non-empty "image" entry in the bundle starts encoding and leaves the request to
	 * ProfileImageListener. Otherwise the request is sent at once and imageProvided decides the
	 * image fields. Profile values come from bundle string keys, so a missing key puts null into
	 * the request.
	 */
	public void updateProfile(final int requestCode, Bundle bundle, final boolean imageProvided)
	{
		String img = bundle.getString("image");
		if (!TextUtils.isEmpty(img))
		{
			imageUploader = new ImageEncoder(context, img, new ProfileImageListener(ProfileManager.this, bundle, requestCode));
		}
		else
		{
			// When imageProvided is true the request carries AppConstants.encodedImageData with
			// extension "png"; when it is false both fields are empty strings.
			String imgString = imageProvided ? AppConstants.encodedImageData : "";
			String extension = imageProvided ? "png" : "";
			String name = bundle.getString("name");
			String email = bundle.getString("email");
			String mobile = bundle.getString("mobile");
			String dob = bundle.getString("dob");
			String bloodGroup = bundle.getString("bloodGroup");
			String height = bundle.getString("height");
			String heightMeasure = bundle.getString("heightMeasure");
			String weight = bundle.getString("weight");
			String weightMeasure = bundle.getString("weightMeasure");
			String allergies = bundle.getString("allergies");
			String medicalCondition = bundle.getString("medicalCondition");
			String medicalTaken = bundle.getString("medicalTaken");
			String nickName = bundle.getString("nickName");
			String babySex = bundle.getString("babySex");
			String pregnancyDate;

			int userId = PreferenceStore.getUserId(context);
			String authToken = PreferenceStore.getAuthToken(context);
			// isDueDate is sent as a string flag. For example, a date given by a doctor sends "1"
			// with getPregDueDate's value as pregnancyDate; otherwise it sends "0" with
			// getPregDate's value.
			int isDueDate = 0;
			if (PreferenceStore.isDateGivenByDoctor(context))
			{
				isDueDate = 1;
				pregnancyDate = PreferenceStore.getPregDueDate(context);
			}
			else
				pregnancyDate = PreferenceStore.getPregDate(context);


			PatientProfile patientProfile = new PatientProfile(authToken, userId, name, "", imgString, mobile, dob,
				height, heightMeasure, weight, weightMeasure, bloodGroup,
				allergies, medicalCondition, medicalTaken, pregnancyDate,
				String.valueOf(isDueDate), babySex,
				nickName, extension,
				PreferenceStore.getAccessToken(context), PreferenceStore.getUuid(context), AppConstants.platform);
			GenericRequest<PatientProfile> request = new GenericRequest<>(AppConstants.updateProfileEndpoint, patientProfile);
			Call<ApiResponse<Void>> call = apiClient.updateProfile(request);

			RequestExecutor.execute(AppConstants.updateProfileEndpoint, call,
				new ApiCallback<Void>()
				{
					@Override
					public void onResult(ErrorResponse errorResponse, ApiResponse<Void> apiResponse)
					{
						if (errorResponse != null)
							listener.onError(errorResponse, requestCode);
						if (apiResponse != null && apiResponse.isSuccessful())
						{
							// The stored picture URL becomes AppConstants.defaultProfilePicUrl
							// when imageProvided is true, and the URL in the response when it is
							// false.
							PreferenceStore.setUserImgUrl(context, imageProvided ? AppConstants.defaultProfilePicUrl : apiResponse.getProfilePicUrl());
							// Baby sex is stored only when getPregDate returns a non-empty string;
							// the name is stored on every success.
							if (!PreferenceStore.getPregDate(context).equals(""))
								PreferenceStore.setBabySex(context, babySex);
							PreferenceStore.setUserName(context, name);
							listener.onSuccess(apiResponse, requestCode);
						}
					}
				});

		}

	}


	/**
	 * As an inner class it holds the enclosing ProfileManager as well as the explicit
	 * profileManager reference. The bundle and request code are captured when encoding starts and
	 * used later in onEncoded.
	 */
	class ProfileImageListener implements ImageEncoder.EncodeCallback
	{

		final ProfileManager profileManager;
		final Bundle bundle;
		final int requestCode;


		ProfileImageListener(ProfileManager profileManager, Bundle bundle, int requestCode)
		{
			this.profileManager = profileManager;
			this.bundle = bundle;
			this.requestCode = requestCode;
		}

		/**
		 * Builds the same PatientProfile as the no-image path of updateProfile, but with the
		 * encoded data as the image and the extension read from the bundle's "extension" key
		 * instead of a fixed value.
		 */
		@Override
		public void onEncoded(String data)
		{

			String name = bundle.getString("name");
			String email = bundle.getString("email");
			String mobile = bundle.getString("mobile");
			String dob = bundle.getString("dob");
			String extension = bundle.getString("extension");
			String bloodGroup = bundle.getString("bloodGroup");
			String height = bundle.getString("height");
			String heightMeasure = bundle.getString("heightMeasure");
			String weight = bundle.getString("weight");
			String weightMeasure = bundle.getString("weightMeasure");
			String allergies = bundle.getString("allergies");
			String medicalCondition = bundle.getString("medicalCondition");
			String medicalTaken = bundle.getString("medicalTaken");
			String nickName = bundle.getString("nickName");
			String babySex = bundle.getString("babySex");
			String pregnancyDate;
			int isDueDate = 0;
			int userId = PreferenceStore.getUserId(profileManager.context);
			String authToken = PreferenceStore.getAuthToken(profileManager.context);
			if (PreferenceStore.isDateGivenByDoctor(profileManager.context))
			{
				isDueDate = 1;
				pregnancyDate = PreferenceStore.getPregDueDate(profileManager.context);
			}
			else
				pregnancyDate = PreferenceStore.getPregDate(profileManager.context);


			PatientProfile patientProfile = new PatientProfile(authToken, userId, name, "", data, mobile, dob,
				height, heightMeasure, weight, weightMeasure, bloodGroup,
				allergies, medicalCondition, medicalTaken, pregnancyDate,
				String.valueOf(isDueDate), babySex,
				nickName, extension,
				PreferenceStore.getAccessToken(profileManager.context), PreferenceStore.getUuid(profileManager.context), AppConstants.platform);
			GenericRequest<PatientProfile> request = new GenericRequest<>(AppConstants.updateProfileEndpoint, patientProfile);
			Call<ApiResponse<Void>> call = profileManager.apiClient.updateProfile(request);

			RequestExecutor.execute(AppConstants.updateProfileEndpoint, call,
				new ProfileUpdateCallback(this, name, babySex));
		}

		/**
		 * Its requestCode resolves to the enclosing ProfileImageListener's field, so the callbacks
		 * carry the code given to updateProfile. Unlike the no-image path, the stored picture URL
		 * always comes from the response.
		 */
		class ProfileUpdateCallback extends ApiCallback<Void>
		{
			final String name;
			final String babySex;
			final ProfileImageListener profileImageListener;

			ProfileUpdateCallback(ProfileImageListener profileImageListener, String name, String babySex)
			{
				this.profileImageListener = profileImageListener;
				this.name = name;
				this.babySex = babySex;
			}

			@Override
			public void onResult(ErrorResponse errorResponse, ApiResponse<Void> response)
			{
				if (errorResponse != null)
					profileImageListener.profileManager.listener.onError(errorResponse, requestCode);
				if (response != null && response.isSuccessful())
				{
					PreferenceStore.setUserImgUrl(profileImageListener.profileManager.context, response.getProfilePicUrl());
					PreferenceStore.setUserName(profileImageListener.profileManager.context, name);
					if (!PreferenceStore.getPregDate(profileImageListener.profileManager.context).equals(""))
						PreferenceStore.setBabySex(profileImageListener.profileManager.context, babySex);
					profileImageListener.profileManager.listener.onSuccess(response, requestCode);
				}
			}
		}
	}

	/**
	 * Sends the new address but does not change the stored email. VerificationManager.verifyUser
	 * writes that email to PreferenceStore when its bundle has isChangeEmail set and verification
	 * succeeds.
	 */
	public void changeEmail(final int requestCode, String email)
	{
		int userId = PreferenceStore.getUserId(context);
		String authToken = PreferenceStore.getAuthToken(context);
		String accessToken = PreferenceStore.getAccessToken(context);
		String uuId = PreferenceStore.getUuid(context);
		String platform = AppConstants.platform;

		EmailUserRequest emailUserRequest = new EmailUserRequest(email, userId, authToken, accessToken, uuId, platform);
		GenericRequest<EmailUserRequest> request = new GenericRequest<>(AppConstants.changeEmailEndpoint, emailUserRequest);
		Call<ApiResponse<Void>> call = apiClient.changeEmail(request);

		RequestExecutor.execute(AppConstants.changeEmailEndpoint, call,
			new ApiCallback<Void>()
			{
				@Override
				public void onResult(ErrorResponse errorResponse, ApiResponse<Void> apiResponse)
				{
					if (errorResponse != null)
						listener.onError(errorResponse, requestCode);
					// isSuccessful() is the success test; a response that fails it and comes with
					// no ErrorResponse reaches neither callback.
					if (apiResponse != null && apiResponse.isSuccessful())
						listener.onSuccess(apiResponse, requestCode);
				}
			});
	}
}
