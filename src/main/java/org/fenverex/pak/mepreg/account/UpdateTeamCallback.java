/*
 * Holds an edited team member's fields and memberId until the new profile picture is encoded, then
 * builds and sends the edit request. HealthCareTeamApi.updateTeam creates it when a picture path
 * is given. When onEncoded runs, it reads the session values from PreferenceStore and puts the
 * encoded picture and imageType into a DoctorProfile for the edit endpoint.
 * UpdateTeamResultCallback handles the reply.
 */
package org.fenverex.pak.mepreg.account;

import org.fenverex.pak.mepreg.helper.AppConstants;
import org.fenverex.pak.mepreg.helper.ImageEncoder;
import org.fenverex.pak.mepreg.helper.PreferenceStore;
import org.fenverex.pak.mepreg.helper.network.RequestExecutor;
import org.fenverex.pak.mepreg.model.DoctorProfile;
import org.fenverex.pak.mepreg.model.GenericRequest;

import retrofit2.Call;

class UpdateTeamCallback implements ImageEncoder.EncodeCallback {

    final HealthCareTeamApi api;

    /**
     * Sent with the edit request; AddTeamCallback carries no such field.
     */
    final int memberId;
    final String firstName;
    final String lastName;
    final String phoneNumber;
    final String workPhoneNumber;
    final String hospitalName;
    final String email;
    final String specialities;
    final String address;
    final String imageType;
    final int requestId;

    UpdateTeamCallback(HealthCareTeamApi aApi,
                          int aMemberId, String aFirstName, String aLastName, String aPhoneNumber,
                         String aWorkPhoneNumber, String aHospitalName, String aEmail, String aSpecialities, String aAddress,
                         String aImageType, int aRequestId) {
        this.api = aApi;
        this.memberId = aMemberId;
        this.firstName = aFirstName;
        this.lastName = aLastName;
        this.phoneNumber = aPhoneNumber;
        this.workPhoneNumber = aWorkPhoneNumber;
        this.hospitalName = aHospitalName;
        this.email = aEmail;
        this.specialities = aSpecialities;
        this.address = aAddress;
        this.imageType = aImageType;
        this.requestId = aRequestId;
    }

    @Override
    public void onEncoded(String encoded) {
        int userId = PreferenceStore.getUserId(api.context);
        String authToken = PreferenceStore.getAuthToken(api.context);

        // updateTeam's hasImage flag plays no part here: the encoded picture always goes into the
        // image field, with the imageType given to updateTeam.
        DoctorProfile doctorProfile = new DoctorProfile(authToken, userId, memberId,
                firstName, lastName, phoneNumber, workPhoneNumber, hospitalName, email, specialities, address, encoded, imageType,
                PreferenceStore.getAccessToken(api.context), PreferenceStore.getUuid(api.context), AppConstants.platform);

        GenericRequest<DoctorProfile> params = new GenericRequest<>(AppConstants.editHealthTeamEndpoint,doctorProfile);

        Call call = api.apiClient.updateHealthCareTeam(params);
        // Sent under the edit endpoint, which is the key cancelRequests uses to cancel it.
        RequestExecutor.execute(AppConstants.editHealthTeamEndpoint, call, new UpdateTeamResultCallback(this));
    }

}
