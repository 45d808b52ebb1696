/*
 * Passes the outcome of a photo-bearing add-bump call to the listener of the repository that
 * started it, tagged with the original requestId.
 */
package org.fenverex.pak.mepreg.account;

import org.fenverex.pak.mepreg.helper.network.ApiCallback;
import org.fenverex.pak.mepreg.helper.message.ErrorResponse;
import org.fenverex.pak.mepreg.model.ApiResponse;
import org.fenverex.pak.mepreg.model.DailyBump;

class AddBumpResponseCallback extends ApiCallback<DailyBump> {
    final AddBumpLookupListener lookupListener;

    AddBumpResponseCallback(AddBumpLookupListener lookupListener) {
        this.lookupListener = lookupListener;
    }

    @Override
    public void onResult(ErrorResponse error, ApiResponse<DailyBump> response) {
        // Error and data are checked separately, so a response carrying both reaches onError and
        // then onSuccess.
        if (error != null)
            lookupListener.repository.listener.onError(error, lookupListener.requestId);

        // Success here needs only non-null data; isSuccessful is not tested.
        if (response != null && response.getData() != null)
            lookupListener.repository.listener.onSuccess(response, lookupListener.requestId);
    }
}
