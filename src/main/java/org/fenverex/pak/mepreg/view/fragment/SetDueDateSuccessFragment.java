/*
 * Shows the pregnancy progress for a chosen due date and saves that progress in preferences. Once
 * the view exists, the fragment reads its arguments and builds a DueDateRepository with itself as
 * the callback. It then requests the data under action code 1. onSuccess fills the labels and the
 * progress bar; onError, or having no network, shows the no-internet layout with a try-again
 * button. Window touches stay blocked from showProgress until hideProgress. The continue button
 * either returns the date to the caller for a profile edit or opens personal details in a fresh
 * task.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.Objects;

import org.joda.time.LocalDateTime;

import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.account.DueDateRepository;
import org.fenverex.pak.mepreg.helper.AppConstants;
import org.fenverex.pak.mepreg.helper.CommonUtils;
import org.fenverex.pak.mepreg.helper.PreferenceStore;
import org.fenverex.pak.mepreg.helper.network.RequestExecutor;
import org.fenverex.pak.mepreg.helper.message.ErrorResponse;
import org.fenverex.pak.mepreg.helper.interfaces.ResponseCallback;
import org.fenverex.pak.mepreg.model.ApiResponse;
import org.fenverex.pak.mepreg.model.PregnancyProgress;
import org.fenverex.pak.mepreg.view.activity.PersonalDetailActivity;
import org.fenverex.pak.mepreg.view.activity.SetDueDateActivity;

public class SetDueDateSuccessFragment extends Fragment implements ResponseCallback {
    Unbinder unbinder;
    /**
     * When true, the doctor message and message layout are hidden, and the value is saved as the
     * doctor flag and returned as selectedByDoctor.
     */
    private boolean isYesSelected;
    /**
     * Arrives in the arguments, but is replaced by a computed due date when the server reports a
     * date not given by a doctor, so the continue result carries the latest value.
     */
    private String selectedDate;
    private DueDateRepository dueDateRepository;
    private long lastClickTime = 0;
    /**
     * Each view field is filled by SetDueDateSuccessFragment_ViewBinding in onCreateView and set
     * back to null on unbind.
     */
    TextView daysTv;
    RelativeLayout noInternetlayout;
    ProgressBar daysProgressbar;
    TextView trimesterTv;
    TextView remainDaysTv;
    TextView dateTv;
    Button btnContinue;
    Button btnTryAgain;
    ScrollView contentLayout;
    ProgressBar progressBar;
    TextView tvDoctorMessage;
    LinearLayout messageLayout;
    private AppCompatActivity activity;
    /**
     * Decides what continue does: return a result to the calling activity, or open
     * PersonalDetailActivity.
     */
    private boolean isEditProfile = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_set_due_date_success, container, false);
        // The Unbinder is kept so onDestroyView can release the view references.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Later steps dereference activity, so the host must be an AppCompatActivity, and
        // showMessage also casts it to SetDueDateActivity.
        if (context instanceof AppCompatActivity) {
            activity = (AppCompatActivity) context;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the date stays null and both flags stay false, so the doctor message
        // shows and continue opens personal details.
        if (getArguments() != null) {
            selectedDate = getArguments().getString("selectedDate");
            isYesSelected = getArguments().getBoolean("isYesSelected", false);
            isEditProfile = getArguments().getBoolean("isEditProfile", false);
        }
        tvDoctorMessage.setVisibility(isYesSelected ? View.GONE : View.VISIBLE);
        // The repository gets this fragment as its ResponseCallback, so results come back through
        // onSuccess and onError.
        dueDateRepository = new DueDateRepository(this, activity);
        loadDueDate();
    }

    private void openPersonalDetail() {
        Intent personalDetailIntent = new Intent(activity, PersonalDetailActivity.class);
        // Clearing the task drops the due-date screens from the back stack, and finish closes the
        // host as well.
        personalDetailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(personalDetailIntent);
        activity.finish();
    }

    private void loadDueDate() {
        // Offline, hideProgress still runs so a retry never leaves the window untouchable. The 1
        // passed to fetchDueDate is the action code that onSuccess and onError check for.
        if (CommonUtils.isNetworkConnected(activity)) {
            showProgress();
            dueDateRepository.fetchDueDate(1);
        } else {
            hideProgress();
            showNoInternet();
        }
    }

    /**
     * Hides continue and the content so that only the try-again layout remains.
     */
    private void showNoInternet() {
        btnContinue.setVisibility(View.GONE);
        noInternetlayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
    }

    /**
     * Undoes showProgress; clearing the flag has no effect when it was never set.
     */
    private void hideProgress() {
        activity.getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progressBar.setVisibility(View.INVISIBLE);
    }

    private void showContent() {
        btnContinue.setVisibility(View.VISIBLE);
        noInternetlayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    // Blocks touches on the window while the request is running
    private void showProgress() {
        activity.getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    private void showMessage(String message, boolean isError) {
        ((SetDueDateActivity) Objects.requireNonNull(activity)).showMessage(message, isError);
    }

    private void showPregnancyProgress(PregnancyProgress pregnancyProgress) {
        // Worked example: 100 days passed and 180 remaining give a bar maximum of 280 with
        // progress 100, "You're 100 days pregnant" and "180 days till your delivery."
        int lifCycle = pregnancyProgress.getDaysPassed();
        int totalDays = pregnancyProgress.getDaysPassed() + pregnancyProgress.getRemainingDaysOfDelivery();
        daysProgressbar.setMax(totalDays);
        String pregnantDays = "You're " + lifCycle + " days pregnant";
        daysTv.setText(pregnantDays);
        daysProgressbar.setProgress(pregnancyProgress.getDaysPassed());
        int trimester = pregnancyProgress.getTrimester();
        int weakPassed = pregnancyProgress.getWeekPassed();
        // Week, doctor flag, days and trimester are stored before the date handling below, so they
        // persist even if that handling fails.
        PreferenceStore.setCurrentWeek(activity, pregnancyProgress.getWeekPassed());
        PreferenceStore.setDateGivenByDoctor(activity, isYesSelected);
        PreferenceStore.setDays(activity, pregnancyProgress.getDaysPassed());
        PreferenceStore.setTrimester(activity, pregnancyProgress.getTrimester());
        // Any trimester other than 1, 2 or 3 leaves trimesterTv with its previous text.
        if (trimester == 1) {
            String trimesterMsg = "It's your " + trimester + "st trimester, Week " + weakPassed + ".";
            trimesterTv.setText(trimesterMsg);
        } else if (trimester == 2) {
            String trimesterMsg = "It's your " + trimester + "nd trimester, Week " + weakPassed + ".";
            trimesterTv.setText(trimesterMsg);
        } else if (trimester == 3) {
            String trimesterMsg = "It's your " + trimester + "rd trimester, Week " + weakPassed + ".";
            trimesterTv.setText(trimesterMsg);
        }
        String remainTillDelivery = pregnancyProgress.getRemainingDaysOfDelivery() + " days till your delivery.";
        remainDaysTv.setText(remainTillDelivery);
        // 1 for doctor
        // 0 for pregnant
        if (pregnancyProgress.getDateGivenByDoctor() == 0) {
            try {
                PreferenceStore.setPregDate(activity, pregnancyProgress.getPregnancyStartDate());
                selectedDate = LocalDateTime.now().plusDays(pregnancyProgress.getRemainingDaysOfDelivery()).toString(CommonUtils.dateFormatMedium);
                PreferenceStore.setPregDueDate(activity, selectedDate);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dateTv.setText(selectedDate);
        } else {
            dateTv.setText(pregnancyProgress.getPregnancyStartDate());
            try {
                PreferenceStore.setPregDueDate(activity, pregnancyProgress.getPregnancyStartDate());
                String date = LocalDateTime.now().minusDays(pregnancyProgress.getDaysPassed()).toString(CommonUtils.isoDateFormat);
                PreferenceStore.setPregDate(activity, date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        messageLayout.setVisibility(isYesSelected ? View.GONE : View.VISIBLE);
        showContent();
    }

    @Override
    public void onSuccess(ApiResponse apiResponse, int actionCode) {
        // Only action code 1, the one loadDueDate sends, is handled; isAdded drops callbacks that
        // arrive after the fragment has left its activity.
        if (actionCode == 1 && apiResponse != null) {
            if (isAdded() && apiResponse.getData() != null) {
                hideProgress();
                // Data of any other type leaves the content hidden.
                if (apiResponse.getData() instanceof PregnancyProgress) {
                    showPregnancyProgress(((PregnancyProgress) apiResponse.getData()));
                }
            }
        }
    }

    @Override
    public void onError(ErrorResponse errorResponse, int actionCode) {
        // Every error falls back to the offline layout so the user can retry; the message is
        // passed to the host only when the server supplied one.
        if (actionCode == 1 && errorResponse != null) {
            if (isAdded()) {
                hideProgress();
                showNoInternet();
                if (errorResponse.getMessage() != null) {
                    showMessage(errorResponse.getMessage(), true);
                }
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and click listeners; the binding throws if it is unbound
        // twice.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels requests held under the SUB_TRACKER tag once the fragment leaves its activity.
        RequestExecutor.cancel(AppConstants.SUB_TRACKER);
    }

    /**
     * The binding wires both the continue button and the try-again button to this method, which
     * tells them apart by view id.
     */
    public void onViewClicked(View view) {
        // Ignore clicks that come within one second of the previous one
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        switch (view.getId()) {
            case R.id.frag_due_date_success_continue_btn:
                // For a profile edit, the host gets RESULT_OK with the "date" and
                // "selectedByDoctor" extras.
                if (isEditProfile) {
                    Intent intent = new Intent();
                    intent.putExtra("date", selectedDate);
                    intent.putExtra("selectedByDoctor", isYesSelected);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                } else {
                    openPersonalDetail();
                }
                break;
            case R.id.layout_try_again_btn:
                // Repeats the request, and falls back to the offline layout again if the device is
                // still disconnected.
                loadDueDate();
                break;
        }
    }
}
