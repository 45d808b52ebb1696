/*
 * Callback that receives a loaded SessionInfo together with an int layoutName.
 */
package org.fenverex.pak.mepreg.helper.interfaces;

import org.fenverex.pak.mepreg.model.SessionInfo;

public interface ModelCallback {
    void onModelLoaded(SessionInfo sessionInfo, int layoutName);
}
