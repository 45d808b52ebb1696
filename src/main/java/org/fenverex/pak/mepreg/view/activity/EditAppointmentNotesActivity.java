package org.fenverex.pak.mepreg.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.account.AppointmentRequests;
import org.fenverex.pak.mepreg.helper.CommonUtils;
import org.fenverex.pak.mepreg.helper.interfaces.ResponseCallback;
import org.fenverex.pak.mepreg.helper.message.ErrorResponse;
import org.fenverex.pak.mepreg.model.ApiResponse;
import org.fenverex.pak.mepreg.model.AppointmentDetails;

/**
 * Edits the notes of a past or completed appointment. Saving completes the appointment with the
 * notes (request 111) and returns "message", "notes" and "editedItemPos" to the caller.
 */
public class EditAppointmentNotesActivity extends AppCompatActivity implements ResponseCallback {

    RelativeLayout parentLayout;
    TextView toolbarTitle;
    TextInputLayout tilNotes;
    TextInputEditText etNotes;
    Button btnSave;
    ProgressBar progressBar;

    private AppointmentDetails appointment;
    private int editedItemPos = -1;
    private String notes = "";
    private AppointmentRequests notesPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CommonUtils.setTransparentStatusBar(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_appointment_notes);

        parentLayout = findViewById(R.id.activity_edit_appointment_notes_parent_layout);
        toolbarTitle = findViewById(R.id.toolbar_title);
        tilNotes = findViewById(R.id.activity_edit_appointment_notes_til);
        etNotes = findViewById(R.id.activity_edit_appointment_notes_et);
        btnSave = findViewById(R.id.activity_edit_appointment_notes_save_btn);
        progressBar = findViewById(R.id.activity_edit_appointment_notes_progressbar);

        Intent intent = getIntent();
        appointment = intent.getParcelableExtra("model");
        editedItemPos = intent.getIntExtra("editedItemPos", -1);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbarTitle.setText(intent.getStringExtra("title"));

        if (appointment != null && !TextUtils.isEmpty(appointment.getPostNotes())) {
            etNotes.setText(appointment.getPostNotes());
        }

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveNotes();
            }
        });

        notesPresenter = new AppointmentRequests(this, this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void saveNotes() {
        if (TextUtils.isEmpty(etNotes.getText().toString().trim())) {
            etNotes.requestFocus();
            tilNotes.setError(getResources().getString(R.string.empty_appointment_notes));
        } else if (CommonUtils.isNetworkConnected(this)) {
            tilNotes.setError(null);
            showProgress();
            notes = etNotes.getText().toString();
            notesPresenter.deleteBabyName(111, appointment.getId(), notes);
        } else {
            showMessage(getResources().getString(R.string.error_no_internet_connection), true);
        }
    }

    private void showProgress() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progressBar.setVisibility(View.INVISIBLE);
    }

    private void showMessage(String message, boolean isError) {
        CommonUtils.showSnackbar(this, message, parentLayout, isError);
    }

    @Override
    public void onSuccess(ApiResponse response, int requestCode) {
        if (requestCode == 111 && response != null && response.isSuccessful()) {
            hideProgress();
            Intent data = new Intent();
            data.putExtra("message", response.getMessage());
            data.putExtra("notes", notes);
            data.putExtra("editedItemPos", editedItemPos);
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onError(ErrorResponse errorResponse, int requestCode) {
        if (requestCode == 111 && errorResponse != null) {
            hideProgress();
            showMessage(errorResponse.getMessage(), true);
        }
    }
}
