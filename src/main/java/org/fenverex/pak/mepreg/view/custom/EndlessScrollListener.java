/*
 * Requests the next page when a downward scroll brings the end of the list within visibleThreshold
 * items. The loading flag blocks repeat requests until setLoading(false) or resetState clears it.
 * currentPage starts at 1, so the first request is for page 2.
 */
package org.fenverex.pak.mepreg.view.custom;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * To do the pagination for recyclerview
 */

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    private boolean loading = false;
    private int visibleThreshold = 2;
    private int currentPage = 1;
    private LinearLayoutManager layoutManager;
    int visibleItemCount;
    int totalItemCount;
    int firstVisibleItem;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void resetState() {
        this.currentPage = 1;
        this.loading = false;
    }

    public abstract void onLoadMore(int currentPage);

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        super.onScrolled(view, dx, dy);

        // Upward scrolls never trigger loading.
        if (dy < 0) {
            return;
        }

        visibleItemCount = view.getChildCount();
        totalItemCount = layoutManager.getItemCount();
        firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        synchronized (this) {
            // With 20 items, 5 visible and the first visible at 13, the check is 15 <= 15, so the
            // next page is requested.
            if (!loading && totalItemCount - visibleItemCount
                            <= (firstVisibleItem + visibleThreshold)) {

                currentPage++;
                onLoadMore(currentPage);
                // Set after onLoadMore returns and stays set until setLoading(false) or
                // resetState.
                loading = true;
            }
        }
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
