/*
 * Shows baby names as two tabbed pages, girl and boy, each a BabyNamesFragment created by a nested
 * pager adapter, and starts AddBabyNameActivity when the add button is tapped. onAttach keeps the
 * host activity, onCreateView binds the views, and onViewCreated builds the adapter, pager and
 * tabs, in that order. A tab listener records the selected position as selectedGender, which the
 * add request turns into "F" or "M". When that request (code 121) returns OK, the message is shown
 * and the page on screen reloads its names.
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
import org.fenverex.pak.mepreg.view.activity.AddBabyNameActivity;
import org.fenverex.pak.mepreg.view.custom.NonSwipeableViewPager;

public class MyBabyNamesFragment extends Fragment {

    /**
     * Binding from onCreateView, released in onDestroyView.
     */
    Unbinder unbinder;

    CoordinatorLayout parentLayout;

    NonSwipeableViewPager viewpager;

    FloatingActionButton fabAdd;

    TabLayout tablayout;

    BabyNamesPagerAdapter pagerAdapter;

    /**
     * Equals the position of the selected tab: 0 for the girl page, 1 for the boy page.
     */
    private int selectedGender = 0; //0 is for "female" and 1 is for "male"

    private AppCompatActivity activity;

    /**
     * Fragments and titles are parallel lists kept aligned by addFragment.
     */
    class BabyNamesPagerAdapter extends FragmentPagerAdapter{
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public BabyNamesPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The number of pages added through addFragment; all pages are added before the pager
            // receives the adapter.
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
        public Fragment getItem(int position) {
            // Returns the stored instance, which instantiateItem replaces with the fragment the
            // fragment manager really holds.
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The base class first looks for an existing fragment for this position in the
            // fragment manager and calls getItem only if there is none.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // Stores the live instance so onActivityResult reloads the fragment that is actually
            // displayed.
            fragments.set(position, fragment);
            return fragment;
        }
    }

    private void setupPager(ViewPager viewPager){
        // A new adapter on the child fragment manager is created on each call, so the pages live
        // inside this fragment.
        pagerAdapter = new BabyNamesPagerAdapter(getChildFragmentManager());
        //Create as many Fragments as there are tabs in the Tab Layout
        pagerAdapter.addFragment(BabyNamesFragment.newInstance(0),
                activity.getResources().getString(R.string.girl));
        //set content for other tabs here
        pagerAdapter.addFragment(BabyNamesFragment.newInstance(1),
                activity.getResources().getString(R.string.boy));
        // Attached after both pages exist, giving the pager a fixed count of two.
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here; the fragment manager adds the returned view.
        View rootView = inflater.inflate(R.layout.fragment_my_baby_names, container, false);
        // Must run before onViewCreated, which reads viewpager and tablayout.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored.
        if(data != null && resultCode == Activity.RESULT_OK) {
            // Code 121 matches the request sent by onViewClicked.
            if(requestCode == 121 && selectedGender != -1) {
                String message = data.getStringExtra("message");
                showMessage(message, false);
                // The add screen was given the gender of the selected tab, so the current page is
                // the list that should show the new name.
                Fragment medicine = pagerAdapter.getItem(viewpager.getCurrentItem());
                // The type check also guards against a null entry.
                if (medicine instanceof BabyNamesFragment) {
                    BabyNamesFragment medicineFragment = (BabyNamesFragment) medicine;
                    medicineFragment.refreshBabyNames();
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
        setupPager(viewpager);
        // Two pages and a limit of 2 keep both fragments created.
        viewpager.setOffscreenPageLimit(2);
        // Tabs are generated from the adapter titles and follow the pager.
        tablayout.setupWithViewPager(viewpager);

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
                // -1 means the tab is not in a layout; such a tab leaves the gender unchanged.
                if(position != -1){
                    selectedGender = position;
                }
            }
        });
    }

    public void showMessage(String message, boolean isError){
        // Shows a snackbar on parentLayout through the shared helper; isError is passed through
        // unchanged.
        CommonUtils.showSnackbar(activity, message, parentLayout, isError);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; a second unbind throws IllegalStateException.
        unbinder.unbind();
    }

    /**
     * Runs when the add button is tapped, through the listener the binding installs.
     */
    public void onViewClicked() {
            Intent intent = new Intent(activity, AddBabyNameActivity.class);

            intent.putExtra("title", "Add Baby Name");
        // Only 0 maps to "F"; selectedGender 1, or any other value, sends "M".
        intent.putExtra("gender", selectedGender == 0 ? "F" : "M");

            // Request code 121 is the one onActivityResult accepts.
            startActivityForResult(intent, 121);

    }
}
