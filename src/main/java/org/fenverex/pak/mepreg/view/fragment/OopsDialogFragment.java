/*
 * Shows a full-screen, blurred, cancelable dialog with an OK button. The blur overrides set how
 * the background is scaled down, blurred and dimmed behind it. Tapping either the OK button or the
 * full-screen parent layout dismisses the dialog.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.fenverex.pak.mepreg.R;

public class OopsDialogFragment extends fr.tvbarthel.lib.blurdialogfragment.SupportBlurDialogFragment {

    Button fragDialogOopsOkBtn;
    CardView fragDailogOopsLayout;
    ConstraintLayout fragDailogOopsParentlayout;
    Unbinder unbinder;

    public OopsDialogFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_dialog_oops, container, false);
        // getDialog is non-null here only when the fragment is shown as a dialog, for example
        // through show(); embedded as a plain fragment, this line would throw.
        getDialog().setCancelable(true);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle takes effect only before the dialog is created, which is why it runs in
        // onCreate; 0 is STYLE_NORMAL, and the theme comes from the style resource.
        setStyle(0, R.style.MY_INFO_DIALOG);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected int getBlurRadius() {
        // The background is shrunk by getDownScaleFactor (5) before this radius of 2 is applied,
        // so on screen the blur looks wider than 2 pixels.
        return 2;
    }

    @Override
    protected float getDownScaleFactor() {
        return 5f;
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
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(true);
            // The window exists only from onStart, so the size is set here; MATCH_PARENT in both
            // directions makes the parent layout cover the screen, so a tap outside the card lands
            // on it.
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    public void onViewClicked(View view) {
        // Both bound ids dismiss the dialog; any other id is ignored.
        switch (view.getId()) {
            case R.id.frag_dailog_oops_parentlayout:
                dismiss();
                break;
            case R.id.frag_dialog_oops_ok_btn:
                dismiss();
                break;
        }
    }
}
