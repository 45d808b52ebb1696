/*
 * Lets the user enter or edit a bump description of up to 300 characters and returns the trimmed
 * text to the calling activity as the "desc" result extra. onCreate fills the field from the
 * incoming "desc" extra and the toolbar title from "title". The Done toolbar action and the
 * description button both reach submit through onViewClicked, which the view binding wires up.
 * submit either sets an error on the text input layout or finishes with RESULT_OK, and
 * DescriptionWatcher clears that error once the text becomes acceptable again.
 */
package org.fenverex.pak.mepreg.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.helper.CommonUtils;

public class AddBumpDescriptionActivity extends AppCompatActivity {
  Button btnDesc;
  TextInputEditText etDesc;
  RelativeLayout parentLayout;
  TextInputLayout tilDesc;
  Toolbar toolbar;
  TextView toolbarAction;
  TextView toolbarTitle;
  /**
   * Holds the incoming "desc" extra; it is used only to prefill the field.
   */
  String desc="";

  /**
   * Validation uses the trimmed text, so "   " counts as empty, and 300 characters followed by 5
   * trailing spaces still pass the 300-character limit.
   */
  private void submit() {

    if (TextUtils.isEmpty(etDesc.getText().toString().trim())) {
      tilDesc.setError("Please enter descriptions");
    } else if (etDesc.getText().toString().trim().length() > 300){
      tilDesc.setError("Descriptions must be in 300 characters");
    } else {
      Intent i = new Intent();
      i.putExtra("desc", etDesc.getText().toString().trim());
      setResult(Activity.RESULT_OK, i);
      finish();
      // The return skips the requestFocus below, so focus moves back to the field only when an
      // error was set.
      return;
    }
    etDesc.requestFocus();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    CommonUtils.setTransparentStatusBar(this);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_bump_desc);
    ButterKnife.bind(this);

    String title = getIntent().getStringExtra("title");
    desc = getIntent().getStringExtra("desc");
    // A non-empty description opens for editing with the cursor after its last character.
    if(!desc.equals("")){
      etDesc.setText(desc);
      etDesc.setSelection(Objects.requireNonNull(etDesc.getText()).length());
    }

    //set toolbar
    setSupportActionBar(toolbar);
    // The home button shows a remove icon instead of a back arrow; tapping it goes through
    // onOptionsItemSelected to onBackPressed, so the activity closes without setting a result.
    Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.ic_tag_remove));
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
    toolbarTitle.setText(title);
    // The toolbar action acts as the Done button that submits the description.
    toolbarAction.setText("Done");
    toolbarAction.setVisibility(View.VISIBLE);

    //change toolbar title text view to single line marquee text effects
    toolbarTitle.setSelected(true);


    // The watcher gets the input layout so it can check, by id, which field it is serving.
    etDesc.addTextChangedListener(new DescriptionWatcher(tilDesc));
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

  /**
   * Called by the bound click listeners. The keyboard is hidden before any branch runs, so it also
   * closes when submit rejects the text.
   */
  public void onViewClicked(View view) {
    hideKeyboard();
    switch (view.getId()) {
      case R.id.activity_add_bump_desc_btn:
      case R.id.toolbar_action:
        submit();
        break;
    }
  }

  public void hideKeyboard(){
    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null) {
      // The window token of the root layout identifies the window whose soft keyboard is closed.
      imm.hideSoftInputFromWindow(Objects.requireNonNull(parentLayout).getWindowToken(), 0);
    }
  }

  /**
   * Only clears errors and never sets one, so an empty or too-long text shows an error only after
   * submit.
   */
  class DescriptionWatcher implements TextWatcher {

    View layout;

    public DescriptionWatcher(TextInputLayout inputLayout){
      layout = inputLayout;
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
      // Switching on the layout id lets this class serve other inputs; only the description layout
      // is handled here.
      switch (layout.getId()){
        case R.id.activity_add_bump_desc_til:
          // Checks the raw text, not the trimmed text that submit checks: three spaces clear the
          // error here, but submit rejects them again.
          if(!TextUtils.isEmpty(text) && text.length() <= 300) {
            tilDesc.setError(null);
          }
          break;
      }
    }
  }
}
