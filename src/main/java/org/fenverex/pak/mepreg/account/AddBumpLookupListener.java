/*
 * Sends a new daily bump to the server once its photo has been encoded.
 * DailyBumpRepository.addBump hands an instance to ImageEncoder. When onEncoded receives the
 * encoded image, the stored caption, feeling, time and extension are combined with the user's
 * saved credentials into an add request. AddBumpResponseCallback then reports the result to the
 * repository's listener under the same requestId.
 */
package org.fenverex.pak.mepreg.account;

import org.fenverex.pak.mepreg.helper.AppConstants;
import org.fenverex.pak.mepreg.helper.ImageEncoder;
import org.fenverex.pak.mepreg.helper.PreferenceStore;
import org.fenverex.pak.mepreg.helper.network.RequestExecutor;
import org.fenverex.pak.mepreg.model.GenericRequest;
import org.fenverex.pak.mepreg.model.ProgressPhotoRequest;

import retrofit2.Call;

class AddBumpLookupListener implements ImageEncoder.EncodeCallback {
    final DailyBumpRepository repository;
    final String caption, yourFeeling, recordTime, imageExtension;
    final int requestId;


    AddBumpLookupListener(DailyBumpRepository repository, String caption, String yourFeeling, String recordTime, String imageExtension, int requestId) {
        this.repository = repository;
        this.caption = caption;
        this.yourFeeling = yourFeeling;
        this.recordTime = recordTime;
        this.imageExtension = imageExtension;
        this.requestId = requestId;
    }

    @Override
    public void onEncoded(String encoded) {
        // Credentials are read when encoding finishes, not when the listener is built, so they
        // reflect the preferences at send time.
        int userId = PreferenceStore.getUserId(repository.context);
        String apiAuthToken = PreferenceStore.getAuthToken(repository.context);

        ProgressPhotoRequest request = new ProgressPhotoRequest(apiAuthToken, userId, caption, yourFeeling, recordTime, encoded, imageExtension, PreferenceStore.getAccessToken(
                repository.context), PreferenceStore.getUuid(repository.context), AppConstants.platform);
        GenericRequest rawRequest = new GenericRequest(AppConstants.addDailyBumpEndpoint, request);
        Call call = repository.api.addDailyBumps(rawRequest);
        // The call is keyed by the add endpoint, so DailyBumpRepository.cancelAll cancels it along
        // with other add calls.
        RequestExecutor.execute(AppConstants.addDailyBumpEndpoint, call, new AddBumpResponseCallback(this));
    }
}
