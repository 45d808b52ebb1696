/*
 * Sends an edit of an existing daily bump once its new photo has been encoded.
 * DailyBumpRepository.updateBump passes an instance to ImageEncoder when a photo path is given.
 * onEncoded then builds an update request for userDailyBumpId from the stored text fields, the
 * encoded image and its extension. The reply goes to UpdateBumpResponseCallback, which reports to
 * the repository's listener under the same requestId.
 */
package org.fenverex.pak.mepreg.account;

import org.fenverex.pak.mepreg.helper.AppConstants;
import org.fenverex.pak.mepreg.helper.ImageEncoder;
import org.fenverex.pak.mepreg.helper.PreferenceStore;
import org.fenverex.pak.mepreg.helper.network.RequestExecutor;
import org.fenverex.pak.mepreg.model.DailyBumpUpdateRequest;
import org.fenverex.pak.mepreg.model.GenericRequest;

import retrofit2.Call;

class UpdateBumpLookupListener implements ImageEncoder.EncodeCallback {
    final int userDailyBumpId;
    final String caption, yourFeeling, recordTime, imageExtension;
    final int requestId;
    /**
     * Source of the context, API client and listener, which this class and its callback read as
     * package-private fields.
     */
    final DailyBumpRepository repository;

    UpdateBumpLookupListener(DailyBumpRepository repository, int userDailyBumpId, String caption, String yourFeeling, String recordTime, String imageExtension, int requestId) {
        this.repository = repository;
        this.userDailyBumpId = userDailyBumpId;
        this.caption = caption;
        this.yourFeeling = yourFeeling;
        this.recordTime = recordTime;
        this.imageExtension = imageExtension;
        this.requestId = requestId;
    }

    @Override
    public void onEncoded(String encoded) {
        // Credentials are read when encoding completes, not at construction.
        int userId = PreferenceStore.getUserId(repository.context);
        String apiAuthToken = PreferenceStore.getAuthToken(repository.context);

        // Unlike the no-photo path in updateBump, which sends empty strings, this fills the photo
        // slots with the encoded image and its extension.
        DailyBumpUpdateRequest request = new DailyBumpUpdateRequest(apiAuthToken, userId, userDailyBumpId, caption, yourFeeling, recordTime, encoded, imageExtension, PreferenceStore.getAccessToken(
                repository.context), PreferenceStore.getUuid(repository.context), AppConstants.platform);
        GenericRequest rawRequest = new GenericRequest(AppConstants.editDailyBumpEndpoint, request);
        Call call = repository.api.updateDailyBumps(rawRequest);
        // Keyed by the edit endpoint, so DailyBumpRepository.cancelAll cancels this call too.
        RequestExecutor.execute(AppConstants.editDailyBumpEndpoint, call, new UpdateBumpResponseCallback(this));
    }
}
