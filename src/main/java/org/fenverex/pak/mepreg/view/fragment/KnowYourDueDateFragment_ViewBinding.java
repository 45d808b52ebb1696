/*
 * Binds KnowYourDueDateFragment's four fields: the logout text, the Yes and No buttons and the
 * skip text. Each gets a debouncing click listener that forwards the clicked view to
 * onViewClicked(View), which dispatches by id. The four views are also kept here so unbind() can
 * detach their listeners. unbind() can run only once, and a second call throws
 * IllegalStateException.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.fenverex.pak.mepreg.R;

public class KnowYourDueDateFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the repeat-unbind check relies on this.
   */
  private KnowYourDueDateFragment target;

  private View viewLogout;

  private View viewYes;

  private View viewNo;

  private View viewSkip;

  public KnowYourDueDateFragment_ViewBinding(final KnowYourDueDateFragment target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are split so the same View can be cast into the field, saved for unbind, and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.frag_know_due_date_logout_tv, "field 'tvLogout' and method 'onViewClicked'");
    target.tvLogout = Utils.castView(view, R.id.frag_know_due_date_logout_tv, "field 'tvLogout'", TextView.class);
    viewLogout = view;
    // This debouncing applies on top of the fragment's own one-second check in onViewClicked; a
    // click must pass both.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_know_due_date_yes_btn, "field 'btnYes' and method 'onViewClicked'");
    target.btnYes = Utils.castView(view, R.id.frag_know_due_date_yes_btn, "field 'btnYes'", Button.class);
    viewYes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_know_due_date_no_btn, "field 'btnNo' and method 'onViewClicked'");
    target.btnNo = Utils.castView(view, R.id.frag_know_due_date_no_btn, "field 'btnNo'", Button.class);
    viewNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_know_due_date_skip_tv, "field 'tvSkip' and method 'onViewClicked'");
    target.tvSkip = Utils.castView(view, R.id.frag_know_due_date_skip_tv, "field 'tvSkip'", TextView.class);
    viewSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    KnowYourDueDateFragment target = this.target;
    // A second unbind fails here instead of dereferencing the already cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLogout = null;
    target.btnYes = null;
    target.btnNo = null;
    target.tvSkip = null;

    // Removing the listeners drops their captured fragment reference, so the views no longer keep
    // it reachable.
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewYes.setOnClickListener(null);
    viewYes = null;
    viewNo.setOnClickListener(null);
    viewNo = null;
    viewSkip.setOnClickListener(null);
    viewSkip = null;
  }
}
