/*
 * Connects AppointmentFragment's view fields to views in its layout by id, and sends clicks on the
 * try-again button to onViewClicked. The constructor does every lookup and throws if a required
 * view is missing or has the wrong type. unbind reverses this by setting each field and the click
 * listener back to null, and it may run only once.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.fenverex.pak.mepreg.R;

public class AppointmentFragment_ViewBinding implements Unbinder {
  private AppointmentFragment target;

  /**
   * The button is kept here so unbind can remove its click listener.
   */
  private View viewLayoutTryAgainBtn;

  public AppointmentFragment_ViewBinding(final AppointmentFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.frag_appointment_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.frag_appointment_no_data_tv, "field 'tvNoData'", TextView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.frag_appointment_swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_try_again_btn, "field 'layoutTryAgainBtn' and method 'onViewClicked'");
    target.layoutTryAgainBtn = Utils.castView(view, R.id.layout_try_again_btn, "field 'layoutTryAgainBtn'", Button.class);
    viewLayoutTryAgainBtn = view;
    // A debouncing listener drops clicks that come in quick succession, so one tap triggers one
    // refresh.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.frag_appointment_progressbar, "field 'progressBar'", ProgressBar.class);
    target.retryLayout = Utils.findRequiredViewAsType(source, R.id.frag_appointment_no_internet_layout, "field 'retryLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AppointmentFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvNoData = null;
    target.swipeLayout = null;
    target.layoutTryAgainBtn = null;
    target.progressBar = null;
    target.retryLayout = null;

    viewLayoutTryAgainBtn.setOnClickListener(null);
    viewLayoutTryAgainBtn = null;
  }
}
