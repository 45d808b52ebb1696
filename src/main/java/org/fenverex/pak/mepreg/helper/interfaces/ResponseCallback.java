/*
 * Callback that reports an outcome as either an ErrorResponse or a raw ApiResponse, each tagged
 * with an int layoutName.
 */
package org.fenverex.pak.mepreg.helper.interfaces;

import org.fenverex.pak.mepreg.model.ApiResponse;
import org.fenverex.pak.mepreg.helper.message.ErrorResponse;

public interface ResponseCallback {
    void onError(ErrorResponse errorResponse, int layoutName);

    void onSuccess(ApiResponse response, int layoutName);
}
