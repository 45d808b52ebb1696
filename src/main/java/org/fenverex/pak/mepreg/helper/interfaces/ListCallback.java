/*
 * Callback that receives an ArrayList of strings and an int layoutName.
 */
package org.fenverex.pak.mepreg.helper.interfaces;

import java.util.ArrayList;

public interface ListCallback {
    void onListLoaded(ArrayList<String> phones, int layoutName);
}
