/*
 * Relays the result of an edit request sent by UpdateTeamCallback to the owning api's listener,
 * with the requestId given to updateTeam.
 */
package org.fenverex.pak.mepreg.account;

import org.fenverex.pak.mepreg.helper.network.ApiCallback;
import org.fenverex.pak.mepreg.helper.message.ErrorResponse;
import org.fenverex.pak.mepreg.model.ApiResponse;

class UpdateTeamResultCallback extends ApiCallback<Void> {

    final UpdateTeamCallback updateTeamCallback;

    UpdateTeamResultCallback(UpdateTeamCallback aUpdateTeamCallback) {
        this.updateTeamCallback = aUpdateTeamCallback;
    }

    @Override
    public void onResult(ErrorResponse aErrorResponse, ApiResponse aApiResponse) {
        if (aErrorResponse != null) {
            this.updateTeamCallback.api.listener.onError(aErrorResponse, this.updateTeamCallback.requestId);
        }

        // Success requires a response whose isSuccessful is true. This is checked separately from
        // the error, so both, one or neither listener call can happen for one result.
        if (aApiResponse != null && aApiResponse.isSuccessful()) {
            this.updateTeamCallback.api.listener.onSuccess(aApiResponse, this.updateTeamCallback.requestId);
        }
    }
}
