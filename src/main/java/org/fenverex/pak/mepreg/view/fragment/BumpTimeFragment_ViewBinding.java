/*
 * Binds the views of a screen with a list, a swipe-to-refresh layout, a retry layout and player
 * controls into BumpTimeFragment's fields. Clicks on the try-again, previous, play and next
 * buttons are routed to the fragment's onViewClicked. The constructor looks up each view by id in
 * the given root and casts it to its field's type. It keeps the four clickable views in its own
 * fields so that unbind can detach their listeners. unbind clears the target's fields and those
 * listeners, and a second call throws because target is already null by then.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.fenverex.pak.mepreg.R;

public class BumpTimeFragment_ViewBinding implements Unbinder {
  /**
   * This is the fragment whose fields are filled. unbind sets it to null, which also marks the
   * bindings as cleared.
   */
  private BumpTimeFragment target;

  /**
   * Kept only so unbind can remove the click listener from this view. The three view fields below
   * serve the same purpose.
   */
  private View tryAgainView;

  private View previousView;

  private View playView;

  private View nextView;

  public BumpTimeFragment_ViewBinding(final BumpTimeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the quoted field if the id is absent from
    // source or the view has a different type, so the layout must contain every id used here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.frag_bump_time_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.frag_bump_time_no_data_tv, "field 'tvNoData'", TextView.class);
    target.retryLayout = Utils.findRequiredViewAsType(source, R.id.frag_bump_time_no_internet_layout, "field 'retryLayout'", RelativeLayout.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.frag_bump_time_swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.layoutInternetConnection = Utils.findRequiredViewAsType(source, R.id.layout_internet_connection_message_tv, "field 'layoutInternetConnection'", TextView.class);
    // Clickable views are fetched untyped first and then cast, so the same reference can fill the
    // field, be kept for unbind and receive the listener.
    view = Utils.findRequiredView(source, R.id.layout_try_again_btn, "field 'btnTryAgain' and method 'onViewClicked'");
    target.btnTryAgain = Utils.castView(view, R.id.layout_try_again_btn, "field 'btnTryAgain'", Button.class);
    tryAgainView = view;
    // DebouncingOnClickListener drops clicks that arrive right after another handled click. Every
    // bound button forwards to the same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.frag_bump_time_progressbar, "field 'progressBar'", ProgressBar.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.frag_bump_time_parent_layout, "field 'parentLayout'", CoordinatorLayout.class);
    target.trackProgressBar = Utils.findRequiredViewAsType(source, R.id.track_progress_bar, "field 'trackProgressBar'", SeekBar.class);
    target.currentDurationTv = Utils.findRequiredViewAsType(source, R.id.track_progress_current_duration_tv, "field 'currentDurationTv'", TextView.class);
    target.totalDurationTv = Utils.findRequiredViewAsType(source, R.id.track_progress_total_duration_tv, "field 'totalDurationTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnPrevious, "field 'btnPrevious' and method 'onViewClicked'");
    target.btnPrevious = Utils.castView(view, R.id.btnPrevious, "field 'btnPrevious'", ImageButton.class);
    previousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPlay, "field 'btnPlay' and method 'onViewClicked'");
    target.btnPlay = Utils.castView(view, R.id.btnPlay, "field 'btnPlay'", ImageButton.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", ImageButton.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.playerCardview = Utils.findRequiredViewAsType(source, R.id.player_cardview, "field 'playerCardview'", CardView.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local before nulling the field lets the rest of the method clear the
    // fragment's fields while the binding already counts as cleared.
    BumpTimeFragment target = this.target;
    // A second unbind call lands here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvNoData = null;
    target.retryLayout = null;
    target.swipeLayout = null;
    target.layoutInternetConnection = null;
    target.btnTryAgain = null;
    target.progressBar = null;
    target.parentLayout = null;
    target.trackProgressBar = null;
    target.currentDurationTv = null;
    target.totalDurationTv = null;
    target.btnPrevious = null;
    target.btnPlay = null;
    target.btnNext = null;
    target.playerCardview = null;

    // Removing the listeners drops the anonymous listener objects, which capture the fragment,
    // from the views.
    tryAgainView.setOnClickListener(null);
    tryAgainView = null;
    previousView.setOnClickListener(null);
    previousView = null;
    playView.setOnClickListener(null);
    playView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
