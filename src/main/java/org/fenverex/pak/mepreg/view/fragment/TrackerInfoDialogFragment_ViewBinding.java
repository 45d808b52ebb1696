/*
 * Binds TrackerInfoDialogFragment's three view fields from the inflated layout and sends clicks on
 * the parent layout to onViewClicked, which dismisses the dialog. A missing or wrongly typed view
 * throws with the quoted field description. unbind clears the fields and the listener, and throws
 * if it is run a second time.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.fenverex.pak.mepreg.R;

public class TrackerInfoDialogFragment_ViewBinding implements Unbinder {
  private TrackerInfoDialogFragment target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View parentLayoutView;

  public TrackerInfoDialogFragment_ViewBinding(final TrackerInfoDialogFragment target, View source) {
    this.target = target;

    View view;
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.frag_tracker_dialog_simple_info_tv, "field 'tvInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frag_tracker_info_parent_layout, "field 'parentlayout' and method 'onViewClicked'");
    target.parentlayout = Utils.castView(view, R.id.frag_tracker_info_parent_layout, "field 'parentlayout'", RelativeLayout.class);
    parentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.frag_tracker_dialog_title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    TrackerInfoDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfo = null;
    target.parentlayout = null;
    target.titleTv = null;

    parentLayoutView.setOnClickListener(null);
    parentLayoutView = null;
  }
}
