/*
 * Wires a MyHealthCareTeamFragment to its layout. The constructor finds eight views by id and
 * assigns them to the fragment's package-visible fields. Taps on the try-again button and the add
 * button go to the fragment's onViewClicked(View), which tells them apart by id. Both clickable
 * views are also kept here, so unbind(), which may run once, can remove their listeners after it
 * clears every fragment field.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.fenverex.pak.mepreg.R;

public class MyHealthCareTeamFragment_ViewBinding implements Unbinder {
    private MyHealthCareTeamFragment target;

    /**
     * Held only so unbind() can detach the listener the constructor sets.
     */
    private View tryAgainButtonView;

    private View addFabView;

    public MyHealthCareTeamFragment_ViewBinding(final MyHealthCareTeamFragment target, View source) {
        this.target = target;

        // findRequiredView throws if the layout lacks this id; the quoted text names the field and
        // method in that message.
        View view = Utils.findRequiredView(source, R.id.layout_try_again_btn, "field 'btnTryAgain' and method 'onViewClicked'");
        target.btnTryAgain = Utils.castView(view, R.id.layout_try_again_btn, "field 'btnTryAgain'", Button.class);
        tryAgainButtonView = view;
        // The listener passes on the tapped view itself, so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.frag_my_health_care_team_rcv, "field 'recyclerView'", RecyclerView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.frag_my_health_care_team_no_data_tv, "field 'tvNoData'", TextView.class);
        target.layout_internet = Utils.findRequiredViewAsType(source, R.id.frag_my_health_care_team_no_internet_layout, "field 'layout_internet'", RelativeLayout.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.frag_my_health_care_team_swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.frag_my_health_care_team_progressbar, "field 'progressBar'", ProgressBar.class);
        // view is reused for the second clickable view; its first value is already saved in
        // tryAgainButtonView.
        view = Utils.findRequiredView(source, R.id.frag_my_health_care_team_add_fab, "field 'fabAdd' and method 'onViewClicked'");
        target.fabAdd = Utils.castView(view, R.id.frag_my_health_care_team_add_fab, "field 'fabAdd'", FloatingActionButton.class);
        addFabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.frag_my_health_care_team_parent_layout, "field 'parentLayout'", CoordinatorLayout.class);
    }

    @Override
    public void unbind() {
        MyHealthCareTeamFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before anything else, so a repeated call fails the check above and
        // throws.
        this.target = null;

        target.btnTryAgain = null;
        target.recyclerView = null;
        target.tvNoData = null;
        target.layout_internet = null;
        target.swipeLayout = null;
        target.progressBar = null;
        target.fabAdd = null;
        target.parentLayout = null;

        // Listeners are cleared last because they capture the fragment and would keep it reachable
        // through the views.
        tryAgainButtonView.setOnClickListener(null);
        tryAgainButtonView = null;
        addFabView.setOnClickListener(null);
        addFabView = null;
    }
}
