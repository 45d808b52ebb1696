/*
 * Attaches the dashboard fragment's widgets and click handling to an inflated view tree using
 * ButterKnife's helper calls. The constructor looks up each required id under the source view,
 * checks its type, and stores it in a field of the fragment. Fifteen of those views, one with no
 * field, get a debounced click listener, and each listener forwards to the fragment's single
 * onViewClicked method. The class keeps its own references to those clickable views so that unbind
 * can detach their listeners after the fragment's fields have been set to null. Binding happens
 * once per construction, and unbind may be called exactly once; a second call throws.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import org.fenverex.pak.mepreg.R;

/**
 * Holds the link between one DashBoardFragment and one inflated layout, from construction until
 * unbind.
 */
public class DashBoardFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value here means the bindings are already cleared and a
   * further unbind call fails.
   */
  private DashBoardFragment target;

  /**
   * These View fields duplicate the clickable widgets so unbind can still reach them after the
   * fragment's own fields are nulled; profileEditImgView is the only way back to the edit image,
   * which has no fragment field.
   */
  private View profileImgView;

  private View calPrevView;

  private View calNextView;

  private View calendarTodayView;

  private View appointmentBtnView;

  private View addHealthcareTeamBtnView;

  private View weeklyBumpCardView;

  private View dailyBumpCardView;

  private View checklistCardView;

  private View bumpTimeCardView;

  private View trackMovementCardView;

  private View tipsCardView;

  private View startNewPregButtonView;

  private View reportPregBtnView;

  private View profileEditImgView;

  /**
   * The source view must already contain every id looked up below; the first one that is missing
   * or of the wrong type throws, and the fields assigned before it stay set.
   */
  public DashBoardFragment_ViewBinding(final DashBoardFragment target, View source) {
    this.target = target;

    View view;
    // The description string is only used to build the exception message when the id is not found,
    // naming the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.frag_home_profile_img, "field 'profileImg' and method 'onViewClicked'");
    // castView checks the view against CircleImageView and throws with the given description on a
    // mismatch, rather than failing later with a ClassCastException in the fragment.
    target.profileImg = Utils.castView(view, R.id.frag_home_profile_img, "field 'profileImg'", CircleImageView.class);
    profileImgView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier click is still
    // being handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this class calls the same method, so the fragment can only tell the
        // clicks apart from the View it receives, typically by its id.
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call, and is used for views
    // that need a field but no click listener.
    target.imgLayout = Utils.findRequiredViewAsType(source, R.id.frag_home_profile_img_layout, "field 'imgLayout'", FrameLayout.class);
    target.imgBlurUserImage = Utils.findRequiredViewAsType(source, R.id.frag_home_blur_image_layout, "field 'imgBlurUserImage'", ImageView.class);
    target.tvCurrentDays = Utils.findRequiredViewAsType(source, R.id.frag_home_current_days_tv, "field 'tvCurrentDays'", TextView.class);
    target.dayProgressSeekbar = Utils.findRequiredViewAsType(source, R.id.day_progress_seekbar, "field 'dayProgressSeekbar'", SeekBar.class);
    target.tvCurrentTrimeterWeek = Utils.findRequiredViewAsType(source, R.id.frag_home_current_trimeter_week_tv, "field 'tvCurrentTrimeterWeek'", TextView.class);
    target.tvRemainDays = Utils.findRequiredViewAsType(source, R.id.frag_home_remain_days_tv, "field 'tvRemainDays'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frag_home_calendar_prev_img_btn, "field 'calPrev' and method 'onViewClicked'");
    target.calPrev = Utils.castView(view, R.id.frag_home_calendar_prev_img_btn, "field 'calPrev'", ImageButton.class);
    calPrevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCalendarMonth = Utils.findRequiredViewAsType(source, R.id.frag_home_calendar_month_tv, "field 'tvCalendarMonth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frag_home_calendar_next_img_btn, "field 'calNext' and method 'onViewClicked'");
    target.calNext = Utils.castView(view, R.id.frag_home_calendar_next_img_btn, "field 'calNext'", ImageButton.class);
    calNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.calendarRecycler = Utils.findRequiredViewAsType(source, R.id.frag_home_calendar_recycler_view, "field 'calendarRecycler'", RecyclerView.class);
    target.fragHomeHeaderLayout = Utils.findRequiredViewAsType(source, R.id.frag_home_header_layout, "field 'fragHomeHeaderLayout'", RelativeLayout.class);
    // The field name suggests a text view, but the value is cast to Button; changing the layout
    // widget to a plain TextView would make this cast throw.
    view = Utils.findRequiredView(source, R.id.frag_home_calendar_today_tv, "field 'fragHomeCalendarTodayTv' and method 'onViewClicked'");
    target.fragHomeCalendarTodayTv = Utils.castView(view, R.id.frag_home_calendar_today_tv, "field 'fragHomeCalendarTodayTv'", Button.class);
    calendarTodayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tipsTv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'tipsTv'", TextView.class);
    target.appointmentTitleTv = Utils.findRequiredViewAsType(source, R.id.frag_dash_appointment_no_data_tv, "field 'appointmentTitleTv'", TextView.class);
    target.appointmentDateTv = Utils.findRequiredViewAsType(source, R.id.frag_dash_appointment_next_appointment_date_tv, "field 'appointmentDateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frag_dash_set_appointment_btn, "field 'appointmentBtn' and method 'onViewClicked'");
    // A click listener can be set on any View, so this TextView works as a button without being a
    // Button subclass.
    target.appointmentBtn = Utils.castView(view, R.id.frag_dash_set_appointment_btn, "field 'appointmentBtn'", TextView.class);
    appointmentBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_dash_add_healthcare_team_btn, "field 'addHealthcareTeamBtn' and method 'onViewClicked'");
    target.addHealthcareTeamBtn = Utils.castView(view, R.id.frag_dash_add_healthcare_team_btn, "field 'addHealthcareTeamBtn'", TextView.class);
    addHealthcareTeamBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.healthCareTeamCard = Utils.findRequiredViewAsType(source, R.id.frag_dash_no_health_care_team_card, "field 'healthCareTeamCard'", CardView.class);
    target.healthCareTeamrRcv = Utils.findRequiredViewAsType(source, R.id.frag_dash_add_health_team_rcv, "field 'healthCareTeamrRcv'", RecyclerView.class);
    target.weekTv = Utils.findRequiredViewAsType(source, R.id.frag_dash_my_weekly_bump_week_tv, "field 'weekTv'", TextView.class);
    target.weeklyBumpTrimesterTv = Utils.findRequiredViewAsType(source, R.id.frag_dash_my_weekly_bump_trimester_tv, "field 'weeklyBumpTrimesterTv'", TextView.class);
    // The dashboard cards from here to the tips card are all clickable CardViews, and each one
    // routes to the same onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.frag_dash_weekly_bump_card, "field 'weeklyBumpCard' and method 'onViewClicked'");
    target.weeklyBumpCard = Utils.castView(view, R.id.frag_dash_weekly_bump_card, "field 'weeklyBumpCard'", CardView.class);
    weeklyBumpCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_dash_daily_bump_card, "field 'dailyBumpCard' and method 'onViewClicked'");
    target.dailyBumpCard = Utils.castView(view, R.id.frag_dash_daily_bump_card, "field 'dailyBumpCard'", CardView.class);
    dailyBumpCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_dash_checklist_card, "field 'checklistCard' and method 'onViewClicked'");
    target.checklistCard = Utils.castView(view, R.id.frag_dash_checklist_card, "field 'checklistCard'", CardView.class);
    checklistCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_dash_my_bump_time_card, "field 'bumpTimeCard' and method 'onViewClicked'");
    target.bumpTimeCard = Utils.castView(view, R.id.frag_dash_my_bump_time_card, "field 'bumpTimeCard'", CardView.class);
    bumpTimeCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_dash_track_movement_card, "field 'trackMovementCard' and method 'onViewClicked'");
    target.trackMovementCard = Utils.castView(view, R.id.frag_dash_track_movement_card, "field 'trackMovementCard'", CardView.class);
    trackMovementCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_dash_tips_card, "field 'tipsCard' and method 'onViewClicked'");
    target.tipsCard = Utils.castView(view, R.id.frag_dash_tips_card, "field 'tipsCard'", CardView.class);
    tipsCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.statusContentLayout = Utils.findRequiredViewAsType(source, R.id.frag_home_user_status_content_layout, "field 'statusContentLayout'", LinearLayout.class);
    // The status content layout bound just above has no listener; only the start and report
    // pregnancy buttons inside this area forward clicks.
    view = Utils.findRequiredView(source, R.id.frag_home_start_new_preg_button, "field 'startNewPregButton' and method 'onViewClicked'");
    target.startNewPregButton = Utils.castView(view, R.id.frag_home_start_new_preg_button, "field 'startNewPregButton'", Button.class);
    startNewPregButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tipsImg = Utils.findRequiredViewAsType(source, R.id.tips_img, "field 'tipsImg'", ImageView.class);
    target.tipsTitleTv = Utils.findRequiredViewAsType(source, R.id.tips_title_tv, "field 'tipsTitleTv'", TextView.class);
    target.tipsArrow = Utils.findRequiredViewAsType(source, R.id.tips_arrow, "field 'tipsArrow'", ImageView.class);
    target.fragDashHealthcareTeamImg = Utils.findRequiredViewAsType(source, R.id.frag_dash_healthcare_team_img, "field 'fragDashHealthcareTeamImg'", ImageView.class);
    target.fragDashSetupHealthcareTeamTv = Utils.findRequiredViewAsType(source, R.id.frag_dash_setup_healthcare_team_tv, "field 'fragDashSetupHealthcareTeamTv'", TextView.class);
    target.calendarNavigattionLayout = Utils.findRequiredViewAsType(source, R.id.frag_home_calendar_navigattion_Layout, "field 'calendarNavigattionLayout'", RelativeLayout.class);
    // This is a plain findRequiredView with no cast, so any widget type at tips_view is accepted
    // and the field must be declared as View.
    target.tipsView = Utils.findRequiredView(source, R.id.tips_view, "field 'tipsView'");
    view = Utils.findRequiredView(source, R.id.frag_home_report_preg_btn, "field 'btnReportPreg' and method 'onViewClicked'");
    target.btnReportPreg = Utils.castView(view, R.id.frag_home_report_preg_btn, "field 'btnReportPreg'", Button.class);
    reportPregBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only a click method is bound here and no fragment field, so the profile edit image is
    // reachable only through profileEditImgView.
    view = Utils.findRequiredView(source, R.id.frag_home_profile_edit_img, "method 'onViewClicked'");
    profileEditImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the fragment reachable for the nulling below, because this.target is
    // cleared first to mark the binding as spent.
    DashBoardFragment target = this.target;
    // Calling unbind twice on the same binding fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each view field drops the fragment's references into this view tree; after this,
    // fragment code that reads these fields gets null.
    target.profileImg = null;
    target.imgLayout = null;
    target.imgBlurUserImage = null;
    target.tvCurrentDays = null;
    target.dayProgressSeekbar = null;
    target.tvCurrentTrimeterWeek = null;
    target.tvRemainDays = null;
    target.calPrev = null;
    target.tvCalendarMonth = null;
    target.calNext = null;
    target.calendarRecycler = null;
    target.fragHomeHeaderLayout = null;
    target.fragHomeCalendarTodayTv = null;
    target.tipsTv = null;
    target.appointmentTitleTv = null;
    target.appointmentDateTv = null;
    target.appointmentBtn = null;
    target.addHealthcareTeamBtn = null;
    target.healthCareTeamCard = null;
    target.healthCareTeamrRcv = null;
    target.weekTv = null;
    target.weeklyBumpTrimesterTv = null;
    target.weeklyBumpCard = null;
    target.dailyBumpCard = null;
    target.checklistCard = null;
    target.bumpTimeCard = null;
    target.trackMovementCard = null;
    target.tipsCard = null;
    target.statusContentLayout = null;
    target.startNewPregButton = null;
    target.tipsImg = null;
    target.tipsTitleTv = null;
    target.tipsArrow = null;
    target.fragDashHealthcareTeamImg = null;
    target.fragDashSetupHealthcareTeamTv = null;
    target.calendarNavigattionLayout = null;
    target.tipsView = null;
    target.btnReportPreg = null;

    // The listeners are removed through the stored View references, because the matching fragment
    // fields were nulled above, and the edit image never had one.
    profileImgView.setOnClickListener(null);
    profileImgView = null;
    calPrevView.setOnClickListener(null);
    calPrevView = null;
    calNextView.setOnClickListener(null);
    calNextView = null;
    calendarTodayView.setOnClickListener(null);
    calendarTodayView = null;
    appointmentBtnView.setOnClickListener(null);
    appointmentBtnView = null;
    addHealthcareTeamBtnView.setOnClickListener(null);
    addHealthcareTeamBtnView = null;
    weeklyBumpCardView.setOnClickListener(null);
    weeklyBumpCardView = null;
    dailyBumpCardView.setOnClickListener(null);
    dailyBumpCardView = null;
    checklistCardView.setOnClickListener(null);
    checklistCardView = null;
    bumpTimeCardView.setOnClickListener(null);
    bumpTimeCardView = null;
    trackMovementCardView.setOnClickListener(null);
    trackMovementCardView = null;
    tipsCardView.setOnClickListener(null);
    tipsCardView = null;
    startNewPregButtonView.setOnClickListener(null);
    startNewPregButtonView = null;
    reportPregBtnView.setOnClickListener(null);
    reportPregBtnView = null;
    profileEditImgView.setOnClickListener(null);
    profileEditImgView = null;
  }
}
