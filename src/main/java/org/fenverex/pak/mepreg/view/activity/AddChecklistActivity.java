/*
 * Builds a list of new checklist items for one trimester, saves them through ChecklistApi and
 * returns the saved list to the caller. Each entry typed into etItem is validated, shown as a
 * removable row in container and kept in the items list. The add image or the keyboard's done,
 * search or enter key adds an entry, while the save button or the toolbar action submits. submit
 * blocks touch input behind a progress bar and sends request type 1. The API answers through
 * onSuccess or onError, which either finish with RESULT_OK or unblock the screen and show a
 * snackbar.
 */
package org.fenverex.pak.mepreg.view.activity;

import android.animation.LayoutTransition;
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
import org.fenverex.pak.mepreg.account.ChecklistApi;
import org.fenverex.pak.mepreg.helper.CommonUtils;
import org.fenverex.pak.mepreg.helper.interfaces.ResponseCallback;
import org.fenverex.pak.mepreg.helper.message.ErrorResponse;
import org.fenverex.pak.mepreg.model.ApiResponse;

public class AddChecklistActivity extends AppCompatActivity implements ResponseCallback {

  TextView toolbarTitle;
  Toolbar toolbar;
  EditText etItem;
  ImageView imgAdd;
  LinearLayout container;
  Button saveBtn;
  LinearLayout parentLayout;
  ProgressBar progressBar;

  TextView toolbarAction;
  String title;
  /**
   * Items added in this session, in order. Rows and this list change together, so submit sends
   * exactly what is shown on screen.
   */
  private ArrayList<String> items;
  /**
   * Items the caller already has, taken from the "alreadyChecklist" extra.
   */
  private ArrayList<String> existingItems;
  private ChecklistApi presenter;
  /**
   * Taken from the "trimester" extra, -1 when that extra is missing, and passed unchanged to the
   * API.
   */
  private int trimester;

  private void showMessage(String message, boolean isError) {
    CommonUtils.showSnackbar(this, message, parentLayout, isError);
  }

  /**
   * Inflates one row per item. Its delete icon removes both the row and its string; because
   * validateInput rejects duplicates, ArrayList.remove(Object) drops exactly that row's entry.
   */
  private void addItemView(String item) {
    LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    final View view = inflater.inflate(R.layout.item_field_add_view_layout, null);
    TextView etItem = (TextView) view.findViewById(R.id.activity_add_view_et);
    etItem.setText(item);
    ImageView btnClose = (ImageView) view.findViewById(R.id.activity_add_view_delete_img);
    btnClose.setOnClickListener(v -> {
      ((LinearLayout) view.getParent()).removeView(view);
      // The row text was set from the trimmed value, so trimming it again still matches the stored
      // string.
      items.remove(etItem.getText().toString().trim());
    });

    container.addView(view);
    items.add(item);
    // Clearing the input after each add leaves the field ready for the next item.
    this.etItem.setText("");
    // The transition is set after the row is added, so it animates later additions and removals in
    // the container.
    LayoutTransition transition = new LayoutTransition();
    container.setLayoutTransition(transition);
  }

  /**
   * Checks run in this order: empty, already in this session's list, already in the caller's
   * existing checklist. The existing list may be null when that extra is absent. All checks use
   * the trimmed text.
   */
  private boolean validateInput() {
    if (TextUtils.isEmpty(etItem.getText().toString().trim())) {
      etItem.setError("You cannot add empty check list");
      etItem.requestFocus();
      return false;
    }

    if (items.contains(etItem.getText().toString().trim())) {
      etItem.setError("You can not add duplicate checklist");
      etItem.requestFocus();
      return false;
    }
    if (existingItems != null && existingItems.contains(etItem.getText().toString().trim())) {
      etItem.setError("This checklist already you had added in check list");
      etItem.requestFocus();
      return false;
    }
    return true;
  }

  private void hideKeyboard() {
    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    if (imm != null) {
      imm.hideSoftInputFromWindow(parentLayout.getWindowToken(), 0);
    }
  }

  private void hideProgress() {
    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    progressBar.setVisibility(View.GONE);
  }

  private void submit() {
    // With no items added, only a message is shown and no request is made.
    if (items == null || items.size() <= 0) {
      showMessage("Please add at least one checklist", true);
      return;
    }

    if (CommonUtils.isNetworkConnected(this)) {
      // The progress state makes the window ignore touches, so a second tap on Done cannot send
      // another request while one is pending.
      showProgress();
      // request type 1: add checklist items
      presenter.addChecklistItems(1, trimester, items);
    } else {
      // Offline, nothing is sent; hideProgress keeps the window touchable so the user can try
      // again.
      hideProgress();
      showMessage(getResources().getString(R.string.error_no_internet_connection), true);
    }
  }

  private void showProgress() {
    // FLAG_NOT_TOUCHABLE makes the window ignore all touch input until hideProgress clears the
    // flag.
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    progressBar.setVisibility(View.VISIBLE);
  }

  @Override
  public void onSuccess(ApiResponse apiResponse, int requestType) {
    switch (requestType) {
      case 1:
        if (apiResponse != null) {
          if (apiResponse.isSuccessful()) {
            hideProgress();
            Intent i = new Intent();
            i.putExtra("selectedValues", items);
            i.putExtra("message", apiResponse.getMessage());
            setResult(RESULT_OK, i);
            finish();
          }
        }
    }
  }

  @Override
  public void onError(ErrorResponse errorResponse, int requestType) {
    // A type 1 error unblocks the screen and shows the server's message in a snackbar.
    if (errorResponse != null) {
      switch (requestType) {
        case 1:
          hideProgress();
          showMessage(errorResponse.getMessage(), true);
          break;
      }
    }
  }

  @Override
  public void onBackPressed() {
    // Sets slide animations for leaving this screen, to the left and right.
    overridePendingTransition(R.anim.enter_from_left,
        R.anim.exit_to_right);
    super.onBackPressed();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    CommonUtils.setTransparentStatusBar(this);
    setContentView(R.layout.activity_add_view_item);
    ButterKnife.bind(this);
    saveBtn.setVisibility(View.VISIBLE);
    presenter = new ChecklistApi(this, this);
    title = getIntent().getStringExtra("title");
    trimester = getIntent().getIntExtra("trimester", -1);
    existingItems = getIntent().getStringArrayListExtra("alreadyChecklist");
    // A new empty list is created on each onCreate, so items added before the activity is
    // recreated are not restored.
    items = new ArrayList<>();
    etItem.requestFocus();

    // set toolbar
    setSupportActionBar(toolbar);
    getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.ic_toolbar_back));
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);

    toolbarTitle.setText(title);
    //change toolbar title text view to single line marquee text effects
    toolbarTitle.setSelected(true);
    toolbarAction.setText("Done");
    toolbarAction.setVisibility(View.VISIBLE);


    // Treats the keyboard's done or search action, or a hardware enter key-down, the same as a tap
    // on the add image.
    etItem.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH ||
            actionId == EditorInfo.IME_ACTION_DONE ||
            event != null && event.getAction() == KeyEvent.ACTION_DOWN &&
                event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
          if (validateInput()) {
            addItemView(etItem.getText().toString().trim());
          }
          // Returns true for these keys whether or not the item was added, so the event is
          // consumed in both cases.
          return true;
        }
        return false;
      }
    });
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  // Second click handler bound to the toolbar action; intentionally does nothing
  public void onViewClicked() {}

  /**
   * The add image only validates and adds the item. The save button and the toolbar action hide
   * the keyboard first, then submit.
   */
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.activity_add_view_add_img:
        if (validateInput())
          addItemView(etItem.getText().toString().trim());
        break;
      case R.id.activity_add_view_save_btn:
      case R.id.toolbar_action:
        hideKeyboard();
        submit();
        break;
    }
  }
}
