/*
 * Connects the dialog's single log button to the logBtn field and sends its clicks to
 * onViewClicked. unbind() reverses both steps and may be called only once.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.fenverex.pak.mepreg.R;

public class MovementAddSuccessDialogFragment_ViewBinding implements Unbinder {
    private MovementAddSuccessDialogFragment target;

    /**
     * This is a separate reference, so unbind() can still remove the listener after logBtn is
     * nulled.
     */
    private View viewLogBtn;

    public MovementAddSuccessDialogFragment_ViewBinding(final MovementAddSuccessDialogFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.frag_dialog_add_movement_success_view_log_btn, "field 'logBtn' and method 'onViewClicked'");
        target.logBtn = Utils.castView(view, R.id.frag_dialog_add_movement_success_view_log_btn, "field 'logBtn'", Button.class);
        viewLogBtn = view;
        // The debouncing listener merges rapid repeat taps, so dismiss() is not called twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MovementAddSuccessDialogFragment target = this.target;
        // A repeated unbind() throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.logBtn = null;

        viewLogBtn.setOnClickListener(null);
        viewLogBtn = null;
    }
}
