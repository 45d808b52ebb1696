/*
 * Asks the user whether they know their due date. Yes or No swaps in a SetDueDateFragment carrying
 * that answer; skip opens personal details, and logout asks for confirmation first. onAttach
 * caches the host activity and puts it in fullscreen; onCreateView binds the views and reads
 * "isEditProfile". In edit mode, onViewCreated hides skip and logout, and the flag is passed on to
 * the next fragment. onViewClicked accepts at most one click per second before dispatching on the
 * view id.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.helper.PreferenceStore;
import org.fenverex.pak.mepreg.view.activity.LoginRegisterActivity;
import org.fenverex.pak.mepreg.view.activity.PersonalDetailActivity;
import org.fenverex.pak.mepreg.view.activity.SetDueDateActivity;

public class KnowYourDueDateFragment extends Fragment {
  TextView tvLogout;
  Button btnYes;
  Button btnNo;
  TextView tvSkip;

  Unbinder unbinder;
  /**
   * Set in onAttach only when the context is an AppCompatActivity; used for intents, the logout
   * dialog and the fragment manager.
   */
  private AppCompatActivity activity;
  /**
   * Stays false when there are no arguments or the key is absent.
   */
  boolean isEditProfile = false;
  /**
   * elapsedRealtime of the last accepted click; starting at 0 lets the first click through.
   */
  private long lastClickTime = 0;

  private void openPersonalDetail() {
    Intent intent = new Intent(activity, PersonalDetailActivity.class);
    // CLEAR_TASK takes effect together with NEW_TASK: the details screen starts in a fresh task
    // and the existing stack is cleared; finish() also ends the current activity.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(intent);
    activity.finish();
  }

  private void logoutAndOpenLogin() {
    // Stored preferences are wiped before the login screen starts; the cleared task means back
    // cannot return to this screen.
    PreferenceStore.clearPreferences(activity);
    Intent intent = new Intent(activity, LoginRegisterActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(intent);
  }

  private void showLogoutDialog() {
    AlertDialog.Builder builder;
    builder = new AlertDialog.Builder(activity);
    builder.setTitle("Logout");
    builder.setMessage(activity.getResources().getString(R.string.logout_message));
    // Only the positive button logs out; the negative button just closes the dialog.
    builder.setPositiveButton(activity.getResources().getString(R.string.yes),
        (dialog, which) -> logoutAndOpenLogin());
    builder.setNegativeButton(activity.getResources().getString(R.string.no), (dialog, which) -> dialog.dismiss());
    builder.show();
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_know_due_date, container, false);
    unbinder = ButterKnife.bind(this, view);
    if (getArguments() != null) {
      isEditProfile = getArguments().getBoolean("isEditProfile", false);
    }
    return view;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof AppCompatActivity) {
      activity = (AppCompatActivity) context;
      ((SetDueDateActivity) activity).enterFullscreen();
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Edit mode hides skip and logout, leaving only Yes and No.
    if (isEditProfile) {
      tvSkip.setVisibility(View.GONE);
      tvLogout.setVisibility(View.GONE);
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  public void onViewClicked(View view) {
    Bundle bundle;
    Fragment fragment;
    FragmentTransaction fragmentTransaction;
    // mis-clicking prevention, using threshold of 1000 ms
    if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
      return;
    }
    // The time is recorded before the id switch, so even clicks that do nothing open a new window;
    // for example, a click at 5000 ms drops one at 5800 and accepts one at 6100.
    lastClickTime = SystemClock.elapsedRealtime();

    // Yes and No build bundles that differ only in isSelectYes and fall through to the shared
    // transaction below; skip, logout and unknown ids return early.
    switch (view.getId()) {
      case R.id.frag_know_due_date_yes_btn: {
        bundle = new Bundle();
        bundle.putBoolean("isSelectYes", true);
        bundle.putBoolean("isEditProfile", isEditProfile);
        fragment = new SetDueDateFragment();
      }
      break;
      case R.id.frag_know_due_date_no_btn: {
        bundle = new Bundle();
        bundle.putBoolean("isSelectYes", false);
        bundle.putBoolean("isEditProfile", isEditProfile);
        fragment = new SetDueDateFragment();
      }
      break;
      case R.id.frag_know_due_date_skip_tv:
        openPersonalDetail();
        return;
      case R.id.frag_know_due_date_logout_tv:
        showLogoutDialog();
        return;
      default:
        return;
    }
    fragment.setArguments(bundle);
    fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
    // replace removes whatever fragment is in the container; with no addToBackStack, back does not
    // return to this question.
    fragmentTransaction.replace(R.id.activity_set_due_date_container, fragment);
    fragmentTransaction.commit();
  }
}
