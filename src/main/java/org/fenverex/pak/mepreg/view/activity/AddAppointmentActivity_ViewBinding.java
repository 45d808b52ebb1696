/*
 * Binds AddAppointmentActivity's view fields to views in a layout and routes six clickable views
 * to its onViewClicked. The constructor looks up every view by id and stores it in the matching
 * field of the activity. The type, date-time and remind-me inputs and the done, delete and update
 * buttons get a debouncing click listener and are also kept here, so unbind can detach them.
 * unbind nulls every bound field, removes those listeners, and works only once per binding.
 */
package org.fenverex.pak.mepreg.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.fenverex.pak.mepreg.R;

public class AddAppointmentActivity_ViewBinding implements Unbinder {
  /**
   * Stays set from construction until unbind; null here means the bindings are already cleared.
   */
  private AddAppointmentActivity target;

  /**
   * Kept so unbind can remove the listener after target.etType has been nulled; the other five
   * View fields serve the same purpose.
   */
  private View etTypeView;

  private View etDateTimeView;

  private View etRemindMeView;

  private View doneBtnView;

  private View deleteBtnView;

  private View updateBtnView;

  public AddAppointmentActivity_ViewBinding(AddAppointmentActivity target) {
    // The lookup root is the window's decor view, so the activity's content view must already be
    // set or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public AddAppointmentActivity_ViewBinding(final AddAppointmentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // description string names the field in that message.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tilTitle = Utils.findRequiredViewAsType(source, R.id.activity_add_apppointment_title_til, "field 'tilTitle'", TextInputLayout.class);
    target.tilType = Utils.findRequiredViewAsType(source, R.id.activity_add_appointment_type_til, "field 'tilType'", TextInputLayout.class);
    target.tilDateTime = Utils.findRequiredViewAsType(source, R.id.activity_add_appointment_date_time_til, "field 'tilDateTime'", TextInputLayout.class);
    target.tilDesc = Utils.findRequiredViewAsType(source, R.id.activity_add_appointment_desc_til, "field 'tilDesc'", TextInputLayout.class);
    target.tilNotes = Utils.findRequiredViewAsType(source, R.id.activity_add_appointment_notes_til, "field 'tilNotes'", TextInputLayout.class);
    target.tilRemindMe = Utils.findRequiredViewAsType(source, R.id.activity_add_appointment_remind_me_til, "field 'tilRemindMe'", TextInputLayout.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.activity_add_appointment_title_et, "field 'etTitle'", TextInputEditText.class);
    // One local is reused for each clickable view: it is found untyped, cast into the target
    // field, stored here and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.activity_add_appointment_type_et, "field 'etType' and method 'onViewClicked'");
    target.etType = Utils.castView(view, R.id.activity_add_appointment_type_et, "field 'etType'", TextInputEditText.class);
    etTypeView = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself after the current
    // one, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // All six listeners forward to the same method, so the activity has to tell the views
        // apart by the passed view's id.
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_add_appointment_date_time__et, "field 'etDateTime' and method 'onViewClicked'");
    target.etDateTime = Utils.castView(view, R.id.activity_add_appointment_date_time__et, "field 'etDateTime'", TextInputEditText.class);
    etDateTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.activity_add_appointment_desc_et, "field 'etDesc'", TextInputEditText.class);
    target.etNotes = Utils.findRequiredViewAsType(source, R.id.activity_add_appointment_notes_et, "field 'etNotes'", TextInputEditText.class);
    // Like the type and date-time fields, this input reacts to clicks.
    view = Utils.findRequiredView(source, R.id.activity_add_appointment_remind_me_et, "field 'etRemindMe' and method 'onViewClicked'");
    target.etRemindMe = Utils.castView(view, R.id.activity_add_appointment_remind_me_et, "field 'etRemindMe'", TextInputEditText.class);
    etRemindMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.iconTitle = Utils.findRequiredViewAsType(source, R.id.activity_add_appointment_title_icon, "field 'iconTitle'", ImageView.class);
    target.iconType = Utils.findRequiredViewAsType(source, R.id.activity_add_appointment_type_icon, "field 'iconType'", ImageView.class);
    target.iconDateTime = Utils.findRequiredViewAsType(source, R.id.activity_add_appointment_datetime_icon, "field 'iconDateTime'", ImageView.class);
    target.iconDesc = Utils.findRequiredViewAsType(source, R.id.activity_add_appointment_desc_icon, "field 'iconDesc'", ImageView.class);
    target.iconNotes = Utils.findRequiredViewAsType(source, R.id.activity_add_appointment_notes_icon, "field 'iconNotes'", ImageView.class);
    target.iconRemindMe = Utils.findRequiredViewAsType(source, R.id.activity_add_appointment_remind_icon, "field 'iconRemindMe'", ImageView.class);
    // The three buttons are wired the same way as the clickable inputs and share onViewClicked
    // with them.
    view = Utils.findRequiredView(source, R.id.activity_add_appointment_done_btn, "field 'doneBtn' and method 'onViewClicked'");
    target.doneBtn = Utils.castView(view, R.id.activity_add_appointment_done_btn, "field 'doneBtn'", Button.class);
    doneBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_add_appointment_delete_btn, "field 'deleteBtn' and method 'onViewClicked'");
    target.deleteBtn = Utils.castView(view, R.id.activity_add_appointment_delete_btn, "field 'deleteBtn'", Button.class);
    deleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_add_appointment_update_btn, "field 'updateBtn' and method 'onViewClicked'");
    target.updateBtn = Utils.castView(view, R.id.activity_add_appointment_update_btn, "field 'updateBtn'", Button.class);
    updateBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The remaining views are bound without listeners.
    target.editButtonLayout = Utils.findRequiredViewAsType(source, R.id.activity_add_appointment_edit_button_layout, "field 'editButtonLayout'", LinearLayout.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.activity_add_appointment_parent_layout, "field 'parentLayout'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.activity_add_appointment_progressbar, "field 'progressBar'", ProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_add_appointment_health_team_rcv, "field 'recyclerView'", RecyclerView.class);
    target.toolbarAction = Utils.findRequiredViewAsType(source, R.id.toolbar_action, "field 'toolbarAction'", TextView.class);
  }

  @Override
  public void unbind() {
    AddAppointmentActivity target = this.target;
    // A second unbind fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind hits the check above.
    this.target = null;

    // Nulling the fields leaves the activity holding no view references after unbind.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.tilTitle = null;
    target.tilType = null;
    target.tilDateTime = null;
    target.tilDesc = null;
    target.tilNotes = null;
    target.tilRemindMe = null;
    target.etTitle = null;
    target.etType = null;
    target.etDateTime = null;
    target.etDesc = null;
    target.etNotes = null;
    target.etRemindMe = null;
    target.iconTitle = null;
    target.iconType = null;
    target.iconDateTime = null;
    target.iconDesc = null;
    target.iconNotes = null;
    target.iconRemindMe = null;
    target.doneBtn = null;
    target.deleteBtn = null;
    target.updateBtn = null;
    target.editButtonLayout = null;
    target.parentLayout = null;
    target.progressBar = null;
    target.recyclerView = null;
    target.toolbarAction = null;

    // Each listener captures the target activity, so removing it stops the views from holding a
    // path back to the activity.
    etTypeView.setOnClickListener(null);
    etTypeView = null;
    etDateTimeView.setOnClickListener(null);
    etDateTimeView = null;
    etRemindMeView.setOnClickListener(null);
    etRemindMeView = null;
    doneBtnView.setOnClickListener(null);
    doneBtnView = null;
    deleteBtnView.setOnClickListener(null);
    deleteBtnView = null;
    updateBtnView.setOnClickListener(null);
    updateBtnView = null;
  }
}
