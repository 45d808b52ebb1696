/*
 * Connects a MyEmpoweredChecklistFragment to its inflated layout. The constructor looks up the
 * parent layout, view pager, tab layout and add button by id and stores them in the fragment's
 * fields. It also routes taps on the add button to the fragment's no-argument onViewClicked().
 * unbind() reverses this and may run only once per binding.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.view.custom.NonSwipeableViewPager;

public class MyEmpoweredChecklistFragment_ViewBinding implements Unbinder {
    private MyEmpoweredChecklistFragment target;

    public MyEmpoweredChecklistFragment_ViewBinding(MyEmpoweredChecklistFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type, and the quoted
        // text names the field in that error.
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.frag_my_emp_checklist_parent_layout, "field 'parentLayout'", CoordinatorLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.frag_my_emp_checklist_viewpager, "field 'viewpager'", NonSwipeableViewPager.class);
        View view = Utils.findRequiredView(source, R.id.frag_my_emp_checklist_add_fab, "field 'fabAdd' and method 'onViewClicked'");
        target.fabAdd = Utils.castView(view, R.id.frag_my_emp_checklist_add_fab, "field 'fabAdd'", FloatingActionButton.class);
        // The button is kept here so unbind() can detach its listener after the fragment's own
        // field has been cleared.
        addFabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.frag_my_emp_checklist_tablayout, "field 'tablayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        MyEmpoweredChecklistFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind() throw instead of running again.
        this.target = null;

        target.parentLayout = null;
        target.viewpager = null;
        target.fabAdd = null;
        target.tablayout = null;

        // Removing the listener lets go of the anonymous class that holds the fragment.
        addFabView.setOnClickListener(null);
        addFabView = null;
    }

    private View addFabView;
}
