/*
 * Connects SetDueDateSuccessFragment to its inflated layout. The constructor finds each required
 * view by id, casts it to the field's type and assigns it. It also routes clicks on the continue
 * and try-again buttons to onViewClicked, and keeps those two views so unbind can detach their
 * listeners. If a view is missing or has another type, the lookup or cast throws with the quoted
 * field description, so the layout must contain every id used here.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.fenverex.pak.mepreg.R;

public class SetDueDateSuccessFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as released.
   */
  private SetDueDateSuccessFragment target;

  private View continueButtonView;

  private View tryAgainButtonView;

  public SetDueDateSuccessFragment_ViewBinding(final SetDueDateSuccessFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, because the raw View is needed both for the cast and for
    // attaching the listener.
    View view;
    target.daysTv = Utils.findRequiredViewAsType(source, R.id.frag_due_date_success_days_tv, "field 'daysTv'", TextView.class);
    target.noInternetlayout = Utils.findRequiredViewAsType(source, R.id.frag_due_date_detail_no_internet_layout, "field 'noInternetlayout'", RelativeLayout.class);
    target.daysProgressbar = Utils.findRequiredViewAsType(source, R.id.frag_due_date_success_days_progressbar, "field 'daysProgressbar'", ProgressBar.class);
    target.trimesterTv = Utils.findRequiredViewAsType(source, R.id.frag_due_date_success_trimester_tv, "field 'trimesterTv'", TextView.class);
    target.remainDaysTv = Utils.findRequiredViewAsType(source, R.id.frag_due_date_success_remain_days_tv, "field 'remainDaysTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.frag_due_date_success_due_date_tv, "field 'dateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frag_due_date_success_continue_btn, "field 'btnContinue' and method 'onViewClicked'");
    target.btnContinue = Utils.castView(view, R.id.frag_due_date_success_continue_btn, "field 'btnContinue'", Button.class);
    continueButtonView = view;
    // Both buttons call the same onViewClicked, which branches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_try_again_btn, "field 'btnTryAgain' and method 'onViewClicked'");
    target.btnTryAgain = Utils.castView(view, R.id.layout_try_again_btn, "field 'btnTryAgain'", Button.class);
    tryAgainButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.frag_set_due_date_spc_content_layout, "field 'contentLayout'", ScrollView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // tvDoctorMessage is bound to layout_internet_connection_message_tv; onViewCreated shows or
    // hides it according to isYesSelected.
    target.tvDoctorMessage = Utils.findRequiredViewAsType(source, R.id.layout_internet_connection_message_tv, "field 'tvDoctorMessage'", TextView.class);
    target.messageLayout = Utils.findRequiredViewAsType(source, R.id.frag_due_date_success_message_layout, "field 'messageLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SetDueDateSuccessFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding the destroyed view hierarchy after
    // onDestroyView.
    target.daysTv = null;
    target.noInternetlayout = null;
    target.daysProgressbar = null;
    target.trimesterTv = null;
    target.remainDaysTv = null;
    target.dateTv = null;
    target.btnContinue = null;
    target.btnTryAgain = null;
    target.contentLayout = null;
    target.progressBar = null;
    target.tvDoctorMessage = null;
    target.messageLayout = null;

    // Listeners are removed so the old views no longer reference the fragment.
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
    tryAgainButtonView.setOnClickListener(null);
    tryAgainButtonView = null;
  }
}
