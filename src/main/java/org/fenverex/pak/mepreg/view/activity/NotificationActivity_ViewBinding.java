/*
 * Binds NotificationActivity's view fields to layout ids and routes clicks on the try-again button
 * to the activity's onViewClicked. Each required lookup throws if the id is missing or the view
 * has the wrong type. The clicked view is kept in its own field so unbind can remove the listener.
 * That listener is an anonymous class that captures the activity.
 */
package org.fenverex.pak.mepreg.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.fenverex.pak.mepreg.R;

public class NotificationActivity_ViewBinding implements Unbinder {
  private NotificationActivity target;

  /**
   * Kept separately from target.tryAgainBtn because unbind nulls the activity's fields before
   * clearing the listener on this view.
   */
  private View tryAgainView;

  public NotificationActivity_ViewBinding(NotificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotificationActivity_ViewBinding(final NotificationActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.activity_notification_parent_layout, "field 'parentLayout'", LinearLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.activity_notification_no_data_tv, "field 'tvNoData'", TextView.class);
    // Found once as a plain View and then cast, so the same instance serves as both the Button
    // field and the view that gets the click listener.
    View view = Utils.findRequiredView(source, R.id.layout_try_again_btn, "field 'tryAgainBtn' and method 'onViewClicked'");
    target.tryAgainBtn = Utils.castView(view, R.id.layout_try_again_btn, "field 'tryAgainBtn'", Button.class);
    tryAgainView = view;
    // Each click that ButterKnife's debouncing listener lets through calls onViewClicked on the
    // captured activity, which reloads the current page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.retryLayout = Utils.findRequiredViewAsType(source, R.id.activity_notification_no_internet_layout, "field 'retryLayout'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.activity_notification_progressbar, "field 'progressBar'", ProgressBar.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.activity_notification_swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NotificationActivity target = this.target;
    // A second unbind fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.parentLayout = null;
    target.tvNoData = null;
    target.tryAgainBtn = null;
    target.retryLayout = null;
    target.progressBar = null;
    target.swipeLayout = null;

    tryAgainView.setOnClickListener(null);
    tryAgainView = null;
  }
}
