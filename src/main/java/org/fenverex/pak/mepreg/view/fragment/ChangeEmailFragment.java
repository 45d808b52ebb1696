/*
 * Lets the user enter a new email address, validates it, and sends a change request through
 * ProfileManager under request code 333. The presenter replies through onSuccess and onError,
 * which react only to code 333. On success the fragment opens CheckMailboxOTPFragment and passes
 * it the email and the isChangeEmail flag taken from its own arguments. While a request runs, the
 * window ignores touches and a progress circle shows around the done button. Both are undone when
 * a reply for 333 arrives, and hideProgress also runs when validation fails. Clicks come in
 * through onViewClicked, which the view binding wires up.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.jorgecastilloprz.FABProgressCircle;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.account.ProfileManager;
import org.fenverex.pak.mepreg.model.ApiResponse;
import org.fenverex.pak.mepreg.helper.CommonUtils;
import org.fenverex.pak.mepreg.helper.interfaces.ResponseCallback;
import org.fenverex.pak.mepreg.helper.message.ErrorResponse;
import org.fenverex.pak.mepreg.view.activity.LoginRegisterActivity;

public class ChangeEmailFragment extends Fragment implements ResponseCallback {

  /**
   * These view fields are filled by ButterKnife.bind in onCreateView and set to null again in
   * onDestroyView.
   */
  TextInputEditText etEmail;
  TextInputLayout tilEmail;
  FloatingActionButton fabDone;
  FABProgressCircle fabCircle;
  ImageView backImg;

  /**
   * Set in onAttach only when the host is an AppCompatActivity. Most methods here dereference it
   * without a null check.
   */
  private AppCompatActivity activity;
  private ProfileManager presenter;
  /**
   * Read from the arguments and passed on unchanged to the next screen.
   */
  private boolean isChangeEmail;
  Unbinder unbinder;
  /**
   * Time of the last accepted click in elapsedRealtime milliseconds. The starting value of 0 lets
   * the first click through.
   */
  private long lastClickTime = 0;


  /**
   * The keyboard is hidden and touches are blocked before the request starts, so no second submit
   * can happen while it is in flight. Invalid input only sets the field error. No connection only
   * shows a message without starting progress.
   */
  private void submitEmail() {
    if (validateEmail()){
      String email = etEmail.getText().toString().trim();
      if (CommonUtils.isNetworkConnected(activity)) {
        hideKeyboard();
        showProgress();
        // API Call for changing email
        presenter.changeEmail(333, email);
      } else {
        showMessage(getString(R.string.error_no_internet_connection), true);
      }
    }else {
      hideProgress();
    }
  }

  /**
   * Checks the trimmed text, so input of only spaces counts as empty. The empty check runs before
   * the format check, so only one error shows. This method never clears the error;
   * EmailTextWatcher does that once text is typed.
   */
  private boolean validateEmail() {
    if (TextUtils.isEmpty(etEmail.getText().toString().trim())) {
      tilEmail.setError(activity.getResources().getString(R.string.empty_email));
    } else if (!CommonUtils.isValidEmail(etEmail.getText().toString().trim())) {
      tilEmail.setError(activity.getResources().getString(R.string.error_incorrect_email));
    } else {
      return true;
    }
    return false;
  }

  private void hideProgress() {
    // Clearing FLAG_NOT_TOUCHABLE restores the touch input that showProgress blocked. fabCircle is
    // checked for null because unbind sets it to null.
    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    if (fabCircle != null) fabCircle.hide();
  }

  private void showProgress() {
    // The flag applies to the whole window, so every touch is ignored until hideProgress clears
    // it.
    activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    fabCircle.show();
  }

  private void showMessage(String message, boolean isErrorMessage) {
    ((LoginRegisterActivity) Objects.requireNonNull(activity)).showMessage(message, isErrorMessage);
  }

  /**
   * Needs the fragment's view for a window token; requireNonNull throws if no view exists when
   * this is called.
   */
  public void hideKeyboard() {
    InputMethodManager imm = (InputMethodManager)activity.getSystemService(
            Context.INPUT_METHOD_SERVICE);
    if (imm != null) {
      imm.hideSoftInputFromWindow(Objects.requireNonNull(getView()).getWindowToken(), 0);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_change_email, container, false);
    // The Unbinder is kept so onDestroyView can release the bindings. The view fields stay null
    // until this call.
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

    // Arguments are optional. Without them the field starts empty and isChangeEmail stays false.
    if (getArguments() != null) {
      String email = getArguments().getString("email");
      isChangeEmail = getArguments().getBoolean("isChangeEmail", false);
      etEmail.setText(email);
    }
    // presenter exists only once a view was created, which is why onDetach() checks it for null.
    presenter = new ProfileManager(this, activity);

    // The watcher only clears an existing error; validation itself runs on submit.
    etEmail.addTextChangedListener(new EmailTextWatcher(tilEmail));

  }

  @Override
  public void onSuccess(ApiResponse response, int message) {
    // Other request codes are ignored, so the fragment only reacts to its own change-email call.
    if (message == 333) {
      hideProgress();
      if (response != null) {
        // Progress is hidden before this check, so touches are restored even when the fragment is
        // no longer added and the rest is skipped.
        if (!isAdded()) return;
        if (response.getMessage() != null) {
          showMessage(response.getMessage(), false);
          Bundle args = new Bundle();
          args.putBoolean("isForgotPassword", false);
          args.putBoolean("isChangeEmail", isChangeEmail);
          args.putString("email", etEmail.getText().toString());
          Fragment fragment = new CheckMailboxOTPFragment();
          fragment.setArguments(args);
          FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
          fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
          // Adding the new fragment and hiding this one keeps this fragment alive underneath. The
          // back stack entry lets Back reverse the transaction and show this fragment again.
          // commitAllowingStateLoss lets the commit go ahead even after the activity has saved its
          // state.
          fragmentTransaction.add(R.id.activity_login_container, fragment);
          fragmentTransaction.addToBackStack(ChangeEmailFragment.class.getSimpleName());
          fragmentTransaction.hide(this);
          fragmentTransaction.commitAllowingStateLoss();
        }
      }
    }
  }

  @Override
  public void onError(ErrorResponse response, int requestCode) {
    if (requestCode == 333) {
      hideProgress();
      if (response != null) {
        if (!isAdded()) return;
        if (response.getMessage() != null) {
          showMessage(response.getMessage(), true);
        }
      }
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clears the bound view fields, so code that reads them after this point sees null.
    unbinder.unbind();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Cancelling pending requests here stops replies from being delivered to a fragment that is no
    // longer attached.
    if (presenter != null) {
      presenter.cancelRequests();
    }
  }

  /**
   * For example, with the last accepted click at 5000 ms and a new one at 5800 ms, the difference
   * of 800 is under 1000, so the click is dropped and lastClickTime stays at 5000.
   */
  public void onViewClicked(View view) {
    // mis-clicking prevention, using threshold of 1000 ms
    if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
      return;
    }
    lastClickTime = SystemClock.elapsedRealtime();
    switch (view.getId()) {
      case R.id.frag_change_email_back_img:
        activity.onBackPressed();
        break;
      case R.id.frag_change_email_done_fab:
        submitEmail();
        break;
    }
  }

  /**
   * Clears the email field error once the field holds text. It only acts when the layout it was
   * given has the email layout id; for any other layout it does nothing.
   */
  class EmailTextWatcher implements TextWatcher {

    View inputLayout;

    public EmailTextWatcher(TextInputLayout textInputLayout) {
      inputLayout = textInputLayout;
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Emptying the field does not bring the error back; only the validation in submitEmail sets
     * it.
     */
    public void afterTextChanged(Editable editable) {
      String text = editable.toString();
      switch (inputLayout.getId()) {
        case R.id.frag_change_email_email_til:
          if (!TextUtils.isEmpty(text))
            tilEmail.setError(null);
          break;

      }
    }
  }
}
