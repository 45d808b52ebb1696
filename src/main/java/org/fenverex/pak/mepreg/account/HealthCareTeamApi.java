/*
 * Sends the health care team requests (list, add, edit, delete) and reports each outcome to one
 * ResponseCallback, passing back the caller's requestId. Every request is built the same way: the
 * user id, auth token, access token and uuid come from PreferenceStore and are combined with the
 * platform constant. The result is wrapped in a GenericRequest named after the endpoint and
 * executed through RequestExecutor under that endpoint. Add and update branch on the picture path:
 * with a path, an ImageEncoder is started with an AddTeamCallback or UpdateTeamCallback that sends
 * the request later, and the encoder is kept in uploadTask for cancelRequests.
 */
package org.fenverex.pak.mepreg.account;

import android.content.Context;

import java.util.List;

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
import org.fenverex.pak.mepreg.model.Doctor;
import org.fenverex.pak.mepreg.model.DoctorProfile;
import org.fenverex.pak.mepreg.model.DoctorProfileRequest;
import org.fenverex.pak.mepreg.model.GenericRequest;
import org.fenverex.pak.mepreg.model.MemberRequest;
import org.fenverex.pak.mepreg.model.UserAuthRequest;

import retrofit2.Call;

/* Class to handle the health care team API calls: fetch, add, update and delete.
 * */

public class HealthCareTeamApi {

    /**
     * Last encoder started by addTeam or updateTeam. A later call replaces it, so cancelRequests
     * can only cancel the most recent one.
     */
    ImageEncoder uploadTask;

    /**
     * Taken from the AppController instance at construction and shared with the encode callbacks,
     * which reach it through this object.
     */
    ApiClient apiClient = null;
    Context context;
    /**
     * Receives onError and onSuccess for every request; the encode and result callbacks read it
     * through this field too.
     */
    ResponseCallback listener;

    public HealthCareTeamApi(ResponseCallback aListener, Context context) {
        this.context = context;
        this.listener = aListener;
        apiClient = AppController.getInstance().getApiClient();
    }

    /**
     * RequestExecutor.cancel gets the same endpoint constants that each execute call uses as its
     * first argument. All four kinds of team request are cancelled this way, along with any
     * pending picture encoding.
     */
    public void cancelRequests() {
        if (uploadTask != null) {
            uploadTask.cancel();
        }
        RequestExecutor.cancel(AppConstants.addHealthTeamEndpoint);
        RequestExecutor.cancel(AppConstants.getHealthTeamEndpoint);
        RequestExecutor.cancel(AppConstants.editHealthTeamEndpoint);
        RequestExecutor.cancel(AppConstants.deleteHealthTeamEndpoint);
    }

    public void fetchTeam(int requestId) {
        int userId = PreferenceStore.getUserId(context);
        String authToken = PreferenceStore.getAuthToken(context);

        UserAuthRequest request = new UserAuthRequest(
                authToken, userId,
                PreferenceStore.getAccessToken(context), PreferenceStore.getUuid(context), AppConstants.platform);

        GenericRequest<UserAuthRequest> params = new GenericRequest<>(AppConstants.getHealthTeamEndpoint, request);

        Call call = apiClient.getHealthCareTeam(params);

        // Success here requires a data payload rather than isSuccessful, so a reply without a team
        // list is not passed on. An error is reported independently of this check.
        RequestExecutor.execute(AppConstants.getHealthTeamEndpoint, call, new ApiCallback<List<Doctor>>() {
            @Override
            public void onResult(ErrorResponse aErrorResponse, ApiResponse aApiResponse) {
                if(aErrorResponse != null) {
                    listener.onError(aErrorResponse, requestId);
                }
                if(aApiResponse != null && aApiResponse.getData() != null) {
                    listener.onSuccess(aApiResponse, requestId);
                }
            }
        });

    }

    /**
     * memberId is sent in the request, while requestId is not sent and only comes back with the
     * listener call.
     */
    public void deleteTeam(int requestId,  int memberId) {
        int userId = PreferenceStore.getUserId(context);
        String authToken = PreferenceStore.getAuthToken(context);

        MemberRequest request = new MemberRequest(authToken, userId, memberId,
                PreferenceStore.getAccessToken(context), PreferenceStore.getUuid(context), AppConstants.platform);
        GenericRequest<MemberRequest> params=new GenericRequest<MemberRequest>(AppConstants.deleteHealthTeamEndpoint,request);

        Call call = apiClient.deleteHealthCareTeam(params);
        RequestExecutor.execute(AppConstants.deleteHealthTeamEndpoint, call, new ApiCallback<Void>() {
            @Override
            public void onResult(ErrorResponse aErrorResponse, ApiResponse aApiResponse) {
                if(aErrorResponse != null) {
                    listener.onError(aErrorResponse, requestId);
                }

                if(aApiResponse != null && aApiResponse.isSuccessful()) {
                    listener.onSuccess(aApiResponse, requestId);
                }
            }
        });
    }

    public void addTeam(int requestId, String profilePicPath, String profilePicType, String firstName, String lastName,
                         String address, String hospitalName, String workPhoneNumber, String phoneNumber, String specialities,
                         String email) {

        // profilePicPath must not be null, since equals is called on it. An empty path skips
        // encoding and sends the request at once.
        if (!profilePicPath.equals("")) {
            // The picture is encoded first; the request is sent from the callback.
            uploadTask = new ImageEncoder(context, profilePicPath,
                    new AddTeamCallback(this,
                            firstName, lastName, phoneNumber, workPhoneNumber, hospitalName, email, specialities, address,
                            profilePicType, requestId));
        } else {
            // This branch builds the same request as AddTeamCallback.onEncoded, except that the
            // image field gets the path string, which is empty here, instead of encoded data.
            int userId = PreferenceStore.getUserId(context);
            String authToken = PreferenceStore.getAuthToken(context);

            DoctorProfileRequest request = new DoctorProfileRequest(
                    authToken, userId,
                    firstName, lastName, phoneNumber, workPhoneNumber, hospitalName, email, specialities, address, profilePicPath,
                    profilePicType, PreferenceStore.getAccessToken(context), PreferenceStore.getUuid(context), AppConstants.platform);

            GenericRequest<DoctorProfileRequest> params = new GenericRequest<>(AppConstants.addHealthTeamEndpoint, request);

            Call call = apiClient.addHealthCareTeam(params);

            // Same result handling as AddTeamResultCallback.
            RequestExecutor.execute(AppConstants.addHealthTeamEndpoint, call, new ApiCallback<Void>() {
                @Override
                public void onResult(ErrorResponse aErrorResponse, ApiResponse aApiResponse) {
                    if(aErrorResponse != null) {
                        listener.onError(aErrorResponse, requestId);
                    }

                    if(aApiResponse != null && aApiResponse.isSuccessful()) {
                        listener.onSuccess(aApiResponse, requestId);
                    }
                }
            });
        }
    }

    /**
     * hasImage is read only when profilePicPath is empty; it decides whether that edit carries any
     * image data at all.
     */
    public void updateTeam(int requestId, boolean hasImage, int memberId, String profilePicPath, String profilePicType,
                           String firstName, String lastName, String address, String hospitalName, String workPhoneNumber, String phoneNumber,
                           String specialities, String email) {

        // Both default to empty strings and are sent unchanged when there is no new path and
        // hasImage is false.
        String image = "";
        String type = "";

        if (!profilePicPath.equals("")) {

            // The picture is encoded first; the request is sent from the callback.
            uploadTask = new ImageEncoder(context, profilePicPath,
                    new UpdateTeamCallback(this, memberId, firstName, lastName, phoneNumber, workPhoneNumber, hospitalName, email, specialities, address,
                            profilePicType, requestId));
        } else {
            // With hasImage true and an empty path, the image field is
            // AppConstants.encodedImageData and the type is png, whatever profilePicType holds.
            if(hasImage) {
                image = AppConstants.encodedImageData;
                type = "png";
            }
            int userId = PreferenceStore.getUserId(context);
            String authToken = PreferenceStore.getAuthToken(context);

            // Unlike the add request, the edit payload is a DoctorProfile, which also carries
            // memberId.
            DoctorProfile doctorProfile = new DoctorProfile(authToken, userId, memberId,
                    firstName, lastName, phoneNumber, workPhoneNumber, hospitalName, email, specialities, address, image, type,
                    PreferenceStore.getAccessToken(context), PreferenceStore.getUuid(context), AppConstants.platform);

            GenericRequest<DoctorProfile> params = new GenericRequest<>(AppConstants.editHealthTeamEndpoint, doctorProfile);

            Call call = apiClient.updateHealthCareTeam(params);

            RequestExecutor.execute(AppConstants.editHealthTeamEndpoint, call, new ApiCallback<Void>() {
                @Override
                public void onResult(ErrorResponse aErrorResponse, ApiResponse aApiResponse) {
                    if(aErrorResponse != null) {
                        listener.onError(aErrorResponse, requestId);
                    }

                    if(aApiResponse != null && aApiResponse.isSuccessful()) {
                        listener.onSuccess(aApiResponse, requestId);
                    }
                }
            });
        }
    }

}
