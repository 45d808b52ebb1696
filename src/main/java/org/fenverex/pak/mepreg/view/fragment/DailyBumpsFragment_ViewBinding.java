/*
 * Wires the fragment's view fields to views in its inflated layout, and sends clicks on the two
 * add buttons and the delete and clear labels to onViewClicked. The constructor runs from
 * ButterKnife.bind in onCreateView and looks up each required view by id, cast to the field's
 * type; the description strings name the field in the error raised when a view is missing or of
 * the wrong type. unbind runs from the fragment's onDestroyView: it sets every bound field to null
 * and detaches the four click listeners, and a second call throws.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.fenverex.pak.mepreg.R;

public class DailyBumpsFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private DailyBumpsFragment target;

    /**
     * These four views are kept only so unbind can remove the click listeners it set.
     */
    private View addFabView;
    private View addNewFabView;
    private View deleteTvView;
    private View clearTvView;

    public DailyBumpsFragment_ViewBinding(final DailyBumpsFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.frag_daily_bump_add_fab, "field 'fabAdd' and method 'onViewClicked'");
        target.fabAdd = Utils.castView(view, R.id.frag_daily_bump_add_fab, "field 'fabAdd'", FloatingActionButton.class);
        addFabView = view;
        // DebouncingOnClickListener is ButterKnife's listener that drops clicks arriving in quick
        // succession. Each of the four listeners forwards the clicked view, so onViewClicked can
        // switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.frag_daily_bump_add_new_fab, "field 'fabNewAdd' and method 'onViewClicked'");
        target.fabNewAdd = Utils.castView(view, R.id.frag_daily_bump_add_new_fab, "field 'fabNewAdd'", FloatingActionButton.class);
        addNewFabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Views without click handlers are bound by id and type only.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class
        );
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.frag_daily_bump_progressbar, "field 'progressBar'", ProgressBar.class
        );
        target.blankLayout = Utils.findRequiredViewAsType(source, R.id.frag_daily_bump_blank_layout, "field 'blankLayout'", LinearLayout.class
        );
        target.selectedItemCountTv = Utils.findRequiredViewAsType(source, R.id.frag_daily_bump_selected_item_count_tv, "field 'selectedItemCountTv'", TextView.class
        );
        view = Utils.findRequiredView(source, R.id.frag_daily_bump_selected_item_delete_tv, "field 'deleteTv' and method 'onViewClicked'");
        target.deleteTv = Utils.castView(view, R.id.frag_daily_bump_selected_item_delete_tv, "field 'deleteTv'", TextView.class
        );
        deleteTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.frag_daily_bump_selected_item_clear_tv, "field 'clearTv' and method 'onViewClicked'");
        target.clearTv = Utils.castView(view, R.id.frag_daily_bump_selected_item_clear_tv, "field 'clearTv'", TextView.class
        );
        clearTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.actionLayout = Utils.findRequiredViewAsType(source, R.id.frag_daily_bump_selected_item_action_layout, "field 'actionLayout'", CardView.class
        );
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.frag_daily_bump_swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class
        );
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.frag_daily_bump_parent_layout, "field 'parentLayout'", CoordinatorLayout.class
        );
    }

    @Override
    public void unbind() {
        DailyBumpsFragment target = this.target;
        // Guards against a second unbind, which would otherwise run on a null target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fabAdd = null;
        target.fabNewAdd = null;
        target.recyclerView = null;
        target.progressBar = null;
        target.blankLayout = null;
        target.selectedItemCountTv = null;
        target.deleteTv = null;
        target.clearTv = null;
        target.actionLayout = null;
        target.swipeLayout = null;
        target.parentLayout = null;

        // Removing the listeners drops their references to the fragment along with the views.
        addFabView.setOnClickListener(null);
        addFabView = null;
        addNewFabView.setOnClickListener(null);
        addNewFabView = null;
        deleteTvView.setOnClickListener(null);
        deleteTvView = null;
        clearTvView.setOnClickListener(null);
        clearTvView = null;
    }
}
