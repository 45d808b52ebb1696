/*
 * Generic callback that receives one value of type T with an int layoutName.
 */
package org.fenverex.pak.mepreg.helper.interfaces;

public interface ValueCallback<T> {
    void onValue(T value, int layoutName);
}
