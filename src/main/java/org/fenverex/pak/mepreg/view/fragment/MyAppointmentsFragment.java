/*
 * Shows appointments as two tabbed pages, upcoming and past, each an AppointmentFragment held by a
 * nested pager adapter, and starts AddAppointmentActivity when the add button is tapped. onAttach
 * keeps the host activity, onCreateView inflates the layout and binds the view fields, and
 * onViewCreated then builds the pager and tabs, in that order, because the pager setup reads both.
 * A tab listener keeps a 1-based tab number that goes out with the add request. When that request
 * (code 121) returns OK, the fragment shows the returned message, switches to the upcoming page
 * and refreshes it.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.helper.CommonUtils;
import org.fenverex.pak.mepreg.view.activity.AddAppointmentActivity;
import org.fenverex.pak.mepreg.view.custom.NonSwipeableViewPager;

/**
 * Container (parent) Fragment for Appointments Cards
 */
public class MyAppointmentsFragment extends Fragment {

    /**
     * Binding returned by ButterKnife.bind in onCreateView and released in onDestroyView; the four
     * view fields below are only non-null in between.
     */
    Unbinder unbinder;

    TabLayout tablayout;

    NonSwipeableViewPager viewpager;

    CoordinatorLayout parentLayout;

    FloatingActionButton fabAdd;

    AppointmentsPagerAdapter pagerAdapter;

    /**
     * Set in onAttach only when the host is an AppCompatActivity; setupPager, showMessage and
     * onViewClicked all read it.
     */
    private AppCompatActivity activity;

    /**
     * 1-based number of the selected tab, sent as the "tab" extra; tab position 0 gives 1 and
     * position 1 gives 2.
     */
    private int currentTab = 1; //default

    /**
     * Keeps fragments and titles as parallel lists; addFragment appends to both, so index i of
     * each describes page i.
     */
    class AppointmentsPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public AppointmentsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count is the number of added fragments, so every addFragment call has to
            // happen before the adapter is given to the pager.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // An index outside the added pages throws IndexOutOfBoundsException.
            return titles.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance stored for that position, which instantiateItem may have
            // swapped for the one the fragment manager actually holds.
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter reuses a fragment it finds in the fragment manager under this
            // position's tag and only calls getItem when none exists, so the result may differ
            // from the list entry.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // Storing the live instance keeps later getItem calls, as in refresh and
            // onActivityResult, pointed at the fragment on screen rather than an unattached copy.
            fragments.set(position, fragment);
            return fragment;
        }
    }

    /**
     * Expects pagerAdapter to exist and activity to be set; page 0 gets the upcoming title and
     * page 1 the past title.
     */
    private void setupPager(ViewPager viewPager){
        //Create as many Fragments as there are tabs in the Tab Layout
        pagerAdapter.addFragment(AppointmentFragment.newInstance(1, true),
                activity.getResources().getString(R.string.upcoming));
        //set content for other tabs here
        pagerAdapter.addFragment(AppointmentFragment.newInstance(2, false),
                activity.getResources().getString(R.string.past));
        // Set only after both pages are added, so the pager sees the final count of two.
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Moves to index 1 (the page titled past) with animation, then refreshes whatever fragment
     * sits there.
     */
    public void refresh(){
        viewpager.setCurrentItem(1, true);
        Fragment currentFragment =  pagerAdapter.getItem(viewpager.getCurrentItem());
        // The type check also skips a null entry.
        if(currentFragment instanceof  AppointmentFragment) {
            AppointmentFragment appointmentFragment = (AppointmentFragment) currentFragment;
            appointmentFragment.refresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container here, because the fragment manager adds the returned view
        // itself.
        View rootView = inflater.inflate(R.layout.fragment_my_appointments, container, false);
        // Fills tablayout, viewpager, parentLayout and fabAdd and wires the add button;
        // onViewCreated depends on these fields.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 121 is the request code onViewClicked uses, so only results from the add-appointment
        // screen are handled.
        if(requestCode == 121) {
            // A cancelled result or a missing data intent leaves the screen unchanged.
            if (data != null && resultCode == Activity.RESULT_OK) {
                // Null when the result carries no "message" extra; it is passed to the snackbar as
                // is.
                String message = data.getStringExtra("message");
                showMessage(message, false);

                // For example, from the past tab (position 1) the pager moves to page 0 and that
                // page is refreshed; from the upcoming tab the current page, also page 0, is
                // refreshed directly.
                if (tablayout.getSelectedTabPosition() != 0) {// if not on the "upcoming" appointments tab
                    //reset tab to "Upcoming Appointments" card
                    viewpager.setCurrentItem(0, true);
                    Fragment fragment = pagerAdapter.getItem(viewpager.getCurrentItem());
                    if (fragment instanceof AppointmentFragment) {
                        AppointmentFragment appointmentFragment = (AppointmentFragment) fragment;
                        appointmentFragment.refresh();
                    }
                } else {
                    Fragment fragment = pagerAdapter.getItem(viewpager.getCurrentItem());
                    if (fragment instanceof AppointmentFragment) {
                        AppointmentFragment appointmentFragment = (AppointmentFragment) fragment;
                        appointmentFragment.refresh();
                    }
                }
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
        //setupViewPager
        pagerAdapter = new AppointmentsPagerAdapter(getChildFragmentManager());
        setupPager(viewpager);
        // With a limit of 2 and only two pages, both page fragments stay created while either one
        // is shown.
        viewpager.setOffscreenPageLimit(2);
        // Creates one tab per page using getPageTitle and keeps the tab selection and the pager in
        // step.
        tablayout.setupWithViewPager(viewpager);

        // Only selection changes matter; reselecting or leaving a tab does nothing.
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
                // -1 is the position TabLayout reports for a tab that is not in a layout, so such
                // a tab leaves currentTab unchanged.
                if(position != -1){
                    currentTab = position + 1;
                }
            }
        });

    }

    public void showMessage(String message, boolean isError){
        // After onDestroyView the binding has nulled parentLayout, so a late message is dropped
        // instead of being shown.
        if(parentLayout != null) {
            CommonUtils.showSnackbar(activity, message, parentLayout, isError);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field; calling unbind a second time throws
        // IllegalStateException.
        unbinder.unbind();
    }

    /**
     * Runs when the add button is tapped, through the click listener the binding installs.
     */
    public void onViewClicked() {
        Intent intent = new Intent(activity, AddAppointmentActivity.class);

        intent.putExtra("title", "Schedule Appointment");
        intent.putExtra("tab", currentTab);
        intent.putExtra("isEdit", false);

        // The same code 121 that onActivityResult checks, so the result comes back to this
        // fragment.
        startActivityForResult(intent, 121);
    }
}
