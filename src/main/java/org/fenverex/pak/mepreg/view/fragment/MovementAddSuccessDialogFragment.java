/*
 * Shows a full-screen, blurred, non-cancelable dialog whose only way out is its log button.
 * onCreate applies the theme, onCreateView inflates the layout and binds it, onStart stretches the
 * window and blocks cancelling, and onDestroyView releases the bindings. ButterKnife.bind attaches
 * the matching binding class, which fills logBtn and sends its clicks to onViewClicked.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import fr.tvbarthel.lib.blurdialogfragment.SupportBlurDialogFragment;

import java.util.Objects;

import org.fenverex.pak.mepreg.R;

/**
 * Dialog with a single log button. The listener is optional and is reported to before dismiss() is
 * called.
 */
public class MovementAddSuccessDialogFragment extends SupportBlurDialogFragment {

    /**
     * Assigned by the binding class and set back to null on unbind.
     */
    Button logBtn;

    Unbinder unbinder;

    /**
     * May be null. Clicking log then only closes the dialog.
     */
    OnLogClickListener listener;

    public interface OnLogClickListener {
        void onLogClick();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_dialog_movement_add_success, container, false);
        // Blocks back-press and outside-touch dismissal. onStart sets this again, guarded against
        // a null dialog.
        getDialog().setCancelable(false);
        // The unbinder is kept for onDestroyView(). It must exist before onDestroyView() runs, or the unbind there
        // throws NullPointerException.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    public void onViewClicked(View view) {
        // Only the log button's id is handled. Any other view id falls through and does nothing.
        switch (view.getId()) {
            case R.id.frag_dialog_add_movement_success_view_log_btn:
                if (listener != null) {
                    listener.onLogClick();
                }
                dismiss();
                break;
        }
    }

    public void setListener(OnLogClickListener listener) {
        this.listener = listener;
    }

    @Override public void onStart() {
        super.onStart();

        // Get the dialog.
        Dialog dialog = getDialog();

        // Modify the dialog: not cancelable, full-screen layout.
        if (dialog != null) {
            dialog.setCancelable(false);
            // -1 is MATCH_PARENT for width and height. requireNonNull throws if the dialog has no
            // window.
            Objects.requireNonNull(dialog.getWindow()).setLayout(-1, -1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set the dialog style and theme.
        setStyle(0, R.style.MY_INFO_DIALOG);
    }

    @Override
    protected int getBlurRadius() {
        // Blur settings for the blurred background. The radius and the down-scale factor below
        // work together to set the blur's strength and cost.
        return 2;
    }

    @Override
    protected float getDownScaleFactor() {
        return 5;
    }

    @Override
    protected boolean isActionBarBlurred() {
        return true;
    }

    @Override
    protected boolean isDebugEnable() {
        return false;
    }

    @Override
    protected boolean isDimmingEnable() {
        return true;
    }

    @Override
    protected boolean isRenderScriptEnable() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This throws if the bindings were already cleared, so it must run exactly once for each
        // bind.
        unbinder.unbind();
    }
}
