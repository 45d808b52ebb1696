/*
 * Finds OopsDialogFragment's button, card and parent layout, assigns them to its fields and
 * connects the button and the parent layout to onViewClicked. unbind clears the fields and
 * listeners and may run only once.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.view.View;
import android.widget.Button;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.fenverex.pak.mepreg.R;

public class OopsDialogFragment_ViewBinding implements Unbinder {
  private OopsDialogFragment target;

  private View okButtonView;

  private View parentLayoutView;

  public OopsDialogFragment_ViewBinding(final OopsDialogFragment target, View source) {
    this.target = target;

    View view;
    // The clicked view is passed on, so the fragment can switch on its id; the button and the
    // parent layout share one handler.
    view = Utils.findRequiredView(source, R.id.frag_dialog_oops_ok_btn, "field 'fragDialogOopsOkBtn' and method 'onViewClicked'");
    target.fragDialogOopsOkBtn = Utils.castView(view, R.id.frag_dialog_oops_ok_btn, "field 'fragDialogOopsOkBtn'", Button.class);
    okButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The card is only assigned to a field and gets no listener of its own.
    target.fragDailogOopsLayout = Utils.findRequiredViewAsType(source, R.id.frag_dailog_oops_layout, "field 'fragDailogOopsLayout'", CardView.class);
    view = Utils.findRequiredView(source, R.id.frag_dailog_oops_parentlayout, "field 'fragDailogOopsParentlayout' and method 'onViewClicked'");
    target.fragDailogOopsParentlayout = Utils.castView(view, R.id.frag_dailog_oops_parentlayout, "field 'fragDailogOopsParentlayout'", ConstraintLayout.class);
    parentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    OopsDialogFragment target = this.target;
    // After the first unbind target is null, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragDialogOopsOkBtn = null;
    target.fragDailogOopsLayout = null;
    target.fragDailogOopsParentlayout = null;

    // Both listeners are removed because each anonymous listener keeps a reference to the
    // fragment.
    okButtonView.setOnClickListener(null);
    okButtonView = null;
    parentLayoutView.setOnClickListener(null);
    parentLayoutView = null;
  }
}
