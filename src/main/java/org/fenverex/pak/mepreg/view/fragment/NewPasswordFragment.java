/*
 * Lets the user set a new password and sends it, together with the OTP code from the fragment
 * arguments, through PasswordReset, which reports back to onSuccess or onError. The view binding
 * fills the widget fields when the view is created and clears them when it is destroyed. A tap on
 * the done button passes a one-second debounce, then validation and a network check, and then
 * starts the request. While the request runs, the window ignores touches and the progress circle
 * is shown. Both callbacks and onDetach undo this, and a success pops the back stack.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.app.Activity;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.jorgecastilloprz.FABProgressCircle;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.account.PasswordReset;
import org.fenverex.pak.mepreg.helper.AppConstants;
import org.fenverex.pak.mepreg.helper.CommonUtils;
import org.fenverex.pak.mepreg.helper.network.RequestExecutor;
import org.fenverex.pak.mepreg.helper.message.ErrorResponse;
import org.fenverex.pak.mepreg.helper.interfaces.ResponseCallback;
import org.fenverex.pak.mepreg.model.ApiResponse;
import org.fenverex.pak.mepreg.view.activity.LoginRegisterActivity;

/**
 * Screen for entering a new password after an OTP step. Request code 123 ties the reset call to
 * its onSuccess and onError handlers.
 */
public class NewPasswordFragment extends Fragment implements ResponseCallback {

    /**
     * The binding assigns these widget fields, so they stay package-private; they are null between
     * onDestroyView and the next onCreateView.
     */
    TextInputEditText etPassword;
    TextInputLayout tilPassword;
    FloatingActionButton fabDone;
    FABProgressCircle fabCircle;
    private PasswordReset presenter;
    private Bundle arguments;
    /**
     * Comes from the "OTPCode" argument; it stays null when the fragment has no arguments and is
     * passed to resetPassword as it is.
     */
    private String otpCode;
    /**
     * Holds the elapsedRealtime of the last accepted tap; starting at 0 lets the first tap
     * through.
     */
    private long lastClickTime = 0L;
    Unbinder unbinder;
    /**
     * Set only when the host is an AppCompatActivity; the methods below use it without a null
     * check, so that kind of host is a precondition.
     */
    private AppCompatActivity activity;

    public NewPasswordFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AppCompatActivity) {
            activity = (AppCompatActivity) context;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_password, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        arguments = getArguments();
        if (arguments != null) {
            otpCode = arguments.getString("OTPCode");
        }
        // Passing this as the callback sends reset results to onSuccess and onError; the presenter
        // is built here, after activity was captured in onAttach.
        presenter = new PasswordReset(this, activity);
        etPassword.addTextChangedListener(new PasswordTextWatcher(tilPassword));
    }

    @Override
    public void onError(ErrorResponse error, int requestCode) {
        if (requestCode == 123) {
            // isAdded drops results that arrive after the fragment has left its activity. An error
            // with a null message only hides the progress and shows nothing.
            if (error != null && isAdded()) {
                hideProgress();
                if (error.getMessage() != null) {
                    showError(error.getMessage(), true);
                    return;
                }
            }
        }
    }

    public void onViewClicked() {
        // Example: a tap at 5400 ms after an accepted tap at 5000 ms gives 400, which is below
        // 1000, so it is ignored.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        // The timestamp is stored before validation, so a tap that fails validation still blocks
        // taps for the next second.
        lastClickTime = SystemClock.elapsedRealtime();

        submitPassword();
    }

    @Override
    public void onSuccess(ApiResponse response, int requestCode) {
        if (requestCode == 123) {
            if (response != null && isAdded()) {
                hideProgress();
                // Shows the server's success message; passing false tells the host it is not an
                // error.
                showError(response.getMessage(), false);
                FragmentManager fm = getFragmentManager();
                if (fm != null) {
                    // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE; with a null name it pops
                    // every back-stack entry.
                    fm.popBackStack(null, 1);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancelling by endpoint stops a late callback from reaching a detached fragment. Clearing
        // the flag keeps the host window touchable if the fragment leaves mid-request.
        RequestExecutor.cancel(AppConstants.resetPasswordEndpoint);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    private void submitPassword() {
        if (!validatePassword()) {
            return;
        }
        if (CommonUtils.isNetworkConnected(activity)) {
            // The window is locked and the progress shown before the request starts, so a fast
            // callback always finds them in place to undo.
            hideKeyboard();
            showProgress();
            // Sends the trimmed text, which is the same value that validatePassword checked.
            presenter.resetPassword(123, etPassword.getText().toString().trim(), otpCode);
        } else {
            showError(getString(R.string.error_no_internet_connection), true);
        }
    }

    /**
     * Blank or whitespace-only input gets the empty-password error, and input that fails
     * isStrongPassword gets the incorrect-password error; only strong input returns true.
     */
    private boolean validatePassword() {
        if (TextUtils.isEmpty(etPassword.getText().toString().trim())) {
            tilPassword.setError(activity.getResources().getString(R.string.empty_password));
            return false;
        } else if (CommonUtils.isStrongPassword(etPassword.getText().toString().trim())) {
            return true;
        } else {
            tilPassword.setError(activity.getResources().getString(R.string.error_incorrect_password));
            return false;
        }
    }

    private void hideProgress() {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        fabCircle.hide();
    }

    private void showProgress() {
        // Passing the flag as its own mask sets just that bit, so the window drops all touches
        // until hideProgress or onDetach clears it.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        fabCircle.show();
    }

    /**
     * The host must be a LoginRegisterActivity or the cast throws; requireNonNull throws if the
     * fragment was never attached.
     */
    private void showError(String message, boolean fromError) {
        ((LoginRegisterActivity) Objects.requireNonNull(activity)).showMessage(message, fromError);
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // requireNonNull throws if the view has already been destroyed.
            imm.hideSoftInputFromWindow(Objects.requireNonNull(getView()).getWindowToken(), 0);
        }
    }

    /**
     * Clears the password error as soon as the field holds any text, so the error from a failed
     * submit disappears while the user types.
     */
    class PasswordTextWatcher implements TextWatcher {
        View inputLayout;

        public PasswordTextWatcher(TextInputLayout inputLayout) {
            this.inputLayout = inputLayout;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            // The layout id decides which error to clear; only the password layout is handled, and
            // any other id does nothing.
            switch (inputLayout.getId()) {
                case R.id.frag_new_pwd_pwd_til:
                    if (!TextUtils.isEmpty(text)) {
                        tilPassword.setError(null);
                    }
                    break;
            }
        }
    }
}
