/*
 * Shows a full-screen blurred dialog where the user types notes for one appointment and sends them
 * to the server. The arguments give the appointment id and the list position. The ButterKnife
 * binding wires the save and cancel buttons to onViewClicked. saveNotes checks the text, blocks
 * touches on the host activity and starts request 111 through AppointmentRequests. The result
 * comes back through onSuccess or onError, which lift the touch block and then either pass the
 * server message and position to the registered MessageListener and close, or show the error in a
 * snackbar.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.account.AppointmentRequests;
import org.fenverex.pak.mepreg.helper.CommonUtils;
import org.fenverex.pak.mepreg.helper.message.ErrorResponse;
import org.fenverex.pak.mepreg.helper.interfaces.MessageListener;
import org.fenverex.pak.mepreg.helper.interfaces.ResponseCallback;
import org.fenverex.pak.mepreg.model.ApiResponse;

/**
 * Implements ResponseCallback so the AppointmentRequests built in onCreate can report its results
 * back to this fragment.
 */
public class SaveNotesDialogFragment extends fr.tvbarthel.lib.blurdialogfragment.SupportBlurDialogFragment implements ResponseCallback {

    // Views are bound by SaveNotesDialogFragment_ViewBinding
    ImageView notesIcon;
    TextInputEditText etNotes;
    TextInputLayout tilNotes;
    Button btnSave;
    Button btnCancel;
    FrameLayout parentLayout;
    ProgressBar progressBar;

    private AppCompatActivity activity;
    private AppointmentRequests notesPresenter;
    /**
     * Both stay -1 when there is no arguments bundle; with a bundle that lacks a key,
     * Bundle.getInt yields 0 instead.
     */
    private int appointmentId = -1, itemPos = -1;
    /**
     * Holds the untrimmed text last sent, set just before the request starts.
     */
    private String notes = "";
    Unbinder unbinder;
    /**
     * Time of the last accepted click from SystemClock.elapsedRealtime; starting at 0 lets the
     * first click through.
     */
    private long lastClickTime = 0;
    /**
     * Receives the server message and itemPos after a successful save; it must be set through
     * setNotesListener before a save succeeds, because onSuccess calls it without a null check.
     */
    MessageListener notesListener;

    /**
     * These overrides give the blur base class fixed settings: a radius of 7, a downscale factor
     * of 5, the action bar blurred, dimming and RenderScript on, and debug off.
     */
    @Override
    protected int getBlurRadius() {
        return 7;
    }

    @Override
    protected float getDownScaleFactor() {
        return 5f;
    }

    @Override
    protected boolean isActionBarBlurred() {
        return true;
    }

    @Override
    protected boolean isDebugEnable() {
        return false;
    }

    @Override
    protected boolean isDimmingEnable() {
        return true;
    }

    @Override
    protected boolean isRenderScriptEnable() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.dialog_save_appointment_notes, container, false);

        getDialog().setCancelable(true);
        // Binding returns the Unbinder that onDestroyView calls; the bound views and click
        // handlers exist only between these two points.
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an AppCompatActivity; otherwise activity stays null and every later use
        // of it, from the presenter to the keyboard and snackbar, has no context to work with.
        if (context instanceof AppCompatActivity)
            activity = (AppCompatActivity) context;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            appointmentId = getArguments().getInt("appointment_id");
            itemPos = getArguments().getInt("itemPos");
        }

        // While the notes field has focus, it asks its parent not to intercept touches so drags
        // reach the field itself. An ACTION_SCROLL event hands interception back and is consumed.
        // Returning false in all other cases keeps the normal EditText handling.
        etNotes.setOnTouchListener((v, event) -> {
            if (etNotes.hasFocus()) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_SCROLL:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        return true;
                }
            }
            return false;
        });

        etNotes.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Clears the empty-notes error as soon as the text holds any non-space character;
                // typing only spaces keeps the error that saveNotes set.
                if (!TextUtils.isEmpty(s.toString().trim()))
                    tilNotes.setError(null);
            }
        });

        etNotes.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Swaps the notes icon between its focused and grey drawables to follow the
                // field's focus.
                if (hasFocus)
                    notesIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_notes_foccused));
                else
                    notesIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_notes_grey));
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The style must be set in onCreate, before the dialog is created. The presenter built
        // next can use activity because onAttach always runs before onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MY_INFO_DIALOG);

        // Setting up presenter
        notesPresenter = new AppointmentRequests(this, activity);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views and click listeners through
        // SaveNotesDialogFragment_ViewBinding.unbind, which throws if it is called a second time.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(true);
            // Stretches the dialog window to fill the screen in both directions; by onStart the
            // dialog and its window exist.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Drops any click within 1000 ms of the previous accepted one; for example, a click at 5000 ms
     * and another at 5600 ms run only the first. The keyboard is hidden before the chosen action
     * runs.
     */
    public void onViewClicked(View view) {
        // Check double click
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000)
            return;
        lastClickTime = SystemClock.elapsedRealtime();

        hideKeyboard();

        switch (view.getId()) {
            case R.id.dialog_save_appointment_notes_save_btn:
                saveNotes();
                break;

            case R.id.dialog_save_appointment_notes_cancel_btn:
                dismiss();
                break;
        }
    }

    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses parentLayout's window token, so this only works while the views are bound;
        // Objects.requireNonNull throws once unbind has cleared the field.
        if (inputMethodManager != null)
            inputMethodManager.hideSoftInputFromWindow(Objects.requireNonNull(parentLayout).getWindowToken(), 0);
    }

    private void saveNotes() {
        // Three outcomes: blank or whitespace-only text focuses the field and shows the error, a
        // connected device starts the request, and otherwise a no-connection snackbar appears.
        // Only the check trims; the text sent keeps its spaces, so "  hi " goes out as it stands.
        if (TextUtils.isEmpty(etNotes.getText().toString().trim())) {
            etNotes.requestFocus();
            tilNotes.setError(activity.getResources().getString(R.string.empty_appointment_notes));
        } else if (CommonUtils.isNetworkConnected(activity)) {
            showProgress();
            notes = etNotes.getText().toString();
            // Request id 111 is the only id that onSuccess and onError act on, so the three places
            // must keep the same value.
            notesPresenter.deleteBabyName(111, appointmentId, notes);
        } else {
            showMessage(activity.getResources().getString(R.string.error_no_internet_connection), true);
        }
    }

    /**
     * Shows progress while the notes request
     * is being sent
     */
    private void showProgress() {
        // The flag goes on the host activity's window, not on the dialog's, so it blocks the
        // screen behind until hideProgress clears it, which both result callbacks do.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Hides progress when the notes request
     * is complete
     */
    private void hideProgress() {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        if (progressBar != null)
            progressBar.setVisibility(View.INVISIBLE);
    }

    public void showMessage(String msg, boolean isErrorMessage) {
        // The snackbar is anchored to the dialog's parentLayout, so messages appear inside the
        // dialog.
        CommonUtils.showSnackbar(activity, msg, parentLayout, isErrorMessage);
    }

    @Override
    public void onSuccess(ApiResponse resp, int requestId) {
        // Responses with another id or a null body are ignored.
        if (requestId == 111 && resp != null) {
            // The touch block is on the host's window, so it is cleared even after the dialog closed.
            hideProgress();
            // isAdded guards the listener and dismiss calls, which need the fragment still
            // attached. An unsuccessful response only lifts the touch block and leaves the dialog
            // open.
            if (isAdded()) {
                if (resp.isSuccessful()) {
                    notesListener.showMessage(resp.getMessage(), itemPos);
                    dismiss();
                }
            }
        }
    }

    @Override
    public void onError(ErrorResponse errorResponse, int requestId) {
        if (requestId == 111 && errorResponse != null) {
            hideProgress();
            if (isAdded()) {
                // Errors keep the dialog open with the message in its snackbar, so the user can
                // send again.
                showMessage(errorResponse.getMessage(), true);
            }
        }
    }

    public void setNotesListener(MessageListener notesListener) {
        this.notesListener = notesListener;
    }
}
