/*
 * Collects a name, an email and a message, checks them, and sends them through ContactRequests,
 * returning the server's message to the caller on success. Clicks arrive through onViewClicked
 * from the binding class. The submit path hides the keyboard, validates, checks the network,
 * blocks touches, shows progress and then calls contactPak with request code 11. Results come back
 * through the ResponseCallback methods, which act only on code 11: a successful response sets
 * RESULT_OK with the message and finishes, while an error unblocks touches and shows a snackbar.
 * Name and email start prefilled from PreferenceStore.
 */
package org.fenverex.pak.mepreg.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.github.jorgecastilloprz.FABProgressCircle;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.helper.CommonUtils;
import org.fenverex.pak.mepreg.helper.PreferenceStore;
import org.fenverex.pak.mepreg.helper.interfaces.ResponseCallback;
import org.fenverex.pak.mepreg.helper.message.ErrorResponse;
import org.fenverex.pak.mepreg.model.ApiResponse;
import org.fenverex.pak.mepreg.account.ContactRequests;

/**
 * Activity for getting user feedback
 */
public class ContactPAKActivity extends AppCompatActivity implements ResponseCallback {

    ImageView imgBack;
    TextInputEditText etName;
    TextInputLayout tilName;
    TextInputEditText etEmail;
    TextInputLayout tilEmail;
    TextInputEditText etMessage;
    TextInputLayout tilMessage;
    FloatingActionButton fabPak;
    FABProgressCircle fabCircle;
    LinearLayout parentLayout;
    TextView activityContactPakTitle;
    CardView activityContactPakCardview;
    // Preventing Multiple click
    private long lastClickTime = 0;
    // End of Preventing Multiple click
    private ContactRequests contactSender;


    public void onViewClicked(View view) {
// Preventing multiple clicks
        // mis-clicking prevention, using threshold of 1000 ms
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
// End of preventing multiple clicks
        switch (view.getId()) {
            case R.id.activity_contact_pak_back_img:
                onBackPressed();
                break;
            case R.id.activity_contact_pak_fab_circle:
                // The keyboard is hidden before validation, whatever the outcome of that check.
                hideKeyboard();
                if (validateForm()) {
                    if (CommonUtils.isNetworkConnected(this)) {
                        // Touches stay blocked from here until hideProgress runs, and only onError
                        // calls it.
                        showProgress();
                        String name = this.etName.getText().toString().trim();
                        String email = this.etEmail.getText().toString().trim();
                        String message = this.etMessage.getText().toString().trim();
                        // 11 is the request code; onSuccess and onError ignore responses carrying
                        // any other code.
                        contactSender.contactPak(11, name, email, message);

                    } else {
                        // The message is indefinite and no request is sent when there is no
                        // connection.
                        showMessage(getResources().getString(R.string.error_no_internet_connection), true);

                    }
                }
                break;

        }
    }

    private void showMessage(String message, boolean indefinite) {
        CommonUtils.showSnackbar(this, message, parentLayout, indefinite);
    }

    /**
     * The checks run in order and stop at the first failure, so only one field shows an error at a
     * time. All values are trimmed, and the message is only checked for being non-empty.
     */
    private boolean validateForm() {
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            tilName.setError(getResources().getString(R.string.empty_name));
            etName.requestFocus();
            return false;
        } else if (!CommonUtils.isAlphabetic(etName.getText().toString().trim())) {
            tilName.setError(getResources().getString(R.string.error_incorrect_name));
            etName.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(etEmail.getText().toString().trim())) {
            tilEmail.setError(getResources().getString(R.string.empty_email));
            etEmail.requestFocus();
            return false;
        } else if (!CommonUtils.isValidEmail(etEmail.getText().toString().trim())) {
            tilEmail.setError(getResources().getString(R.string.error_incorrect_email));
            etEmail.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(etMessage.getText().toString().trim())) {
            tilMessage.setError(getResources().getString(R.string.empty_message));
            etMessage.requestFocus();
            return false;
        }

        return true;
    }

    private void hideProgress() {
 /*Unblocking the touch*/
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        fabCircle.hide();

    }

    private void showProgress() {

        // Passing the same flag as both value and mask sets only FLAG_NOT_TOUCHABLE and leaves the
        // other window flags unchanged.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        fabCircle.show();
    }

    @Override
    public void onSuccess(ApiResponse response, int requestCode) {
        if (requestCode == 11) {
            // Only a non-null, successful response closes the screen; any other outcome leaves it
            // as it is.
            if (response != null) {

                if (response.isSuccessful()) {
                    Intent intent = new Intent();
                    intent.putExtra("message", response.getMessage());
                    setResult(RESULT_OK, intent);
                    this.finish();
                }
            }
        }

    }

    @Override
    public void onError(ErrorResponse errorResponse, int requestCode) {
        if (requestCode == 11) {
            // Touches are unblocked before the null checks, so the form is usable again even when
            // there is no message to show.
            hideProgress();
            if (errorResponse != null) {
                if (errorResponse.getMessage() != null) {

                    showMessage(errorResponse.getMessage(), true);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_pak);

        ButterKnife.bind(this);
        this.etName.setText(PreferenceStore.getUserName(this));
        this.etEmail.setText(PreferenceStore.getEmail(this));
        // The activity passes itself both as the context and as the callback that receives
        // onSuccess and onError.
        contactSender = new ContactRequests(this, this);

        // Add the text watchers to make sure that the error is cleared when the user
        // starts typing again.
        etName.addTextChangedListener(new ErrorClearingWatcher(tilName));
        etEmail.addTextChangedListener(new ErrorClearingWatcher(tilEmail));
        etMessage.addTextChangedListener(new ErrorClearingWatcher(tilMessage));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        contactSender.fetchAll();
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0 requests no special hiding behaviour. If the input service is not available,
            // nothing happens.
            imm.hideSoftInputFromWindow(etName.getWindowToken(), 0);
        }
    }

    /**
     * Removes the error message from the text field when a character is entered.
     */
    class ErrorClearingWatcher implements TextWatcher {

        /**
         * Only this view's id is read, to pick which of the activity's layout fields to clear.
         */
        View inputLayout;

        public ErrorClearingWatcher(TextInputLayout inputLayout) {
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
            String editable = s.toString();
            // The error is cleared through the activity's own layout fields. An id that matches no
            // case does nothing.
            switch (inputLayout.getId()) {
                case R.id.activity_contact_pak_name_til:
                    // The error is cleared only when the field holds text, so emptying a field
                    // leaves any error in place.
                    if (!TextUtils.isEmpty(editable)) {
                        tilName.setError(null);

                    }
                    break;
                case R.id.activity_contact_pak_email_til:
                    if (!TextUtils.isEmpty(editable)) {
                        tilEmail.setError(null);

                    }
                    break;
                case R.id.activity_contact_pak_message_til:
                    if (!TextUtils.isEmpty(editable)) {
                        tilMessage.setError(null);

                    }
                    break;
            }
        }
    }

}
