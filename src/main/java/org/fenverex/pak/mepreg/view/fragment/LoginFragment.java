/*
 * Runs the login screen. The user types an email and password and taps the progress-ring button.
 * The inputs are checked locally, then LoginApi sends a request tagged with code 222. The result
 * comes back through onSuccess or onError, which stop the progress ring, show a message through
 * the host LoginRegisterActivity and, for a UserProfile result, start MainActivity as a new task.
 * The view fields are set by the binding in onCreateView and nulled in onDestroyView, so view work
 * is valid only between those calls. The other two links swap in the forgot-password or register
 * fragment.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.content.Context;
import android.content.Intent;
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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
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
import org.fenverex.pak.mepreg.account.LoginApi;
import org.fenverex.pak.mepreg.helper.CommonUtils;
import org.fenverex.pak.mepreg.helper.interfaces.ResponseCallback;
import org.fenverex.pak.mepreg.helper.message.ErrorResponse;
import org.fenverex.pak.mepreg.model.ApiResponse;
import org.fenverex.pak.mepreg.model.UserProfile;
import org.fenverex.pak.mepreg.view.activity.LoginRegisterActivity;
import org.fenverex.pak.mepreg.view.activity.MainActivity;

public class LoginFragment extends Fragment implements ResponseCallback {

    /**
     * The view fields are package-visible so that LoginFragment_ViewBinding can assign them and
     * later set them to null.
     */
    TextInputEditText etEmail;
    TextInputLayout tilEmail;
    TextInputEditText etPassword;
    TextInputLayout tilPassword;
    TextView tvForgotPwd;
    TextView tvRegister;
    FloatingActionButton fragLoginFab;
    FABProgressCircle fragLoginFabCircle;
    CardView fragRegCardView;
    Unbinder unbinder;

    /**
     * Set only in onAttach, and only when the host is an AppCompatActivity; otherwise it stays
     * null, and every later use of it would fail.
     */
    private AppCompatActivity activity;
    private LoginApi loginPresenter;
    /**
     * Time in elapsedRealtime milliseconds of the last accepted click, used by onViewClicked to
     * drop rapid repeats.
     */
    private long lastClickTime = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        // Keeps the Unbinder so onDestroyView can null the bound views and remove their click
        // listeners.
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
        // The fragment itself is handed to LoginApi as the ResponseCallback, so request results
        // arrive in onSuccess and onError below.
        loginPresenter = new LoginApi(this, activity);
        // Each watcher clears its layout's error once the field is non-empty, so validation errors
        // disappear as the user types.
        etEmail.addTextChangedListener(new InputErrorWatcher(tilEmail));
        etPassword.addTextChangedListener(new InputErrorWatcher(tilPassword));
    }

    /**
     * This is the click target for the three views wired in LoginFragment_ViewBinding, and it
     * dispatches on the view id.
     */
    public void onViewClicked(View view) {
        // Ignore clicks that follow the previous one within a second
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        // Only accepted clicks move the window forward. For example, with an accepted click at
        // 5000 ms, clicks at 5600 and 5900 are dropped, and the next one at or after 6000 passes.
        lastClickTime = SystemClock.elapsedRealtime();

        switch (view.getId()) {
            case R.id.frag_login_fab_circle:
                hideKeyboard();
                attemptLogin();
                break;

            case R.id.frag_login_forgot_pwd_tv:
                hideKeyboard();
                // The typed password is wiped before the forgot-password screen covers this hidden
                // fragment.
                if (!TextUtils.isEmpty(etPassword.getText().toString().trim())) {
                    etPassword.setText("");
                }
                showForgotPassword();
                break;

            case R.id.frag_login_register_tv:
                hideKeyboard();
                openRegister();
                break;
        }
    }

    @Override
    public void onSuccess(ApiResponse response, int requestCode) {
        // Only responses tagged 222, the code sent by attemptLogin, are handled, and only while
        // the fragment is still added to its activity.
        if (requestCode == 222 && response != null && isAdded()) {
            if (response.getData() != null) {
                hideProgress();
                showMessage(response.getMessage(), false);
                if (response.getData() instanceof UserProfile) {
                    UserProfile userProfile = (UserProfile) response.getData();
                    if (userProfile != null) {
                        Intent intent = new Intent(activity, MainActivity.class);
                        // NEW_TASK together with CLEAR_TASK removes the login activity's task, so
                        // Back from MainActivity does not return here. The activity is then
                        // finished as well.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        activity.finish();
                    }
                }
            }
        }
    }

    @Override
    public void onError(ErrorResponse error, int requestCode) {
        // Progress is hidden on every error; a message is shown when present.
        if (requestCode == 222 && error != null && isAdded()) {
            hideProgress();
            if (error.getMessage() != null) {
                showMessage(error.getMessage(), true);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The Unbinder throws IllegalStateException if it is unbound a second time.
        unbinder.unbind();
    }


    private void attemptLogin() {
        // Validate the inputs and send the login request if an internet connection is available,
        // else show the internet connection error.
        if (validateInputs()) {
            if (CommonUtils.isNetworkConnected(activity)) {
                String email = etEmail.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                showProgress();
                // The same code 222 is what onSuccess and onError filter on, so both places must
                // change together.
                loginPresenter.login(222, email, password);
            } else {
                hideProgress();
                showMessage(getString(R.string.error_no_internet_connection), true);
            }
        } else {
            hideProgress();
        }
    }

    /**
     * Checks run in order, and the first failure sets its error and returns false: empty email,
     * then empty password, then email format, then password strength. Example: an empty email with
     * an empty password flags only the email.
     */
    private boolean validateInputs() {
        if (TextUtils.isEmpty(etEmail.getText().toString().trim())) {
            tilEmail.setError(activity.getResources().getString(R.string.empty_email));
            return false;
        } else if (TextUtils.isEmpty(etPassword.getText().toString().trim())) {
            tilPassword.setError(activity.getResources().getString(R.string.empty_password));
            return false;
        } else if (!CommonUtils.isValidEmail(etEmail.getText().toString().trim())) {
            tilEmail.setError(activity.getResources().getString(R.string.error_incorrect_email));
            return false;
        } else if (CommonUtils.isStrongPassword(etPassword.getText().toString().trim())) {
            return true;
        }
        tilPassword.setError(activity.getResources().getString(R.string.error_incorrect_password));
        return false;
    }

    /**
     * The email is passed on only when it is non-empty and passes isValidEmail. It is checked and
     * passed untrimmed, unlike in validateInputs.
     */
    private void showForgotPassword() {
        Fragment fragment = new ForgotPasswordFragment();
        if (!TextUtils.isEmpty(etEmail.getText().toString())) {
            if (CommonUtils.isValidEmail(etEmail.getText().toString())) {
                Bundle bundle = new Bundle();
                bundle.putString("email", etEmail.getText().toString());
                fragment.setArguments(bundle);
            }
        }
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
                R.anim.enter_from_left, R.anim.exit_to_right);
        // Adding the new fragment and hiding this one, rather than replacing it, keeps this
        // fragment and its state alive. The back-stack entry lets Back reverse the transaction and
        // show it again.
        fragmentTransaction.add(R.id.activity_login_container, fragment);
        fragmentTransaction.hide(LoginFragment.this);
        fragmentTransaction.addToBackStack(LoginFragment.class.getSimpleName());
        fragmentTransaction.commit();
    }

    private void openRegister() {
        Fragment fragment = new RegisterFragment();
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
                R.anim.enter_from_left, R.anim.exit_to_right);
        // Replace without addToBackStack, so Back does not return to this fragment from the
        // register screen.
        fragmentTransaction.replace(R.id.activity_login_container, fragment);
        fragmentTransaction.commit();
    }

    private void showProgress() {
        if (fragLoginFabCircle != null) {
            // Blocks all touches on the window while a request is in flight. hideProgress must
            // clear the flag again, or the screen stays unresponsive.
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            fragLoginFabCircle.show();
        }
    }

    /**
     * The null check skips all work once onDestroyView has nulled the bound views.
     */
    private void hideProgress() {
        if (fragLoginFabCircle != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            fragLoginFabCircle.hide();
        }
    }

    /**
     * Assumes the host is a LoginRegisterActivity; any other host makes this cast throw.
     */
    private void showMessage(String message, boolean isError) {
        ((LoginRegisterActivity) Objects.requireNonNull(activity)).showMessage(message, isError);
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Needs the fragment's view, so this throws NullPointerException if called after the
            // view is destroyed.
            imm.hideSoftInputFromWindow(Objects.requireNonNull(getView()).getWindowToken(), 0);
        }
    }

    /**
     * An inner class so that it can reach tilEmail and tilPassword; it picks which one to clear by
     * the id of the layout it was built with.
     */
    class InputErrorWatcher implements TextWatcher {
        View inputLayout;

        public InputErrorWatcher(TextInputLayout layout) {
            this.inputLayout = layout;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String input = s.toString();

            // Only the two login layout ids are handled; a watcher built with any other layout
            // does nothing.
            switch (inputLayout.getId()) {
                case R.id.frag_login_email_til:
                    if (!TextUtils.isEmpty(input))
                        tilEmail.setError(null);
                    break;

                case R.id.frag_login_password_til:
                    if (!TextUtils.isEmpty(input))
                        tilPassword.setError(null);
                    break;
            }
        }
    }
}
