/*
 * Collects a one-time code in a pin field and sends it to a VerificationManager for checking, or
 * asks it to resend the code, then acts on the callbacks that come back. The arguments bundle
 * picks the flow: a forgot-password flag hides part of the layout and leads on success to
 * NewPasswordFragment with the code added to the bundle, a change-email flag finishes the activity
 * with an OK result carrying the message and email, and otherwise the container is replaced with
 * RegisterSuccessFragment. Each request runs between showProgress, which blocks window touches,
 * and hideProgress in the callback. onDetach cancels both endpoints and lifts the touch block.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.app.Activity;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chaos.view.PinView;
import com.github.jorgecastilloprz.FABProgressCircle;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Objects;

import timber.log.Timber;

import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.account.VerificationManager;
import org.fenverex.pak.mepreg.helper.AppConstants;
import org.fenverex.pak.mepreg.helper.CommonUtils;
import org.fenverex.pak.mepreg.helper.network.RequestExecutor;
import org.fenverex.pak.mepreg.helper.message.ErrorResponse;
import org.fenverex.pak.mepreg.helper.interfaces.ResponseCallback;
import org.fenverex.pak.mepreg.model.ApiResponse;
import org.fenverex.pak.mepreg.view.activity.LoginRegisterActivity;

public class VerifyOTPFragment extends Fragment implements ResponseCallback {

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; the view fields
     * below are null outside that span.
     */
    Unbinder unbinder;
    FloatingActionButton fabOtpDone;
    FABProgressCircle fabCircleOtp;
    PinView pinView;
    TextView tvOtpResend;
    CoordinatorLayout parentLayout;
    TextView tvOTPError;
    LinearLayout fragVerifyOtpLayout;
    /**
     * Set in onAttach only when the host context is an AppCompatActivity; window flags, snackbars,
     * the presenter and fragment transactions all go through it.
     */
    private AppCompatActivity activity;
    /**
     * Holds the elapsedRealtime of the last accepted click. It starts at 0, so the first click is
     * measured from the clock's origin and passes.
     */
    private long lastClickTime = 0;
    /**
     * The fragment's arguments, read in onViewCreated. They go whole to verifyUser and, in the
     * forgot-password flow, get the code added before they are handed to the next fragment.
     */
    private Bundle args;
    private VerificationManager presenter;
    /**
     * True when the arguments set isChangeEmail; a successful check then ends the activity with a
     * result instead of moving to another fragment.
     */
    private boolean changeEmail;
    /**
     * Stays empty unless changeEmail is set, when it takes the arguments' email value and is
     * returned in the result intent.
     */
    private String email = "";

    public VerifyOTPFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_verify_otp, container, false);
        // Binding has to happen here, before onViewCreated, which uses pinView, tvOTPError and
        // fragVerifyOtpLayout straight away.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AppCompatActivity) {
            activity = (AppCompatActivity) context;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        args = getArguments();
        // getBoolean returns false for a missing key, so without the flag the layout stays
        // visible.
        if (args != null && args.getBoolean("isForgotPassword")) {
            fragVerifyOtpLayout.setVisibility(View.GONE);
        }

        if (args != null) {
            changeEmail = args.getBoolean("isChangeEmail", false);
            if (changeEmail)
                email = args.getString("email");
        }
        // The presenter reports back through this fragment's onSuccess and onError, tagged with
        // the id each call was given.
        presenter = new VerificationManager(this, activity);

        pinView.requestFocus();
        pinView.setAnimationEnable(true);
        pinView.setCursorVisible(false);
        pinView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Timber.d("OTP=>%s", s);
                // Any non-empty text hides the error. An emptied field leaves a shown error as it
                // is.
                if (!TextUtils.isEmpty(s.toString())) {
                    tvOTPError.setVisibility(View.INVISIBLE);
                    // Verify automatically once all six digits are entered
                    if (s.toString().length() == 6) {
                        verifyOtp(s.toString());
                    }
                }
            }
        });
    }

    /**
     * Needs activity to be set. The window token comes from getView(), which must not be null.
     */
    public void hideKeyboard() {
        // getSystemService may return null, and in that case the hide call is skipped.
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null)
            inputMethodManager.hideSoftInputFromWindow(Objects.requireNonNull(getView()).getWindowToken(), 0);
    }

    /**
     * Ids match those passed to the presenter: 121 is verify and 122 is resend. Nothing happens
     * unless isAdded() is true.
     */
    @Override
    public void onSuccess(ApiResponse response, int id) {
        switch (id) {
            case 121: // verify OTP
                // Only a successful reply to a fragment that is still added goes on; other replies
                // do nothing in this branch.
                if (response != null && isAdded() && response.isSuccessful()) {
                    hideProgress();
                    CommonUtils.showSnackbar(activity, response.getMessage(), parentLayout, false);
                    if (changeEmail) {
                        Intent intent = new Intent();
                        intent.putExtra("message", response.getMessage());
                        intent.putExtra("email", email);
                        // The caller receives RESULT_OK with the message and email extras, and
                        // only then does the activity close.
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                    } else {
                        Fragment fragment;
                        FragmentTransaction fragmentTransaction;
                        if (args.getBoolean("isForgotPassword")) {
                            fragment = new NewPasswordFragment();
                            // The code is read back from the pin field when the reply arrives. The
                            // same bundle object this fragment holds is changed and passed on.
                            args.putString("OTPCode", pinView.getText().toString());
                            fragment.setArguments(args);
                            fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
                            fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                            // Using add and then hide keeps this fragment in the container under
                            // the new one, and the back-stack entry lets Back return to it.
                            fragmentTransaction.add(R.id.activity_login_container, fragment);
                            fragmentTransaction.addToBackStack(VerifyOTPFragment.class.getSimpleName());
                            fragmentTransaction.hide(this);
                        } else {
                            fragment = new RegisterSuccessFragment();
                            fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
                            fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                            // Replace with no back-stack entry, so Back does not undo this step
                            // and return to code entry.
                            fragmentTransaction.replace(R.id.activity_login_container, fragment);
                        }
                        // commitAllowingStateLoss lets the transaction go through even after the
                        // activity has saved its state, at the risk of losing it on restore.
                        fragmentTransaction.commitAllowingStateLoss();
                    }

                }
                break;
            case 122: // resend OTP
                // A resend reply is shown whether or not the response reports success.
                if (response != null && isAdded()) {
                    hideProgress();
                    CommonUtils.showSnackbar(activity, response.getMessage(), parentLayout, false);
                }
                break;
        }
    }

    /**
     * Touches are unblocked here and at detach. Every path that calls showProgress needs a later
     * hideProgress, or the window stays untouchable.
     */
    private void hideProgress() {
        // Once the views are unbound, fabCircleOtp is null and this method does nothing, so the
        // touch block is then cleared only by onDetach.
        if (fabCircleOtp != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            fabCircleOtp.hide();
        }
    }

    @Override
    public void onError(ErrorResponse response, int id) {
        switch (id) {
            case 121:
            case 122:
                // Both ids share one path. Progress is hidden and the message is shown as an
                // error; replies to a fragment that is no longer added are dropped.
                if (response != null && isAdded()) {
                    hideProgress();
                    CommonUtils.showSnackbar(activity, response.getMessage(), parentLayout, true);
                }
                break;

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field and removes the click listeners; no view may be touched
        // after this.
        unbinder.unbind();
    }

    /**
     * Called by the binding's click listeners for the progress circle and the resend text; the
     * view id picks the action.
     */
    public void onViewClicked(View view) {
        // Ignore clicks that come within a second of the previous one
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000)
            return;

        // Only accepted clicks are stored. For example, with taps at 0, 600 and 1100 ms, the
        // second is dropped and the third passes because 1100 minus 0 is at least 1000.
        lastClickTime = SystemClock.elapsedRealtime();

        switch (view.getId()) {
            case R.id.frag_verify_otp_fab_circle:
                // The trimmed text is used, so a tap can send a code shorter than six digits,
                // unlike the watcher path.
                verifyOtp(pinView.getText().toString().trim());
                break;
            case R.id.frag_verify_otp_resend_tv:
                resendOtp();
                break;
        }
    }

    /**
     * Both the six-digit watcher and the circle tap lead here. isOtpEntered checks the pin field
     * itself rather than otpCode.
     */
    private void verifyOtp(String otpCode) {
        hideKeyboard();
        if (isOtpEntered()) {
            if (CommonUtils.isNetworkConnected(activity)) {
                showProgress();
                // The code and the whole args bundle go to the presenter. The result comes back in
                // onSuccess or onError under id 121.
                presenter.verifyUser(121, otpCode, args);
            } else {
                // Without a connection no request starts. Any touch block is lifted and a
                // no-internet error goes to the host activity.
                hideProgress();
                showMessage(getString(R.string.error_no_internet_connection), true);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Requests to both endpoints are cancelled by endpoint, and the touch block is lifted in
        // case a request was still running.
        RequestExecutor.cancel(AppConstants.verifyCodeEndpoint);
        RequestExecutor.cancel(AppConstants.resendCodeEndpoint);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    private void showProgress() {
        if (fabCircleOtp != null) {
            // Block touches while the request is running
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            fabCircleOtp.show();
        }
    }

    private void resendOtp() {
        // Clearing the field does not start a verify, because the watcher skips empty text.
        pinView.setText("");
        tvOTPError.setVisibility(View.INVISIBLE);
        if (CommonUtils.isNetworkConnected(activity)) {
            showProgress();
            // The address comes from the arguments' email key directly, not from the email field,
            // which is filled only in the change-email flow.
            presenter.resendOtp(122, args.getString("email"));
        } else {
            hideProgress();
            showMessage(getString(R.string.error_no_internet_connection), true);
        }
    }

    /**
     * Casts the host to LoginRegisterActivity, so this fragment must be hosted there;
     * requireNonNull throws NullPointerException if activity was never set.
     */
    private void showMessage(String message, boolean error) {
        ((LoginRegisterActivity) Objects.requireNonNull(activity)).showMessage(message, error);
    }

    /**
     * Returns false and shows the empty-code error when the pin field is blank after trimming. Any
     * other text passes, whatever its length.
     */
    private boolean isOtpEntered() {
        if (TextUtils.isEmpty(pinView.getText().toString().trim())) {
            tvOTPError.setText(activity.getResources().getString(R.string.empty_otp));
            tvOTPError.setVisibility(View.VISIBLE);
            return false;
        }
        return true;
    }

}
