/*
 * Shows three buttons, one for each trimester, and each opens the weekly page for the stored
 * pregnancy week in WebPageActivity. onViewClicked(View) drops taps that come within a second of
 * the last one. It builds a URL from a trimester base in AppConstants and a week suffix from
 * PreferenceStore.getCurrentWeek, then hands it to openWebPage. openWebPage shows the circle's
 * progress ring and starts the page after a short delay. The activity saved in onAttach serves
 * both the preference reads and the intent.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.jorgecastilloprz.FABProgressCircle;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.helper.AppConstants;
import org.fenverex.pak.mepreg.helper.PreferenceStore;
import org.fenverex.pak.mepreg.view.activity.WebPageActivity;

public class MyWeeklyBumpFragment extends Fragment {

    FABProgressCircle fabCircleGrowBaby;
    FABProgressCircle fabCircleMoveBaby;
    FABProgressCircle fabCircleThriveBaby;
    FloatingActionButton fabGrowBaby;
    FloatingActionButton fabMoveBaby;
    FloatingActionButton fabThriveBaby;

    /**
     * Time of the last accepted tap, in SystemClock.elapsedRealtime() milliseconds; starting at 0
     * lets the first tap through.
     */
    private long lastClickTime = 0;
    private AppCompatActivity activity;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_my_weekly_bump, container, false);
        unbinder = ButterKnife.bind(this, view);
        // activity is already set here because onAttach runs before onCreateView.
        Log.i("TAG", "MY WEEK=>" + PreferenceStore.getCurrentWeek(activity));
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AppCompatActivity) {
            this.activity = (AppCompatActivity) context;
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void onViewClicked(View view) {
        // To handle click multiple times
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000){
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        switch (view.getId()) {
            // Weeks up to 12 get their own page, so week 8 gives firstTrimesterUrl + "week-8"; any
            // later week falls back to "week-0".
            case R.id.frag_my_weekly_bump_grow_baby_fab_circle:
                String url;
                if(PreferenceStore.getCurrentWeek(activity) <= 12) {
                    url = AppConstants.firstTrimesterUrl + "week-" + PreferenceStore.getCurrentWeek(activity);
                } else {
                    url = AppConstants.firstTrimesterUrl + "week-0";
                }
                // The cast holds because the binding sets this listener only on FABProgressCircle
                // views.
                openWebPage((FABProgressCircle) view, url,"Grow Baby Grow");
                break;
            case R.id.frag_my_weekly_bump_move_baby_fab_circle:
                // Weeks 13 to 27 map to their own page, so week 20 gives "week-20"; weeks outside
                // that range fall back to "week-13".
                if(PreferenceStore.getCurrentWeek(activity) > 12 && PreferenceStore.getCurrentWeek(activity) <= 27){
                    url = AppConstants.secondTrimesterUrl + "week-" + PreferenceStore.getCurrentWeek(activity);
                }else {
                    url = AppConstants.secondTrimesterUrl + "week-13";
                }
                openWebPage((FABProgressCircle) view, url,"Move Baby Move");
                break;
            case R.id.frag_my_weekly_bump_thrive_baby_fab_circle:
                // Weeks 28 to 39 get their own page, so week 30 gives "week-30"; week 40 and later
                // share "week-40-42", and weeks up to 27 fall back to "week-28".
                if(PreferenceStore.getCurrentWeek(activity) > 27 && PreferenceStore.getCurrentWeek(activity) < 40) {
                    url = AppConstants.thirdTrimesterUrl + "week-" + PreferenceStore.getCurrentWeek(activity);
                }else if(PreferenceStore.getCurrentWeek(activity) >= 40){
                    url = AppConstants.thirdTrimesterUrl + "week-40-42";
                } else{
                    url = AppConstants.thirdTrimesterUrl + "week-28" ;
                }
                openWebPage((FABProgressCircle) view, url,"Thrive Baby Thrive");
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; a second unbind on the same binding throws.
        unbinder.unbind();
    }

    /**
     * The Handler is created on the thread that handles the click, so the delayed step runs there
     * too, 300 ms later. A screen left by then opens no page.
     */
    private void openWebPage(FABProgressCircle view, String url, String title){
        // Show progress indicator
        view.show();
        // Dismiss progress indicator and go to next screen after some delay
        new Handler().postDelayed(() -> {
            view.hide();
            // The page receives the URL and the title under the extras url and title.
            Intent intent = new Intent(activity, WebPageActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            if (isAdded()) startActivity(intent);
        }, 300);
    }
}
