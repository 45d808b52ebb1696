/*
 * Shows the address a mail was sent to and offers two actions: opening an email app, or moving on
 * to VerifyOTPFragment. The arguments received from the previous screen are kept in a field and
 * handed unchanged to VerifyOTPFragment. VerifyOTPFragment is added over this fragment in the
 * login container 600 ms after the continue click. Clicks arrive from the view binding and pass a
 * 1000 ms repeat guard in onViewClicked.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.fenverex.pak.mepreg.R;

public class CheckMailboxOTPFragment extends Fragment {


  ImageView imgSuccess;
  TextView tvEmail;
  Button btnMailBox;
  Button btnContinue;

  private AppCompatActivity activity;
  Unbinder unbinder;
  /**
   * Saved in onViewCreated so the delayed transaction can pass the same Bundle on. It is null if
   * no arguments were set.
   */
  private Bundle arguments;
  private long lastClickTime = 0;

  public CheckMailboxOTPFragment() {
    // Required empty public constructor
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_check_mailbox, container, false);
    unbinder = ButterKnife.bind(this, view);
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

    // Without arguments, tvEmail keeps whatever text the layout gives it.
    arguments = getArguments();
    if (arguments != null) {
      String email = arguments.getString("email");
      tvEmail.setText(email);
      arguments.getBoolean("isChangeEmail", false);
    }

  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  public void onViewClicked(View view) {
    // mis-clicking prevention, using threshold of 1000 ms
    if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
      return;
    }
    lastClickTime = SystemClock.elapsedRealtime();
    switch (view.getId()) {
      case R.id.frag_check_mail_box_btn:
        openMailApp();
        break;
      case R.id.frag_check_mail_box_continue_btn:
        navigateToVerifyOTP();
        break;
    }
  }

  private void openMailApp() {
    // ACTION_MAIN with CATEGORY_APP_EMAIL asks for the main screen of an email app, and
    // FLAG_ACTIVITY_NEW_TASK starts it in its own task.
    Intent intent = new Intent(Intent.ACTION_MAIN);
    intent.addCategory(Intent.CATEGORY_APP_EMAIL);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    try {
      startActivity(intent);
    } catch (ActivityNotFoundException e) {
      return;
    }
    // Runs only after the activity started, giving the switch the same slide animation as the
    // fragment transactions.
    activity.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
  }

  private void navigateToVerifyOTP() {
    // new Handler() uses the looper of the calling thread, which is the main thread because
    // onViewClicked runs from a click. The transaction then runs 600 ms later.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        Fragment fragment = new VerifyOTPFragment();
        fragment.setArguments(arguments);
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
        fragmentTransaction.add(R.id.activity_login_container, fragment);
        // back stack entry is named after this Runnable's class
        fragmentTransaction.addToBackStack(getClass().getSimpleName());
        // Hiding this fragment rather than replacing it keeps it and its state, so Back returns to
        // it unchanged.
        fragmentTransaction.hide(CheckMailboxOTPFragment.this);
        fragmentTransaction.commit();
      }
    }, 600);
  }
}
