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

/**
 * Full-screen, cancelable dialog showing a title and a short text taken from the "title" and
 * "simpleInfo" arguments.
 */
public class PregnancyInfoDialogFragment extends e.a.a.a.g_2 {

    TextView fragPregDialogInfoTitleTv;
    TextView fragPregDialogSimpleInfoTv;
    CardView fragPregInfoLayout;
    ConstraintLayout fragPregInfoParentlayout;
    Unbinder unbinder;

    public PregnancyInfoDialogFragment() {
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_pregnancy_dialog_info, container, false);
        J0().setCancelable(true);
        unbinder = ButterKnife.a(this, view);
        return view;
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        // With no arguments, both text views keep the layout's own text. A missing key gives null,
        // which a TextView displays as empty.
        if (D() != null) {
            String title = D().getString("title");
            String simpleInfo = D().getString("simpleInfo");

            // This relies on the views having been bound during view creation.
            fragPregDialogInfoTitleTv.setText(title);
            fragPregDialogSimpleInfoTv.setText(simpleInfo);
        }
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        a(0, R.style.MY_INFO_DIALOG);
    }

    @Override
    public void n0() {
        super.n0();
        unbinder.a();
    }

    @Override
    protected int M0() {
        return 7;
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
    public void r0() {
        super.r0();
        Dialog dialog = J0();
        if (dialog != null) {
            // Stretching the window to MATCH_PARENT lets the parent layout cover the screen, so
            // tapping anywhere on it closes the dialog.
            dialog.setCancelable(true);
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Only the parent layout closes the dialog. Clicks from any other view fall through to
            // default and do nothing.
            case R.id.frag_preg_info_parentlayout:
                H0();
                break;
            default:
                break;
        }
    }
}
