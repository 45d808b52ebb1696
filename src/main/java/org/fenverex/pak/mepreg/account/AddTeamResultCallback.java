/*
 * Relays the result of an add request sent by AddTeamCallback to the owning api's listener, tagged
 * with the requestId given to addTeam.
 */
package org.fenverex.pak.mepreg.account;

import org.fenverex.pak.mepreg.helper.network.ApiCallback;
import org.fenverex.pak.mepreg.helper.message.ErrorResponse;
import org.fenverex.pak.mepreg.model.ApiResponse;

class AddTeamResultCallback extends ApiCallback<Void> {
    final AddTeamCallback addTeamCallback;

    AddTeamResultCallback(AddTeamCallback aAddTeamCallback) {
        this.addTeamCallback = aAddTeamCallback;
    }


    @Override
    public void onResult(ErrorResponse aErrorResponse, ApiResponse aApiResponse) {
        // The error and success checks are independent: an error is reported whenever present, and
        // success only when a response exists and reports itself successful. With neither, the
        // listener hears nothing.
        if (aErrorResponse != null) {
            this.addTeamCallback.api.listener.onError(aErrorResponse, this.addTeamCallback.requestId);
        }

        if (aApiResponse != null && aApiResponse.isSuccessful()) {
            this.addTeamCallback.api.listener.onSuccess(aApiResponse, this.addTeamCallback.requestId);
        }
    }
}
