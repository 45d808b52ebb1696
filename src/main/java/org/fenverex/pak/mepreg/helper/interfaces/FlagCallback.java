/*
 * Callback that receives a boolean flag together with an int layoutName.
 */
package org.fenverex.pak.mepreg.helper.interfaces;

public interface FlagCallback {
    void onToggle(boolean flag, int layoutName);
}
