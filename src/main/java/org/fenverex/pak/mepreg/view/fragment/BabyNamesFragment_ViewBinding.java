/*
 * Connects BabyNamesFragment to its inflated layout. The constructor looks up six views by id into
 * the fragment's fields and sends debounced clicks on the try-again button to onViewClicked.
 * unbind, called from the fragment's onDestroyView, nulls those fields and removes the listener,
 * so fragment code that runs after it sees null views.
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

public class BabyNamesFragment_ViewBinding implements Unbinder {
  private BabyNamesFragment target;

  private View tryAgainButtonView;

  public BabyNamesFragment_ViewBinding(final BabyNamesFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.frag_baby_name_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.frag_baby_name_no_data_tv, "field 'tvNoData'", TextView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.frag_baby_name_container, "field 'swipeLayout'", SwipeRefreshLayout.class);
    // The description names both the field and the method because this one view fills the field
    // and receives the click.
    view = Utils.findRequiredView(source, R.id.layout_try_again_btn, "field 'layoutTryAgainBtn' and method 'onViewClicked'");
    target.layoutTryAgainBtn = Utils.castView(view, R.id.layout_try_again_btn, "field 'layoutTryAgainBtn'", Button.class);
    // Kept so unbind can still remove the click listener after the fragment's field has been
    // nulled.
    tryAgainButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through because onViewClicked chooses its action by comparing
        // the view's id with R.id.layout_try_again_btn.
        target.onViewClicked(v);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.frag_baby_name_progressbar, "field 'progressBar'", ProgressBar.class);
    target.retryLayout = Utils.findRequiredViewAsType(source, R.id.frag_baby_name_no_internet_layout, "field 'retryLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BabyNamesFragment target = this.target;
    // Setting target to null below makes any second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvNoData = null;
    target.swipeLayout = null;
    target.layoutTryAgainBtn = null;
    target.progressBar = null;
    target.retryLayout = null;

    tryAgainButtonView.setOnClickListener(null);
    tryAgainButtonView = null;
  }
}
