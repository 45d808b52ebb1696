/*
 * Lets the user build a list of text entries and hands that list back to the activity that started
 * it. onCreate reads a title and an optional list of earlier entries from the intent, and replays
 * each entry through addItem so it appears as a row. New entries come from the text field, either
 * through the keyboard action or the add image via onViewClicked, and must pass validateInput
 * first. addItem inflates a row into container and records the uppercased text in items. The Done
 * action calls returnResult, which puts items into the result and finishes.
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
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Objects;

import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.helper.CommonUtils;

public class AddViewItemsActivity extends AppCompatActivity {


    Toolbar toolbar;
    TextView toolbarTitle;
    EditText etItem;
    ImageView imgAdd;
    LinearLayout container;
    TextView doneAction;

    /**
     * Holds the uppercased text of every row in container, in the order the rows were added. It is
     * used for the duplicate check and is what returnResult sends back.
     */
    ArrayList<String> items;
    String title;


    @Override
    public void onBackPressed() {
        // Sets the slide animations for this activity's exit before the default back handling
        // closes it.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CommonUtils.setTransparentStatusBar(this);
        setContentView(R.layout.activity_add_view_item);

        // Fills toolbar, etItem, container and the other view fields, so every line below that
        // touches a view depends on this running first.
        ButterKnife.bind(this);


        title = getIntent().getStringExtra("title");
        // This can be null when the caller sent no list; the check before the replay loop handles
        // that.
        ArrayList<String> alreadyAdded = getIntent().getStringArrayListExtra("added");
        // The list starts empty and grows only through addItem, including the replayed entries
        // further down.
        items = new ArrayList<>();//initialize
        //setting toolbar/ action bar
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.ic_toolbar_back));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        toolbarTitle.setText(title);
        toolbarTitle.setSelected(true);
        doneAction.setText("Done");
        doneAction.setTextColor(getResources().getColor(R.color.white));
        doneAction.setVisibility(View.VISIBLE);
        etItem.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Because && binds tighter than ||, this reads as search, or done, or (key down
                // and Enter).
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {

                    // The method returns true even when validation fails, so the keyboard action
                    // is consumed either way.
                    if (validateInput())
                        addItem(etItem.getText().toString().toUpperCase());
                    return true;
                }
                return false;
            }
        });
        // Replayed entries skip validateInput. If the incoming list holds "a" twice, two rows
        // appear and items gets "A" twice.
        if (alreadyAdded != null && alreadyAdded.size() > 0) {
            for (int i = 0; i < alreadyAdded.size(); i++) {
                addItem(alreadyAdded.get(i));
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // toolbar back arrow clicked
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The row shows name as passed in, but items stores it uppercased. A replayed "abc" therefore
     * shows "abc" while items holds "ABC".
     */
    private void addItem(String name) {
        LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View addView = inflater.inflate(R.layout.item_field_add_view_layout, null);
        TextView tv = addView.findViewById(R.id.activity_add_view_et);
        tv.setText(name);
        final ImageView deleteImage = addView.findViewById(R.id.activity_add_view_delete_img);
        // remove(Object) drops only the first equal entry. If "A" was stored twice, deleting one
        // row leaves one "A" in items.
        deleteImage.setOnClickListener(v -> {
            (((LinearLayout) addView.getParent()))
                    .removeView(addView);
            // The displayed text is uppercased here so that it matches the stored form, including
            // rows replayed in their original case.
            items.remove(tv.getText().toString().toUpperCase());

        });
        container.addView(addView);
        items.add(name.toUpperCase());
        // The input is cleared after every add, including each replayed entry during onCreate.
        etItem.setText("");
        // The transition is installed after addView, so the very first row appears without
        // animation and later adds and deletes animate. A fresh transition object replaces the old
        // one on each call.
        LayoutTransition layoutTransition = new LayoutTransition();
        container.setLayoutTransition(layoutTransition);

    }

    /**
     * Called from the binding class's click listeners, so the switch sees either the add image or
     * the toolbar action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.activity_add_view_add_img:
                if (validateInput())
                    addItem(etItem.getText().toString().toUpperCase());
                break;
            case R.id.toolbar_action:
                returnResult();
                break;
        }
    }

    /**
     * The empty check uses the raw text, so a value of only spaces passes. The duplicate check
     * uppercases first, so "abc" is rejected when "ABC" is already in items.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(etItem.getText().toString())) {

            etItem.setError("You cannot add empty value");
            etItem.requestFocus();
            return false;
        } else if (items.contains(etItem.getText().
                toString().toUpperCase())) {
            /*Check if same item is already added*/
            etItem.setError("You can not add duplicate value");
            etItem.requestFocus();
            return false;
        }
        return true;
    }

    /*Returns the array list of selected items to the previous activity*/
    private void returnResult() {
        Intent returnIntent = new Intent();
        // ArrayList has no dedicated putExtra overload, so this resolves to the Serializable one.
        returnIntent.putExtra("selectedValues", items);
        setResult(RESULT_OK, returnIntent);
        finish();
    }
}
