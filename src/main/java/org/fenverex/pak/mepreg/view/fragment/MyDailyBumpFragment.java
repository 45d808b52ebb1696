/*
 * Shows daily bump entries as three tabbed trimester pages, each a DailyBumpsFragment for the
 * pregnancyId taken from the arguments, and opens on the trimester stored in PreferenceStore.
 * onAttach keeps the host activity, onCreateView binds the views, and onViewCreated reads the
 * arguments before building the pages, since each page receives pregnancyId. selectedTrimester is
 * written by the tab listener, by the stored-trimester setup and by every adapter getItem call.
 * showTrimester lets other code move to a trimester page and reload it; a returned request 121
 * only shows its message.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.helper.PreferenceStore;
import org.fenverex.pak.mepreg.helper.CommonUtils;

public class MyDailyBumpFragment extends Fragment {

    Unbinder unbinder;

    CoordinatorLayout parentLayout;

    ViewPager viewpager;

    TabLayout tablayout;

    private AppCompatActivity activity;

    /**
     * Written by the tab listener and getItem as position + 1, but by onViewCreated as the stored
     * trimester minus one, e.g. a stored 3 gives 2.
     */
    private int selectedTrimester = 1; //1 is default

    /**
     * Read from the "pregnancyId" argument in onViewCreated, defaulting to 0 when absent, and
     * passed to every page.
     */
    private int pregnancyId = 0;

    DailyBumpPagerAdapter pagerAdapter;

    /**
     * Fragments and titles are parallel lists appended together by addFragment.
     */
    class DailyBumpPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public DailyBumpPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Fixed at three once setupPager has run.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        public void addFragment(Fragment fragment, String title){
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The base class returns a fragment already held by the fragment manager for this
            // position when there is one, and calls getItem otherwise.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // Storing the live instance keeps showTrimester reloading the fragment on screen.
            fragments.set(position, fragment);
            return fragment;
        }

        @Override
        public Fragment getItem(int position) {
            // Each call also sets selectedTrimester, e.g. getItem(2) sets 3, so building pages and
            // showTrimester change it as well as tab taps.
            if(position != -1){
                selectedTrimester = position + 1;
            }
            return fragments.get(position);
        }
    }

    private void setupPager(ViewPager viewPager){
        // A new adapter on the child fragment manager nests the pages in this fragment.
        pagerAdapter = new DailyBumpPagerAdapter(getChildFragmentManager());
        //Create as many Fragments as there are tabs in the Tab Layout
        pagerAdapter.addFragment(DailyBumpsFragment.newInstance(1, pregnancyId),
                activity.getResources().getString(R.string.first_trimester));
        //set content for other tabs here
        pagerAdapter.addFragment(DailyBumpsFragment.newInstance(2, pregnancyId),
                activity.getResources().getString(R.string.second_trimester));
        // Page index i holds trimester i + 1; showTrimester relies on this mapping.
        pagerAdapter.addFragment(DailyBumpsFragment.newInstance(3, pregnancyId),
                activity.getResources().getString(R.string.third_trimester));
        // Attached after all three pages are added.
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_daily_bump, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled results and results without data.
        if(data != null && resultCode == Activity.RESULT_OK) {
            // Only shows the returned message; no page is reloaded here.
            if(requestCode == 121 && selectedTrimester != -1) {
                String message = data.getStringExtra("message");
                showMessage(message, false);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof AppCompatActivity){
            activity = (AppCompatActivity)context;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before setupPager, which hands pregnancyId to each page.
        if(getArguments() != null){
            pregnancyId = getArguments().getInt("pregnancyId", 0);
        }
        //setupViewPager
        setupPager(viewpager);
        // A limit of 3 keeps all three trimester pages created.
        viewpager.setOffscreenPageLimit(3);
        tablayout.setupWithViewPager(viewpager);
        // -1 means no trimester is stored, and the pager stays on page 0; otherwise a stored 2,
        // for example, opens page 1.
        if(PreferenceStore.getTrimester(activity) != -1) {
            selectedTrimester = PreferenceStore.getTrimester(activity) - 1;
            viewpager.setCurrentItem(selectedTrimester);
        }
        // Added after the initial setCurrentItem, so that first switch does not reach this
        // listener.
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // A tab not in a layout reports -1 and leaves selectedTrimester unchanged.
                if(position != -1){
                    // For example, the third tab (position 2) gives 3.
                    selectedTrimester = position + 1;
                }
            }
        });
    }

    public void showMessage(String message, boolean isError){
        // Needs activity and a bound parentLayout, so it is meant for use while the view exists.
        CommonUtils.showSnackbar(activity, message, parentLayout, isError);
    }

    public void showTrimester(int trimester){
        // Trimesters 1 to 3 move the pager to index 0 to 2 with animation; -1 or any other value
        // keeps the current page.
        if(trimester != -1){
            switch(trimester){
                case 1:
                    viewpager.setCurrentItem(0, true);
                    break;
                case 2:
                    viewpager.setCurrentItem(1, true);
                    break;
                case 3:
                    viewpager.setCurrentItem(2, true);
                    break;
            }
        }
        // Runs for every input, so the page on screen always reloads; this getItem call also sets
        // selectedTrimester to the current index + 1.
        Fragment dailyBump = pagerAdapter.getItem(viewpager.getCurrentItem());
        // The type check also skips a null entry.
        if(dailyBump instanceof DailyBumpsFragment){
            DailyBumpsFragment dailyBumpsFragment = (DailyBumpsFragment)dailyBump;
            dailyBumpsFragment.reloadDailyBumps();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; a repeated unbind throws IllegalStateException.
        unbinder.unbind();
    }

}
