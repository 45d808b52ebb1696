/*
 * Shows checklists as three tabbed trimester pages, each a ChecklistFragment for the pregnancyId
 * from the arguments, and starts AddChecklistActivity for the selected trimester. onAttach keeps
 * the host activity, onCreateView binds the views, and onViewCreated reads the arguments, sets the
 * add button's visibility, builds the pages and opens the stored trimester, in that order. A tab
 * listener keeps selectedTrimester 1-based. When request 121 returns OK, the message is shown and
 * the checklist page on screen reloads.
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
import org.fenverex.pak.mepreg.helper.PreferenceStore;
import org.fenverex.pak.mepreg.helper.CommonUtils;
import org.fenverex.pak.mepreg.view.activity.AddChecklistActivity;
import org.fenverex.pak.mepreg.view.custom.NonSwipeableViewPager;

public class MyEmpoweredChecklistFragment extends Fragment {

    Unbinder unbinder;

    CoordinatorLayout parentLayout;

    TabLayout tablayout;

    NonSwipeableViewPager viewpager;

    FloatingActionButton fabAdd;

    private AppCompatActivity activity;

    /**
     * 1-based trimester sent as the "trimester" extra.
     */
    private int selectedTrimester = 1; //1 is default

    private int pregnancyId = 0;

    ChecklistPagerAdapter pagerAdapter;

    /**
     * Fragments and titles are parallel lists appended together; this adapter keeps the instances
     * it was given.
     */
    class ChecklistPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public ChecklistPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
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
            // Returns the instance added in setupPager, which may not be the one the fragment
            // manager shows, so onActivityResult asks instantiateItem instead.
            return fragments.get(position);
        }
    }

    private void setupPager(ViewPager viewPager){
        // A new adapter on the child fragment manager nests the pages in this fragment.
        pagerAdapter = new ChecklistPagerAdapter(getChildFragmentManager());
        //Create as many Fragments as there are tabs in the Tab Layout
        pagerAdapter.addFragment(ChecklistFragment.newInstance(1, pregnancyId),
                activity.getResources().getString(R.string.first_trimester));
        //set content for other tabs here
        pagerAdapter.addFragment(ChecklistFragment.newInstance(2, pregnancyId),
                activity.getResources().getString(R.string.second_trimester));
        // Page index i holds trimester i + 1.
        pagerAdapter.addFragment(ChecklistFragment.newInstance(3, pregnancyId),
                activity.getResources().getString(R.string.third_trimester));
        // Attached once all three pages are added.
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here; the fragment manager adds the returned view.
        View rootView = inflater.inflate(R.layout.fragment_my_empowerd_checklist, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored.
        if(data != null && resultCode == Activity.RESULT_OK) {
            // Code 121 is the request code onViewClicked sends.
            if(requestCode == 121 && selectedTrimester != -1) {
                String message = data.getStringExtra("message");
                showMessage(message, false);
                // instantiateItem returns the fragment the fragment manager already holds for the
                // current position, so the reload reaches the page on screen.
                Fragment medicine = (Fragment) pagerAdapter.instantiateItem(viewpager, viewpager.getCurrentItem());
                // The type check also guards against a null result.
                if (medicine instanceof ChecklistFragment) {
                    ChecklistFragment medicineFragment = (ChecklistFragment) medicine;
                    medicineFragment.reloadChecklist();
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
        // Read before setupPager because every page receives pregnancyId; 0 is used when the
        // argument is absent.
        if(getArguments() != null){
            pregnancyId = getArguments().getInt("pregnancyId", 0);
        }
        // add button visibility depends on whether a pregnancy id was passed
        if(pregnancyId != 0){
            fabAdd.hide();
        }else{
            fabAdd.show();
        }
        //setupViewPager
        setupPager(viewpager);
        // A limit of 3 keeps all three pages created.
        viewpager.setOffscreenPageLimit(3);
        // Tabs are generated from the adapter titles and follow the pager.
        tablayout.setupWithViewPager(viewpager);
        // The stored trimester minus one opens the matching page, so a stored 3 opens position 2.
        // selectedTrimester keeps the stored trimester, 1-based like the tab listener's.
        if(PreferenceStore.getTrimester(activity) != -1) {
            selectedTrimester = PreferenceStore.getTrimester(activity);
            viewpager.setCurrentItem(selectedTrimester - 1);
        }
        // Added after the initial page switch, so that switch does not go through this listener.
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
                // -1 is reported for a tab that is not in a layout and leaves the value unchanged.
                if(position != -1){
                    // For example, the second tab (position 1) gives 2.
                    selectedTrimester = position + 1;
                }
            }
        });
    }

    public void showMessage(String message, boolean isError){
        // Shows a snackbar on parentLayout through the shared helper; this needs the view to still
        // be bound.
        CommonUtils.showSnackbar(activity, message, parentLayout, isError);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; a second unbind throws IllegalStateException.
        unbinder.unbind();
    }

    public void onViewClicked() {
        Intent intent = new Intent(activity, AddChecklistActivity.class);

        intent.putExtra("title", "Add Checklist");
        // Default 1, the stored trimester, or the selected tab position + 1.
        intent.putExtra("trimester", selectedTrimester);

        // Request code 121 is the one onActivityResult handles.
        startActivityForResult(intent, 121);
    }
}
