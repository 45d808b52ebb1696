/*
 * Connects the fragment's view fields to views in its inflated layout and sends clicks on the
 * try-again button and the add button to onViewClicked. ButterKnife.bind creates it in
 * onCreateView, and unbind undoes it in onDestroyView. Each required lookup throws if the id is
 * missing or the view has a different type.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.fenverex.pak.mepreg.R;

/**
 * Keeps the two clickable views so unbind can remove their listeners after the fragment's fields
 * are cleared.
 */
public class DashAppointmentFragment_ViewBinding implements Unbinder {
  private DashAppointmentFragment target;

  private View viewTryAgainBtn;

  private View viewAddFab;

  public DashAppointmentFragment_ViewBinding(final DashAppointmentFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.frag_appointment_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.frag_appointment_no_data_tv, "field 'tvNoData'", TextView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.frag_appointment_swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_try_again_btn, "field 'layoutTryAgainBtn' and method 'onViewClicked'");
    target.layoutTryAgainBtn = Utils.castView(view, R.id.layout_try_again_btn, "field 'layoutTryAgainBtn'", Button.class);
    viewTryAgainBtn = view;
    // DebouncingOnClickListener collapses rapid repeated clicks, so one tap leads to one
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.frag_appointment_progressbar, "field 'progressBar'", ProgressBar.class);
    target.retryLayout = Utils.findRequiredViewAsType(source, R.id.frag_appointment_no_internet_layout, "field 'retryLayout'", RelativeLayout.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.frag_appointment_parent_layout, "field 'parentLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.frag_appointment_add_fab, "field 'addFab' and method 'onViewClicked'");
    target.addFab = Utils.castView(view, R.id.frag_appointment_add_fab, "field 'addFab'", FloatingActionButton.class);
    viewAddFab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException. Clearing the fields and listeners stops the views
   * and the fragment from keeping references to each other.
   */
  @Override
  public void unbind() {
    DashAppointmentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvNoData = null;
    target.swipeLayout = null;
    target.layoutTryAgainBtn = null;
    target.progressBar = null;
    target.retryLayout = null;
    target.parentLayout = null;
    target.addFab = null;

    viewTryAgainBtn.setOnClickListener(null);
    viewTryAgainBtn = null;
    viewAddFab.setOnClickListener(null);
    viewAddFab = null;
  }
}
