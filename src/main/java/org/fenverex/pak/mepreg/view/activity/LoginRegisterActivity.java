/*
 * Hosts the sign-in flows in one container and picks the fragment when the activity is created.
 * When the intent carries isChangeEmail true it shows ChangeEmailFragment; otherwise it shows
 * RegisterFragment on first run and LoginFragment after that, according to PreferenceStore. The
 * chosen fragment replaces whatever is in activity_login_container, and showMessage lets fragments
 * post snackbars on parentLayout.
 */
package org.fenverex.pak.mepreg.view.activity;

import android.app.FragmentManager;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.helper.CommonUtils;
import org.fenverex.pak.mepreg.helper.PreferenceStore;
import org.fenverex.pak.mepreg.view.fragment.ChangeEmailFragment;
import org.fenverex.pak.mepreg.view.fragment.LoginFragment;
import org.fenverex.pak.mepreg.view.fragment.RegisterFragment;

public class LoginRegisterActivity extends AppCompatActivity {

    LinearLayout parentLayout;
    boolean isChangeEmail = false;

    public void showMessage(final String message, boolean isError) {
        CommonUtils.showSnackbar(this, message, parentLayout, isError);
    }

    @Override
    public void onBackPressed() {
        // Pops the framework FragmentManager's back stack when it has entries; otherwise it takes
        // the default back action.
        FragmentManager fm = getFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_register);
        ButterKnife.bind(this);

        // With no extras, or no isChangeEmail extra, isChangeEmail stays false.
        if (getIntent().getExtras() != null) {
            isChangeEmail = getIntent().getBooleanExtra("isChangeEmail", false);
        }
        Fragment fragment;
        if (isChangeEmail) {
            fragment = new ChangeEmailFragment();
            Bundle args = new Bundle();
            // The flag is repeated in the fragment's own arguments so the fragment can read it.
            args.putBoolean("isChangeEmail", true);
            fragment.setArguments(args);

        } else {
            if (PreferenceStore.isFirstTime(this))
                fragment = new RegisterFragment();
            else
                fragment = new LoginFragment();
        }

        androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace clears whatever is in the container before adding, so recreating the activity
        // does not stack a second copy there.
        fragmentTransaction.replace(R.id.activity_login_container, fragment);
        fragmentTransaction.commit();
    }
}
