/*
 * Binds the check-mailbox screen's image, email text and two buttons into
 * CheckMailboxOTPFragment's fields, and sends clicks on both buttons to its onViewClicked. Both
 * button views are also kept here so unbind, run from the fragment's onDestroyView, can remove
 * their listeners after nulling the fields. A second unbind throws.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.fenverex.pak.mepreg.R;

public class CheckMailboxOTPFragment_ViewBinding implements Unbinder {
  private CheckMailboxOTPFragment target;

  /**
   * Held only so unbind can reach this view; continueView serves the same purpose.
   */
  private View mailBoxView;

  private View continueView;

  public CheckMailboxOTPFragment_ViewBinding(final CheckMailboxOTPFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing id, or a view of a different type, makes this throw with an error naming the
    // quoted field.
    target.imgSuccess = Utils.findRequiredViewAsType(source, R.id.frag_check_mail_box_success_img, "field 'imgSuccess'", ImageView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.frag_check_mail_box_email_tv, "field 'tvEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frag_check_mail_box_btn, "field 'btnMailBox' and method 'onViewClicked'");
    target.btnMailBox = Utils.castView(view, R.id.frag_check_mail_box_btn, "field 'btnMailBox'", Button.class);
    mailBoxView = view;
    // Both buttons share onViewClicked, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_check_mail_box_continue_btn, "field 'btnContinue' and method 'onViewClicked'");
    target.btnContinue = Utils.castView(view, R.id.frag_check_mail_box_continue_btn, "field 'btnContinue'", Button.class);
    continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CheckMailboxOTPFragment target = this.target;
    // Reached when unbind has already run, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSuccess = null;
    target.tvEmail = null;
    target.btnMailBox = null;
    target.btnContinue = null;

    mailBoxView.setOnClickListener(null);
    mailBoxView = null;
    continueView.setOnClickListener(null);
    continueView = null;
  }
}
