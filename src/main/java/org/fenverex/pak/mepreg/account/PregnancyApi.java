/*
 * Fetches pregnancy data from the server: the due-date progress, the dashboard, the user status
 * and paged weekly notifications, and marks notifications as read. Only loadDueDate changes local
 * state. An object response is converted to PregnancyProgress and its week, days, trimester and
 * dates are written to PreferenceStore before the listener is told. A list response instead clears
 * those preferences and raises the archived counter. The other methods pass results straight to
 * the listener with the caller's requestId. loadUserStatus shares the dashboard key, so
 * cancelRequests also cancels it.
 */
package org.fenverex.pak.mepreg.account;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.fenverex.pak.mepreg.AppController;
import org.fenverex.pak.mepreg.helper.AppConstants;
import org.fenverex.pak.mepreg.helper.CommonUtils;
import org.fenverex.pak.mepreg.helper.PreferenceStore;
import org.fenverex.pak.mepreg.helper.network.ApiCallback;
import org.fenverex.pak.mepreg.helper.network.RequestExecutor;
import org.fenverex.pak.mepreg.helper.message.ErrorResponse;
import org.fenverex.pak.mepreg.helper.interfaces.ApiClient;
import org.fenverex.pak.mepreg.helper.interfaces.ResponseCallback;
import org.fenverex.pak.mepreg.model.ApiResponse;
import org.fenverex.pak.mepreg.model.GenericRequest;
import org.fenverex.pak.mepreg.model.NotificationReadRequest;
import org.fenverex.pak.mepreg.model.PageUpdateRequest;
import org.fenverex.pak.mepreg.model.PregnancyOverview;
import org.fenverex.pak.mepreg.model.PregnancyProgress;
import org.fenverex.pak.mepreg.model.PregnancySummary;
import org.fenverex.pak.mepreg.model.SelectedDateRequest;
import org.fenverex.pak.mepreg.model.SessionRequest;
import org.fenverex.pak.mepreg.model.UserAuthRequest;
import org.fenverex.pak.mepreg.model.WeeklyNotification;

import retrofit2.Call;

public class PregnancyApi {

    ApiClient apiClient = null;
    Context context;
    ResponseCallback listener;

    public PregnancyApi(ResponseCallback listener, Context ctx) {
        this.context = ctx;
        this.listener = listener;
        apiClient = AppController.getInstance().getApiClient();
    }

    /**
     * Week, days and trimester are always stored. The doctor flag is stored only when it is not
     * -1: 0 maps to false and any other value to true, and -1 leaves the stored flag unchanged.
     * The date branch then depends on whether the flag equals 0. Because those three values are
     * written before the try block, a failure while parsing or formatting dates leaves them saved
     * while the dates stay as they were. The exception is only printed.
     */
    private void saveSettings(PregnancyProgress pregnancyOverview) {

        if (pregnancyOverview != null) {
            PreferenceStore.setCurrentWeek(context, pregnancyOverview.getWeekPassed());
            if (pregnancyOverview.getDateGivenByDoctor() != -1)
                PreferenceStore.setDateGivenByDoctor(context, pregnancyOverview.getDateGivenByDoctor() == 0 ? false : true);
            PreferenceStore.setDays(context, pregnancyOverview.getDaysPassed());
            PreferenceStore.setTrimester(context, pregnancyOverview.getTrimester());
            try {
                // The date not sent by the server is computed from today
                if (pregnancyOverview.getDateGivenByDoctor() == 0) {
                    PreferenceStore.setPregDate(context, pregnancyOverview.getPregnancyStartDate());
                    // Example: with 100 remaining days, the due date becomes today plus 100 days,
                    // written in the medium date format.
                    org.joda.time.LocalDateTime date = org.joda.time.LocalDateTime.now().plusDays(pregnancyOverview.getRemainingDaysOfDelivery());
                    String pregDueDateString = date.toString(CommonUtils.dateFormatMedium);
                    PreferenceStore.setPregDueDate(context, pregDueDateString);
                } else {
                    // The flag values -1 and 1 both land here. The server's start-date field is
                    // stored as the due date, and the pregnancy start is derived from today. For
                    // example, 70 days passed gives today minus 70 days, written in the ISO date
                    // format.
                    PreferenceStore.setPregDueDate(context, pregnancyOverview.getPregnancyStartDate());
                    org.joda.time.LocalDateTime date = org.joda.time.LocalDateTime.now().minusDays(pregnancyOverview.getDaysPassed());
                    String pregDateStr = date.toString(CommonUtils.isoDateFormat);
                    PreferenceStore.setPregDate(context, pregDateStr);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clearing uses "" for strings, -1 for trimester, days and week, and false for the doctor
     * flag. The archived counter rises by one on every call, so two list responses in a row raise
     * it by two.
     */
    private void resetPreferences() {
        PreferenceStore.setPregDueDate(context, "");
        PreferenceStore.setPregDate(context, "");
        PreferenceStore.setTrimester(context, -1);
        PreferenceStore.setDays(context, -1);
        PreferenceStore.setCurrentWeek(context, -1);
        PreferenceStore.setDateGivenByDoctor(context, false);
        PreferenceStore.setBabyNickname(context, "");
        // Increment the archived pregnancy counter
        PreferenceStore.setArchivedPregDate(context, PreferenceStore.getArchivedPregDate(context) + 1);
    }

    /**
     * loadUserStatus runs under the dashboard key, so the dashboard cancel here also stops it. No
     * separate user-status key is cancelled.
     */
    public void cancelRequests() {
        RequestExecutor.cancel(AppConstants.getDueDateEndpoint);
        RequestExecutor.cancel(AppConstants.dashboardEndpoint);
        RequestExecutor.cancel(AppConstants.getWeeklyNotificationsEndpoint);
        RequestExecutor.cancel(AppConstants.readWeeklyNotificationEndpoint);
    }


    /**
     * The response data is typed as Object because the code handles two shapes: a list, which
     * means there is no active pregnancy data to keep, and an object holding progress values.
     */
    public void loadDueDate(final int requestId) {
        String auth = PreferenceStore.getAuthToken(context);
        int uId = PreferenceStore.getUserId(context);
        UserAuthRequest userAuthRequest = new UserAuthRequest(auth,
                uId,
                PreferenceStore.getAccessToken(context),
                PreferenceStore.getUuid(context),
                AppConstants.platform
        );
        GenericRequest<UserAuthRequest> request = new GenericRequest<UserAuthRequest>(AppConstants.getDueDateEndpoint, userAuthRequest);
        Call<ApiResponse<Object>> call = apiClient.getDueDate(request);

        RequestExecutor.execute(AppConstants.getDueDateEndpoint, call, new ApiCallback<Object>() {
            @Override
            public void onResult(ErrorResponse errorResponse, ApiResponse<Object> result) {
                // Errors and results are checked separately, so a response carrying both reaches
                // onError and then onSuccess.
                if (errorResponse != null)
                    listener.onError(errorResponse, requestId);
                // Both a status and non-null data are required. Without either, no success
                // callback fires.
                if (result != null && result.hasStatus() && result.getData() != null) {
                    //A list response clears the stored pregnancy data
                    if (result.getData() instanceof ArrayList) {
                        resetPreferences();
                        listener.onSuccess(result, requestId);
                    }//An object response is converted to the due date model
                    else if (result.getData() instanceof Object) {
                        // The data is turned back into JSON and parsed as PregnancyProgress, so
                        // whatever untyped form it arrives in is mapped onto the model by field
                        // name.
                        com.google.gson.Gson gson = new com.google.gson.Gson();
                        String json = gson.toJson(result.getData());
                        PregnancyProgress profile = gson.fromJson(json, PregnancyProgress.class);
                        // Every envelope field is copied, so the listener sees the same metadata
                        // as the raw response, only with typed data.
                        ApiResponse<PregnancyProgress> response = new ApiResponse<PregnancyProgress>();
                        response.setData(profile);
                        response.setMessage(result.getMessage());
                        response.setStatus(result.getStatus());
                        response.setLastSyncDate(result.getLastSyncDate());
                        response.setCurrentPage(result.getCurrentPage());
                        response.setTotalNotifications(result.getTotalNotifications());
                        response.setStatistics(result.getStatistics());
                        response.setTotalAppointments(result.getTotalAppointments());
                        response.setTotalPages(result.getTotalPages());
                        response.setTotalMovementTracking(result.getTotalMovementTracking());
                        response.setProfilePicUrl(result.getProfilePicUrl());
                        // Settings are saved before onSuccess fires, so a listener reading
                        // PreferenceStore in its callback already sees the new week, days and
                        // dates.
                        saveSettings(profile);
                        listener.onSuccess(response, requestId);
                    }
                }
            }
        });
    }

    /**
     * The page number comes from the caller, and the stored pregnancy id is read from
     * PreferenceStore at call time.
     */
    public void loadNotification(final int requestId, int pagenum) {
        int userId = PreferenceStore.getUserId(context);
        String token = PreferenceStore.getAuthToken(context);
        int userPrag = PreferenceStore.getPragId(context);
        PageUpdateRequest pageUpdateRequest = new PageUpdateRequest(token,
                userId,
                pagenum,
                userPrag,
                PreferenceStore.getAccessToken(context),
                PreferenceStore.getUuid(context),
                AppConstants.platform
        );
        GenericRequest<PageUpdateRequest> request = new GenericRequest<PageUpdateRequest>(AppConstants.getWeeklyNotificationsEndpoint, pageUpdateRequest);
        Call<ApiResponse<List<WeeklyNotification>>> call = apiClient.getNotification(request);

        RequestExecutor.execute(AppConstants.getWeeklyNotificationsEndpoint, call, new ApiCallback<List<WeeklyNotification>>() {
            @Override
            public void onResult(ErrorResponse errorResponse, ApiResponse<List<WeeklyNotification>> result) {
                if (errorResponse != null)
                    listener.onError(errorResponse, requestId);
                // Non-null data decides success, so an empty notification page still reaches
                // onSuccess.
                if (result != null && result.getData() != null) {
                    listener.onSuccess(result, requestId);
                }
            }
        });
    }

    /**
     * notificationIds is sent as the single string passed, and the read status is sent as the
     * given integer. Neither is checked here.
     */
    public void markNotificationRead(final int requestId, int notificationStatus, String notificationIds) {
        int userId = PreferenceStore.getUserId(context);
        String token = PreferenceStore.getAuthToken(context);
        int userPrag = PreferenceStore.getPragId(context);
        NotificationReadRequest notificationReadRequest = new NotificationReadRequest(
                notificationStatus,
                userId,
                notificationIds,
                token,
                PreferenceStore.getAccessToken(context),
                PreferenceStore.getUuid(context),
                AppConstants.platform);
        GenericRequest<NotificationReadRequest> request = new GenericRequest<NotificationReadRequest>(AppConstants.readWeeklyNotificationEndpoint, notificationReadRequest);
        Call<ApiResponse<Void>> call = apiClient.readNotification(request);

        RequestExecutor.execute(AppConstants.readWeeklyNotificationEndpoint, call, new ApiCallback<Void>() {
            @Override
            public void onResult(ErrorResponse errorResponse, ApiResponse<Void> result) {
                if (errorResponse != null)
                    listener.onError(errorResponse, requestId);
                if (result != null && result.isSuccessful()) {
                    listener.onSuccess(result, requestId);
                }
            }
        });
    }

    /**
     * The due-date string is sent as given, and the typed PregnancyOverview is passed to the
     * listener unchanged.
     */
    public void loadDashboard(final int requestId, String dueDate) {
        int uId = PreferenceStore.getUserId(context);
        String auth = PreferenceStore.getAuthToken(context);
        SelectedDateRequest selectedDateRequest = new SelectedDateRequest(auth,
                dueDate,
                uId,
                PreferenceStore.getAccessToken(context),
                PreferenceStore.getUuid(context),
                AppConstants.platform);
        GenericRequest<SelectedDateRequest> request = new GenericRequest<SelectedDateRequest>(AppConstants.dashboardEndpoint, selectedDateRequest);
        Call<ApiResponse<PregnancyOverview>> call = apiClient.getDashboard(request);

        RequestExecutor.execute(AppConstants.dashboardEndpoint, call, new ApiCallback<PregnancyOverview>() {
            @Override
            public void onResult(ErrorResponse errorResponse, ApiResponse<PregnancyOverview> result) {
                if (errorResponse != null)
                    listener.onError(errorResponse, requestId);
                if (result != null && result.getData() != null){
                    listener.onSuccess(result, requestId);
                }
            }
        });
    }

    public void loadUserStatus(final int requestId) {
        int uId = PreferenceStore.getUserId(context);
        String auth = PreferenceStore.getAuthToken(context);
        SessionRequest userRequest = new SessionRequest(uId,
                auth,
                PreferenceStore.getAccessToken(context),
                PreferenceStore.getUuid(context),
                AppConstants.platform);
        GenericRequest<SessionRequest> request = new GenericRequest<SessionRequest>(AppConstants.getUserStatusEndpoint, userRequest);
        Call<ApiResponse<PregnancySummary>> call = apiClient.getUserStatus(request);

        // This call is registered under the dashboard key even though its request names the
        // user-status endpoint. Cancelling the dashboard key therefore also cancels it, and the
        // two calls share that key while running.
        RequestExecutor.execute(AppConstants.dashboardEndpoint, call, new ApiCallback<PregnancySummary>() {
            @Override
            public void onResult(ErrorResponse errorResponse, ApiResponse<PregnancySummary> result) {
                if (errorResponse != null)
                    listener.onError(errorResponse, requestId);
                if (result != null && result.getData() != null){
                    listener.onSuccess(result, requestId);
                }
            }
        });
    }
}
