/*
 * Lets the user request a password reset by email. A valid address from the field is sent through
 * PasswordApi with request code 333, and the reply comes back through onSuccess or onError.
 * ButterKnife binds the views in onCreateView, and onViewCreated then builds the presenter and
 * attaches the watcher that clears the field error. While a request is pending, showLoading makes
 * the window ignore touches and shows the progress circle, and hideLoading or onDetach clears that
 * flag. On success the fragment hides itself and adds CheckMailboxOTPFragment on the back stack,
 * passing the email and an isForgotPassword flag.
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
import android.widget.LinearLayout;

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
import org.fenverex.pak.mepreg.account.PasswordApi;
import org.fenverex.pak.mepreg.helper.AppConstants;
import org.fenverex.pak.mepreg.helper.CommonUtils;
import org.fenverex.pak.mepreg.helper.network.RequestExecutor;
import org.fenverex.pak.mepreg.helper.message.ErrorResponse;
import org.fenverex.pak.mepreg.helper.interfaces.ResponseCallback;
import org.fenverex.pak.mepreg.model.ApiResponse;
import org.fenverex.pak.mepreg.view.activity.LoginRegisterActivity;

public class ForgotPasswordFragment extends Fragment implements ResponseCallback {

	TextInputEditText etEmail;
	TextInputLayout tilEmail;
	LinearLayout layoutBackToLogin;
	FloatingActionButton fabDone;
	FABProgressCircle fabCircle;
	private PasswordApi presenter;
	private AppCompatActivity activity;
	Unbinder unbinder;
	/**
	 * Time of the last accepted click in SystemClock.elapsedRealtime milliseconds, compared by
	 * onViewClicked against its one-second gap.
	 */
	private long lastClickTime = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_forgot_password, container, false);
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		// The presenter, window flags, resources and messages all go through this field, so the
		// host is expected to be an AppCompatActivity.
		if (context instanceof AppCompatActivity) {
			activity = (AppCompatActivity) context;
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// When getArguments() is non-null, its "email" string prefills the field.
		if (getArguments() != null) {
			String email = getArguments().getString("email");
			etEmail.setText(email);
		}
		// Created here, after onAttach has set activity, with this fragment as the callback that
		// receives the replies.
		presenter = new PasswordApi(this, activity);
		etEmail.addTextChangedListener(new EmailTextWatcher(tilEmail));
	}

	public void onViewClicked(View view) {
		// ignore clicks that follow the previous one within a second
		if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
			return;
		}
		lastClickTime = SystemClock.elapsedRealtime();

		switch (view.getId()) {
			case R.id.frag_forgot_pwd_back_to_login_layout:
				// Pops the top back-stack entry to return to the screen that added this one; the
				// size check skips the pop when the manager holds no fragments.
				if (getFragmentManager() != null && getFragmentManager().getFragments().size() > 0) {
					getFragmentManager().popBackStack();
				}
				break;
			case R.id.frag_forgot_pwd_done_fab:
				submit();
				break;
		}
	}

	@Override
	public void onSuccess(ApiResponse apiResponse, int requestCode) {
		switch (requestCode) {
			case 333: {
				// A success without a message leaves the loading state shown and stays on this
				// screen, because hideLoading runs only inside this check.
				if (apiResponse != null && isAdded() && apiResponse.getMessage() != null) {
					hideLoading();
					showMessage(apiResponse.getMessage(), false);
					Bundle bundle = new Bundle();
					bundle.putBoolean("isForgotPassword", true);
					// Passes the raw field text, not the trimmed value that submit sent.
					bundle.putString("email", etEmail.getText().toString());
					Fragment checkMailboxOTPFragment = new CheckMailboxOTPFragment();
					checkMailboxOTPFragment.setArguments(bundle);
					FragmentTransaction trans = activity.getSupportFragmentManager().beginTransaction();
					trans.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
					trans.add(R.id.activity_login_container, checkMailboxOTPFragment);
					trans.addToBackStack(ForgotPasswordFragment.class.getSimpleName());
					// Hiding rather than replacing keeps this fragment and its text alive, so
					// popping the back stack shows it again; commitAllowingStateLoss lets the
					// commit go through even if the reply arrives after state was saved.
					trans.hide(this);
					trans.commitAllowingStateLoss();
				}
				break;
			}
			default:
				break;
		}
	}

	@Override
	public void onError(ErrorResponse errorResponse, int requestCode) {
		switch (requestCode) {
			case 333: {
				// The loading state is cleared even when the error has no message, but only while
				// the fragment is still added.
				if (errorResponse != null && isAdded()) {
					hideLoading();
					if (errorResponse.getMessage() != null) {
						showMessage(errorResponse.getMessage(), true);
					}
				}
				break;
			}
			default:
				break;
		}
	}

	/**
	 * Validation runs first and connectivity second, so the window is made untouchable only when a
	 * request is actually sent.
	 */
	private void submit() {
		if (validateEmail()) {
			String email = etEmail.getText().toString().trim();
			if (CommonUtils.isNetworkConnected(activity)) {
				hideKeyboard();
				showLoading();
				presenter.requestPasswordReset(333, email);
			} else {
				showMessage(getString(R.string.error_no_internet_connection), true);
			}
		} else {
			hideLoading();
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
		// Cancels the pending reset request by its endpoint key, and clears the no-touch flag in
		// case the fragment leaves while loading, which would otherwise leave the window ignoring
		// touches.
		RequestExecutor.cancel(AppConstants.forgotPasswordEndpoint);
		activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
	}

	private void hideLoading() {
		activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
		fabCircle.hide();
	}

	private void showLoading() {
		// FLAG_NOT_TOUCHABLE stops touches on the whole activity window until hideLoading or
		// onDetach clears it.
		activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
		fabCircle.show();
	}

	/**
	 * Clears the layout error once the field is non-empty; the id switch matches only the
	 * TextInputLayout the watcher was built with.
	 */
	class EmailTextWatcher implements TextWatcher {
		View view;

		public EmailTextWatcher(TextInputLayout view) {
			this.view = view;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable charSequence) {
			String text = charSequence.toString();
			switch (view.getId()) {
				case R.id.frag_forgot_pwd_email_til:
					if (!TextUtils.isEmpty(text))
						tilEmail.setError(null);
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Returns true only for non-empty trimmed text that CommonUtils.isValidEmail accepts; each
	 * failing case sets its own error text on tilEmail.
	 */
	private boolean validateEmail() {
		boolean isValidEmail = false;
		if (TextUtils.isEmpty(etEmail.getText().toString().trim())) {
			tilEmail.setError(activity.getResources().getString(R.string.empty_email));
		} else {
			if (CommonUtils.isValidEmail(etEmail.getText().toString().trim())) {
				isValidEmail = true;
			} else {
				tilEmail.setError(activity.getResources().getString(R.string.error_incorrect_email));
			}
		}
		return isValidEmail;
	}

	/**
	 * Delegates to the host's showMessage, so the host must be a LoginRegisterActivity, and
	 * requireNonNull throws when activity is null.
	 */
	private void showMessage(String message, boolean isError) {
		((LoginRegisterActivity) Objects.requireNonNull(activity)).showMessage(message, isError);
	}

	public void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
		if (imm != null) {
			// requireNonNull throws if getView() returns null.
			imm.hideSoftInputFromWindow(Objects.requireNonNull(getView()).getWindowToken(), 0);
		}
	}

}
