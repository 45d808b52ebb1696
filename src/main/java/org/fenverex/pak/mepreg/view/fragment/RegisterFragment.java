/*
 * Registration screen that checks name, email, password and a terms checkbox, then passes the
 * trimmed values to a UserRegistrar, which reports back through this fragment's ResponseCallback
 * methods. The host activity stored in onAttach is shared by the later steps: it builds the
 * presenter, supplies strings, blocks touches through its window while a request runs, and hosts
 * the fragment transactions. Clicks arrive through onViewClicked, which throttles them and then
 * opens the terms page, the login screen or a registration attempt according to the view id. A
 * successful response carrying a UserProfile moves on to CheckMailboxOTPFragment, and messages are
 * shown through LoginRegisterActivity.showMessage.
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
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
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
import org.fenverex.pak.mepreg.account.UserRegistrar;
import org.fenverex.pak.mepreg.helper.AppConstants;
import org.fenverex.pak.mepreg.helper.CommonUtils;
import org.fenverex.pak.mepreg.helper.network.RequestExecutor;
import org.fenverex.pak.mepreg.helper.message.ErrorResponse;
import org.fenverex.pak.mepreg.helper.interfaces.ResponseCallback;
import org.fenverex.pak.mepreg.model.ApiResponse;
import org.fenverex.pak.mepreg.model.UserProfile;
import org.fenverex.pak.mepreg.view.activity.LoginRegisterActivity;
import org.fenverex.pak.mepreg.view.activity.WebPageActivity;

public class RegisterFragment extends Fragment implements ResponseCallback {
    
    /**
     * Built in onViewCreated with this fragment as its callback, so registerUser results come back
     * through onSuccess and onError.
     */
    private UserRegistrar presenter;
    /**
     * Set in onAttach only when the context is an AppCompatActivity, and otherwise left null;
     * onAttach runs before onCreateView, so it is already set when onViewCreated hands it to
     * UserRegistrar.
     */
    private AppCompatActivity activity;
    
    /**
     * Filled by ButterKnife.bind in onCreateView; the view fields below are set by that bind and
     * nulled again on unbind, so they are only usable between onCreateView and onDestroyView.
     */
    Unbinder unbinder;
    
    /**
     * Each edit text is paired with the TextInputLayout that shows its error: validateInputs sets
     * the error and ErrorClearingWatcher clears it.
     */
    TextInputEditText etName;
    TextInputLayout tilName;
    
    TextInputEditText etEmail;
    TextInputLayout tilEmail;
    
    TextInputEditText etPassword;
    TextInputLayout tilPassword;
    
    TextView tvTermsCond;
    TextView tvRegLogin;
    
    FloatingActionButton fabReg;
    /**
     * Clicks on fabRegCircle start a registration attempt, and showProgress and hideProgress
     * toggle its progress display.
     */
    FABProgressCircle fabRegCircle;
    
    /**
     * tvAgreeTermsError is made visible by validateInputs when the box is unchecked.
     */
    CheckBox chkBoxAgreeTerms;
    TextView tvAgreeTermsError;
    
    CoordinatorLayout parentLayout;
    
    /** use variable to ignore spamming clicks and open the same activity multiple times */
    private long lastClickTime = 0;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_register, container, false);
        // The bindings are released again in onDestroyView().
        unbinder = ButterKnife.bind(this, rootView);
        
        return rootView;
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
        
        // A new presenter is made each time the view is created, using the activity stored in
        // onAttach.
        presenter = new UserRegistrar(this, activity);
        
        // Each watcher gets the layout rather than the edit text, because afterTextChanged picks
        // the error to clear from the layout's id.
        etEmail.addTextChangedListener(new ErrorClearingWatcher(tilEmail));
        etPassword.addTextChangedListener(new ErrorClearingWatcher(tilPassword));
        etName.addTextChangedListener(new ErrorClearingWatcher(tilName));
    
        // remove error message upon checking of the agree terms checkbox
        chkBoxAgreeTerms.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Unchecking does not bring the error back; it reappears only when validateInputs runs
            // again with the box unchecked.
            if (isChecked) {
                tvAgreeTermsError.setVisibility(View.INVISIBLE);
            }
        });
    }
    
    @Override
    public void onSuccess(ApiResponse apiResponse, int requestCode) {
        // Ignores responses for other request codes, empty data and the case where isAdded() fails.
        if (requestCode == 222 && apiResponse != null && isAdded()
            && apiResponse.getData() != null) {
            
            // Progress is hidden and the message shown before the data type is checked, so a
            // payload that is not a UserProfile still ends the progress state but stays on this
            // screen.
            hideProgress();
            showMessage(apiResponse.getMessage(), false);
    
            if (apiResponse.getData() instanceof UserProfile) {
                UserProfile profile = (UserProfile) apiResponse.getData();

                if (profile != null) {

                    // The argument keys are plain string literals, and isForgotPassword is always
                    // false from this screen.
                    Bundle bundle = new Bundle();
                    bundle.putString("name", profile.getFirstName());
                    bundle.putInt("userId", profile.getUserId());
                    bundle.putString("email", profile.getEmail());
                    bundle.putString("picUrl", profile.getProfilePicUrl());
                    bundle.putString("authToken", profile.getApiAuthToken());
                    bundle.putBoolean("isForgotPassword", false);
    
                    Fragment fragment = new CheckMailboxOTPFragment();
                    fragment.setArguments(bundle);
    
                    // add this fragment to the back stack, so we can return here from the next fragment
                    FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
                    // The four animations are enter, exit, pop-enter and pop-exit, so popping the
                    // back stack plays the second pair.
                    fragmentTransaction.setCustomAnimations(
                        R.anim.enter_from_right,
                        R.anim.exit_to_left,
                        R.anim.enter_from_left,
                        R.anim.exit_to_right
                    );
                    // Using add plus hide, unlike the replace in openLoginFragment, keeps this
                    // fragment and its view alive underneath, so the typed input is still there
                    // after a pop.
                    fragmentTransaction.add(R.id.activity_login_container, fragment);
                    fragmentTransaction.addToBackStack(RegisterFragment.class.getSimpleName());
                    fragmentTransaction.hide(this);
                    // commitAllowingStateLoss lets the commit go through even if the activity has
                    // already saved its state, which can happen when the response arrives after
                    // the app is backgrounded; such a transaction can be lost on restore.
                    fragmentTransaction.commitAllowingStateLoss();

                }
            }
            
        }
    }
    
    @Override
    public void onError(ErrorResponse errorResponse, int requestCode) {
        // Same filter as onSuccess. A null message only hides progress and shows nothing.
        if (requestCode == 222 && isAdded()) {
            // Progress is hidden for any error with this request code while attached, even with no
            // message to show, so the window becomes touchable again.
            hideProgress();
        }
        if (requestCode == 222 && errorResponse != null && isAdded()
            && errorResponse.getMessage() != null) {
            
            showMessage(errorResponse.getMessage(), true);
        }
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind throws if the bindings are already cleared, so it must run once per onCreateView.
        unbinder.unbind();
    }
    
    private void attemptRegister() {
        if (validateInputs()) {
            
            // The values sent, the password included, are the same trimmed strings that
            // validateInputs checked.
            String userName = Objects.requireNonNull(etName.getText()).toString().trim();
            String userEmail = Objects.requireNonNull(etEmail.getText()).toString().trim();
            String userPassword = Objects.requireNonNull(etPassword.getText()).toString().trim();
            
            if (CommonUtils.isNetworkConnected(activity)) {
                showProgress();
                // 222 is the request code that onSuccess and onError filter on, so changing it
                // here means changing both callbacks.
                presenter.registerUser(222, userName, userEmail, userPassword);
            } else {
                hideProgress();
                showMessage(getString(R.string.error_no_internet_connection), true);
            }
        }
    }
    
    /**
     * Checks run in a fixed order and stop at the first failure, so one error shows at a time:
     * with an empty name and a bad email, only the name error is set. The checkbox comes last, so
     * its error appears only once all three fields pass, and trimming makes whitespace-only input
     * count as empty.
     */
    private boolean validateInputs() {
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            tilName.setError(activity.getResources().getString(R.string.empty_name));
            return false;
        } else if (!CommonUtils.isAlphabetic(etName.getText().toString().trim())) {
            tilName.setError(activity.getResources().getString(R.string.error_incorrect_name));
            return false;
        } else if (TextUtils.isEmpty(etEmail.getText().toString().trim())) {
            tilEmail.setError(activity.getResources().getString(R.string.empty_email));
            return false;
        } else if (!CommonUtils.isValidEmail(etEmail.getText().toString().trim())) {
            tilEmail.setError(activity.getResources().getString(R.string.error_incorrect_email));
            return false;
        } else if (TextUtils.isEmpty(etPassword.getText().toString().trim())) {
            tilPassword.setError(
                    activity.getResources().getString(R.string.empty_password));
            return false;
        } else if (!CommonUtils.isStrongPassword((etPassword.getText()).toString().trim())) {
            tilPassword.setError(
                    activity.getResources().getString(R.string.error_incorrect_password));
            return false;
        } else if (!chkBoxAgreeTerms.isChecked()) {
            // show the error message
            tvAgreeTermsError.setVisibility(View.VISIBLE);
            return false;
        }
        return true;
    }
    
    private void showProgress() {
        // FLAG_NOT_TOUCHABLE makes the whole window ignore touches, stopping further clicks and
        // edits while the request is in flight; hideProgress must clear it or the screen stays
        // unresponsive.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        
        fabRegCircle.show();
    }
    
    private void hideProgress() {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        fabRegCircle.hide();
    }
    
    /**
     * requireNonNull throws if getView() returns null.
     */
    public void hideKeyboard() {
        InputMethodManager imm =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(
                    Objects.requireNonNull(getView()).getWindowToken(), 0);
        }
    }
    
    private void openTermsPage() {
        // WebPageActivity receives the page title and address through the title and url extras.
        Intent jumpToActivity = new Intent(activity, WebPageActivity.class);
        jumpToActivity.putExtra("title", "Terms & Conditions");
        jumpToActivity.putExtra("url", AppConstants.termsAndConditionsUrl);
        startActivity(jumpToActivity);
    }
    
    private void openLoginFragment() {
        LoginFragment fragment = new LoginFragment();
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(
            R.anim.enter_from_right,
            R.anim.exit_to_left,
            R.anim.enter_from_left,
            R.anim.exit_to_right
        );
        // replace removes this fragment, and without addToBackStack the back button does not
        // return to registration.
        fragmentTransaction.replace(R.id.activity_login_container, fragment);
        // A plain commit throws if it runs after the activity has saved its state; here it is
        // reached only from a click.
        fragmentTransaction.commit();
    }
    
    /**
     * @param isError true for showing an error message, false for showing a success message.
     */
    private void showMessage(String message, boolean isError) {
        ((LoginRegisterActivity) Objects.requireNonNull(activity)).showMessage(message, isError);
    }
    
    @Override
    public void onDetach() {
        super.onDetach();
        // Asks RequestExecutor to cancel work tied to the registration endpoint once the fragment
        // leaves its activity; the isAdded checks in the callbacks cover responses that still
        // arrive.
        RequestExecutor.cancel(AppConstants.registerEndpoint);
    }
    
    /**
     * Called by the click listeners set in RegisterFragment_ViewBinding for the terms text, the
     * login text and fabRegCircle.
     */
    public void onViewClicked(View view) {
        // ignore spamming clicks
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        // Only accepted clicks move lastClickTime: clicks at 5000 ms and 5600 ms are 600 apart, so
        // the second is dropped, while one at 6100 ms (1100 apart) is handled and becomes the new
        // reference.
        lastClickTime = SystemClock.elapsedRealtime();
        
        // Each branch hides the keyboard first; an id not listed does nothing but still resets
        // lastClickTime.
        switch (view.getId()) {
            case R.id.frag_reg_terms_cond_tv:
                hideKeyboard();
                openTermsPage();
                break;
            case R.id.frag_reg_login_tv:
                hideKeyboard();
                openLoginFragment();
                break;
            case R.id.frag_reg_fab_circle:
                hideKeyboard();
                attemptRegister();
                break;
        }
    }
    
    /**
     * Clears a field's error while the user types, so an error set by validateInputs goes away
     * once the field has text again.
     */
    class ErrorClearingWatcher implements TextWatcher {
        
        /**
         * Held as a plain View; only its id is read.
         */
        View view;
        
        public ErrorClearingWatcher(TextInputLayout view) {
            this.view = view;
        }
    
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        
        }
    
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        
        }
    
        @Override
        public void afterTextChanged(Editable editable) {
        
            String text = editable.toString();
        
            // Only the three registration layout ids are handled, and text that becomes empty
            // leaves the current error in place.
            switch (view.getId()) {
            
                case R.id.frag_reg_email_til:
                    if (!TextUtils.isEmpty(text)) {
                        tilEmail.setError(null);
                    }
                    break;
                case R.id.frag_reg_password_til:
                    if (!TextUtils.isEmpty(text)) {
                        tilPassword.setError(null);
                    }
                    break;
                case R.id.frag_reg_name_til:
                    if (!TextUtils.isEmpty(text)) {
                        tilName.setError(null);
                    }
                    break;
            
            }
        
        }
    }
}
