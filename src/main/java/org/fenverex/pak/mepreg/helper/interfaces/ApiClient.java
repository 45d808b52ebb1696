/*
 * Declares the Retrofit service for the backend. Every method posts its GenericRequest as the
 * request body to one identical absolute URL, so the path never tells the operations apart; only
 * the body and the expected payload type differ. Each response is wrapped in ApiResponse, whose
 * type argument names the payload to build. Void is used where only the status and message matter,
 * and a model or list is used for fetches. The methods only build Call objects, and nothing is
 * sent until a caller executes or enqueues one, for example with an ApiCallback of the same
 * payload type.
 */
package org.fenverex.pak.mepreg.helper.interfaces;

import java.util.List;
import java.util.Map;

import org.fenverex.pak.mepreg.model.AppointmentDetails;
import org.fenverex.pak.mepreg.model.ApiResponse;
import org.fenverex.pak.mepreg.model.ChecklistItem;
import org.fenverex.pak.mepreg.model.ChildInfo;
import org.fenverex.pak.mepreg.model.DailyBump;
import org.fenverex.pak.mepreg.model.Doctor;
import org.fenverex.pak.mepreg.model.GenericRequest;
import org.fenverex.pak.mepreg.model.MovementHistory;
import org.fenverex.pak.mepreg.model.Pregnancy;
import org.fenverex.pak.mepreg.model.ArticleLink;
import org.fenverex.pak.mepreg.model.PatientProfile;
import org.fenverex.pak.mepreg.model.PregnancyOverview;
import org.fenverex.pak.mepreg.model.PregnancySummary;
import org.fenverex.pak.mepreg.model.Recording;
import org.fenverex.pak.mepreg.model.ReferenceData;
import org.fenverex.pak.mepreg.model.UserProfile;
import org.fenverex.pak.mepreg.model.WeeklyNotification;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiClient {

    //===============================Generic Response=======================================//

    @POST("http://203.0.113.10/rest/server/")
    Call<ApiResponse<Void>> resendOTP(@Body GenericRequest request);

    //===============================User Response===========================================//

    @POST("http://203.0.113.10/rest/server/")
    Call<ApiResponse<PatientProfile>> getUserProfile(@Body GenericRequest request);

    /**
     * Login returns a UserProfile, while getUserProfile above returns the separate PatientProfile
     * type.
     */
    @POST("http://203.0.113.10/rest/server/")
    Call<ApiResponse<UserProfile>> loginUser(@Body GenericRequest request);

    /**
     * Registration also yields a UserProfile payload.
     */
    @POST("http://203.0.113.10/rest/server/")
    Call<ApiResponse<UserProfile>> registerUser(@Body GenericRequest request);

    /**
     * Void payload: the caller acts only on the status and message of the ApiResponse.
     */
    @POST("http://203.0.113.10/rest/server/")
    Call<ApiResponse<Void>> verifyUser(@Body GenericRequest request);

    @POST("http://203.0.113.10/rest/server/")
    Call<ApiResponse<Void>> forgotPassword(@Body GenericRequest request);

    @POST("http://203.0.113.10/rest/server/")
    Call<ApiResponse<Void>> resetPassword(@Body GenericRequest request);

    /**
     * No updated profile comes back, so current values are read again through getUserProfile.
     */
    @POST("http://203.0.113.10/rest/server/")
    Call<ApiResponse<Void>> updateProfile(@Body GenericRequest request);

    @POST("http://203.0.113.10/rest/server/")
    Call<ApiResponse<Void>> changeEmail(@Body GenericRequest request);


    //===============================Set Due Date Response===================================//

    @POST("http://203.0.113.10/rest/server/")
    Call<ApiResponse<Object>> getDueDate(@Body GenericRequest request);

    /**
     * Setting the due date returns nothing, and reading it back through getDueDate gives an
     * untyped Object payload.
     */
    @POST("http://203.0.113.10/rest/server/")
    Call<ApiResponse<Void>> setDueDate(@Body GenericRequest request);

    @POST("http://203.0.113.10/rest/server/")
    Call<ApiResponse<Void>> endPregnancy(@Body GenericRequest request);

    //===============================Dashboard Response======================================//

    @POST("http://203.0.113.10/rest/server/")
    Call<ApiResponse<PregnancyOverview>> getDashboard(@Body GenericRequest request);


    //===============================Weekly Notification Response=============================//

    @POST("http://203.0.113.10/rest/server/")
    Call<ApiResponse<List<WeeklyNotification>>> getNotification(@Body GenericRequest request);

    /**
     * Marks notifications read; the notifications themselves come from getNotification as a list
     * of WeeklyNotification.
     */
    @POST("http://203.0.113.10/rest/server/")
    Call<ApiResponse<Void>> readNotification(@Body GenericRequest request);

    //===============================Meta Data Response=====================================//

    @POST("http://203.0.113.10/rest/server/")
    Call<ApiResponse<ReferenceData>> syncMetaData(@Body GenericRequest request);

    //===============================Checklist Response======================================//

    @POST("http://203.0.113.10/rest/server/")
    Call<ApiResponse<List<ChecklistItem>>> getEmpoweredChecklist(@Body GenericRequest request);

    @POST("http://203.0.113.10/rest/server/")
    Call<ApiResponse<Void>> addChecklist(@Body GenericRequest request);


    //================================Daily Bumps Response===================================//

    @POST("http://203.0.113.10/rest/server/")
    Call<ApiResponse<DailyBump>> addDailyBumps(@Body GenericRequest request);

    /**
     * Updating a daily bump returns the stored DailyBump, as adding one does, unlike most update
     * calls here.
     */
    @POST("http://203.0.113.10/rest/server/")
    Call<ApiResponse<DailyBump>> updateDailyBumps(@Body GenericRequest request);

    /**
     * Deletion returns no payload, so the caller removes the entry locally or fetches again.
     */
    @POST("http://203.0.113.10/rest/server/")
    Call<ApiResponse<Void>> deleteDailyBump(@Body GenericRequest request);

    /**
     * The fetch returns a map from string keys to lists of Recording, not the DailyBump objects
     * that add and update return.
     */
    @POST("http://203.0.113.10/rest/server/")
    Call<ApiResponse<Map<String, List<Recording>>>> getDailyBump(@Body GenericRequest request);

    //================================Appointments Response==================================//

    @POST("http://203.0.113.10/rest/server/")
    Call<ApiResponse<Void>> addAppointments(@Body GenericRequest request);

    @POST("http://203.0.113.10/rest/server/")
    Call<ApiResponse<Void>> deleteAppointment(@Body GenericRequest request);

    /**
     * Appointments arrive as a list of AppointmentDetails, while adding and deleting them return
     * nothing.
     */
    @POST("http://203.0.113.10/rest/server/")
    Call<ApiResponse<List<AppointmentDetails>>> getAppointments(@Body GenericRequest request);

    //================================Bump Time Track Response=================================//

    @POST("http://203.0.113.10/rest/server/")
    Call<ApiResponse<List<ArticleLink>>> getBumpTimeTrack(@Body GenericRequest request);

    //================================Baby Names Response=======================================//

    @POST("http://203.0.113.10/rest/server/")
    Call<ApiResponse<List<ChildInfo>>> getBabyNames(@Body GenericRequest request);

    @POST("http://203.0.113.10/rest/server/")
    Call<ApiResponse<Void>> addBabyNames(@Body GenericRequest request);

    @POST("http://203.0.113.10/rest/server/")
    Call<ApiResponse<Void>> deleteBabyNames(@Body GenericRequest request);

    //================================Movement tracker Response=================================//

    @POST("http://203.0.113.10/rest/server/")
    Call<ApiResponse<List<MovementHistory>>> getMovementHistory(@Body GenericRequest request);

    /**
     * Recording a movement returns nothing, and the history is read with getMovementHistory.
     */
    @POST("http://203.0.113.10/rest/server/")
    Call<ApiResponse<Void>> addBabyMovement(@Body GenericRequest request);

    //==============================Health Care Team Response===================================//

    @POST("http://203.0.113.10/rest/server/")
    Call<ApiResponse<List<Doctor>>> getHealthCareTeam(@Body GenericRequest request);

    /**
     * Add, update and delete for the care team all return Void; only getHealthCareTeam yields
     * Doctor entries.
     */
    @POST("http://203.0.113.10/rest/server/")
    Call<ApiResponse<Void>> addHealthCareTeam(@Body GenericRequest request);

    @POST("http://203.0.113.10/rest/server/")
    Call<ApiResponse<Void>> updateHealthCareTeam(@Body GenericRequest request);

    @POST("http://203.0.113.10/rest/server/")
    Call<ApiResponse<Void>> deleteHealthCareTeam(@Body GenericRequest request);


    //==============================User Status Response===================================//


    @POST("http://203.0.113.10/rest/server/")
    Call<ApiResponse<PregnancySummary>> getUserStatus(@Body GenericRequest request);

    //=============================Inactive Pregnancy Response=============================//

    @POST("http://203.0.113.10/rest/server/")
    Call<ApiResponse<List<Pregnancy>>> getArchivedPregnancy(@Body GenericRequest request);

    /**
     * Void payload, so success rests only on the response status.
     */
    @POST("http://203.0.113.10/rest/server/")
    Call<ApiResponse<Void>> contactPak(@Body GenericRequest request);
}
