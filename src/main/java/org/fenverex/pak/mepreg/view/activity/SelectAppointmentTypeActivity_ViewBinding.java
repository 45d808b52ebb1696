/*
 * Wires the appointment-type screen's views into the activity's fields and sends taps on the
 * toolbar action and the done button to the activity's onViewClicked. The constructor looks up
 * each view by id in the given source view and fails with an error naming the field if one is
 * absent. It keeps the two clickable views so unbind can detach their listeners later. unbind is
 * meant to run once after binding; a second call throws because the target reference has already
 * been cleared.
 */
package org.fenverex.pak.mepreg.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.fenverex.pak.mepreg.R;

public class SelectAppointmentTypeActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; unbind sets this to null, and that null is what marks the
     * binding as released.
     */
    private SelectAppointmentTypeActivity target;

    /**
     * Held only so unbind can remove their listeners; both views call the same onViewClicked with
     * the tapped View as its argument.
     */
    private View toolbarActionView;
    private View doneBtnView;

    /**
     * Searches the whole window's decor view, so setContentView must already have run or the
     * required lookups fail.
     */
    public SelectAppointmentTypeActivity_ViewBinding(SelectAppointmentTypeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelectAppointmentTypeActivity_ViewBinding(final SelectAppointmentTypeActivity target, View source) {
        this.target = target;

        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.toolbar_action, "field 'toolbarAction' and method 'onViewClicked'");
        target.toolbarAction = Utils.castView(view, R.id.toolbar_action, "field 'toolbarAction'", TextView.class);
        toolbarActionView = view;
        // DebouncingOnClickListener drops a repeat tap that arrives before the first one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.activity_select_appointment_type_done_btn, "field 'doneBtn' and method 'onViewClicked'");
        target.doneBtn = Utils.castView(view, R.id.activity_select_appointment_type_done_btn, "field 'doneBtn'", Button.class);
        doneBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.activity_select_appointment_parent_layout, "field 'parentLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SelectAppointmentTypeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.toolbarAction = null;
        target.toolbar = null;
        target.recyclerView = null;
        target.doneBtn = null;
        target.parentLayout = null;

        // Detaching the anonymous listeners removes the last references from these views back to
        // the activity.
        toolbarActionView.setOnClickListener(null);
        toolbarActionView = null;
        doneBtnView.setOnClickListener(null);
        doneBtnView = null;
    }
}
