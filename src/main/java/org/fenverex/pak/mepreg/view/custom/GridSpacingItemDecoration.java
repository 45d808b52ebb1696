package org.fenverex.pak.mepreg.view.custom;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * To set the grid item spacing
 */

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int spanCount;
    /**
     * Carried between calls, so offsets depend on items being laid out in position order. One
     * instance should serve only one RecyclerView.
     */
    private boolean leftPending = false;

    public GridSpacingItemDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Each item gives up this much width so that spacing fits between columns. For example,
        // width 1000, spacing 30 and 3 columns gives 333 - 313 = 20. Then the first item is right
        // 20, the middle item is left 10 and right 10, and the last item is left 20, so each gap
        // is 30.
        int itemWidth = parent.getWidth() / spanCount -
                            (int) (((float) parent.getWidth() - (float) spacing * (spanCount - 1)) / spanCount);

        int pos = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();

        // The first row has no top offset, and later rows are spaced from the row above.
        if (pos < spanCount) // top edge
            outRect.top = 0;
        else // item spacing from top
            outRect.top = spacing;

        if (pos % spanCount == 0) { // item is in first column
            outRect.left = 0;
            outRect.right = itemWidth;
            leftPending = true;

        } else if ((pos + 1) % spanCount == 0) { // item is in last column
            leftPending = false;
            outRect.right = 0;
            outRect.left = itemWidth;

        } else if (leftPending) { // item is between the first column
            leftPending = false; // and the last column
            outRect.left = spacing - itemWidth;
            if ((pos + 2) % spanCount == 0) { // item is in second last column
                outRect.right = spacing - itemWidth;
            } else {
                outRect.right = spacing / 2;
            }
        } else {
            if ((pos + 2) % spanCount == 0) { // item is in second last column
                outRect.left = spacing / 2;
                outRect.right = spacing - itemWidth;
            } else {
                leftPending = false;
                outRect.left = spacing / 2;
                outRect.right = spacing / 2;
            }
        }
        outRect.bottom = 0; // item bottom
    }
}
