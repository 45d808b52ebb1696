package org.fenverex.pak.mepreg.view.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.c.b_2;
import butterknife.c.c_2;

import org.fenverex.pak.mepreg.R;

/**
 * Binds the dialog's text views and routes clicks on the parent layout to onViewClicked.
 */
public class TrackerInfoDialogFragment_ViewBinding implements Unbinder {
  private TrackerInfoDialogFragment target;

  private View parentLayoutView;

  public TrackerInfoDialogFragment_ViewBinding(final TrackerInfoDialogFragment target, View source) {
    this.target = target;

    View view;
    target.tvInfo = c_2.b(source, R.id.frag_tracker_dialog_simple_info_tv, "field 'tvInfo'", TextView.class);
    view = c_2.a(source, R.id.frag_tracker_info_parent_layout, "field 'parentlayout' and method 'onViewClicked'");
    target.parentlayout = c_2.a(view, R.id.frag_tracker_info_parent_layout, "field 'parentlayout'", RelativeLayout.class);
    parentLayoutView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.titleTv = c_2.b(source, R.id.frag_tracker_dialog_title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  public void a() {
    TrackerInfoDialogFragment target = this.target;
    // A second release throws, so the dialog must call a() only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfo = null;
    target.parentlayout = null;
    target.titleTv = null;

    // Removing the listener drops its captured reference to the dialog fragment.
    parentLayoutView.setOnClickListener(null);
    parentLayoutView = null;
  }
}
