/*
 * Bottom sheet that offers edit and delete actions. onAttach requires the host context to
 * implement DailyBumpActionListener. The click handler wired by
 * DailyBumpBottomSheetFragment_ViewBinding passes a tap on either row to that listener and then
 * dismisses the sheet.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.model.Recording;

public class DailyBumpBottomSheetFragment extends BottomSheetDialogFragment {

    LinearLayout fragDailyBumpEditLayout;
    LinearLayout fragDailyBumpDeleteLayout;
    LinearLayout bottomSheet;
    Unbinder unbinder;
    /**
     * Set in onAttach from the host context; both actions call it.
     */
    private DailyBumpActionListener listener;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_daily_bump_action_bottom_sheet_dialog, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) context;
        }

        // A host that does not implement the interface fails on attach with a ClassCastException
        // naming the context, rather than later on the first tap.
        try {
            listener = (DailyBumpActionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement MyInterface ");
        }

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Recording recording = null;
        if (getArguments() != null) {
            recording = (Recording) getArguments().getParcelable("model");

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.frag_daily_bump_edit_layout:
                // On edit clicked
                listener.onEditClicked();
                break;
            case R.id.frag_daily_bump_delete_layout:
                // On delete clicked
                listener.onDeleteClicked();
                break;
            // Taps from any other view return without dismissing the sheet.
            default:
                return;
        }
        dismiss();
    }

    /**
     * Daily Bump Action interface
     */
    public interface DailyBumpActionListener {
        void onDeleteClicked();
        void onEditClicked();
    }

    @Override
    public void onDestroyView() {
        // Unbinding clears the layout fields and detaches both click listeners.
        super.onDestroyView();
        unbinder.unbind();
    }
}
