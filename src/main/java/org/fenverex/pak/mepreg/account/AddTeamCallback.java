/*
 * Holds a new team member's form fields until the profile picture has been encoded, then builds
 * and sends the add request. HealthCareTeamApi.addTeam creates it only when a picture path is
 * given and hands it to an ImageEncoder. When onEncoded runs, it reads the current session values
 * from PreferenceStore and wraps everything for the add endpoint. The reply goes to
 * AddTeamResultCallback, which reports back through the owning api's listener.
 */
package org.fenverex.pak.mepreg.account;

import org.fenverex.pak.mepreg.helper.AppConstants;
import org.fenverex.pak.mepreg.helper.ImageEncoder;
import org.fenverex.pak.mepreg.helper.PreferenceStore;
import org.fenverex.pak.mepreg.helper.network.RequestExecutor;
import org.fenverex.pak.mepreg.model.DoctorProfileRequest;
import org.fenverex.pak.mepreg.model.GenericRequest;

import retrofit2.Call;

class AddTeamCallback implements ImageEncoder.EncodeCallback {

    /**
     * Owning api; it supplies the context, apiClient and listener, and all three are read only
     * when onEncoded runs.
     */
    final HealthCareTeamApi api;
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

    AddTeamCallback(HealthCareTeamApi aApi,
                      String aFirstName, String aLastName, String aPhoneNumber, String aWorkPhoneNumber,
                      String aHospitalName, String aEmail, String aSpecialities, String aAddress, String aImageType, int aRequestName) {
        this.api = aApi;
        this.firstName = aFirstName;
        this.lastName = aLastName;
        this.phoneNumber = aPhoneNumber;
        this.workPhoneNumber = aWorkPhoneNumber;
        this.hospitalName = aHospitalName;
        this.email = aEmail;
        this.specialities = aSpecialities;
        this.address = aAddress;
        this.imageType = aImageType;
        this.requestId = aRequestName;

    }

    @Override
    public void onEncoded(String encoded) {
        // Session values are read here, when encoding finishes, not when addTeam was called, so a
        // login stored in between is the one that gets sent.
        int userId = PreferenceStore.getUserId(api.context);
        String authToken = PreferenceStore.getAuthToken(api.context);

        DoctorProfileRequest request = new DoctorProfileRequest(
                authToken, userId,
                firstName, lastName, phoneNumber, workPhoneNumber, hospitalName, email, specialities, address, encoded, imageType,
                PreferenceStore.getAccessToken(api.context), PreferenceStore.getUuid(api.context),
                AppConstants.platform);

        GenericRequest<DoctorProfileRequest> params=new GenericRequest<>(AppConstants.addHealthTeamEndpoint, request);

        Call call = api.apiClient.addHealthCareTeam(params);
        // The add endpoint is also the key that HealthCareTeamApi.cancelRequests passes to
        // RequestExecutor.cancel, so this call can be cancelled from there.
        RequestExecutor.execute(AppConstants.addHealthTeamEndpoint, call, new AddTeamResultCallback(this));
    }

}
