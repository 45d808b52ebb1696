/*
 * Gives every RecyclerView item the same spacing on all four sides, so neighbouring items end up
 * twice the spacing apart.
 */
package org.fenverex.pak.mepreg.view.custom;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * To set the spacing in recyclerview items
 */

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Offset in pixels applied to each side of every item.
     */
    private int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;
        outRect.left = spacing;
    }
}
