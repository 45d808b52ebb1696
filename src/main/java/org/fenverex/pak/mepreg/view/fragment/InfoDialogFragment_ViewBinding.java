/*
 * Binds InfoDialogFragment's seven view fields from the inflated layout. It attaches debouncing
 * click listeners to three views: the parent layout, the info card and the OK text. The OK
 * listener calls both onViewClicked overloads in turn; the other two call only the View overload,
 * which dismisses for those ids. The three clickable views are kept here so unbind() can detach
 * their listeners. unbind() can run only once, and a second call throws IllegalStateException.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.fenverex.pak.mepreg.R;

public class InfoDialogFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is what the repeat-unbind check tests.
   */
  private InfoDialogFragment target;

  private View viewParentLayout;

  private View viewInfoLayout;

  private View viewOk;

  public InfoDialogFragment_ViewBinding(final InfoDialogFragment target, View source) {
    this.target = target;

    View view;
    target.dialogFragTitleTv = Utils.findRequiredViewAsType(source, R.id.frag_dialog_info_title_tv, "field 'dialogFragTitleTv'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.frag_dialog_info_tv, "field 'tvInfo'", TextView.class);
    // Tapping the full-screen parent layout, outside the card, is one of the three ways to
    // dismiss.
    view = Utils.findRequiredView(source, R.id.frag_info_parentlayout, "field 'parentlayout' and method 'onViewClicked'");
    target.parentlayout = Utils.castView(view, R.id.frag_info_parentlayout, "field 'parentlayout'", ConstraintLayout.class);
    viewParentLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The card forwards to the same handler, whose switch also dismisses for this id.
    view = Utils.findRequiredView(source, R.id.frag_info_layout, "field 'infoLayout' and method 'onViewClicked'");
    target.infoLayout = Utils.castView(view, R.id.frag_info_layout, "field 'infoLayout'", CardView.class);
    viewInfoLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.simpleInfoTv = Utils.findRequiredViewAsType(source, R.id.frag_dialog_simple_info_tv, "field 'simpleInfoTv'", TextView.class);
    // The description names the method twice because two handlers are bound to this one view.
    view = Utils.findRequiredView(source, R.id.frag_dialog_ok_tv, "field 'fragDialogOkTv', method 'onViewClicked', and method 'onViewClicked'");
    target.fragDialogOkTv = Utils.castView(view, R.id.frag_dialog_ok_tv, "field 'fragDialogOkTv'", TextView.class);
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The View overload runs first and calls dismiss(); the no-argument overload then runs and
        // has an empty body.
        target.onViewClicked(v);
        target.onViewClicked();
      }
    });
    target.simpleInfoLayout = Utils.findRequiredViewAsType(source, R.id.frag_dialog_simple_info_layout, "field 'simpleInfoLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InfoDialogFragment target = this.target;
    // Guards against a second unbind, when the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogFragTitleTv = null;
    target.tvInfo = null;
    target.parentlayout = null;
    target.infoLayout = null;
    target.simpleInfoTv = null;
    target.fragDialogOkTv = null;
    target.simpleInfoLayout = null;

    // Detaching the listeners drops their captured reference to the fragment, so the views no
    // longer keep it reachable.
    viewParentLayout.setOnClickListener(null);
    viewParentLayout = null;
    viewInfoLayout.setOnClickListener(null);
    viewInfoLayout = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
