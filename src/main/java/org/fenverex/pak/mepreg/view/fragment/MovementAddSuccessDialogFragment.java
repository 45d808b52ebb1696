package org.fenverex.pak.mepreg.view.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import e.a.a.a.g_2;

import java.util.Objects;

import org.fenverex.pak.mepreg.R;

/**
 * Dialog with a single log button. The listener is optional and is reported to before H0() is
 * called.
 */
public class MovementAddSuccessDialogFragment extends g_2 {

    Button logBtn;

    Unbinder unbinder;

    OnLogClickListener listener;

    public interface OnLogClickListener {
        void onLogClick();
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_dialog_movement_add_success, container, false);
        J0().setCancelable(false);
        // The unbinder is kept for n0(). It must exist before n0() runs, or the unbind there
        // throws NullPointerException.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The log button is the only bound click target, so this is the only case.
            case R.id.frag_dialog_add_movement_success_view_log_btn:
                if (listener != null) {
                    listener.onLogClick();
                }
                // Runs whether or not a listener is set.
                H0();
                break;
        }
    }

    /**
     * May be null, which skips the callback. A later call replaces the earlier listener.
     */
    public void setListener(OnLogClickListener listener) {
        this.listener = listener;
    }

    @Override public void r0() {
        super.r0();

        // Get the dialog.
        Dialog dialog = J0();

        // Modify the dialog: not cancelable, full-screen layout.
        if (dialog != null) {
            dialog.setCancelable(false);
            // -1 is ViewGroup.LayoutParams.MATCH_PARENT for both width and height. requireNonNull
            // throws if the dialog has no window yet.
            Objects.requireNonNull(dialog.getWindow()).setLayout(-1, -1);
        }
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);

        // Set the dialog style and theme.
        a(0, R.style.MY_INFO_DIALOG);
    }

    @Override
    protected int M0() {
        return 2;
    }

    @Override
    protected float N0() {
        return 5;
    }

    @Override
    protected boolean O0() {
        return true;
    }

    @Override
    protected boolean P0() {
        return false;
    }

    @Override
    protected boolean Q0() {
        return true;
    }

    @Override
    protected boolean R0() {
        return true;
    }

    @Override
    public void n0() {
        super.n0();
        // Throws IllegalStateException if these bindings were already cleared.
        unbinder.unbind();
    }
}
