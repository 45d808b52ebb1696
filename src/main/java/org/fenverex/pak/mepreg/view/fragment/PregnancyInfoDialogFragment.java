/*
 * Shows a full-screen, blurred, cancelable dialog with a title and an information text taken from
 * the "title" and "simpleInfo" arguments. Tapping the parent layout dismisses it, and other taps
 * are ignored. It blurs more strongly than OopsDialogFragment, with a radius of 7 against 2 at the
 * same down-scale factor of 5.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.fenverex.pak.mepreg.R;

public class PregnancyInfoDialogFragment extends fr.tvbarthel.lib.blurdialogfragment.SupportBlurDialogFragment {

    TextView fragPregDialogInfoTitleTv;
    TextView fragPregDialogSimpleInfoTv;
    CardView fragPregInfoLayout;
    ConstraintLayout fragPregInfoParentlayout;
    Unbinder unbinder;

    public PregnancyInfoDialogFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_pregnancy_dialog_info, container, false);
        // getDialog is non-null here only when the fragment is shown as a dialog; shown any other
        // way, this line throws.
        getDialog().setCancelable(true);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments, both text views keep their layout text; a missing key gives null,
        // which TextView shows as empty text.
        if (getArguments() != null) {
            String title = getArguments().getString("title");
            String simpleInfo = getArguments().getString("simpleInfo");

            fragPregDialogInfoTitleTv.setText(title);
            fragPregDialogSimpleInfoTv.setText(simpleInfo);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate because setStyle has to come before the dialog is created; 0 is
        // STYLE_NORMAL.
        setStyle(0, R.style.MY_INFO_DIALOG);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected int getBlurRadius() {
        // After the background is shrunk 5 times, a radius of 7 gives a visibly heavy blur.
        return 7;
    }

    @Override
    protected float getDownScaleFactor() {
        // The int 5 is widened to the float return type, so this is the same factor as 5f.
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
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(true);
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // The size is set in onStart, once the window exists; full-screen size lets the parent
            // layout catch taps anywhere outside the card.
            dialog.getWindow().setLayout(width, height);
        }
    }

    public void onViewClicked(View view) {
        // Only the parent layout dismisses the dialog; any other id reaches default and does
        // nothing.
        switch (view.getId()) {
            case R.id.frag_preg_info_parentlayout:
                dismiss();
                break;
            default:
                break;
        }
    }
}
