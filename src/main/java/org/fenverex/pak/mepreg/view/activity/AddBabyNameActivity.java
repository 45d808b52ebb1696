/*
 * Screen for entering baby names one at a time and submitting them as one batch. Each accepted
 * entry passes validateInput, which rejects empty text, names in the caller's alreadyNames list
 * and names already added here. addItem then adds a removable row to container and records the
 * name in addedNames. The save button or the toolbar action hides the keyboard, and submit sends
 * addedNames with request id 1 through BabyNameRequests. onSuccess returns the names and the
 * server message to the caller as the result, and onError shows the error in a snackbar.
 */
package org.fenverex.pak.mepreg.view.activity;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Objects;

import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.account.BabyNameRequests;
import org.fenverex.pak.mepreg.model.ApiResponse;
import org.fenverex.pak.mepreg.helper.CommonUtils;
import org.fenverex.pak.mepreg.helper.interfaces.ResponseCallback;
import org.fenverex.pak.mepreg.helper.message.ErrorResponse;

public class AddBabyNameActivity extends AppCompatActivity implements ResponseCallback {

    Toolbar toolbar;
    TextView toolbarAction;
    TextView toolbarTitle;
    EditText etItem;
    ImageView imgAdd;
    Button saveBtn;
    ProgressBar progressBar;
    LinearLayout container;
    LinearLayout parentLayout;

    /**
     * Names added on this screen, in entry order; deleting a row removes its name here too, so
     * submit sends exactly the rows still shown.
     */
    private ArrayList<String> addedNames;
    /**
     * Comes from the "alreadyNames" extra and is null when that extra is absent, which is why
     * validateInput checks it for null.
     */
    private ArrayList<String> alreadyNames;
    String title;
    private BabyNameRequests babyNameRequests;
    /**
     * The "M" default is overwritten in onCreate by the "gender" extra, which is null if the
     * caller did not supply it.
     */
    private String gender = "M";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtils.setTransparentStatusBar(this);
        setContentView(R.layout.activity_add_view_item);
        // Binding has to follow setContentView so the ids resolve, and has to precede every use of
        // the view fields below.
        ButterKnife.bind(this);

        saveBtn.setVisibility(View.VISIBLE);
        // This activity is passed as both constructor arguments.
        babyNameRequests = new BabyNameRequests(this, this);
        title = getIntent().getStringExtra("title");
        gender = getIntent().getStringExtra("gender");
        alreadyNames = getIntent().getStringArrayListExtra("alreadyNames");
        addedNames = new ArrayList<>();

        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.ic_toolbar_back));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        toolbarTitle.setText(title);
        toolbarAction.setText("Done");
        toolbarAction.setVisibility(View.VISIBLE);

        // Enter, Done and Search on the keyboard add the name the same way as the add icon. The
        // text is passed untrimmed here, while the icon trims it first.
        etItem.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || actionId == EditorInfo.IME_ACTION_DONE
                    || (event != null
                    && event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                if (validateInput())
                    addItem(etItem.getText().toString());
                // Returning true consumes the action, so the editor's default handling does not
                // run.
                return true;
            }
            return false;
        });
        toolbarTitle.setSelected(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
        super.onBackPressed();
    }

    /**
     * Dispatches by view id; clicks from any other id fall through and do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_add_view_add_img:
                if (validateInput())
                    addItem(etItem.getText().toString().trim());
                break;
            case R.id.activity_add_view_save_btn:
            case R.id.toolbar_action:
                hideKeyboard();
                submit();
                break;
        }
    }

    private void addItem(String item) {
        // Each row carries its own delete icon. Its listener removes that row from its parent and
        // the name from addedNames, and ArrayList.remove(Object) drops the first equal entry.
        LayoutInflater inflater = (LayoutInflater) getBaseContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_field_add_view_layout, null);
        TextView itemText = view.findViewById(R.id.activity_add_view_et);
        itemText.setText(item);
        ImageView imgDelete = view.findViewById(R.id.activity_add_view_delete_img);
        imgDelete.setOnClickListener(v -> {
            ((LinearLayout) view.getParent()).removeView(view);
            addedNames.remove(item);
        });
        container.addView(view);
        addedNames.add(item);
        // Clearing the input is what lets the next name be typed right away; the duplicate checks
        // run against the recorded list, not this field.
        etItem.setText("");

        // A new transition is set after each add, so the first row appears without animation and
        // later additions and removals animate.
        LayoutTransition layoutTransition = new LayoutTransition();
        container.setLayoutTransition(layoutTransition);
    }

    /**
     * Checks run in order: trimmed text empty, then present in alreadyNames, then present in
     * addedNames. The first failure sets the error and returns false. The list checks use
     * String.equals on the raw text, so "Anna" and "anna" count as different names.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(etItem.getText().toString().trim())) {
            etItem.setError("You cannot add empty baby name");
            etItem.requestFocus();
            return false;
        } else if (alreadyNames != null && alreadyNames.contains(etItem.getText().toString())) {
            etItem.setError("This baby name already you had added in list");
            etItem.requestFocus();
            return false;
        } else if (addedNames.contains(etItem.getText().toString())) {
            etItem.setError("You can not add duplicate baby name");
            etItem.requestFocus();
            return false;
        }
        return true;
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The window token comes from parentLayout; the flag 0 requests no special hide
            // behaviour.
            imm.hideSoftInputFromWindow(parentLayout.getWindowToken(), 0);
        }
    }

    private void hideProgress() {
        // Undoes showProgress by clearing FLAG_NOT_TOUCHABLE, so the window takes touches again.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progressBar.setVisibility(View.GONE);
    }

    private void showProgress() {
        // While a request runs, the window ignores touches, so the user cannot submit or edit
        // again until hideProgress clears the flag.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    private void showSnackbar(String message, boolean isError) {
        CommonUtils.showSnackbar(this, message, parentLayout, isError);
    }

    private void submit() {
        String msg;
        // Three outcomes: no names gives a prompt, no network gives the no-connection error, and
        // otherwise the request is sent and the method returns without a snackbar.
        if (addedNames != null && addedNames.size() > 0) {
            if (CommonUtils.isNetworkConnected(this)) {
                showProgress();
                // Request id 1 is the id onError and onSuccess look for; a callback with any other
                // id is ignored.
                babyNameRequests.addBabyNames(1, gender, addedNames);
                return;
            } else {
                hideProgress();
                msg = getResources().getString(R.string.error_no_internet_connection);
            }
        } else {
            msg = "Please add at least one baby name";
        }
        showSnackbar(msg, true);
    }

    @Override
    public void onError(ErrorResponse errorResponse, int requestId) {
        // Both the id and a non-null response are required before the progress is hidden and the
        // message shown.
        if (requestId == 1 && errorResponse != null) {
            hideProgress();
            showSnackbar(errorResponse.getMessage(), true);
        }
    }

    @Override
    public void onSuccess(ApiResponse baseResponse, int requestId) {
        if (requestId == 1 && baseResponse != null) {
            if (baseResponse.isSuccessful()) {
                hideProgress();
                Intent intent = new Intent();
                // An ArrayList<String> goes in as a Serializable extra under "selectedValues",
                // next to the server message under "message".
                intent.putExtra("selectedValues", addedNames);
                intent.putExtra("message", baseResponse.getMessage());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }
}
