/*
 * Hosts the due-date setup flow. onCreate reads an optional isEditProfile flag from the launching
 * intent and passes it under the same key as an argument to a KnowYourDueDateFragment, which it
 * places in the container with slide animations. Hosted fragments can call showMessage to post a
 * snackbar on the bound parent layout, and can toggle the window's fullscreen flag with
 * enterFullscreen and exitFullscreen.
 */
package org.fenverex.pak.mepreg.view.activity;

import android.app.FragmentManager;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.helper.CommonUtils;
import org.fenverex.pak.mepreg.view.fragment.KnowYourDueDateFragment;

public class SetDueDateActivity extends AppCompatActivity {

    LinearLayout parentLayout;

    /**
     * Stays false when the intent has no extras or lacks the key.
     */
    boolean isEditProfile = false;

    public void showMessage(String message, boolean isError) {
        CommonUtils.showSnackbar(this, message, parentLayout, isError);
    }

    @Override
    public void onBackPressed() {
        FragmentManager manager = getFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtils.setTransparentStatusBar(this);
        setContentView(R.layout.activity_set_due_date);
        // Binding must follow setContentView so that parentLayout, the snackbar anchor for
        // showMessage, is found.
        ButterKnife.bind(this);

        if (getIntent().getExtras() != null) {
            isEditProfile = getIntent().getBooleanExtra("isEditProfile", false);
        }

        Fragment frgmnt = new KnowYourDueDateFragment();

        Bundle args = new Bundle();
        args.putBoolean("isEditProfile", isEditProfile);

        frgmnt.setArguments(args);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The first pair animates this transaction forward; the second pair is used when it is
        // popped.
        transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
        transaction.replace(R.id.activity_set_due_date_container, frgmnt);
        transaction.commit();
    }

    public void enterFullscreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void exitFullscreen() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
