/*
 * Listener told of selection, removal, move or change at a list position.
 */
package org.fenverex.pak.mepreg.helper.interfaces;

public interface ItemListener {
    void onItemSelected(int position);

    void onItemRemoved(int position);

    void onItemMoved(int position);

    void onItemChanged(int position);
}
