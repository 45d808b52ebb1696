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

/**
 * Full-screen, cancelable dialog. Tapping the OK button or the outer layout closes it.
 */
public class OopsDialogFragment extends e.a.a.a.g_2 {

    Button fragDialogOopsOkBtn;
    CardView fragDailogOopsLayout;
    ConstraintLayout fragDailogOopsParentlayout;
    Unbinder unbinder;

    public OopsDialogFragment() {

    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_dialog_oops, container, false);
        J0().setCancelable(true);
        unbinder = ButterKnife.a(this, view);
        return view;
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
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
        return 2;
    }

    @Override
    protected float N0() {
        return 5f;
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
            dialog.setCancelable(true);
            // Stretching the window to MATCH_PARENT in both directions lets the outer layout cover
            // the screen, so taps around the card reach it and close the dialog.
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    public void onViewClicked(View view) {
        // These ids must match the views given listeners in OopsDialogFragment_ViewBinding. Any
        // other id is ignored.
        switch (view.getId()) {
            case R.id.frag_dailog_oops_parentlayout:
                H0();
                break;
            case R.id.frag_dialog_oops_ok_btn:
                H0();
                break;
        }
    }
}
