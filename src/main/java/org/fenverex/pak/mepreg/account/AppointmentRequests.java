/*
 * Builds and sends the appointment server calls. Each method reads the stored user id, auth token,
 * access token and device uuid from PreferenceStore, wraps them with its arguments in a request
 * model, and puts that inside a GenericRequest tagged with an endpoint constant. The ApiClient
 * call goes to RequestExecutor.execute under the same tag. The anonymous ApiCallback passes the
 * result to the shared ResponseCallback with the caller's request code, so one callback can tell
 * the replies apart. sendAll uses those same tags to cancel work in flight.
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
import org.fenverex.pak.mepreg.model.AppointmentCreateRequest;
import org.fenverex.pak.mepreg.model.AppointmentDetails;
import org.fenverex.pak.mepreg.model.AppointmentNotesRequest;
import org.fenverex.pak.mepreg.model.AppointmentRequest;
import org.fenverex.pak.mepreg.model.AppointmentUpdateRequest;
import org.fenverex.pak.mepreg.model.GenericRequest;
import org.fenverex.pak.mepreg.model.TabPageRequest;

import retrofit2.Call;

public class AppointmentRequests {
    /**
     * Used only to read credentials from PreferenceStore at request time, so values stored after
     * construction are still picked up by later calls.
     */
    Context context;
    ApiClient apiClient = null;
    /**
     * Receives the outcome of every method here, along with the request code passed into that
     * method.
     */
    ResponseCallback callback;

    public AppointmentRequests(ResponseCallback callback, Context context) {
        this.context = context;
        this.callback = callback;
        // The client is taken once from the AppController singleton and reused by every request
        // method.
        this.apiClient = AppController.getInstance().getApiClient();
    }

    // Cancels any pending requests made by this class.
    public void sendAll() {
        // These tags match the ones given to execute below: addAppointments runs under
        // editAppointmentEndpoint and deleteBabyName under completeAppointmentEndpoint, so those
        // two cancels cover them.
        RequestExecutor.cancel(AppConstants.getAppointmentsEndpoint);
        RequestExecutor.cancel(AppConstants.completeAppointmentEndpoint);
        RequestExecutor.cancel(AppConstants.addAppointmentEndpoint);
        RequestExecutor.cancel(AppConstants.editAppointmentEndpoint);
        RequestExecutor.cancel(AppConstants.deleteAppointmentEndpoint);
    }

    /**
     * Deletes one appointment by id; the request code is final because the anonymous callback
     * captures it.
     */
    public void deleteAppointment(final int requestCode, int appointmentId) {
        int userId = PreferenceStore.getUserId(context);
        String auth_token = PreferenceStore.getAuthToken(context);

        AppointmentRequest appointmentRequest = new AppointmentRequest(auth_token, userId, appointmentId, PreferenceStore.getAccessToken(context), PreferenceStore.getUuid(context), AppConstants.platform);
        GenericRequest<AppointmentRequest> userGenericRequest = new GenericRequest<>(AppConstants.deleteAppointmentEndpoint, appointmentRequest);
        Call<ApiResponse<Void>> deleteAppointmentCall = apiClient.deleteAppointment(userGenericRequest);

        RequestExecutor.execute(AppConstants.deleteAppointmentEndpoint, deleteAppointmentCall, new ApiCallback<Void>() {
            @Override
            public void onResult(ErrorResponse errorResponse, ApiResponse apiResponse) {
                // The error and success checks are independent. A result with both parts set
                // reaches both callbacks, and a non-null reply that is not successful with no
                // error reaches neither.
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
     * Sends the appointment id and a notes string as an AppointmentNotesRequest through
     * apiClient.deleteBabyNames, tagged with completeAppointmentEndpoint.
     */
    public void deleteBabyName(final int requestCode, int appointmentId, String notes) {
        int userId = PreferenceStore.getUserId(context);
        String auth_token = PreferenceStore.getAuthToken(context);

        AppointmentNotesRequest appointmentRequest = new AppointmentNotesRequest(auth_token, userId, appointmentId, notes, PreferenceStore.getAccessToken(context), PreferenceStore.getUuid(context), AppConstants.platform);
        GenericRequest<AppointmentNotesRequest> userGenericRequest = new GenericRequest<>(AppConstants.completeAppointmentEndpoint, appointmentRequest);
        Call<ApiResponse<Void>> deleteNoteCall = apiClient.deleteBabyNames(userGenericRequest);

        RequestExecutor.execute(AppConstants.completeAppointmentEndpoint, deleteNoteCall, new ApiCallback<Void>() {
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
     * The AppointmentUpdateRequest takes its arguments in a different order from this method:
     * doctorId comes right after reminder, ahead of formDate. The request goes through
     * apiClient.addAppointments under the editAppointmentEndpoint tag.
     */
    public void addAppointments(final int reqCode, int reminder, String formDate, int reminderType, String appointmentName, String appointmentLocation, String notes, int doctorId) {
        int userId = PreferenceStore.getUserId(context);
        String auth_token = PreferenceStore.getAuthToken(context);


        AppointmentUpdateRequest appointmentUpdateRequest = new AppointmentUpdateRequest(auth_token, userId, reminder, doctorId, formDate, reminderType, appointmentName, appointmentLocation, notes, PreferenceStore.getAccessToken(context), PreferenceStore.getUuid(context), AppConstants.platform);
        GenericRequest<AppointmentUpdateRequest> userGenericRequest = new GenericRequest<>(AppConstants.editAppointmentEndpoint, appointmentUpdateRequest);
        Call<ApiResponse<Void>> updateAppointmentCall = apiClient.addAppointments(userGenericRequest);

        RequestExecutor.execute(AppConstants.editAppointmentEndpoint, updateAppointmentCall, new ApiCallback<Void>() {
            @Override
            public void onResult(ErrorResponse errorResponse, ApiResponse apiResponse) {
                if(errorResponse != null) {
                    callback.onError(errorResponse, reqCode);
                }

                if(apiResponse != null && apiResponse.isSuccessful()) {
                    callback.onSuccess(apiResponse, reqCode);
                }
            }
        });
    }

    /**
     * Requests one page of appointments; appointmentData and userCurrentTime go into
     * TabPageRequest as given, next to the page number.
     */
    public void getAppointments(final int reqCode, int pageNumber, String appointmentData, String userCurrentTime) {
        int userId = PreferenceStore.getUserId(context);
        String auth_token = PreferenceStore.getAuthToken(context);

        TabPageRequest tabPageRequest = new TabPageRequest(auth_token, userId, appointmentData, pageNumber, userCurrentTime, PreferenceStore.getAccessToken(context), PreferenceStore.getUuid(context), AppConstants.platform);
        GenericRequest<TabPageRequest> tabPageRequestGenericRequest = new GenericRequest<>(AppConstants.getAppointmentsEndpoint, tabPageRequest);
        Call<ApiResponse<List<AppointmentDetails>>> getAppointmentsCall = apiClient.getAppointments(tabPageRequestGenericRequest);

        RequestExecutor.execute(AppConstants.getAppointmentsEndpoint, getAppointmentsCall, new ApiCallback<List<AppointmentDetails>>() {
            @Override
            public void onResult(ErrorResponse errorResponse, ApiResponse apiResponse) {
                if(errorResponse != null) {
                    callback.onError(errorResponse, reqCode);
                }

                // Success here means non-null data rather than isSuccessful. An empty list still
                // reaches onSuccess, while a reply without data is dropped unless an error was
                // also set.
                if(apiResponse != null && apiResponse.getData() != null) {
                    callback.onSuccess(apiResponse, reqCode);
                }
            }
        });
    }

    /**
     * Creates an appointment from form fields through AppointmentCreateRequest. It reuses
     * apiClient.addAppointments but is tagged with addAppointmentEndpoint, so its tag differs from
     * the one addAppointments uses.
     */
    public void addAppointmentsFromForm(final int reqCode, String title, int reminderType, String notes, String formDate, String time, int type) {
        int userId = PreferenceStore.getUserId(context);
        String auth_token = PreferenceStore.getAuthToken(context);

        AppointmentCreateRequest appointmentCreateRequest = new AppointmentCreateRequest(auth_token, userId, type, title, reminderType, notes, formDate, time, PreferenceStore.getAccessToken(context), PreferenceStore.getUuid(context), AppConstants.platform);
        GenericRequest<AppointmentCreateRequest> userGenericRequest = new GenericRequest<>(AppConstants.addAppointmentEndpoint, appointmentCreateRequest);
        Call<ApiResponse<Void>> addAppointmentCall = apiClient.addAppointments(userGenericRequest);

        RequestExecutor.execute(AppConstants.addAppointmentEndpoint, addAppointmentCall, new ApiCallback<Void>() {
            @Override
            public void onResult(ErrorResponse errorResponse, ApiResponse apiResponse) {
                if(errorResponse != null) {
                    callback.onError(errorResponse, reqCode);
                }

                if(apiResponse != null && apiResponse.isSuccessful()) {
                    callback.onSuccess(apiResponse, reqCode);
                }
            }
        });
    }
}
