/*
 * Hosts a UserPersonalDetailFragment under a custom toolbar. The toolbar title and snackbar
 * messages can be set through public methods. onCreate adds the fragment only on a fresh start. A
 * back stack listener shows the up arrow only while the fragment manager has entries. Back and the
 * up button both pop one back stack entry when there is one, and otherwise finish the activity.
 */
package org.fenverex.pak.mepreg.view.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import java.util.Objects;

import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.helper.CommonUtils;
import org.fenverex.pak.mepreg.view.fragment.UserPersonalDetailFragment;

public class PersonalDetailActivity extends AppCompatActivity {

    TextView toolbarTitle;

    TextView toolbarAction;

    Toolbar toolbar;

    CoordinatorLayout parentLayout;

    /**
     * Uses replace without addToBackStack, so this first fragment is not a back stack entry and
     * back from it finishes the activity. The four animations are, in order: enter, exit, pop
     * enter and pop exit.
     */
    private void addDetailFragment() {
        UserPersonalDetailFragment userPersonalDetailFragment = new UserPersonalDetailFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right);
        fragmentTransaction.replace(R.id.activity_user_profile_container, userPersonalDetailFragment);
        fragmentTransaction.commit();
    }

    public void showMessage(String message, boolean isError) {
        CommonUtils.showSnackbar(this, message, parentLayout, isError);
    }

    /**
     * The null check means a call made while the title view is unbound does nothing.
     */
    public void setToolbarTitle(String title) {
        if (toolbarTitle != null) {
            toolbarTitle.setText(title);
        }
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();

        // Pops one entry at a time. For example, with two entries, two back presses pop them and a
        // third finishes the activity.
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
        setContentView(R.layout.activity_personal_detail);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);

        // The action view gets a label but stays hidden on this screen.
        toolbarAction.setText("SKIP");
        toolbarAction.setVisibility(View.GONE);
        toolbarTitle.setSelected(true);

        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.ic_toolbar_back));
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);

        // On recreation the fragment manager restores the existing fragment, so it is not created
        // a second time.
        if (savedInstanceState == null) {
            addDetailFragment();
        }

        // Uses the same getSupportFragmentManager().getBackStackEntryCount() > 0 test as onBackPressed, so the up button state matches what
        // back will do. It is re-evaluated on each change this listener reports.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {

            // Update the Up Navigation Button    //
            if (getSupportFragmentManager().getBackStackEntryCount() > 0)
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            else
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
