/*
 * Runs the dashboard screen: a one-month horizontal calendar bounded by the stored pregnancy start
 * and due months, a status panel with trimester, week, days and a progress seekbar, an appointment
 * summary, weekly tips, the healthcare team list and a notification badge in the options menu.
 * Requests go out through PregnancyApi and HealthCareTeamApi, and each answer comes back to
 * onSuccess or onError with an integer TAG: 122 for day info, 124 for status, 1 for the team, 3
 * for notifications and 6 for mark-read. While needsReload is true, each successful answer starts
 * the next request in the order 122, 124, 1, 3, and the team answer clears the flag; a calendar
 * tap clears it first, so only day info is refreshed. Child screens are opened with request codes
 * 2, 7, 11, 121 and 123, and onActivityResult refreshes the matching part. onAttach has to run
 * before onViewCreated, because the host it stores is used to build the presenters and lists that
 * initViews and the handlers rely on.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.joda.time.base.AbstractPartial;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.LocalDateTime;

import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.account.HealthCareTeamApi;
import org.fenverex.pak.mepreg.account.PregnancyApi;
import org.fenverex.pak.mepreg.helper.AppConstants;
import org.fenverex.pak.mepreg.helper.CommonUtils;
import org.fenverex.pak.mepreg.helper.GlideRequestBuilder;
import org.fenverex.pak.mepreg.helper.GlideRequestFactory;
import org.fenverex.pak.mepreg.helper.PreferenceStore;
import org.fenverex.pak.mepreg.helper.interfaces.ModelCallback;
import org.fenverex.pak.mepreg.helper.interfaces.ResponseCallback;
import org.fenverex.pak.mepreg.helper.interfaces.StepListener;
import org.fenverex.pak.mepreg.helper.message.ErrorResponse;
import org.fenverex.pak.mepreg.model.ApiResponse;
import org.fenverex.pak.mepreg.model.Doctor;
import org.fenverex.pak.mepreg.model.PregnancyOverview;
import org.fenverex.pak.mepreg.model.PregnancySummary;
import org.fenverex.pak.mepreg.model.SessionInfo;
import org.fenverex.pak.mepreg.model.WeeklyNotification;
import org.fenverex.pak.mepreg.view.activity.AddAppointmentActivity;
import org.fenverex.pak.mepreg.view.activity.AddHealthCareTeamActivity;
import org.fenverex.pak.mepreg.view.activity.EditProfileActivity;
import org.fenverex.pak.mepreg.view.activity.MainActivity;
import org.fenverex.pak.mepreg.view.activity.NotificationActivity;
import org.fenverex.pak.mepreg.view.activity.SetDueDateActivity;
import org.fenverex.pak.mepreg.view.activity.WebPageActivity;
import org.fenverex.pak.mepreg.view.activity.WeeklyTipsActivity;
import org.fenverex.pak.mepreg.view.adapter.AppointmentHealthTeamAdapter;
import org.fenverex.pak.mepreg.view.adapter.CalendarAdapter;

/**
 * Serves as the ResponseCallback for both presenters, the StepListener for team entries (positions
 * index into healthCareMembers) and the ModelCallback that receives calendar day picks through
 * onModelLoaded.
 */
public class DashBoardFragment extends Fragment implements ResponseCallback, StepListener, ModelCallback {


    /**
     * Set by ButterKnife.bind in onCreateView; onDestroyView calls unbind on it, so it must exist
     * before the view is torn down.
     */
    Unbinder unbinder;
    /**
     * Views of fragment_dashboard. initViews, refreshDashboard and the day-info handler
     * dereference most of them without null checks, so they must be populated by the time
     * onViewCreated runs.
     */
    RelativeLayout fragHomeHeaderLayout;
    CardView weeklyBumpCard;
    CardView dailyBumpCard;
    CardView checklistCard;
    CardView bumpTimeCard;
    CardView trackMovementCard;
    CardView tipsCard;
    CardView healthCareTeamCard;
    ImageView tipsImg;
    ImageView tipsArrow;
    TextView tipsTv;
    TextView tipsTitleTv;
    View tipsView;
    TextView tvCurrentTrimeterWeek;
    TextView tvCurrentDays;
    TextView tvRemainDays;
    TextView appointmentDateTv;
    TextView appointmentTitleTv;
    Button btnReportPreg;
    TextView appointmentBtn;
    TextView tvCalendarMonth;
    ImageButton calNext;
    ImageButton calPrev;
    RecyclerView calendarRecycler;
    TextView weekTv;
    TextView weeklyBumpTrimesterTv;
    SeekBar dayProgressSeekbar;
    ImageView fragDashHealthcareTeamImg;
    TextView addHealthcareTeamBtn;
    Button fragHomeCalendarTodayTv;
    TextView fragDashSetupHealthcareTeamTv;
    RecyclerView healthCareTeamrRcv;
    FrameLayout imgLayout;
    LinearLayout statusContentLayout;
    CircleImageView profileImg;
    ImageView imgBlurUserImage;
    Button startNewPregButton;
    RelativeLayout calendarNavigattionLayout;

    /**
     * Host stored in onAttach. It stays null when the context is not an AppCompatActivity, and
     * showMessage then fails in its requireNonNull.
     */
    private AppCompatActivity activity;

    // month shown in the calendar
    private LocalDateTime selectedDate;

    // today
    private LocalDateTime today;

    // today as yyyy-MM-dd
    private String todayKey;

    // selected day as yyyy-MM-dd
    private String selectedDateKey;

    // days shown in the calendar
    private ArrayList<SessionInfo> calendarDays;

    // presenter
    private PregnancyApi dashPresenter;

    /**
     * Only used for fetchTeam with TAG 1; every other request (TAGs 3, 6, 122, 124) goes through
     * dashPresenter.
     */
    private HealthCareTeamApi schedulePresenter;

    // flag for showing appointments on clicking the appointment button
    boolean hasAppointments = false;

    // flag for chaining the follow-up requests after a reload
    boolean needsReload = false;

    // for checking whether the currently selected day is Today
    private boolean isSelectedToday = true;

    /**
     * Team entries given to healthCareAdapter in initViews and refreshed with
     * notifyDataSetChanged. After a non-empty team answer the list ends with the placeholder from
     * addAddTeamItem, whose member id is -1.
     */
    private ArrayList<Doctor> healthCareMembers;
    /**
     * Tips from the last day-info answer. The first tip is shown on the card, and the whole list
     * is handed to WeeklyTipsActivity.
     */
    private ArrayList<String> tipsList;

    private AppointmentHealthTeamAdapter healthCareAdapter;
    private CalendarAdapter calendarAdapter;

    // CALL phone stuff
    private String phoneNumber = "";

    // NOTIFICATIONS
    private MenuItem notificationMenuItem;
    /**
     * Looked up in onPrepareOptionsMenu and null until the menu is first prepared, which is why
     * setNotificationBadge checks it again inside its UI-thread block.
     */
    private TextView notificationBadge;
    /**
     * Replaced by a TAG 3 answer only when that answer is a non-empty list whose first element is
     * a WeeklyNotification; an empty answer keeps the previous items.
     */
    private ArrayList<WeeklyNotification> notifications;
    /**
     * True when the last TAG 3 list held at least one item with read equal to 0, and cleared once
     * mark-read (TAG 6) succeeds. It decides whether tapping the bell first marks items read or
     * opens the list straight away.
     */
    private boolean hasUnreadNotifications = false;
    /**
     * Weeks passed, taken from the last day-info answer. It stays 0 until one arrives, and
     * openWeeklyBumpPage then builds the first-trimester address with week-0.
     */
    private int pregnancyWeek;

    /**
     * Set at the end of setupCalendar so refreshDashboard builds the calendar only the first time
     * a due date exists; request 11 rebuilds it directly instead.
     */
    private boolean calendarReady = false;
    /**
     * Adapter position of the selected day within calendarDays, or -1 when no day has matched yet.
     */
    private int selectedDayIndex = -1;
    /**
     * Set by updateSelectedDayFlag after a calendar tap and reset by resetToToday. With no
     * appointments, it chooses between the scheduling prompt and the past-day text.
     */
    boolean isSelectedDayPast = false;

    /**
     * Only inflates and binds the layout; the presenters, lists and adapters are created later in
     * onViewCreated, so nothing here reads data.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    /**
     * Dispatches taps by view id. Every branch that reaches MainActivity casts the host, so the
     * host must be that class; the null checks only cover a detached fragment.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.frag_dash_set_appointment_btn:
                // hasAppointments comes from the last day-info answer: with appointments the
                // button lists those of selectedDateKey, otherwise it opens the scheduler with
                // request 121.
                if (hasAppointments) {
                    if (getActivity() != null) {
                        ((MainActivity) getActivity()).openAppointmentFragment("My Appointments", selectedDateKey, isSelectedDayPast);
                    }
                } else {
                    openScheduleAppointment();
                }
                break;
            case R.id.frag_home_calendar_prev_img_btn:
                showPreviousMonth();
                break;
            case R.id.frag_home_calendar_next_img_btn:
                showNextMonth();
                break;
            case R.id.frag_home_calendar_today_tv:
                resetToToday();
                break;
            case R.id.frag_dash_tips_card:
                openWeeklyTips();
                break;
            case R.id.frag_dash_add_healthcare_team_btn:
                openAddHealthCareTeam();
                break;
            case R.id.frag_home_report_preg_btn:
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).showPregnancyStatusDialog();
                }
                break;
            case R.id.frag_home_profile_img:
            case R.id.frag_home_profile_edit_img:
                // Request 123. On an OK result the seekbar thumb and profile header are refreshed,
                // and the dashboard reloads from today with the full request chain.
                startActivityForResult(new Intent(activity, EditProfileActivity.class), 123);
                break;
            case R.id.frag_dash_weekly_bump_card:
                openWeeklyBumpPage();
                break;
            case R.id.frag_dash_my_bump_time_card:
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).openBumpTime();
                }
                break;
            case R.id.frag_dash_daily_bump_card:
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).openDailyBump(0);
                }
                break;
            case R.id.frag_dash_checklist_card:
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).openPregnancyChecklist(0);
                }
                break;
            case R.id.frag_dash_track_movement_card:
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).openMovementTracker();
                }
                break;
            // Request 11 through openSetDueDate; its result rebuilds the calendar before
            // refreshing.
            case R.id.frag_home_start_new_preg_button:
                openSetDueDate();
        }

    }


    /**
     * Runs on every menu invalidation. It hides the info and mail items, shows the bell item only
     * when a due date is stored, finds the badge view again and recounts unread items from the
     * notifications already held.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        menu.findItem(R.id.action_info).setVisible(false);
        notificationMenuItem = menu.findItem(R.id.ic_notification_item);
        notificationMenuItem.setVisible(true);
        View actionView = notificationMenuItem.getActionView();
        if (TextUtils.isEmpty(PreferenceStore.getPregDueDate(activity))) {
            actionView.setVisibility(View.GONE);
            notificationMenuItem.setVisible(false);
        } else {
            actionView.setVisibility(View.VISIBLE);
            notificationMenuItem.setVisible(true);
        }
        menu.findItem(R.id.action_mail).setVisible(false);
        // The action view is made visible again whichever branch ran above; with no due date the
        // menu item itself is still hidden.
        actionView.setVisibility(View.VISIBLE);
        notificationBadge = actionView.findViewById(R.id.activity_main_notification_badge_tv);
        // The badge shows the unread items counted from the last notifications result.
        int unread = 0;
        // Once mark-read has succeeded, the local items still carry read equal to 0, so this flag
        // is what keeps the count at 0 and the badge hidden.
        if (hasUnreadNotifications) {
            for (WeeklyNotification model : notifications) {
                if (model.getRead() == 0) {
                    unread++;
                }
            }
        }
        setNotificationBadge(unread);

        // The anonymous subclass registers itself as the action view's click listener from its
        // constructor, so no reference needs to be kept.
        new DashBoardFragment.ClickableViewHolder(actionView) {

            @Override
            public void onClick(View v) {

                // With unread items, the tap first sends mark-read (TAG 6), and that answer opens
                // the list. Without unread items the list opens at once, and an empty list only
                // shows a message.
                if (notifications != null && notifications.size() > 0) {
                    if (hasUnreadNotifications) {
                        fetchUnreadNotifications();
                    } else {
                        openNotifications();
                    }
                } else {
                    showMessage("There is no notification available", false);
                }

            }
        };

    }

    /**
     * Its constructor attaches the new instance as the given view's click listener, so a subclass
     * only supplies onClick.
     */
    abstract static class ClickableViewHolder implements View.OnClickListener {
        ClickableViewHolder(View view) {
            view.setOnClickListener(this);
        }
    }

    /**
     * All results are dropped unless isAdded() holds. TAG names the request that answered: 1 team, 3
     * notifications, 6 mark read, 122 day info and 124 user status.
     */
    @Override
    public void onSuccess(ApiResponse response, int TAG) {
        if (isAdded()) {

            switch (TAG) {

                case 1:
                    if (isVisible() || (response != null && response.getData() != null && isAdded())) {
                        if (response.getData() instanceof List) {
                            Object data = response.getData();
                            if (data instanceof List) {
                                List list = (List) data;

                                // The first element's type decides for the whole list: a non-empty
                                // list whose first element is a Doctor replaces all members.
                                if (list.size() > 0) {
                                    //noinspection unchecked
                                    if (list.get(0) instanceof Doctor) {
                                        healthCareMembers.clear();
                                        healthCareMembers.addAll(list);

                                        if (isAdded() && healthCareTeamrRcv != null && healthCareTeamCard != null) {
                                            healthCareTeamCard.setVisibility(View.GONE);
                                            healthCareTeamrRcv.setVisibility(View.VISIBLE);
                                        }

                                        // The placeholder is appended after the real members, and
                                        // onStepCompleted treats its member id of -1 as the add
                                        // action instead of edit.
                                        addAddTeamItem();

                                        healthCareAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // An empty team clears the members and swaps the list view
                                    // back to the setup card.
                                    healthCareMembers.clear();
                                    if (isAdded() && healthCareTeamrRcv != null && healthCareTeamCard != null) {
                                        healthCareTeamrRcv.setVisibility(View.GONE);
                                        healthCareTeamCard.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                        // This is the last step of the reload chain: the team answer requests
                        // notifications (TAG 3), and the flag is cleared so that answer starts
                        // nothing more.
                        if (needsReload) {
                            fetchHealthCareTeam();
                        }


                        needsReload = false;
                    }
                    break;
                case 122:
                    if (response != null && response.getData() != null && isAdded()) {
                        if (response.getData() instanceof PregnancyOverview) {
                            PregnancyOverview overView = (PregnancyOverview) response.getData();
                            if (overView != null) {
                                if (overView.getPregnancyStats() != null) {

                                    // The header figures (countdown, trimester and week text,
                                    // seekbar and days text, which is also pushed to MainActivity)
                                    // change only for today's date; other days still update the
                                    // weekly bump card, tips and appointments below.
                                    if (isSelectedToday) {
                                        int dueDays = overView.getPregnancyStats().getRemainingDaysOfDelivery();
                                        // Both -1 and 0 remaining days hide the countdown and show
                                        // the report button instead; for example, 0 days remaining
                                        // shows the report button.
                                        if (dueDays != -1 && dueDays != 0) {
                                            String remainingDays = String.valueOf(dueDays) + " days till your delivery.";
                                            tvRemainDays.setText(remainingDays);
                                            tvRemainDays.setVisibility(View.VISIBLE);
                                            btnReportPreg.setVisibility(View.GONE);
                                        } else {
                                            tvRemainDays.setVisibility(View.GONE);
                                            btnReportPreg.setVisibility(View.VISIBLE);
                                        }

                                        int trimester = overView.getPregnancyStats().getTrimester();

                                        int currentDays = overView.getPregnancyStats().getDaysPassed();

                                        pregnancyWeek = overView.getPregnancyStats().getWeekPassed();
                                        String text = "";
                                        // A trimester outside 1 to 3 sets no text, so the previous
                                        // text stays on screen.
                                        if (trimester == 1) {
                                            text = trimester + "st trimester, Week " + pregnancyWeek;
                                            tvCurrentTrimeterWeek.setText(text);
                                        } else if (trimester == 2) {
                                            text = trimester + "nd trimester, Week " + pregnancyWeek;
                                            tvCurrentTrimeterWeek.setText(text);
                                        } else if (trimester == 3) {
                                            text = trimester + "rd trimester, Week " + pregnancyWeek;
                                            tvCurrentTrimeterWeek.setText(text);
                                        }

                                        // The seekbar spans the whole pregnancy. With 100 days
                                        // remaining and 180 passed, the max is 280 and the
                                        // progress is 180.
                                        int max = overView.getPregnancyStats().getRemainingDaysOfDelivery() + currentDays;
                                        dayProgressSeekbar.setMax(max);
                                        dayProgressSeekbar.setProgress(currentDays);
                                        text = "You're " + currentDays + " days pregnant";
                                        tvCurrentDays.setText(text);
                                        if (getActivity() != null) {
                                            ((MainActivity) getActivity()).setDaysText(text);
                                        }
                                    }

                                    // The weekly bump card's trimester label is refreshed for
                                    // whatever day is selected, not only for today.
                                    int trimester = overView.getPregnancyStats().getTrimester();
                                    String text1 = "";
                                    if (trimester == 1) {
                                        text1 = trimester + "st trimester";
                                        weeklyBumpTrimesterTv.setText(text1);

                                    } else if (trimester == 2) {
                                        text1 = trimester + "nd trimester";
                                        weeklyBumpTrimesterTv.setText(text1);
                                    } else if (trimester == 3) {
                                        text1 = trimester + "rd trimester";
                                        weeklyBumpTrimesterTv.setText(text1);
                                    }

                                    // pregnancyWeek is overwritten for any selected day, so the
                                    // weekly bump page opened afterwards follows the selected
                                    // day's week.
                                    pregnancyWeek = overView.getPregnancyStats().getWeekPassed();
                                    weekTv.setText(String.valueOf(pregnancyWeek));

                                    // Null or empty tips hide the card and empty tipsList, and
                                    // openWeeklyTips then does nothing.
                                    if (overView.getWeeklyTips() != null) {
                                        tipsList.clear();
                                        tipsList.addAll(overView.getWeeklyTips());
                                        if (tipsList.size() > 0) {
                                            tipsCard.setVisibility(View.VISIBLE);
                                            tipsTv.setText(tipsList.get(0));
                                        } else {
                                            tipsCard.setVisibility(View.GONE);
                                        }
                                    } else {
                                        tipsList.clear();
                                        tipsCard.setVisibility(View.GONE);
                                    }
                                }
                                // The appointment count is read even when the stats are missing. A
                                // count of 1 gives "1 Appointment" with the singular button text,
                                // and 3 gives "3 Appointments" with the plural one.
                                int counter = overView.getUpcomingAppointmentCount();
                                if (counter != 0) {
                                    String text;
                                    hasAppointments = true;
                                    if (counter > 1) {
                                        text = counter + " Appointments";
                                        appointmentBtn.setText(activity.getResources().getString(R.string.view_appointments_text));
                                    } else {
                                        text = counter + " Appointment";
                                        appointmentBtn.setText(activity.getResources().getString(R.string.view_appointment_text));
                                    }
                                    appointmentDateTv.setText(text);
                                    appointmentBtn.setVisibility(View.VISIBLE);
                                    appointmentTitleTv.setText(activity.getResources().getString(R.string.you_have_total_text));
                                } else {
                                    hasAppointments = false;
                                    // With no appointments, today or a later day offers
                                    // scheduling, while a past day shows the no-appointment text
                                    // and hides the button.
                                    if (!isSelectedDayPast) {
                                        appointmentDateTv.setText(activity.getResources().getString(R.string.schedule_your_next_appointment));
                                        appointmentTitleTv.setText(activity.getResources().getString(R.string.no_appointment));
                                        appointmentBtn.setVisibility(View.VISIBLE);
                                        appointmentBtn.setText(activity.getResources().getString(R.string.set_appointment));
                                    } else {
                                        appointmentDateTv.setText(activity.getResources().getString(R.string.no_appointment_text));
                                        appointmentTitleTv.setText(activity.getResources().getString(R.string.your_schedule_for_this_day));
                                        appointmentBtn.setVisibility(View.GONE);
                                    }
                                }

                            }
                        }

                        // The reload chain continues with the status request (TAG 124);
                        // needsReload stays set so later steps keep chaining.
                        if (needsReload) {
                            fetchDailyTips();
                        }
                    }
                    break;

                case 6:
                    // Only a successful answer clears the unread state and badge, and the list
                    // opens after that, so a failed mark-read leaves the bell unchanged.
                    if (response != null && isAdded() && response.isSuccessful()) {

                        hasUnreadNotifications = false;
                        setNotificationBadge(0);

                        // open notification view
                        openNotifications();
                    }
                    break;
                case 3:
                    if (response != null && response.getData() != null && isAdded()) {
                        if (response.getData() instanceof List) {
                            Object data = response.getData();
                            if (data instanceof List) {
                                List list = (List) data;
                                // An empty list leaves the previous notifications, flag and badge
                                // as they were.
                                if (list.size() > 0) {
                                    //noinspection unchecked
                                    if (list.get(0) instanceof WeeklyNotification) {
                                        notifications.clear();
                                        notifications.addAll(list);
                                        int unReadNotification = 0;
                                        for (WeeklyNotification model : notifications) {
                                            if (model.getRead() == 0) {
                                                unReadNotification++;
                                            }
                                        }
                                        // For example, five items with two unread set the flag and
                                        // show "2" on the badge; all read hides the badge.
                                        hasUnreadNotifications = unReadNotification > 0;
                                        setNotificationBadge(unReadNotification);
                                    }
                                }
                            }
                        }
                    }
                    break;

                case 124:
                    if (response != null && response.getData() != null && isAdded()) {
                        if (response.getData() instanceof PregnancySummary) {
                            PregnancySummary pregnancySummary = (PregnancySummary) response.getData();
                            if (pregnancySummary != null) {
                                // The summary's content is not read; any non-null summary advances
                                // the chain to the team request (TAG 1).
                                if (needsReload) {
                                    fetchUserData();
                                }
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Shows the server message for each known TAG when there is one. No chain step follows, so a
     * failure ends the sequence and leaves needsReload with its value.
     */
    @Override
    public void onError(ErrorResponse error, int TAG) {
        switch (TAG) {
            case 1:
            case 3:
            case 6:
            case 122:
            case 124:
                if (error != null && isAdded() && error.getMessage() != null) {
                    showMessage(error.getMessage(), true);
                }
                break;
        }
    }

    /**
     * Starts a call for the team entry at this index. The work number gets a country code through
     * CommonUtils and is kept in phoneNumber, so the permission callback can still show the dialog
     * after a grant. An index past the list's end is caught and only logged.
     */
    @Override
    public void onStepStarted(int position) {
        if (position != -1 && healthCareMembers.size() > 0) {
            try {
                phoneNumber = CommonUtils.addCountryCode(healthCareMembers.get(position).getWorkPhoneNumber());
                callNumber(phoneNumber);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Member id -1 marks the placeholder and opens the add screen (request 2); any other entry
     * opens the edit screen (request 7) with its index.
     */
    @Override
    public void onStepCompleted(int position) {
        if (position != -1 && healthCareMembers.size() > 0) {
            if (healthCareMembers.get(position).getMemberId() == -1) {
                openAddHealthCareTeam();
            } else {
                openEditHealthCare(healthCareMembers.get(position), position);
            }
        }
    }

    @Override
    public void onStepFailed(int position) {

    }

    /**
     * Only OK results that carry an intent are handled. The request codes match the launchers: 2
     * add member, 7 edit member, 11 set due date, 121 schedule appointment and 123 edit profile.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        super.onActivityResult(requestCode, resultCode, resultIntent);
        if (resultCode == Activity.RESULT_OK && resultIntent != null) {
            switch (requestCode) {

                // Refetches the team. needsReload is not set here, so notifications are also
                // requested only if the flag was already true.
                case 2:
                    String message = resultIntent.getStringExtra("message");
                    showMessage(message, false);
                    fetchUserData();
                    break;
                case 123:
                    String messages = resultIntent.getStringExtra("message");
                    updateSeekbarThumb();
                    showMessage(messages, false);
                    if (getActivity() != null) ((MainActivity) getActivity()).refreshProfileHeader();

                    // needsReload is set before refreshDashboard(true), which resets to today and
                    // then runs the whole chain starting with day info.
                    needsReload = true;
                    refreshDashboard(true);
                    break;
                case 121:
                    String messageApp = resultIntent.getStringExtra("message");
                    showMessage(messageApp, false);
                    // refreshDashboard(false) keeps the selected day, fetches its info and then
                    // chains through status, team and notifications.
                    needsReload = true;
                    refreshDashboard(false);
                    break;
                case 11:

                    // The calendar is rebuilt first so the new dates decide the month limits and
                    // today is selected. resetToToday then sets needsReload itself when it finds
                    // days.
                    setupCalendar();

                    refreshDashboard(true);
                    if (getActivity() != null) ((MainActivity) getActivity()).refreshProfileHeader();
                    break;
                case 7:
                    String messageEdit = resultIntent.getStringExtra("message");

                    showMessage(messageEdit, false);
                    boolean isDeleted = resultIntent.getBooleanExtra("isDeleted", false);
                    // A deletion is applied through the adapter using the index sent with
                    // openEditHealthCare instead of refetching. If a single entry remains in
                    // healthCareMembers afterwards, the list is cleared and the setup card shown.
                    if (isDeleted) {
                        int itemPos = resultIntent.getIntExtra("itemPos", -1);
                        if (itemPos != -1 && healthCareMembers.size() > 0) {
                            healthCareAdapter.removeItem(itemPos);
                            if (healthCareMembers.size() == 1) {
                                healthCareMembers.clear();
                                if (isAdded() && healthCareTeamCard != null && healthCareTeamrRcv != null) {
                                    healthCareTeamrRcv.setVisibility(View.GONE);
                                    healthCareTeamCard.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } else {
                        // An edit without deletion refetches the team to pick up the changes.
                        fetchUserData();
                    }
                    break;

            }

        }
    }

    /**
     * Requests the team (TAG 1). When offline it only shows the no-connection message, which also
     * ends any reload chain at this step.
     */
    private void fetchUserData() {
        if (CommonUtils.isNetworkConnected(activity)) {
            schedulePresenter.fetchTeam(1);
        } else
            showMessage(activity.getResources().getString(R.string.error_no_internet_connection), true);
    }

    /**
     * Code 4 is the one callNumber requests with. On a grant, the dialog shows the number saved by
     * onStepStarted, and an empty number shows nothing; any denial shows a message.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 4:

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // call permission granted
                    if (!phoneNumber.equals("")) {
                        showCallDialog(phoneNumber);
                    }
                } else {
                    showMessage("Permission Denied", true);
                }
                break;
        }
    }

    /**
     * Stores the host before any view callback runs; intents, preferences, presenters and messages
     * all depend on it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AppCompatActivity) {

            activity = (AppCompatActivity) context;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The presenters are created before initViews, because initViews ends in refreshDashboard,
     * which sends requests through dashPresenter.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dashPresenter = new PregnancyApi(this, activity);
        schedulePresenter = new HealthCareTeamApi(this, activity);
        updateSeekbarThumb();
        initViews();
    }

    /**
     * Creates the lists before any answer can arrive and sets up the horizontal team list. It then
     * picks calendar visibility from the stored dates: no start date hides the calendar, a start
     * date with a due date builds it, and a start date without a due date hides it. It always ends
     * by starting the reload chain for the current day.
     */
    private void initViews() {
        dayProgressSeekbar.setEnabled(false);
        healthCareMembers = new ArrayList<>();
        tipsList = new ArrayList<>();
        notifications = new ArrayList<>();

        healthCareTeamrRcv.setHasFixedSize(true);

        healthCareTeamrRcv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        healthCareAdapter = new AppointmentHealthTeamAdapter(activity, healthCareMembers, this);
        healthCareAdapter.setSelectionMode(true);
        healthCareTeamrRcv.setItemAnimator(new DefaultItemAnimator());
        healthCareTeamrRcv.setAdapter(healthCareAdapter);

        if (PreferenceStore.getPregDate(activity).equals("")) {

            // Without a start date no calendar sets selectedDateKey, so today's key is set here
            // for fetchDayInfo to send.
            selectedDateKey = LocalDateTime.now().toString(CommonUtils.isoDateFormat);
            calendarRecycler.setVisibility(View.GONE);
            calendarNavigattionLayout.setVisibility(View.GONE);
        } else if (!PreferenceStore.getPregDueDate(activity).equals("")) {
            calendarRecycler.setVisibility(View.VISIBLE);
            calendarNavigattionLayout.setVisibility(View.VISIBLE);
            setupCalendar();
        } else {
            calendarRecycler.setVisibility(View.GONE);
            calendarNavigattionLayout.setVisibility(View.GONE);
        }
        needsReload = true;
        refreshDashboard(false);

    }

    /**
     * Request 2; its result refetches the team.
     */
    private void openAddHealthCareTeam() {
        Intent intent = new Intent(activity, AddHealthCareTeamActivity.class);
        intent.putExtra("isMyHealthCare", true);
        intent.putExtra("isEditHealthCare", false);
        startActivityForResult(intent, 2);
    }

    /**
     * Passes the member and its list index; a deletion result returns that index as itemPos for
     * removeItem.
     */
    private void openEditHealthCare(Doctor memberData, int position) {
        Intent intent = new Intent(activity, AddHealthCareTeamActivity.class);
        intent.putExtra("teamModel", memberData);
        intent.putExtra("itemPos", position);
        intent.putExtra("isMyHealthCare", true);
        intent.putExtra("isEditHealthCare", true);
        startActivityForResult(intent, 7);
    }

    /**
     * The placeholder has member id -1 and empty strings, with position 1; onStepCompleted
     * recognises it by the id.
     */
    private void addAddTeamItem() {
        Doctor model = new Doctor(-1, "", "", "");
        model.setPosition(1);
        healthCareMembers.add(model);
    }

    /**
     * Builds the current month with today selected. The due-month test is checked before the
     * start-month test, so when both fall in the same month only the next arrow is disabled. The
     * third getCalendarDays argument is true for the due month and the fourth for the start month.
     */
    private void setupCalendar() {


        today = new LocalDateTime();

        selectedDate = today;
        todayKey = today.toString("yyyy-MM-dd");
        String month = today.toString("MMM yyyy");
        tvCalendarMonth.setText(month);

        if (isDueMonth(today)) {
            calNext.setAlpha(0.6f);
            calNext.setEnabled(false);
            this.calendarDays = CommonUtils.getCalendarDays(today, activity, true, false);
        } else if (isStartMonth(today)) {
            this.calendarDays = CommonUtils.getCalendarDays(today, activity, false, true);
            calPrev.setAlpha(0.6f);
            calPrev.setEnabled(false);
        } else {
            this.calendarDays = CommonUtils.getCalendarDays(today, activity, false, false);
        }

        // A null or empty day list leaves the adapter and selection as they were, but
        // calendarReady is still set below.
        if (calendarDays != null && calendarDays.size() > 0) {
            calendarAdapter = new CalendarAdapter(calendarDays, activity, this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            calendarRecycler.setLayoutManager(layoutManager);
            calendarRecycler.setAdapter(calendarAdapter);

            for (int i = 0; i < this.calendarDays.size(); i++) {
                // Days match on their extra string against today's yyyy-MM-dd text; the matching
                // day is flagged and becomes selectedDateKey and selectedDayIndex.
                if (this.calendarDays.get(i).getExtra().equals(today.toString("yyyy-MM-dd"))) {
                    selectedDateKey = this.calendarDays.get(i).getExtra();
                    this.calendarDays.get(i).setFlagged(true);
                    selectedDayIndex = i;
                    calendarAdapter.setSelectedPosition(selectedDayIndex);
                    break;
                }
            }

            if (selectedDayIndex != -1)
                Objects.requireNonNull(calendarRecycler.getLayoutManager()).scrollToPosition(selectedDayIndex);

            if (isTodayKey(selectedDateKey)) {
                isSelectedToday = true;
            }
        }

        // Marks the calendar as built, so refreshDashboard does not call this method again.
        calendarReady = true;

    }

    /**
     * Parses selectedDateKey with the ISO date pattern and compares dates only, so the time of day
     * plays no part and today counts as not past. It needs today from setupCalendar.
     */
    private void updateSelectedDayFlag() {
        isSelectedDayPast = DateTime.parse(selectedDateKey, DateTimeFormat.forPattern(CommonUtils.isoDateFormat)).toLocalDateTime().toLocalDate().isBefore(today.toLocalDate());
    }


    /**
     * "M" or "F", in any case, picks the boy or girl thumb; an empty or other value keeps the
     * current thumb.
     */
    private void updateSeekbarThumb() {
        if (!TextUtils.isEmpty(PreferenceStore.getBabySex(activity))) {
            if (PreferenceStore.getBabySex(activity).equalsIgnoreCase("M")) {
                dayProgressSeekbar.setThumb(activity.getResources().getDrawable(R.drawable.seekbar_baby_boy_thumb));
            } else if (PreferenceStore.getBabySex(activity).equalsIgnoreCase("F")) {
                dayProgressSeekbar.setThumb(activity.getResources().getDrawable(R.drawable.seekbar_baby_girl_thumb));
            }
        }
    }

    /**
     * Compares only the month of year, not the year, so a start date in March matches every March
     * that is shown.
     */
    private boolean isStartMonth(LocalDateTime date) {
        return !PreferenceStore.getPregDate(activity).equals("") && CommonUtils.parseDate(PreferenceStore.getPregDate(activity), false).getMonthOfYear() == date.getMonthOfYear();
    }

    /**
     * The due date is parsed with a flag chosen by whether a doctor gave it, then pushed 3 weeks
     * later; only the month of year is compared. A due date on the 20th moves the limit into the
     * following month, because 20 plus 21 days passes any month's end.
     */
    private boolean isDueMonth(LocalDateTime date) {
        return !PreferenceStore.getPregDueDate(activity).equals("") &&
                (PreferenceStore.isDateGivenByDoctor(activity) ? CommonUtils.parseDate(PreferenceStore.getPregDueDate(activity), false) : CommonUtils.parseDate(PreferenceStore.getPregDueDate(activity), true)).plusWeeks(3).getMonthOfYear() == date.getMonthOfYear();
    }

    /**
     * Moves the shown month forward by one and rebuilds its days. Both arrows are enabled first,
     * and next is disabled only if the new month is the due month; previousSelectedMonth holds the
     * new month.
     */
    private void showNextMonth() {

        LocalDateTime previousSelectedMonth = selectedDate.plusMonths(1);
        AbstractPartial currentMonthDifferences = selectedDate.minusMonths(1).toLocalDate();
        currentMonthDifferences.isEqual(today.toLocalDate());

        calPrev.setAlpha(1f);
        calPrev.setEnabled(true);
        calNext.setAlpha(1f);
        calNext.setEnabled(true);

        if (isDueMonth(previousSelectedMonth)) {
            calNext.setAlpha(0.6f);
            calNext.setEnabled(false);
            selectedDate = previousSelectedMonth;
            tvCalendarMonth.setText(previousSelectedMonth.toString("MMM yyyy"));
            calendarDays.clear();
            calendarDays = CommonUtils.getCalendarDays(previousSelectedMonth, activity, true, false);
            // Compares the new month's MM with the second dash-separated part of selectedDateKey.
            // In another month the adapter gets -1 so no day is highlighted; in the selected day's
            // month the old index is restored and scrolled to.
            if (!previousSelectedMonth.toString("MM").equals(selectedDateKey.split("-")[1])) {
                calendarAdapter.updateDays(calendarDays, -1);
            } else {
                calendarAdapter.updateDays(calendarDays, selectedDayIndex);
                Objects.requireNonNull(calendarRecycler.getLayoutManager()).scrollToPosition(selectedDayIndex);
            }
        } else {
            calNext.setAlpha(1f);
            calNext.setEnabled(true);
            selectedDate = previousSelectedMonth;
            tvCalendarMonth.setText(previousSelectedMonth.toString("MMM yyyy"));
            calendarDays.clear();
            calendarDays = CommonUtils.getCalendarDays(previousSelectedMonth, activity, false, false);
            if (!previousSelectedMonth.toString("MM").equals(selectedDateKey.split("-")[1])) {
                calendarAdapter.updateDays(calendarDays, -1);

            } else {
                calendarAdapter.updateDays(calendarDays, selectedDayIndex);
                Objects.requireNonNull(calendarRecycler.getLayoutManager()).scrollToPosition(selectedDayIndex);
            }
        }
    }

    /**
     * Mirror of showNextMonth one month back, with the start month disabling the previous arrow.
     */
    private void showPreviousMonth() {

        LocalDateTime previousSelectedMonth = selectedDate.minusMonths(1);
        AbstractPartial currentMonthDifferences = selectedDate.minusMonths(1).toLocalDate();

        calPrev.setAlpha(1f);
        calPrev.setEnabled(true);
        calNext.setAlpha(1f);
        calNext.setEnabled(true);

        currentMonthDifferences.isEqual(today.toLocalDate());

        // Reaching the start month disables further backward steps; the next arrow stays enabled
        // from the reset above.
        if (isStartMonth(previousSelectedMonth)) {
            calPrev.setAlpha(0.6f);
            calPrev.setEnabled(false);
            selectedDate = previousSelectedMonth;
            tvCalendarMonth.setText(previousSelectedMonth.toString("MMM yyyy"));
            calendarDays.clear();
            calendarDays = CommonUtils.getCalendarDays(previousSelectedMonth, activity, false, true);
            if (!previousSelectedMonth.toString("MM").equals(selectedDateKey.split("-")[1])) {
                calendarAdapter.updateDays(calendarDays, -1);
            } else {
                calendarAdapter.updateDays(calendarDays, selectedDayIndex);
                Objects.requireNonNull(calendarRecycler.getLayoutManager()).scrollToPosition(selectedDayIndex);
            }
        } else {

            calPrev.setAlpha(1f);
            calPrev.setEnabled(true);
            selectedDate = previousSelectedMonth;
            tvCalendarMonth.setText(previousSelectedMonth.toString("MMM yyyy"));
            calendarDays.clear();
            calendarDays = CommonUtils.getCalendarDays(previousSelectedMonth, activity, false, false);
            if (!previousSelectedMonth.toString("MM").equals(selectedDateKey.split("-")[1])) {
                calendarAdapter.updateDays(calendarDays, -1);
            } else {
                calendarAdapter.updateDays(calendarDays, selectedDayIndex);
                Objects.requireNonNull(calendarRecycler.getLayoutManager()).scrollToPosition(selectedDayIndex);
            }
        }
    }


    /**
     * Without CALL_PHONE it requests the permission with code 4 and shows nothing yet, leaving the
     * dialog to onRequestPermissionsResult; with the permission the confirmation dialog opens
     * directly.
     */
    public void callNumber(String phoneNumber) {
        if (androidx.core.content.ContextCompat.checkSelfPermission(activity,
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{
                    Manifest.permission.CALL_PHONE
            }, 4);
        } else {
            showCallDialog(phoneNumber);
        }
    }

    /**
     * The call starts only from the positive button, and the permission is checked again there, so
     * ACTION_CALL is not started from this dialog without it.
     */
    private void showCallDialog(String phone) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(phone);
        builder.setPositiveButton(getResources().getString(R.string.call), (dialogInterface, i) -> {
            if (androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                startActivity(callIntent);
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.no), (dialogInterface, i) -> dialogInterface.dismiss());

        builder.show();
    }

    /**
     * Sends loadNotification with TAG 3 and 1 as the second argument; the answer fills
     * notifications and the badge. When offline it shows the no-connection message.
     */
    private void fetchHealthCareTeam() {
        if (CommonUtils.isNetworkConnected(activity)) {
            dashPresenter.loadNotification(3, 1);
        } else {
            showMessage(activity.getResources().getString(R.string.error_no_internet_connection), true);
        }
    }

    /**
     * Sends selectedDateKey with TAG 122. The answer drives the status panel, tips and
     * appointments and, while needsReload is set, continues the chain.
     */
    private void fetchDayInfo() {
        if (CommonUtils.isNetworkConnected(activity)) {
            dashPresenter.loadDashboard(122, selectedDateKey);
        } else {
            showMessage(getResources().getString(R.string.error_no_internet_connection), true);
        }
    }

    /**
     * Sends loadUserStatus with TAG 124, the second step of the chain.
     */
    private void fetchDailyTips() {

        if (CommonUtils.isNetworkConnected(activity)) {
            dashPresenter.loadUserStatus(124);
        } else {
            showMessage(getResources().getString(R.string.error_no_internet_connection), true);
        }
    }


    /**
     * Used when no due date is stored: it hides the status panel and week labels, and dims tips,
     * movement and daily cards to 0.2 and disables them. The bell item is hidden only if the menu
     * was already prepared.
     */
    private void disableContent() {
        statusContentLayout.setVisibility(View.GONE);

        tipsCard.setEnabled(false);
        tipsCard.setAlpha(0.2f);
        if (notificationMenuItem != null) {
            notificationMenuItem.setVisible(false);
        }

        trackMovementCard.setEnabled(false);
        trackMovementCard.setAlpha(0.2f);
        dailyBumpCard.setEnabled(false);
        dailyBumpCard.setAlpha(0.2f);
        weekTv.setVisibility(View.GONE);
        weeklyBumpTrimesterTv.setVisibility(View.GONE);
    }


    /**
     * Toggles between the no-due-date state and the full content, reloads the profile image, then
     * either resets to today or fetches the current selected day. Callers set needsReload
     * beforehand to decide whether the follow-up requests run after day info.
     */
    public void refreshDashboard(boolean needsReloadTable) {

        // reset toolbar title
        if (getActivity() != null) ((MainActivity) getActivity()).updateToolbarTitle();

        if (TextUtils.isEmpty(PreferenceStore.getPregDueDate(activity))) {
            calendarRecycler.setVisibility(View.GONE);
            calendarNavigattionLayout.setVisibility(View.GONE);
            disableContent();
            if (getActivity() != null) ((MainActivity) getActivity()).setDaysText("0");
            startNewPregButton.setVisibility(View.VISIBLE);
        } else {
            // The calendar is built lazily the first time a due date is present.
            if (!calendarReady) {
                setupCalendar();
            }
            calendarRecycler.setVisibility(View.VISIBLE);
            calendarNavigattionLayout.setVisibility(View.VISIBLE);
            startNewPregButton.setVisibility(View.GONE);
            showContent();
        }
        // The same address is loaded into the round profile view and the blurred background; with
        // no stored address nothing is loaded and the views keep what they showed.
        if (!PreferenceStore.getUserImgUrl(activity).equals("")) {
            GlideRequestBuilder<Drawable> glideRequest = GlideRequestFactory.with(activity)
                    .load(PreferenceStore.getUserImgUrl(activity));
            glideRequest.placeholder(R.drawable.ic_default_profile);
            glideRequest.into(profileImg);
            GlideRequestBuilder<Drawable> glideRequestBlur = GlideRequestFactory.with(activity)
                    .load(PreferenceStore.getUserImgUrl(activity));
            glideRequestBlur.placeholder(R.drawable.ic_default_profile);
            glideRequestBlur.into(imgBlurUserImage);
        }
        // true resets the calendar to today, which fetches day info itself; false fetches for the
        // day already selected.
        if (needsReloadTable) {
            updateSeekbarThumb();
            resetToToday();
        } else {
            fetchDayInfo();
        }
    }

    /**
     * Reverses disableContent, restoring full alpha and enabling the same cards, labels and bell
     * item.
     */
    private void showContent() {
        weekTv.setVisibility(View.VISIBLE);
        weeklyBumpTrimesterTv.setVisibility(View.VISIBLE);
        statusContentLayout.setVisibility(View.VISIBLE);
        tipsCard.setEnabled(true);
        tipsCard.setAlpha(1f);
        if (notificationMenuItem != null) {
            notificationMenuItem.setVisible(true);
        }

        trackMovementCard.setEnabled(true);
        trackMovementCard.setAlpha(1f);
        dailyBumpCard.setEnabled(true);
        dailyBumpCard.setAlpha(1f);
    }

    /**
     * When user taps on the "today" text
     */
    public void resetToToday() {
        // Without a pregnancy date or a built calendar the calendar is not touched, and day info
        // is fetched for selectedDateKey as it stands.
        if (!PreferenceStore.getPregDate(activity).equals("") && today != null) {
            // Being past is relative to today, so returning to today clears the flag before any
            // fetch.
            isSelectedDayPast = false;
            selectedDate = today;
            tvCalendarMonth.setText(today.toString("MMM yyyy"));
            calendarDays.clear();


            calPrev.setAlpha(1f);
            calPrev.setEnabled(true);
            calNext.setAlpha(1f);
            calNext.setEnabled(true);

            // enable or disable the navigation arrows based on the start and due months
            if (isDueMonth(selectedDate)) {
                calNext.setAlpha(0.6f);
                calNext.setEnabled(false);
                calendarDays = CommonUtils.getCalendarDays(selectedDate, activity, true, false);
            } else if (isStartMonth(selectedDate)) {
                calendarDays = CommonUtils.getCalendarDays(selectedDate, activity, false, true);
                calPrev.setAlpha(0.6f);
                calPrev.setEnabled(false);
            } else {
                calPrev.setAlpha(1f);
                calPrev.setEnabled(true);
                calNext.setAlpha(1f);
                calNext.setEnabled(true);
                calendarDays = CommonUtils.getCalendarDays(selectedDate, activity, false, false);
            }
            // An empty day list returns without fetching. The path that skips the calendar still
            // fetches, using the key it already has.
            if (calendarDays != null && calendarDays.size() > 0) {

                for (int i = 0; i < calendarDays.size(); i++) {
                    if (calendarDays.get(i).getExtra().equals(today.toString("yyyy-MM-dd"))) {
                        selectedDateKey = calendarDays.get(i).getExtra();
                        calendarDays.get(i).setFlagged(true);
                        selectedDayIndex = i;
                        break;
                    }
                }

                // The adapter gets the new days with the matched index; scrolling happens only
                // when some day matched.
                calendarAdapter.updateDays(calendarDays, selectedDayIndex);
                if (selectedDayIndex != -1)
                    Objects.requireNonNull(calendarRecycler.getLayoutManager()).scrollToPosition(selectedDayIndex);

                // Only this path sets needsReload, so any reset that finds days runs the whole
                // chain after day info.
                needsReload = true;
                if (isTodayKey(selectedDateKey)) {
                    isSelectedToday = true;
                }
            } else {
                return;
            }
        }
        fetchDayInfo();
    }

    /**
     * Case-insensitive comparison of a yyyy-MM-dd key with today's key; null gives false. It needs
     * today from setupCalendar.
     */
    private boolean isTodayKey(String key) {
        return key != null ? key.equalsIgnoreCase(today.toString("yyyy-MM-dd")) : false;
    }

    /**
     * Request 121; the stored trimester is passed as the tab to open, and the result reloads day
     * info and the chain.
     */
    private void openScheduleAppointment() {
        Intent intent = new Intent(activity, AddAppointmentActivity.class);
        intent.putExtra("title", "Schedule Appointment");
        intent.putExtra("tab", PreferenceStore.getTrimester(activity));
        intent.putExtra("isEdit", false);
        startActivityForResult(intent, 121);
    }

    private void openWeeklyBumpPage() {

        String url = "";
        String title = "Thrive Baby Thrive";

        // Weeks up to 12 open the first trimester page, 13 to 27 the second and 28 to 39 the
        // third; 40 or more share "week-40-42". For example, week 20 gives secondTrimesterUrl +
        // "week-20". All bounds read pregnancyWeek. An empty
        // url and title are still passed on.
        if (pregnancyWeek != -1) {
            // Week 12 and below open the first-trimester page; for example, week 8 gives
            // firstTrimesterUrl plus "week-8".
            if (this.pregnancyWeek <= 12) {
                title = "Grow Baby Grow";
                url = AppConstants.firstTrimesterUrl + "week-" + pregnancyWeek;

            } else if (this.pregnancyWeek > 12 && this.pregnancyWeek <= 27) {
                title = "Move Baby Move";
                url = AppConstants.secondTrimesterUrl + "week-" + pregnancyWeek;

            } else if (this.pregnancyWeek > 27 && this.pregnancyWeek < 40) {
                title = "Thrive Baby Thrive";
                url = AppConstants.thirdTrimesterUrl + "week-" + pregnancyWeek;

            } else if (this.pregnancyWeek >= 40) {
                title = "Thrive Baby Thrive";
                url = AppConstants.thirdTrimesterUrl + "week-40-42";

            } else {
                url = "";
                title = "";
            }
        } else {
            url = "";
            title = "";
        }
        Intent intent = new Intent(activity, WebPageActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    /**
     * Does nothing while tipsList is empty; the day-info handler hides the card in that case too.
     */
    private void openWeeklyTips() {
        if (tipsList != null && tipsList.size() > 0) {
            Intent intent = new Intent(activity, WeeklyTipsActivity.class);
            intent.putExtra("title", "Weekly Tips");
            intent.putExtra("list", tipsList);
            startActivity(intent);
        }
    }


    /**
     * Sends mark-read with TAG 6; its success clears the badge and then opens the notification
     * list.
     */
    private void fetchUnreadNotifications() {
        if (CommonUtils.isNetworkConnected(activity)) {
            // mark the notifications as read
            dashPresenter.markNotificationRead(6, 1, "");
        } else {
            showMessage(activity.getResources().getString(R.string.error_no_internet_connection), true);
        }
    }

    /**
     * Opens only when notifications holds items; the list itself is not put in the intent.
     */
    private void openNotifications() {
        if (notifications != null && notifications.size() > 0) {
            Intent intent = new Intent(activity, NotificationActivity.class);
            intent.putExtra("title", "Notification");
            startActivity(intent);
        }
    }

    /**
     * Applies the change through runOnUiThread. A 0 makes the badge invisible while keeping its
     * space, and any other number shows as text; for example, 3 shows "3".
     */
    public void setNotificationBadge(int number) {
        if (notificationBadge != null || activity != null) {
            activity.runOnUiThread(() -> {
                if (number == 0 && notificationBadge != null) {
                    notificationBadge.setVisibility(View.INVISIBLE);
                } else {
                    if (notificationBadge != null) {
                        notificationBadge.setVisibility(View.VISIBLE);
                        notificationBadge.setText(String.valueOf(number));
                    }
                }
            });
        }
    }

    /**
     * Handles a tapped calendar day. A null day or position -1 is ignored.
     */
    @Override
    public void onModelLoaded(SessionInfo selectedDate, int selectedDayPosition) {
        if (selectedDate != null && selectedDayPosition != -1) {
            timber.log.Timber.e("%s", selectedDate.getExtra());
            this.selectedDateKey = selectedDate.getExtra();
            this.selectedDayIndex = selectedDayPosition;
            // Compared with todayKey from setupCalendar, so the header figures update only when
            // the tapped day is today.
            if (todayKey.equals(selectedDateKey))
                isSelectedToday = true;
            else isSelectedToday = false;

            // Clearing needsReload limits a day tap to one day-info request with no chain. The
            // past flag is updated before the fetch so the answer chooses the right appointment
            // text.
            this.needsReload = false;
            // get date  info
            updateSelectedDayFlag();
            fetchDayInfo();
        }
    }

    /**
     * Releases the binding and cancels both presenters' pending requests as the views go away;
     * onSuccess also drops answers once the fragment is not added.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (null != schedulePresenter) {
            schedulePresenter.cancelRequests();
        }
        if (null != dashPresenter) {
            dashPresenter.cancelRequests();
        }
    }

    /**
     * Only dashPresenter is cancelled here.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (null != dashPresenter) {
            dashPresenter.cancelRequests();
        }
    }

    /**
     * Request 11 with the edit-profile flag; an OK result rebuilds the calendar and refreshes the
     * dashboard and profile header.
     */
    private void openSetDueDate() {
        Intent intent = new Intent(activity, SetDueDateActivity.class);
        intent.putExtra("isEditProfile", true);
        startActivityForResult(intent, 11);
    }

    /**
     * Shows a snackbar through MainActivity; requireNonNull makes a missing host fail at once with
     * a NullPointerException.
     */
    private void showMessage(String message, boolean isError) {
        ((MainActivity) Objects.requireNonNull(activity)).showSnackbar(message, isError);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Registers for options menu callbacks so onPrepareOptionsMenu can set up the bell and badge.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }
}
