/*
 * Connects ChecklistFragment to its inflated layout. The constructor looks up each required view
 * by id in source, casts it to the field's type and assigns it straight into the fragment's
 * package-private fields. The try-again button also gets a DebouncingOnClickListener that forwards
 * clicks to the fragment's onViewClicked. unbind, called from the fragment's onDestroyView,
 * reverses this by nulling the fields and removing the click listener.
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

public class ChecklistFragment_ViewBinding implements Unbinder {
  private ChecklistFragment target;

  private View tryAgainView;

  public ChecklistFragment_ViewBinding(final ChecklistFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.frag_my_emp_checklist_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.frag_my_emp_checklist_no_data_tv, "field 'tvNoData'", TextView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.frag_my_emp_checklist_container, "field 'swipeLayout'", SwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layout_try_again_btn, "field 'layoutTryAgainBtn' and method 'onViewClicked'");
    target.layoutTryAgainBtn = Utils.castView(view, R.id.layout_try_again_btn, "field 'layoutTryAgainBtn'", Button.class);
    // The button is kept so that unbind can remove its listener.
    tryAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.frag_my_emp_checklist_progressbar, "field 'progressBar'", ProgressBar.class);
    target.retryLayout = Utils.findRequiredViewAsType(source, R.id.frag_my_emp_checklist_no_internet_layout, "field 'retryLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChecklistFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvNoData = null;
    target.swipeLayout = null;
    target.layoutTryAgainBtn = null;
    target.progressBar = null;
    target.retryLayout = null;

    tryAgainView.setOnClickListener(null);
    tryAgainView = null;
  }
}
