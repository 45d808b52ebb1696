/*
 * Reports the result of a photo-bearing bump edit to the listener of the repository that started
 * it, using the original requestId.
 */
package org.fenverex.pak.mepreg.account;

import org.fenverex.pak.mepreg.helper.network.ApiCallback;
import org.fenverex.pak.mepreg.helper.message.ErrorResponse;
import org.fenverex.pak.mepreg.model.ApiResponse;
import org.fenverex.pak.mepreg.model.DailyBump;

class UpdateBumpResponseCallback extends ApiCallback<DailyBump> {
    final UpdateBumpLookupListener lookupListener;

    UpdateBumpResponseCallback(UpdateBumpLookupListener lookupListener) {
        this.lookupListener = lookupListener;
    }

    @Override
    public void onResult(ErrorResponse error, ApiResponse<DailyBump> response) {
        // Errors are reported independently of the success check, so both callbacks can fire for
        // one response.
        if (error != null)
            lookupListener.repository.listener.onError(error, lookupListener.requestId);

        // Success needs a successful response and non-null data, the same test the no-photo path
        // in updateBump applies.
        if (response != null && response.isSuccessful() && response.getData() != null)
            lookupListener.repository.listener.onSuccess(response, lookupListener.requestId);
    }
}
