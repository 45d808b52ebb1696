package org.fenverex.pak.mepreg.account;

import android.content.Context;
import android.os.AsyncTask;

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
import org.fenverex.pak.mepreg.model.ReferenceData;
import org.fenverex.pak.mepreg.model.SyncRequest;

import retrofit2.Call;

/**
 * Fetches reference data from the meta-sync endpoint and caches it in the local database. The
 * listener hears of success only after the cache write has finished, not when the response
 * arrives.
 */
public class DataSync
{
	ResponseCallback listener;
	Context context;
	ApiClient apiClient = null;

	public DataSync(ResponseCallback listener, Context cntx)
	{
		this.context = cntx;
		this.listener = listener;
		apiClient = AppController.getInstance().getApiClient();

	}

	/**
	 * Acts only when the payload is ReferenceData; any other payload reaches no listener callback.
	 * The returned last sync date is stored only after the tables are written, so it is not kept
	 * if caching fails.
	 */
	private void saveAndSync(ApiResponse response, ResponseCallback listener, int key)
	{
		if (response.getData() instanceof ReferenceData)
		{
			ReferenceData responseData = (ReferenceData) response.getData();

			// The database writes run on the AsyncTask background thread. onSuccess is then called
			// from onPostExecute on the main thread.
			CacheTask task = new CacheTask(listener, response, key);
			task.context = context;
			task.execute(responseData);
		}
	}

	// Replaces each cached reference table for which the sync returned a non-empty list.
	private static class CacheTask extends AsyncTask<ReferenceData, Void, Void>
	{
		ResponseCallback listener;
		ReferenceData data;
		Context context;
		private ApiResponse response;
		private int requestCode;

		private CacheTask(ResponseCallback listener, ApiResponse response, int key)
		{
			this.listener = listener;
			this.response = response;
			this.requestCode = key;
		}

		@Override
		protected Void doInBackground(ReferenceData... referenceDatas)
		{
			// Only the first argument is read. Every list getter must return a non-null list,
			// since size() is called on each one directly.
			data = referenceDatas[0];
			// An empty list leaves that table's cached rows as they are. A non-empty list replaces
			// the whole table (delete, then insert) rather than merging rows into it.
			if (data.getAllergies().size() > 0)
			{
				AppController.getDatabase().allergyDao().deleteAll();
				AppController.getDatabase().allergyDao().insertAll(data.getAllergies());
			}

			if (data.getAppointmentTypes().size() > 0)
			{
				AppController.getDatabase().appointmentTypeDao().deleteAll();
				AppController.getDatabase().appointmentTypeDao().insertAll(data.getAppointmentTypes());
			}

			if (data.getBloodGroups().size() > 0)
			{
				AppController.getDatabase().bloodGroupDao().deleteAll();
				AppController.getDatabase().bloodGroupDao().insertAll(data.getBloodGroups());
			}

			if (data.getChecklistLinks().size() > 0)
			{
				AppController.getDatabase().checklistLinkDao().deleteAll();
				AppController.getDatabase().checklistLinkDao().insertAll(data.getChecklistLinks());
			}

			if (data.getMedicalConditions().size() > 0)
			{
				AppController.getDatabase().medicalConditionDao().deleteAll();
				AppController.getDatabase().medicalConditionDao().insertAll(data.getMedicalConditions());
			}

			if (data.getMedications().size() > 0)
			{
				AppController.getDatabase().medicationDao().deleteAll();
				AppController.getDatabase().medicationDao().insertAll(data.getMedications());
			}

			if (data.getSpecializations().size() > 0)
			{
				AppController.getDatabase().specializationDao().deleteAll();
				AppController.getDatabase().specializationDao().insertAll(data.getSpecializations());
			}

			PreferenceStore.setLastSyncDate(context, response.getLastSyncDate());
			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid)
		{
			super.onPostExecute(aVoid);
			listener.onSuccess(response, requestCode);
		}
	}

	public void fetchMetaData(final int requestCode)
	{
		String accessToken = PreferenceStore.getAccessToken(context);
		String uuId = PreferenceStore.getUuid(context);
		String platform = AppConstants.platform;
		// The stored last sync date goes into the request. CacheTask overwrites it with the date
		// the response returns once the tables are written.
		String lastSyncDate = PreferenceStore.getLastSyncDate(context);

		SyncRequest syncRequest = new SyncRequest(accessToken, uuId, platform, lastSyncDate);
		GenericRequest<SyncRequest> request = new GenericRequest<>(AppConstants.metaSyncEndpoint, syncRequest);
		Call<ApiResponse<ReferenceData>> call = apiClient.syncMetaData(request);

		RequestExecutor.execute(AppConstants.metaSyncEndpoint, call,
			new ApiCallback<ReferenceData>()
			{
				@Override
				public void onResult(ErrorResponse errorResponse, ApiResponse<ReferenceData> apiResponse)
				{
					// These checks are independent. A call that yields both an error and a
					// response with data runs onError and also caches that data.
					if (errorResponse != null)
						listener.onError(errorResponse, requestCode);
					if (apiResponse != null && apiResponse.getData() != null)
						saveAndSync(apiResponse, listener, requestCode);
				}
			});
	}

}
