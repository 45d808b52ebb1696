/*
 * Runs one screen for creating, editing or deleting an appointment with a chosen health care team
 * member. onCreate reads the intent extras, builds the display and server date formats, then
 * setupViews fills the form in edit mode and starts loading the team. The date picker leads into
 * the time picker, and both end in setDateTime, which keeps selectedDateTime, serverDateTime and
 * the reminder choices in step. Save, update, delete and team load are sent with request codes 5,
 * 7, 8 and 1, and onSuccess and onError branch on those codes. After a save or update, the
 * response is held in pendingResponse and written to the device calendar, either at once or after
 * the calendar permission result with code 99.
 */
package org.fenverex.pak.mepreg.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.joda.time.LocalDateTime;
import org.joda.time.Seconds;

import org.fenverex.pak.mepreg.AppController;
import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.account.AppointmentRequests;
import org.fenverex.pak.mepreg.account.HealthCareTeamApi;
import org.fenverex.pak.mepreg.helper.CalendarHelper;
import org.fenverex.pak.mepreg.helper.CommonUtils;
import org.fenverex.pak.mepreg.helper.interfaces.ResponseCallback;
import org.fenverex.pak.mepreg.helper.interfaces.StepListener;
import org.fenverex.pak.mepreg.helper.interfaces.ValueCallback;
import org.fenverex.pak.mepreg.helper.message.ErrorResponse;
import org.fenverex.pak.mepreg.model.ApiResponse;
import org.fenverex.pak.mepreg.model.AppointmentDetails;
import org.fenverex.pak.mepreg.model.Doctor;
import org.fenverex.pak.mepreg.view.adapter.AppointmentHealthTeamAdapter;

/**
 * Implements three callbacks: ResponseCallback receives the API results, StepListener receives the
 * team list's tap and call events from the adapter, and ValueCallback receives the reminder picked
 * in the popup.
 */
public class AddAppointmentActivity extends AppCompatActivity
        implements ResponseCallback,
        StepListener,
        ValueCallback {

    @BindView(R.id.layout_parent)
    RelativeLayout parentLayout;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_action)
    TextView toolbarAction;
    @BindView(R.id.activity_add_apppointment_title_til)
    TextInputLayout tilTitle;
    @BindView(R.id.activity_add_appointment_type_til)
    TextInputLayout tilType;
    @BindView(R.id.activity_add_appointment_date_time_til)
    TextInputLayout tilDateTime;
    @BindView(R.id.activity_add_appointment_desc_til)
    TextInputLayout tilDesc;
    @BindView(R.id.activity_add_appointment_notes_til)
    TextInputLayout tilNotes;
    @BindView(R.id.activity_add_appointment_remind_me_til)
    TextInputLayout tilRemindMe;
    @BindView(R.id.activity_add_appointment_recyclerview__rv)
    RecyclerView recyclerView;
    @BindView(R.id.activity_add_appointment_title_et)
    TextInputEditText etTitle;
    @BindView(R.id.activity_add_appointment_type_et)
    TextInputEditText etType;
    @BindView(R.id.activity_add_appointment_date_time__et)
    TextInputEditText etDateTime;
    @BindView(R.id.activity_add_appointment_desc_et)
    TextInputEditText etDesc;
    @BindView(R.id.activity_add_appointment_notes_et)
    TextInputEditText etNotes;
    @BindView(R.id.activity_add_appointment_remind_me_et)
    TextInputEditText etRemindMe;
    @BindView(R.id.activity_add_appointment_title_icon_iv)
    ImageView iconTitle;
    @BindView(R.id.activity_add_appointment_type_icon_iv)
    ImageView iconType;
    @BindView(R.id.activity_add_appointment_date_time_icon_iv)
    ImageView iconDateTime;
    @BindView(R.id.activity_add_appointment_desc_icon_iv)
    ImageView iconDesc;
    @BindView(R.id.activity_add_appointment_notes_icon_iv)
    ImageView iconNotes;
    @BindView(R.id.activity_add_appointment_remind_me_icon_iv)
    ImageView iconRemindMe;
    @BindView(R.id.activity_add_appointment_done_btn)
    Button doneBtn;
    @BindView(R.id.edit_btn_layout)
    LinearLayout editButtonLayout;
    @BindView(R.id.activity_add_appointment_delete_btn)
    Button deleteBtn;
    @BindView(R.id.activity_add_appointment_update_btn)
    Button updateBtn;
    /**
     * Maps calendar keys to calendar index strings that are later read with Integer.parseInt; it
     * stays null until CalendarHelper.getCalendars returns a table, which is only attempted when
     * the calendar permission is held.
     */
    Hashtable<String, String> calendars = null;
    String screenTitle;
    private ArrayList<Doctor> members;
    private AppointmentHealthTeamAdapter teamAdapter;
    private Doctor selectedMember;
    /**
     * Phone of the member whose call action was tapped last, with the country code added by
     * CommonUtils.addCountryCode.
     */
    private String selectedPhone = "";
    /**
     * Position in members of the selected row, or -1 when nothing is selected; onStepCompleted
     * uses it to clear the previous row's selected flag.
     */
    private int selectedMemberIndex = -1;
    /**
     * Appointment time as sent to the API: the local selection converted by
     * CommonUtils.convertFromLocalZone and formatted with serverFormat.
     */
    private String serverDateTime;
    /**
     * Local appointment time chosen by the user; validateInput rejects the form while it is null,
     * and it also drives the reminder choices and the calendar event start.
     */
    private LocalDateTime selectedDateTime;
    /**
     * SystemClock.elapsedRealtime of the last accepted tap in onViewClicked, used to drop taps
     * that come less than 1000 ms after it.
     */
    private long lastClickTime = 0;
    /**
     * Appointment type id sent to the API; -1 means no type is known yet, and it is set from the
     * type screen result or from the database lookup in edit mode.
     */
    private int selectedTypeId = -1;
    private SimpleDateFormat serverFormat;
    private SimpleDateFormat displayFormat;
    private int year;
    /**
     * Zero-based month, as the date picker reports it; setDateTime adds 1 when it builds the
     * LocalDateTime.
     */
    private int monthOfYear;
    private int dayOfMonth;
    private int hourOfDay;
    private int minute;
    /**
     * Position of the edited item in the calling screen's list, handed back in the delete result
     * so that screen can remove the right row.
     */
    private int editedItemPos = -1;
    /**
     * Reminder labels offered for the current selection; null means the popup is not shown when
     * the reminder field is tapped.
     */
    private String[] reminderOptions;
    /**
     * Lower limit for the picked time; the time picker applies it only when the picked date is on
     * the same day as this limit.
     */
    private LocalDateTime earliestDateTime;
    private String selectedReminder = "";
    /**
     * Last save or update response, kept so the calendar event can still be written after the user
     * grants the calendar permission.
     */
    private ApiResponse pendingResponse;
    private boolean isEditMode = false;
    private AppointmentRequests appointmentApi;
    private HealthCareTeamApi teamApi;
    /**
     * Appointment being edited, taken from the "model" extra; it is only read in edit mode, and
     * update and delete use its id.
     */
    private AppointmentDetails appointment;

    @SuppressLint("ClickableViewAccessibility") // Adding onTouchEventListener for edit text
    private void setupViews() {
        members = new ArrayList<>();
        recyclerView.setHasFixedSize(true);
        // The team members are shown as one horizontal row of items.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // While the description field has focus it asks its parent not to intercept touches, so a
        // drag scrolls the text inside the field instead of the enclosing layout; returning false
        // leaves the event to the field's own handling.
        etDesc.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                if (etDesc.hasFocus()) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    // A scroll action, such as a mouse wheel, hands interception back to the
                    // parent and is consumed here so the outer layout scrolls.
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_SCROLL) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        return true;
                    }
                }
                return false;
            }
        });

        // Same touch handling as the description field, applied to the notes field.
        etNotes.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                if (etNotes.hasFocus()) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_SCROLL) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        return true;
                    }
                }
                return false;
            }
        });

        // Set Adapter to Views
        teamAdapter = new AppointmentHealthTeamAdapter(this, members, this);
        teamAdapter.setSelectionMode(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(teamAdapter);

        if (isEditMode && appointment != null) {
            etTitle.setText(appointment.getAppointmentTitle());
            // Places the cursor after the prefilled title so typing continues at the end.
            Selection.setSelection(etTitle.getText(), Objects.requireNonNull(etTitle.getText()).toString().length());

            if (!TextUtils.isEmpty(appointment.getAppointmentType())) {
                etType.setText(appointment.getAppointmentType());
                // The stored appointment carries only the type name; the matching id is read from
                // the local database off the main thread and stored in selectedTypeId when it is
                // found.
                new TypeIdLookupTask().execute(appointment.getAppointmentType());
            }

            etDesc.setText(appointment.getPreNotes());
            etRemindMe.setText(appointment.getReminder());
            // Keeps the stored reminder as the value sent on update unless the user picks another
            // one in the popup.
            selectedReminder = appointment.getReminder();

            if (!TextUtils.isEmpty(appointment.getAppointmentTime())) {
                serverDateTime = appointment.getAppointmentTime();
                try {
                    // The stored time is in server format and server zone; it is parsed and moved
                    // to the local zone so it can be compared with LocalDateTime.now() and shown
                    // to the user.
                    LocalDateTime apptStartTime = CommonUtils.convertToLocalZone(LocalDateTime.fromDateFields(serverFormat.parse(serverDateTime)));
                    LocalDateTime apptDueTime = LocalDateTime.now();

                    // In this branch the stored time stays visible as text and serverDateTime
                    // keeps the stored value, since setDateTime is not called. selectedDateTime
                    // and the picker limit move to the value from LocalDateTime.now().plusMinutes(15), and the reminder
                    // field is disabled with an error until a new time is picked. Only minute and
                    // hourOfDay are reseeded here; year, monthOfYear and dayOfMonth keep their
                    // previous values.
                    if (apptStartTime.isBefore(apptDueTime)) {
                        showMessage("Oops! Appointment duration is very short. Please change appointment time", true);
                        tilRemindMe.setError("Oops! Appointment duration is very short. Please change appointment time");
                        tilRemindMe.setEnabled(false);
                        etDateTime.setText(displayFormat.format(apptStartTime.toDate()));

                        earliestDateTime = apptDueTime.plusMinutes(15);
                        selectedDateTime = apptDueTime.plusMinutes(15);
                        minute = selectedDateTime.getMinuteOfHour();
                        hourOfDay = selectedDateTime.getHourOfDay();
                    } else {
                        // For an appointment still in the future, the picker limit is the current
                        // moment and the stored time becomes the selection.
                        earliestDateTime = apptDueTime;
                        this.selectedDateTime = apptStartTime;
                        minute = selectedDateTime.getMinuteOfHour();
                        hourOfDay = selectedDateTime.getHourOfDay();

                        // setDateTime takes a zero-based month and adds 1 back, so getMonthOfYear() - 1
                        // round-trips: 3 is passed as 2 and rebuilt as 3.
                        setDateTime(selectedDateTime.getYear(),
                                selectedDateTime.getMonthOfYear() - 1,
                                selectedDateTime.getDayOfMonth(),
                                selectedDateTime.getHourOfDay(),
                                selectedDateTime.getMinuteOfHour(),
                                selectedDateTime.getSecondOfMinute());
                    }

                } catch (ParseException e) {
                    // On a parse failure the date field stays empty and selectedDateTime is not
                    // set by this branch, so validateInput rejects the form until a new time is
                    // picked.
                    e.printStackTrace();
                }
            }
        }

        // Each field gets its own FocusIconListener, which switches that field's icon by the view
        // id.
        etTitle.setOnFocusChangeListener(new FocusIconListener());
        etType.setOnFocusChangeListener(new FocusIconListener());
        etDateTime.setOnFocusChangeListener(new FocusIconListener());
        etDesc.setOnFocusChangeListener(new FocusIconListener());
        etNotes.setOnFocusChangeListener(new FocusIconListener());
        etRemindMe.setOnFocusChangeListener(new FocusIconListener());
        // Each watcher clears the error on its own input layout once the field holds text, so an
        // error from validateInput disappears while the user types.
        etTitle.addTextChangedListener(new ClearErrorWatcher(tilTitle));
        etType.addTextChangedListener(new ClearErrorWatcher(tilType));
        etDateTime.addTextChangedListener(new ClearErrorWatcher(tilDateTime));
        etNotes.addTextChangedListener(new ClearErrorWatcher(tilNotes));
        etDesc.addTextChangedListener(new ClearErrorWatcher(tilDesc));
        etRemindMe.addTextChangedListener(new ClearErrorWatcher(tilRemindMe));

        // API
        teamApi = new HealthCareTeamApi(this, this);
        appointmentApi = new AppointmentRequests(this, this);

        // Needs teamApi, which is created just above, before it can send request code 1.
        loadHealthCareTeam();
    }

    /**
     * Show Date and Time Picker dialog
     */
    private void showDatePicker() {

        // Reseeds earliestDateTime and the picker fields when no limit is set yet, or when the
        // selection shares getDayOfMonth() with the limit but is below it on both getMinuteOfHour() and getHourOfDay().
        if (earliestDateTime == null ||
                (selectedDateTime != null &&
                        earliestDateTime.getDayOfMonth() == selectedDateTime.getDayOfMonth() &&
                        earliestDateTime.getMinuteOfHour() > selectedDateTime.getMinuteOfHour() &&
                        earliestDateTime.getHourOfDay() > selectedDateTime.getHourOfDay())) {

            // No limit yet, or a selection earlier on the limit's day: the limit becomes 15
            // minutes from now and the picker starts there. For example, at 10:50 the limit is
            // 11:05, so the dialog opens on today's date and the time picker on 11:05.
            earliestDateTime = LocalDateTime.now().plusMinutes(15);

            dayOfMonth = earliestDateTime.getDayOfMonth();
            // The picker works with zero-based months, so a limit in month 6 opens the dialog on
            // value 5.
            monthOfYear = earliestDateTime.getMonthOfYear() - 1;
            year = earliestDateTime.getYear();
            hourOfDay = earliestDateTime.getHourOfDay();
            minute = earliestDateTime.getMinuteOfHour();

        } else if (selectedDateTime != null && earliestDateTime.getDayOfMonth() != selectedDateTime.getDayOfMonth()) {
            earliestDateTime = LocalDateTime.now().plusMinutes(15);

            dayOfMonth = selectedDateTime.getDayOfMonth();
            monthOfYear = selectedDateTime.getMonthOfYear() - 1;
            year = selectedDateTime.getYear();
            hourOfDay = selectedDateTime.getHourOfDay();
            minute = selectedDateTime.getMinuteOfHour();
        }

        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                        AddAppointmentActivity.this.year = year;
                        AddAppointmentActivity.this.monthOfYear = monthOfYear;
                        AddAppointmentActivity.this.dayOfMonth = dayOfMonth;
                        setDateTime(AddAppointmentActivity.this.year,
                                AddAppointmentActivity.this.monthOfYear,
                                AddAppointmentActivity.this.dayOfMonth,
                                hourOfDay, minute, 0);
                        showTimePicker();
                    }
                }, year, monthOfYear, dayOfMonth);

        // Days before today cannot be picked in the dialog.
        datePickerDialog.setMinDate(Calendar.getInstance());

        datePickerDialog.show(getSupportFragmentManager(), "datePickerDialog");
    }

    private void showTimePicker() {
        // The final false opens the picker in 12-hour mode; it starts on the current hourOfDay and
        // minute.
        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePickerDialog view, int hourOfDayValue, int minuteValue, int secondOfMinute) {
                hourOfDay = hourOfDayValue;
                minute = minuteValue;
                // Uses the date fields stored by the preceding onDateSet together with the chosen
                // time, so the full selection and the server string are rebuilt.
                setDateTime(year, monthOfYear, dayOfMonth, hourOfDay, minute, secondOfMinute);
            }
        }, hourOfDay, minute, false);

        // Set Limit
        if (earliestDateTime != null && selectedDateTime == null) {
            timePickerDialog.setMinTime(new Timepoint(earliestDateTime.getHourOfDay(), earliestDateTime.getMinuteOfHour()));
        } else {
            // A minimum time applies only when the chosen date is the same calendar day as
            // earliestDateTime. For example, with a limit of today 14:20, picking today blocks
            // times before 14:20, while picking tomorrow gives no minimum.
            timePickerDialog.setMinTime(
                    earliestDateTime != null && selectedDateTime != null &&
                            earliestDateTime.toLocalDate().equals(selectedDateTime.toLocalDate())
                            ? new Timepoint(earliestDateTime.getHourOfDay(), earliestDateTime.getMinuteOfHour()) : null);
        }

        timePickerDialog.show(getSupportFragmentManager(), "timePickerDialog");
    }

    /**
     * Sends a new appointment only after validateInput passes and the network is up; validateInput
     * has already ensured selectedMember is not null. The result arrives in onSuccess or onError,
     * which hide the progress again.
     */
    private void saveAppointment() {
        if (validateInput()) {
            if (CommonUtils.isNetworkConnected(this)) {
                showProgress();
                // Calling API
                String title = etTitle.getText().toString().trim();
                String preNotes = etDesc.getText().toString().trim();

                // Code 5 routes the response to the add branch of onSuccess/onError.
                appointmentApi.addAppointmentsFromForm(5, title,
                        this.selectedTypeId, this.serverDateTime, preNotes, this.selectedReminder,
                        selectedMember.getMemberId());
            } else {
                showMessage(getResources().getString(R.string.error_no_internet_connection), true);
            }
        }
    }

    /**
     * Opens the type list with the current id; its result comes back in onActivityResult under
     * request code 3.
     */
    private void openTypeSelection() {
        Intent intent = new Intent(this, SelectAppointmentTypeActivity.class);
        intent.putExtra("title", "Appointment Type");
        intent.putExtra("selectedTypeId", selectedTypeId);
        startActivityForResult(intent, 3);
    }

    /**
     * Deletion runs only after the user confirms; "no" just closes the dialog.
     */
    private void confirmDelete() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure want to delete appointment?");
        builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                deleteAppointment();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.no), (dialog, id) -> dialog.dismiss());

        builder.show();
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the whole window ignore touches while a request runs, so taps
     * cannot start a second request; hideProgress clears the flag.
     */
    private void showProgress() {
        if (progressBar != null) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Update variant of saveAppointment, reached only from the update button, which onCreate shows
     * in edit mode only; it sends the stored appointment id with request code 7.
     */
    private void updateAppointment() {
        if (validateInput()) {
            if (CommonUtils.isNetworkConnected(this)) {
                showProgress();
                // Calling API
                String title = etTitle.getText().toString().trim();
                String preNotes = etDesc.getText().toString().trim();

                appointmentApi.addAppointments(7,
                        appointment.getId(),
                        title, this.selectedTypeId, this.serverDateTime, preNotes,
                        this.selectedReminder,
                        selectedMember.getMemberId());
            } else {
                showMessage(getResources().getString(R.string.error_no_internet_connection), true);
            }
        }
    }

    /**
     * Takes a zero-based month. It saves the parts into the shared fields, builds selectedDateTime
     * with milliseconds set to 0, shows the local time with displayFormat, stores the server-zone
     * time with serverFormat and recomputes the reminder choices. For example, month 2 with 9:30
     * gives a LocalDateTime in month 3 at 09:30:00.000.
     */
    private void setDateTime(int year, int month, int day, int hour, int minute, int second) {
        this.year = year;
        this.monthOfYear = month;
        this.dayOfMonth = day;
        this.hourOfDay = hour;
        this.minute = minute;

        this.selectedDateTime = new LocalDateTime()
                .withDate(year, month + 1, day).withTime(hour, minute, second, 0);
        String displayString = displayFormat.format(this.selectedDateTime.toDate());

        LocalDateTime serverEventTime = CommonUtils.convertFromLocalZone(this.selectedDateTime);
        serverDateTime = serverFormat.format(serverEventTime.toDate());
        etDateTime.setText(displayString);

        // The reminder choices depend on how far away the new time is, so they must be refreshed
        // on every change.
        updateReminderOptions(this.selectedDateTime);
    }

    private void showMessage(String message, boolean isError) {
        CommonUtils.showSnackbar(this, message, parentLayout, isError);
    }

    /**
     * Builds the reminder labels from the seconds between now and the selection; each wider band
     * keeps the previous labels and adds one more. For example, 45 minutes ahead gives 2700
     * seconds, which falls in the 2400 to 3600 band and offers four labels, up to "40 mins.".
     */
    private void updateReminderOptions(LocalDateTime selectedDateTime) {
        int diff = Seconds.secondsBetween(LocalDateTime.now(), selectedDateTime).getSeconds();

        if (diff > 0) {
            etRemindMe.setEnabled(true);
            tilRemindMe.setError(null);
            // A time less than 600 seconds ahead matches no band and ends in the last else below,
            // like a time already passed.
            if (diff >= 600 && diff < 1200) {
                reminderOptions = new String[]{"10 mins."};
            } else if (diff >= 1200 && diff < 1800) {
                reminderOptions = new String[]{"10 mins.", "20 mins."};
            } else if (diff >= 1800 && diff < 2400) {
                reminderOptions = new String[]{"10 mins.", "20 mins.", "30 mins."};
            } else if (diff >= 2400 && diff < 3600) {
                reminderOptions = new String[]{"10 mins.", "20 mins.", "30 mins.", "40 mins."};
            } else if (diff >= CommonUtils.secondsPerHour && diff < CommonUtils.secondsPerTwoHours) {
                reminderOptions = new String[]{"10 mins.", "20 mins.", "30 mins.", "40 mins.", "1 hour"};
            } else if (diff >= CommonUtils.secondsPerTwoHours && diff < CommonUtils.secondsPerDay) {
                reminderOptions = new String[]{"10 mins.", "20 mins.", "30 mins.", "40 mins.", "1 hour", "2 hour"};
            } else if (diff >= CommonUtils.secondsPerDay && diff < CommonUtils.secondsPerTwoDays) {
                reminderOptions = new String[]{"10 mins.", "20 mins.", "30 mins.", "40 mins.", "1 hour", "2 hour", "1 day"};
            } else if (diff >= CommonUtils.secondsPerTwoDays && diff < CommonUtils.secondsPerWeek) {
                reminderOptions = new String[]{"10 mins.", "20 mins.", "30 mins.", "40 mins.", "1 hour", "2 hour", "1 day", "2 day"};
            } else if (diff >= CommonUtils.secondsPerWeek && diff < CommonUtils.secondsPerTwoWeeks) {
                reminderOptions = new String[]{"10 mins.", "20 mins.", "30 mins.", "40 mins.", "1 hour",
                        "2 hour", "1 day", "2 day", "1 week"};
            } else if (diff >= CommonUtils.secondsPerTwoWeeks) {
                reminderOptions = new String[]{"10 mins.", "20 mins.", "30 mins.", "40 mins.", "1 hour",
                        "2 hour", "1 day", "2 day", "1 week", "2 week"};
            } else {
                // With no usable reminder, the field is emptied and made non-focusable, and
                // reminderOptions stays null, so onViewClicked will not open the popup.
                reminderOptions = null;
                etRemindMe.setText("");
                etRemindMe.setFocusable(false);
            }
        } else {
            reminderOptions = null;
            etRemindMe.setText("");
            etRemindMe.setFocusable(false);
        }
    }

    /**
     * Writes one calendar event for a saved appointment. The calendar table is reloaded when the
     * permission is held; with no table it only shows a toast and tries to load again, and with an
     * empty table it only logs, so in both cases no event is written.
     */
    private void insertCalendarEvent(
            ApiResponse response,
            Activity mActivity,
            String title,
            String remindMe,
            String notes,
            LocalDateTime selectedDateTime,
            boolean isEventCreated) {
        if (CalendarHelper.hasCalendarPermission(this)) {
            calendars = CalendarHelper.getCalendars(this);
        }

        // Index 0 is used unless a calendar entry is found in the loop below.
        int calendarIndex = 0;
        if (calendars == null) {
            Toast.makeText(this, "No calendars found. Please ensure at least one google account has been added.", Toast.LENGTH_LONG).show();

            // Gets all the calendars from system
            calendars = CalendarHelper.getCalendars(this);
        } else if (!calendars.isEmpty()) {
            // Walks the keys and stops at the first one that is a valid email address; if none is,
            // the value of the last key visited is used. Hashtable gives no fixed key order. A
            // value that is not a decimal integer makes Integer.parseInt throw
            // NumberFormatException out of this method.
            for (Enumeration<String> k = calendars.keys(); k.hasMoreElements(); ) {

                Object obj = k.nextElement();

                if (CommonUtils.isValidEmail((CharSequence) obj)) {
                    calendarIndex = Integer.parseInt(calendars.get(obj));
                    break;
                } else {
                    calendarIndex = Integer.parseInt(calendars.get(obj));
                }
            }

            if (selectedDateTime != null) {
                // End time is taken from selectedDateTime.plusHours(1); both times are passed as epoch
                // milliseconds.
                LocalDateTime endDateTime = selectedDateTime.plusHours(1);
                // The event gets a fixed location text, is not all-day, has an alarm, and carries
                // the chosen reminder label and the API response to CalendarHelper.
                CalendarHelper.addCalendarEvent(response, mActivity,
                        title, //event_title
                        notes, // description
                        "Somewhere", // locations
                        selectedDateTime.toDate().getTime(), // startTime in millisecond
                        endDateTime.toDate().getTime(), // endTime in millisecond
                        false, // allDay
                        true, // hasAlarm
                        calendarIndex,
                        remindMe);
            }

        } else {
            timber.log.Timber.e("No calendar found.");
        }
    }

    /**
     * The popup lists the labels and reports the chosen one back through onValue, since this
     * activity is passed as its callback. It matches the reminder field's width and opens just
     * below it.
     */
    private void showReminderPopup(String[] dialogList) {
        ArrayList<String> list = new ArrayList<>(Arrays.asList(dialogList));

        PopupWindow popupWindow = CommonUtils.showPopupList(this, list,
                this, 55);
        popupWindow.setFocusable(true);
        popupWindow.setWidth(etRemindMe.getWidth());
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.showAsDropDown(etRemindMe, -5, 0);
    }

    /**
     * Shows the number with a call button; the call starts only if CALL_PHONE is granted when the
     * button is tapped, otherwise the tap does nothing. ACTION_CALL dials right away without
     * opening the dialer.
     */
    private void showCallDialog(String phoneNo) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(phoneNo);
        builder.setPositiveButton(getResources().getString(R.string.call), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                if (ContextCompat.checkSelfPermission(AddAppointmentActivity.this, Manifest.permission.CALL_PHONE) ==
                        PackageManager.PERMISSION_GRANTED) {
                    Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNo));
                    startActivity(callIntent);
                }
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.no), (dialog, id) -> dialog.dismiss());

        builder.show();
    }

    /**
     * Called after a save or update response, either directly in onSuccess or from
     * onRequestPermissionsResult. The event description comes from the notes field, and title,
     * reminder and time from the current form state.
     */
    private void addPendingEventToCalendar() {
        String title = etTitle.getText().toString();
        String notes = etNotes.getText().toString();
        if (!title.equals("") && !notes.equals("") && !selectedReminder.equals("") && selectedDateTime != null) {

        }
        insertCalendarEvent(pendingResponse, this, title, selectedReminder, notes, selectedDateTime, true);
    }

    /**
     * Appends a placeholder member with id -1 at the end of the list; onStepCompleted opens the
     * add-member screen when this id is tapped.
     */
    private void addAddMemberItem() {
        Doctor model = new Doctor(-1, "", "", "");
        model.setPosition(1);
        members.add(model);
    }

    /**
     * Opens the screen for adding a team member; its result comes back in onActivityResult under
     * request code 2, which reloads the team.
     */
    private void openAddHealthCareTeam() {
        Intent intent = new Intent(this, AddHealthCareTeamActivity.class);
        intent.putExtra("isMyHealthCare", true);
        intent.putExtra("isEditHealthCare", false);
        startActivityForResult(intent, 2);
    }

    /**
     * Returns false and shows the no-connection message when offline, so callers can skip the
     * request in a single check.
     */
    private boolean checkNetworkConnected() {
        if (!CommonUtils.isNetworkConnected(this)) {
            showMessage(getResources().getString(R.string.error_no_internet_connection), true);
            return false;
        }
        return true;
    }

    /**
     * Checks title, type, date, reminder and member in that order and stops at the first failure,
     * setting that field's error and focusing it. Description and notes are not required. The date
     * needs both visible text and a selectedDateTime.
     */
    private boolean validateInput() {
        // Validate Title
        String title = etTitle.getText().toString();
        if (TextUtils.isEmpty(title)) {
            tilTitle.setError(getResources().getString(R.string.empty_appointment_title));
            etTitle.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(etType.getText().toString())) {
            tilType.setError(getResources().getString(R.string.empty_appointment_type));
            etType.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(etDateTime.getText().toString())
                || selectedDateTime == null) {

            tilDateTime.setError(getResources().getString(R.string.empty_appointment_datetime));
            etDateTime.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(etRemindMe.getText().toString())) {
            tilRemindMe.setError(getResources().getString(R.string.empty_appointment_reminder));
            etRemindMe.requestFocus();
            return false;
        } else if (selectedMember == null) {
            // Member
            showMessage("Please select or add one health care team member", true);
            return false;
        }
        return true;
    }

    /**
     * Sends request code 8 for the edited appointment; onSuccess returns the result to the calling
     * screen and closes this one.
     */
    private void deleteAppointment() {
        if (CommonUtils.isNetworkConnected(this)) {
            showProgress();
            // Calling API
            if (appointment != null) {
                appointmentApi.deleteAppointment(8, appointment.getId());
            }

        } else {
            showMessage(getResources().getString(R.string.error_no_internet_connection), true);
        }
    }

    @Override
    public void onStepStarted(final int position) {
        if (position != -1) {
            if (members.size() > 0) {
                try {
                    selectedPhone = members.get(position).getWorkPhoneNumber();
                    selectedPhone = CommonUtils.addCountryCode(selectedPhone);
                    dialPhone(selectedPhone);
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Without CALL_PHONE it asks for the permission with request code 4;
     * onRequestPermissionsResult only handles code 99, so the user has to tap again after
     * granting. With the permission it shows the confirmation dialog.
     */
    public void dialPhone(String phoneNumber) {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CALL_PHONE},
                    4);
        } else {
            showCallDialog(phoneNumber);
        }
    }

    /**
     * Adapter failures are ignored on this screen.
     */
    @Override
    public void onStepFailed(int error) {

    }

    /**
     * Sends request code 1 only when online, and shows the progress while the list loads.
     */
    private void loadHealthCareTeam() {
        if (checkNetworkConnected()) {
            showProgress();
            teamApi.fetchTeam(1);
        }
    }

    private void hideProgress() {
        if (progressBar != null) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(ApiResponse response, int requestCode) {
        switch (requestCode) {
            case 1:
                if (response != null && response.getData() != null
                        && response.getData() instanceof List) {
                    Object data = response.getData();
                    hideProgress();
                    if (data instanceof List) {
                        // Unchecked cast; only the first element is checked to be a Doctor before
                        // the whole list is used as members.
                        List<Doctor> teams = (List<Doctor>) data;
                        if (teams.size() > 0) {
                            if (teams.get(0) instanceof Doctor) {

                                if (teams.size() > 0) {
                                    members.clear();
                                    members.addAll(teams);
                                    // In edit mode the member with the appointment's team member
                                    // id becomes selected; when no member matches, nothing is
                                    // selected and validateInput blocks the update until one is
                                    // picked. A new appointment preselects the first member.
                                    if (isEditMode) {

                                        int index = 0;
                                        for (Doctor member : members) {
                                            // Requires the edited appointment to carry a
                                            // healthcare team entry, since its member id is read
                                            // for every row until a match is found.
                                            if (member.getMemberId() == appointment.getUserHealthcareTeam().getMemberId()) {
                                                member.setSelected(true);
                                                selectedMember = member;
                                                selectedMemberIndex = index;
                                                break;
                                            }
                                            ++index;
                                        }
                                    } else {
                                        members.get(0).setSelected(true);
                                        selectedMemberIndex = 0;
                                        selectedMember = (members.get(0));
                                    }
                                } else {
                                    members.clear();
                                }
                            } else {
                                // A first element that is not a Doctor ends here without adding
                                // the placeholder or notifying the adapter, so the list keeps
                                // showing what it had.
                                return;
                            }
                        } else {
                            // An empty team still gets the placeholder below, so the user sees
                            // only the add item.
                            members.clear();
                        }

                        // Add "Add item" into end of list
                        addAddMemberItem();
                        teamAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 5:
            case 7:

                if (response != null) {
                    // Time to add calendar
                    hideProgress();
                    // The calendar write needs this response later if permission has to be
                    // requested first. The permission result handler writes it once granted.
                    pendingResponse = response;
                    // With the permission already held, the event is written now; otherwise the
                    // permission is requested and the saved response waits in pendingResponse.
                    if (CalendarHelper.hasCalendarPermission(this)) {
                        // Add to Calendar
                        addPendingEventToCalendar();
                    } else {
                        // First check has permission
                        CalendarHelper.requestCalendarPermissions(this);
                    }
                }
                break;
            case 8:

                // Appointment is deleted, and send callback to parent activity
                if (response != null) {
                    hideProgress();
                    // An unsuccessful delete only hides the progress and keeps the screen open. A
                    // successful one returns the message, a delete flag and editedItemPos with
                    // RESULT_OK.
                    if (response.isSuccessful()) {
                        Intent data = new Intent();
                        data.putExtra("message", response.getMessage());
                        data.putExtra("isDelete", true);
                        data.putExtra("selectedItemPos", editedItemPos);
                        setResult(Activity.RESULT_OK, data);
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    public void onError(ErrorResponse errorResponse, int requestCode) {
        switch (requestCode) {
            case 1:
            case 5:
            case 7:
            case 8:
                // Progress is cleared on every error; a message is shown when present.
                hideProgress();
                if (errorResponse != null && errorResponse.getMessage() != null) {
                    showMessage(errorResponse.getMessage(), true);
                }
                break;
        }
    }

    @Override
    public void onStepCompleted(int selectedPos) {
        if (selectedPos != -1) {
            if (members.size() > 0) {
                if (members.get(selectedPos).getMemberId() == -1) {

                    // Open Add Health Care Team
                    openAddHealthCareTeam();

                } else {
                    try {
                        if (selectedMemberIndex != -1) {

                            selectedMember = members.get(selectedPos);

                            members.get(selectedMemberIndex).setSelected(false);
                            teamAdapter.notifyItemChanged(selectedMemberIndex); // Notify previous selection

                            members.get(selectedPos).setSelected(true);
                            teamAdapter.notifyItemChanged(selectedPos);
                        } else {

                            selectedMember = members.get(selectedPos);

                            members.get(selectedPos).setSelected(true);
                            teamAdapter.notifyItemChanged(selectedPos);
                        }

                        selectedMemberIndex = selectedPos;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onValue(Object data, int position) {
        if (data != null && data instanceof String) {
            selectedReminder = (String) data;
            etRemindMe.setText(selectedReminder);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == 2) {
                // Load Health care team
                String message = data.getStringExtra("message");
                showMessage(message, false);

                loadHealthCareTeam(); // Reload
            } else if (requestCode == 3) {
                selectedTypeId = data.getIntExtra("selectedTypeId", -1);
                if (selectedTypeId != -1) {
                    String selectedType = data.getStringExtra("selectedType");
                    etType.setText(selectedType);

                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The transition is set before the super call so the back animation slides the screen out
        // to the right.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CommonUtils.setTransparentStatusBar(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_appointment);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        screenTitle = intent.getStringExtra("title");

        intent.getIntExtra("selectedTab", 0);
        isEditMode = intent.getBooleanExtra("isEdit", false);

        if (isEditMode) {
            appointment = intent.getParcelableExtra("model");
            editedItemPos = intent.getIntExtra("editedItemPos", -1);

            doneBtn.setVisibility(View.GONE);
            editButtonLayout.setVisibility(View.VISIBLE);
        }

        // Gets all the calenders from system
        if (CalendarHelper.hasCalendarPermission(this)) {
            calendars = CalendarHelper.getCalendars(this);
        } else {
            // First check has permission
            CalendarHelper.requestCalendarPermissions(this);
        }

        // Locale.UK gives the same format on every device, which matters for the server string
        // that is parsed back in edit mode.
        displayFormat = new SimpleDateFormat(CommonUtils.dateTimeFormatFull, Locale.UK);
        serverFormat = new SimpleDateFormat(CommonUtils.isoDateTimeFormat, Locale.UK);

        // Must come after the formats are built and after appointment and isEditMode are read from
        // the intent, because the edit-mode prefill uses all of them.
        setupViews();

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.ic_tag_remove));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        }

        toolbarTitle.setText(screenTitle);
        toolbarTitle.setSelected(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        if (requestCode == 99) {

            if (CalendarHelper.hasCalendarPermission(this)) {
                Toast.makeText(this, "Have Calendar Read/Write Permission.", Toast.LENGTH_LONG).show();
                if (pendingResponse != null) {
                    addPendingEventToCalendar();
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @OnClick({R.id.activity_add_appointment_date_time__et, R.id.activity_add_appointment_type_et,
            R.id.activity_add_appointment_done_btn, R.id.activity_add_appointment_delete_btn,
            R.id.activity_add_appointment_update_btn,
            R.id.activity_add_appointment_remind_me_et
    })
    public void onViewClicked(View view) {

        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        // The keyboard is closed first so the pickers and popups are not hidden behind it.
        hideKeyboard();

        switch (view.getId()) {
            case R.id.activity_add_appointment_date_time__et:
                showDatePicker();
                break;
            case R.id.activity_add_appointment_type_et:
                openTypeSelection();
                break;
            case R.id.activity_add_appointment_done_btn:
                saveAppointment();
                break;
            case R.id.activity_add_appointment_delete_btn:
                confirmDelete();
                break;
            case R.id.activity_add_appointment_update_btn:
                updateAppointment();
                break;
            case R.id.activity_add_appointment_remind_me_et:
                // The reminder popup opens only after a time has been chosen that leaves at least
                // one reminder label.
                if (selectedDateTime != null && reminderOptions != null) {
                    showReminderPopup(reminderOptions);
                }
                break;
        }
    }

    // Hide Keyboard
    public void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            inputManager.hideSoftInputFromWindow(Objects.requireNonNull(parentLayout).getWindowToken(), 0);
        }

    }

    /**
     * Looks up the id of a type name in the local database off the main thread. onPostExecute runs
     * on the main thread and stores the id only when it is not -1, so a missing name leaves
     * selectedTypeId unchanged.
     */
    private class TypeIdLookupTask extends AsyncTask<String, Void, Integer> {

        int typeId;

        @Override
        protected Integer doInBackground(String... strings) {
            String typeName = strings[0];
            typeId = AppController.getInstance().getDatabase().getAppointmentTypeId(typeName);
            return typeId;
        }

        @Override
        protected void onPostExecute(Integer type) {
            super.onPostExecute(type);
            if (type != -1) {
                selectedTypeId = type;
            }
        }
    }

    /**
     * Clears the error of an input layout once text has been entered
     */
    class ClearErrorWatcher implements TextWatcher {

        /**
         * The input layout this watcher belongs to; its id picks which layout's error is cleared.
         */
        View view;

        public ClearErrorWatcher(TextInputLayout view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String value = s.toString();
            // Only a non-empty value clears the error, so deleting all text does not clear it, and
            // an error is never set here.
            switch (view.getId()) {
                case R.id.activity_add_apppointment_title_til:
                    if (!TextUtils.isEmpty(value)) {
                        tilTitle.setError(null);
                    }
                    break;
                case R.id.activity_add_appointment_type_til:
                    if (!TextUtils.isEmpty(value)) {
                        tilType.setError(null);
                    }
                    break;
                case R.id.activity_add_appointment_date_time_til:
                    if (!TextUtils.isEmpty(value)) {
                        tilDateTime.setError(null);
                    }
                    break;
                case R.id.activity_add_appointment_desc_til:
                    if (!TextUtils.isEmpty(value)) {
                        tilDesc.setError(null);
                    }
                    break;
                case R.id.activity_add_appointment_notes_til:
                    if (!TextUtils.isEmpty(value)) {
                        tilNotes.setError(null);
                    }
                    break;
                case R.id.activity_add_appointment_remind_me_til:
                    if (!TextUtils.isEmpty(value)) {
                        tilRemindMe.setError(null);
                    }
                    break;
            }
        }
    }

    // listen for onFocus change of each edit text & change respective Icon Image
    public class FocusIconListener implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            switch (v.getId()) {
                case R.id.activity_add_appointment_title_et:
                    if (hasFocus) {
                        iconTitle.setImageDrawable(getDrawable(R.drawable.ic_appointment_title_foccused));
                    } else {
                        iconTitle.setImageDrawable(getDrawable(R.drawable.ic_appointment_title));
                    }
                    break;
                case R.id.activity_add_appointment_type_et:
                    if (hasFocus) {
                        iconType.setImageDrawable(getDrawable(R.drawable.ic_appointment_type_foccused));
                    } else {
                        iconType.setImageDrawable(getDrawable(R.drawable.ic_appointment_type));
                    }
                    break;
                case R.id.activity_add_appointment_date_time__et:
                    if (hasFocus) {
                        iconDateTime.setImageDrawable(getDrawable(R.drawable.ic_calendar_foccused));
                    } else {
                        iconDateTime.setImageDrawable(getDrawable(R.drawable.ic_calendar_grey));
                    }
                    break;

                case R.id.activity_add_appointment_desc_et:
                    if (hasFocus) {
                        iconDesc.setImageDrawable(getDrawable(R.drawable.ic_desc_foccused));
                    } else {
                        iconDesc.setImageDrawable(getDrawable(R.drawable.ic_desc_grey));
                    }
                    break;
                case R.id.activity_add_appointment_notes_et:
                    if (hasFocus) {
                        iconNotes.setImageDrawable(getDrawable(R.drawable.ic_notes_foccused));
                    } else {
                        iconNotes.setImageDrawable(getDrawable(R.drawable.ic_notes_grey));
                    }
                    break;
                case R.id.activity_add_appointment_remind_me_et:
                    if (hasFocus) {
                        iconRemindMe.setImageDrawable(getDrawable(R.drawable.ic_remind_me_foccused));
                    } else {
                        iconRemindMe.setImageDrawable(getDrawable(R.drawable.ic_remind_me));
                    }
                    break;
            }
        }
    }

}
