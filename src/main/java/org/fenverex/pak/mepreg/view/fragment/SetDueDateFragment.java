/*
 * Lets the user pick a due date, saves it to the server and then moves on to a success screen. The
 * arguments set the mode: with isSelectYes the picker accepts only today or later and the yes
 * layout is shown; otherwise it accepts only today or earlier and the no layouts are shown.
 * Picking a date fills the display and API strings and sets hasDate, which saveDueDate needs
 * before it blocks touches and sends request 123 through DueDateRepository. A matching onSuccess
 * adds SetDueDateSuccessFragment, and onError shows the message through the host
 * SetDueDateActivity.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.joda.time.LocalDateTime;

import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.account.DueDateRepository;
import org.fenverex.pak.mepreg.helper.AppConstants;
import org.fenverex.pak.mepreg.helper.CommonUtils;
import org.fenverex.pak.mepreg.helper.network.RequestExecutor;
import org.fenverex.pak.mepreg.helper.message.ErrorResponse;
import org.fenverex.pak.mepreg.helper.interfaces.ResponseCallback;
import org.fenverex.pak.mepreg.model.ApiResponse;
import org.fenverex.pak.mepreg.view.activity.SetDueDateActivity;

public class SetDueDateFragment extends Fragment implements ResponseCallback {

    // Views are bound by SetDueDateFragment_ViewBinding
    RelativeLayout parentLayout;
    LinearLayout dateLayout;
    LinearLayout yesLayout;
    LinearLayout noLayout;
    LinearLayout noMessageLayout;
    TextView tvDueDate;
    TextView tvError;
    ProgressBar progressBar;
    Button btnContinue;

    private AppCompatActivity activity;
    private DueDateRepository presenter;
    /**
     * The current date and time, read once in onViewCreated so the picker starts on today.
     */
    private LocalDateTime dateHelper;
    /**
     * Also the moment of onViewCreated; it bounds the picker from below or from above, depending
     * on the mode.
     */
    private Calendar calendar;
    private SimpleDateFormat displayDateFormat, apiDateFormat;
    Unbinder unbinder;
    private long lastClickTime = 0;
    /**
     * Both strings come from the same picked date: apiDate is sent with the request, and
     * displayDate is shown and passed to the success screen.
     */
    private String apiDate, displayDate;
    /**
     * hasDate becomes true only in setDate and is never reset, so pressing Continue before any
     * pick shows tvError.
     */
    private boolean isYesSelected, isEditProfile = false, hasDate;
    /**
     * The last picked or starting date in the picker's terms, with a month from 0 to 11.
     */
    private int selectedYear, selectedMonth, selectedDay;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_set_due_date, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Missing arguments or missing keys leave both flags false, which selects the no mode.
        if (getArguments() != null) {
            isYesSelected = getArguments().getBoolean("isSelectYes", false);
            isEditProfile = getArguments().getBoolean("isEditProfile", false);
        }

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be SetDueDateActivity, not just any AppCompatActivity, because the cast
        // throws ClassCastException for any other host; exitFullscreen runs on every attach.
        if (context instanceof AppCompatActivity) {
            activity = (AppCompatActivity) context;
            ((SetDueDateActivity) context).exitFullscreen();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Setting up presenter
        presenter = new DueDateRepository(this, activity);

        calendar = Calendar.getInstance();

        if (isYesSelected)
            yesLayout.setVisibility(View.VISIBLE);
        else {
            noLayout.setVisibility(View.VISIBLE);
            noMessageLayout.setVisibility(View.VISIBLE);
        }

        dateHelper = new LocalDateTime();
        displayDateFormat = new SimpleDateFormat(CommonUtils.dateFormatMedium, Locale.UK);
        apiDateFormat = new SimpleDateFormat(CommonUtils.isoDateFormat, Locale.UK);

        selectedDay = dateHelper.getDayOfMonth();
        // Joda months run from 1 to 12 while the picker takes 0 to 11, so March (3) becomes 2.
        selectedMonth = dateHelper.getMonthOfYear() - 1;
        selectedYear = dateHelper.getYear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Clicks less than 1000 ms after the last accepted one are ignored, on top of the binding's
     * debouncing; the date row opens the picker and Continue saves.
     */
    public void onViewClicked(View view) {
        // Check double click
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000)
            return;
        lastClickTime = SystemClock.elapsedRealtime();

        switch (view.getId()) {
            case R.id.frag_set_due_date_layout:
                showDatePicker();
                break;

            case R.id.frag_set_due_date_continue_btn:
                saveDueDate();
                break;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels any pending request under the save-due-date endpoint key once the fragment
        // leaves its host.
        RequestExecutor.cancel(AppConstants.saveDueDateEndpoint);
    }

    private void showDatePicker() {

        // The picker opens on the last picked date, or on today before any pick, and reports back
        // through setDate.
        DatePickerDialog dpd = DatePickerDialog.newInstance((view, year, monthOfYear, dayOfMonth) -> setDate(year, monthOfYear, dayOfMonth), selectedYear, selectedMonth, selectedDay);
        // Yes mode allows only today and later; no mode allows only today and earlier.
        if (isYesSelected)
            dpd.setMinDate(calendar);
        else
            dpd.setMaxDate(calendar);
        dpd.show(activity.getSupportFragmentManager(), "datePickerDialog");
    }

    private void saveDueDate() {

        // The checks run in order: a date must be picked first, then a network must be present,
        // and only then does the touch block start.
        if (hasDate) {
            if (CommonUtils.isNetworkConnected(activity)) {
                showProgress();
                if (isYesSelected) {
                    // Both branches use id 123, which onSuccess and onError check for. Only the
                    // flag differs.
                    presenter.setDueDate(123, apiDate, true);
                } else {
                    presenter.setDueDate(123, apiDate, false);
                }
            } else {
                showMessage(activity.getResources().getString(R.string.error_no_internet_connection), true);
            }
        } else {
            tvError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows progress while the due date request
     * is being sent
     */
    private void showProgress() {
        // Blocks touches on the whole activity window until hideProgress clears the flag.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Hides progress when the due date request
     * is complete
     */
    private void hideProgress() {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Routes the message to SetDueDateActivity's own display; Objects.requireNonNull throws if the
     * fragment was never attached.
     */
    private void showMessage(String msg, boolean isErrorMessage) {
        ((SetDueDateActivity) Objects.requireNonNull(activity)).showMessage(msg, isErrorMessage);
    }

    //////////////////////////////////
    //         RESPONSE HANDLING    //
    //////////////////////////////////

    @Override
    public void onSuccess(ApiResponse resp, int requestId) {
        // Only request 123 with a body is handled, and only while the fragment is still added.
        if (requestId == 123 && resp != null) {
            if (isAdded()) {
                hideProgress();
                showSuccessScreen();
            }
        }
    }

    @Override
    public void onError(ErrorResponse errorResponse, int requestId) {
        // Errors keep this screen in place so the user can try again after reading the message.
        if (requestId == 123 && errorResponse != null) {
            if (isAdded()) {
                hideProgress();
                showMessage(errorResponse.getMessage(), true);
            }
        }
    }

    /**
     * Sets the date sent by the date picker
     * dialog in class attributes
     *
     * @param year       Value of year
     * @param month      Value of month
     * @param dayMonth   Value of day of month
     */
    private void setDate(int year, int month, int dayMonth) {

        // Kept so that a reopened picker starts on this date.
        selectedYear = year;
        selectedMonth = month;
        selectedDay = dayMonth;

        // Moves the picker's 0-based month to Joda's 1-based one: month 4 and day 9 give
        // withDate(year, 5, 9), the ninth of May, while the time of day stays the current one.
        Date date = new LocalDateTime().withDate(year, month + 1, dayMonth).toDate();
        displayDate = displayDateFormat.format(date);
        // Both formats were built with Locale.UK, so the text does not change with the device
        // language.
        apiDate = apiDateFormat.format(date);
        hasDate = true;

        tvDueDate.setText(displayDate);
        // Switches the date text to the normal text colour and hides any earlier missing-date
        // error.
        tvDueDate.setTextColor(ContextCompat.getColor(activity, R.color.primary_text_color));
        tvError.setVisibility(View.INVISIBLE);
    }

    //////////////////////////////////
    //           FRAGMENT HANDLING  //
    //////////////////////////////////

    private void showSuccessScreen() {
        Fragment fragment = new SetDueDateSuccessFragment();

        Bundle bundle = new Bundle();
        // The success screen gets both mode flags and the date already formatted for display.
        bundle.putBoolean("isYesSelected", isYesSelected);
        bundle.putBoolean("isEditProfile", isEditProfile);
        bundle.putString("selectedDate", displayDate);
        fragment.setArguments(bundle);
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
        // Using add with hide, not replace, keeps this fragment and its state alive, and the back
        // stack entry brings it back when the user presses Back.
        ft.add(R.id.activity_set_due_date_container, fragment);
        ft.addToBackStack(SetDueDateFragment.class.getSimpleName());
        ft.hide(this);
        // This runs from a network callback that may arrive after the state has been saved, when a
        // plain commit would throw IllegalStateException.
        ft.commitAllowingStateLoss();
    }
}
