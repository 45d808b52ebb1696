/*
 * Binds SetDueDateFragment's fields to the views of fragment_set_due_date and sends clicks on the
 * date row and the Continue button to its onViewClicked. ButterKnife.bind in onCreateView runs the
 * constructor, and onDestroyView calls unbind to drop every reference.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.fenverex.pak.mepreg.R;

public class SetDueDateFragment_ViewBinding implements Unbinder {
  private SetDueDateFragment target;

  private View dateLayoutView;

  private View continueButtonView;

  public SetDueDateFragment_ViewBinding(final SetDueDateFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is absent or the view's class differs, so the layout
    // must keep these ids and types.
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.frag_set_due_date_parent_layout, "field 'parentLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.frag_set_due_date_layout, "field 'dateLayout' and method 'onViewClicked'");
    target.dateLayout = Utils.castView(view, R.id.frag_set_due_date_layout, "field 'dateLayout'", LinearLayout.class);
    // The clickable date row and button are also kept as plain views so that unbind can remove
    // their listeners.
    dateLayoutView = view;
    // Both listeners go to the same onViewClicked, which chooses the action by view id; here the
    // date row opens the picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.yesLayout = Utils.findRequiredViewAsType(source, R.id.frag_set_due_date_yes_layout, "field 'yesLayout'", LinearLayout.class);
    target.noLayout = Utils.findRequiredViewAsType(source, R.id.frag_set_due_date_no_layout, "field 'noLayout'", LinearLayout.class);
    target.noMessageLayout = Utils.findRequiredViewAsType(source, R.id.frag_set_due_date_no_message_layout, "field 'noMessageLayout'", LinearLayout.class);
    target.tvDueDate = Utils.findRequiredViewAsType(source, R.id.frag_set_due_date_tv, "field 'tvDueDate'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.frag_set_due_date_error_tv, "field 'tvError'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.frag_set_due_date_continue_btn, "field 'btnContinue' and method 'onViewClicked'");
    target.btnContinue = Utils.castView(view, R.id.frag_set_due_date_continue_btn, "field 'btnContinue'", Button.class);
    continueButtonView = view;
    // The Continue button reaches saveDueDate through the same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SetDueDateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind throws instead of clearing the views twice.
    this.target = null;

    target.parentLayout = null;
    target.dateLayout = null;
    target.yesLayout = null;
    target.noLayout = null;
    target.noMessageLayout = null;
    target.tvDueDate = null;
    target.tvError = null;
    target.progressBar = null;
    target.btnContinue = null;

    // Removing the listeners stops a late click from reaching a fragment whose views are already
    // gone.
    dateLayoutView.setOnClickListener(null);
    dateLayoutView = null;
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
  }
}
