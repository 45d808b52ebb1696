/*
 * Shows a full-screen dialog with a title, two option views, an optional third option and a cancel
 * view, all set up from the arguments Bundle under the keys "title", "op1", "op2", "haveOp3",
 * "op3" and a Parcelable "listener". The lifecycle runs in order: onCreate picks the style,
 * onCreateView inflates and binds the views through ButterKnife, onViewCreated fills them from the
 * arguments, and onStart sizes the window. ActionDialogFragment_ViewBinding routes clicks to
 * onViewClicked, which calls one DialogListener method and then dismisses the dialog.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.fenverex.pak.mepreg.R;

public class ActionDialogFragment extends DialogFragment {

    /**
     * Assigned only in onViewCreated, from the "listener" argument; onViewClicked calls it once
     * for each click it accepts.
     */
    ActionDialogFragment.DialogListener listener;

    /**
     * Holds the binding returned in onCreateView so onDestroyView can release it; the binding
     * throws if it is unbound a second time.
     */
    Unbinder unbinder;
    TextView dialogFragTitleTv;
    TextView tvOption1;
    TextView tvOption2;
    TextView tvCancel;
    TextView tvOption3;
    /**
     * Mirrors the "haveOp3" argument, which defaults to false when the key is absent.
     */
    boolean hasOption3 = false;
    LinearLayout dialogFragOption3Layout;
    /**
     * Elapsed-realtime timestamp of the last accepted click; starting at 0 lets the first click
     * through unless less than a second has passed since boot.
     */
    private long lastClickTime = 0;

    // Inflates the dialog layout and binds its views.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_action_layout, container, false);

        // bind runs the binding constructor, which fills every view field used in onViewCreated,
        // so it must happen before that callback.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    // Fills title and options from the arguments; the third option is shown only when requested.
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments, no text is set and listener stays unassigned.
        if (getArguments() != null) {
            final String title = getArguments().getString("title");
            dialogFragTitleTv.setText(title);
            listener = getArguments().getParcelable("listener");
            final String option1 = getArguments().getString("op1");
            final String option2 = getArguments().getString("op2");
            tvOption1.setText(option1);
            tvOption2.setText(option2);

            hasOption3 = getArguments().getBoolean("haveOp3", false);
            if (hasOption3) {
                dialogFragOption3Layout.setVisibility(View.VISIBLE);
                final String option3 = getArguments().getString("op3");
                tvOption3.setText(option3);
            } else {
                dialogFragOption3Layout.setVisibility(View.GONE);
            }
        }
    }

    // Applies the dialog style.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is STYLE_NORMAL. setStyle runs in onCreate because the style must be set before
        // the dialog is created.
        setStyle(0, R.style.MY_DIALOG);
    }

    // Releases the view bindings.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Reached through the click listeners set by ActionDialogFragment_ViewBinding. The one-second
     * window counts from the last accepted click, not the last attempt: clicks at 5000, 5600 and
     * 6200 ms accept the first, drop the second (600 < 1000) and accept the third (1200 since
     * 5000).
     */
    public void onViewClicked(View view) {

        // ignore clicks that follow the previous one within a second
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        // Set before the switch, so a click on an unknown id also starts a new one-second window.
        lastClickTime = SystemClock.elapsedRealtime();


        switch (view.getId()) {
            case R.id.dialog_frag_option1_btn:
                listener.onOption1Click();

                break;
            case R.id.dialog_frag_option2_btn:
                listener.onOption2Click();

                break;
            case R.id.dialog_frag_option3_btn:

                listener.onOption3Click();
                break;
            case R.id.dialog_frag_cancel_tv:
                listener.onCancelClick();

                break;
            default:
                // Unknown ids skip dismiss(). Only the four handled views reach it.
                return;
        }
        // The listener callback runs first, while the dialog is still showing.
        dismiss();

    }

    // Stretches the dialog window over the whole screen.
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // When getDialog() gives null, the window keeps its size.
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // The window exists only once the dialog has been created, so sizing it in onStart
            // applies the full-screen layout each time the fragment starts.
            dialog.getWindow().setLayout(width, height);
        }
    }

    /**
     * The interface extends Parcelable so an implementation can be stored in the arguments Bundle
     * and restored with getParcelable. Its four callbacks match the four click ids handled in
     * onViewClicked.
     */
    public interface DialogListener extends Parcelable {

        void onOption1Click();

        void onOption3Click();

        void onCancelClick();

        void onOption2Click();

    }
}
