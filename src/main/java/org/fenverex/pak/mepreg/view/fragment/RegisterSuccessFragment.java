/*
 * Shows the registration success screen; the start button opens SetDueDateActivity as the root of
 * a fresh task and closes the current activity. The activity stored in onAttach is used for the
 * intent and for finish, and the ButterKnife bindings last from onCreateView to onDestroyView.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.view.activity.SetDueDateActivity;

public class RegisterSuccessFragment extends Fragment {
    
    /**
     * Left null if the context is not an AppCompatActivity.
     */
    private AppCompatActivity activity;
    
    Unbinder unbinder;
    
    ImageView imgSuccess;
    Button btnLetsStart;
    
    /** use variable to ignore spamming clicks and open the same activity multiple times */
    private long lastClickTime = 0;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_register_success, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AppCompatActivity) {
            this.activity = (AppCompatActivity) context;
        }
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
    
    /**
     * Reached from the start button's listener; the 1000 ms throttle only lets a click through
     * once that time has passed since the last accepted one.
     */
    public void onViewClicked() {
        
        // ignore spamming clicks
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        
        Intent jumpToActivity = new Intent(activity, SetDueDateActivity.class);
        // setFlags replaces any existing flags, and CLEAR_TASK together with NEW_TASK empties the
        // existing task, so back from SetDueDateActivity does not lead to the registration
        // screens.
        jumpToActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        jumpToActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(jumpToActivity);
        // The host activity is finished as well, after the new activity is started.
        activity.finish();
    }
}
