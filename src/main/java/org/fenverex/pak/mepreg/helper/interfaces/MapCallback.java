/*
 * Callback that receives a loaded map from string keys to arbitrary objects.
 */
package org.fenverex.pak.mepreg.helper.interfaces;

import java.util.HashMap;

public interface MapCallback {
    void onMapLoaded(HashMap<String, Object> map);
}
