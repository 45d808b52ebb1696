/*
 * Screen that shows one health-team fragment, chosen and given arguments from the starting intent.
 * It passes the edit fragment's callbacks on to the list fragment when one is present. Back and
 * the toolbar's up arrow pop the fragment back stack before leaving. Whether the skip action and
 * the up arrow show depends on whether the intent carried any extras.
 */
package org.fenverex.pak.mepreg.view.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import java.util.Objects;

import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.helper.CommonUtils;
import org.fenverex.pak.mepreg.view.fragment.AddHealthCareTeamFragment;
import org.fenverex.pak.mepreg.view.fragment.EditHealthCareTeamFragment;

/**
 * Hosts AddHealthCareTeamFragment, or EditHealthCareTeamFragment when "isEditHealthCare" is set.
 * Started without extras at the end of the sign-up profile; the fragment then gets no arguments
 * and keeps its "Get started" button.
 */
public class AddHealthCareTeamActivity extends AppCompatActivity implements EditHealthCareTeamFragment.OnHealthTeamUpdateListener {

    TextView toolbarTitle;

    TextView toolbarAction;

    Toolbar toolbar;

    CoordinatorLayout parentLayout;

    /**
     * The edit path copies teamModel and itemPos (-1 when absent) and renames isMyHealthCare to
     * isEditMyHealth. The add path forwards isMyHealthCare only when the key was sent.
     */
    private void addTeamFragment() {
        Bundle extras = getIntent().getExtras();
        Fragment fragment;
        Bundle args = null;
        if (extras != null && extras.getBoolean("isEditHealthCare", false)) {
            fragment = new EditHealthCareTeamFragment();
            args = new Bundle();
            args.putParcelable("teamModel", extras.getParcelable("teamModel"));
            args.putInt("itemPos", extras.getInt("itemPos", -1));
            args.putBoolean("isEditMyHealth", extras.getBoolean("isMyHealthCare", false));
        } else {
            fragment = new AddHealthCareTeamFragment();
            if (extras != null && extras.containsKey("isMyHealthCare")) {
                args = new Bundle();
                args.putBoolean("isMyHealthCare", extras.getBoolean("isMyHealthCare", false));
            }
        }
        // A null bundle is allowed and leaves the fragment without arguments.
        fragment.setArguments(args);
        // replace is used without addToBackStack, so this first fragment is not on the back stack,
        // and back from it leaves the activity.
        getSupportFragmentManager().beginTransaction().replace(R.id.activity_add_health_care_team_container, fragment).commit();
    }

    public void showSnackbar(String message, boolean isError) {
        CommonUtils.showSnackbar(this, message, parentLayout, isError);
    }

    public void setToolbarTitle(String title) {
        if (toolbarTitle != null) {
            toolbarTitle.setText(title);
        }
    }

    /**
     * When the activity was started for editing, addTeamFragment placed only the edit fragment, so
     * nothing is found here and no reload happens.
     */
    @Override
    public void onMemberUpdated() {
        AddHealthCareTeamFragment fragment = findTeamFragment();
        if (fragment == null) {
            return;
        }
        // The edit screen is popped right after this call, and its detach cancels every team
        // call, so the list reloads once it has gone.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            // Passing false means only fragments of this manager itself are watched, not their
            // child fragments.
            @Override
            public void onFragmentDetached(FragmentManager fm, Fragment f) {
                if (f instanceof EditHealthCareTeamFragment) {
                    // Unregistered on the first edit-fragment detach, so the reload runs only
                    // once.
                    fm.unregisterFragmentLifecycleCallbacks(this);
                    fragment.loadTeam();
                }
            }
        }, false);
    }

    @Override
    public void onMemberDeleted(int itemPosition) {
        AddHealthCareTeamFragment fragment = findTeamFragment();
        // -1 is the itemPos default when the intent carried none, so in that case no row is
        // removed.
        if (fragment != null && itemPosition != -1) {
            fragment.removeMember(itemPosition);
        }
    }

    /**
     * getFragments lists only the fragments currently added, so a fragment that sits only on the
     * back stack is not found.
     */
    private AddHealthCareTeamFragment findTeamFragment() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AddHealthCareTeamFragment) {
                return (AddHealthCareTeamFragment) fragment;
            }
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();

        // Fragments pushed on the back stack are popped one at a time before back leaves the
        // activity.
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtils.setTransparentStatusBar(this);
        setContentView(R.layout.activity_add_health_care_team);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.ic_toolbar_back));

        // Only the sign-up path, started without extras, can skip to the main screen.
        boolean fromApp = getIntent().getExtras() != null;
        toolbarAction.setText("SKIP");
        // Any extra at all, even an unrelated one, counts as being started from the app.
        toolbarAction.setVisibility(fromApp ? View.GONE : View.VISIBLE);
        getSupportActionBar().setDisplayHomeAsUpEnabled(fromApp);
        toolbarTitle.setSelected(true);

        // On recreation the fragment manager restores the fragment itself; adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            addTeamFragment();
        }

        // The up arrow shows when the screen was started from the app, or whenever a fragment is
        // on the back stack, so a pushed fragment can be popped with it.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> getSupportActionBar().setDisplayHomeAsUpEnabled(fromApp || getSupportFragmentManager().getBackStackEntryCount() > 0));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add_health_care_team, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The up arrow behaves exactly like the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
