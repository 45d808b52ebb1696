/*
 * Single-method callback that receives one string value.
 */
package org.fenverex.pak.mepreg.helper.interfaces;

public interface TextCallback {
    void onText(String text);
}
