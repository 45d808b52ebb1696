/*
 * Connects the views of MoveBabyMoveFragment's layout to the fragment's fields and sends clicks on
 * four of them (start-track button, reset, movement button and stop) to the fragment's one
 * onViewClicked method. The constructor finds each view in source by resource id. The
 * required-view lookups throw if a view is missing or has a different type, so the layout and the
 * fragment's fields must match. unbind() reverses the work: it clears the target, nulls every
 * field and detaches the four listeners, which lets the fragment drop its views after its view
 * hierarchy is gone.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.view.custom.CircleCountDownView;
import org.fenverex.pak.mepreg.view.custom.CircleSeekBar;

public class MoveBabyMoveFragment_ViewBinding implements Unbinder {
    /**
     * Null means unbind() has already run. unbind() uses this to reject a second call.
     */
    private MoveBabyMoveFragment target;

    /**
     * These keep their own references to the four clickable views because unbind() nulls the
     * fragment's fields before it removes the listeners.
     */
    private View viewStartTrackBtn;
    private View viewReset;
    private View viewMovement;
    private View viewStop;

    public MoveBabyMoveFragment_ViewBinding(final MoveBabyMoveFragment target, View source) {
        this.target = target;

        View view;
        // The quoted description is used only in the exception message when the view is absent or
        // has the wrong class.
        target.seekbar = Utils.findRequiredViewAsType(source, R.id.layout_move_baby_move_moves_seekbar, "field 'seekbar'", CircleSeekBar.class);
        target.timerTv = Utils.findRequiredViewAsType(source, R.id.layout_move_baby_move_moves_timer_tv, "field 'timerTv'", TextView.class);
        target.counterTv = Utils.findRequiredViewAsType(source, R.id.layout_move_baby_move_moves_counter_tv, "field 'counterTv'", TextView.class);
        target.collapseTimerTv = Utils.findRequiredViewAsType(source, R.id.layout_move_baby_move_collapse_timer_tv, "field 'collapseTimerTv'", TextView.class);
        target.collapseMovesTv = Utils.findRequiredViewAsType(source, R.id.layout_move_baby_move_collapse_moves_tv, "field 'collapseMovesTv'", TextView.class);
        target.startedTimeTv = Utils.findRequiredViewAsType(source, R.id.layout_move_baby_move_collapse_tracking_started_time_tv, "field 'startedTimeTv'", TextView.class);
        target.collapseLayout = Utils.findRequiredViewAsType(source, R.id.layout_move_baby_move_collapse_layout, "field 'collapseLayout'", LinearLayout.class);
        target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
        target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.frag_move_baby_move_appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
        target.startTrackTv = Utils.findRequiredViewAsType(source, R.id.fragment_move_baby_move_start_track_tv, "field 'startTrackTv'", TextView.class);
        // The clickable views are looked up as plain View first. That same object gets the
        // listener and is then cast separately to the field's type.
        view = Utils.findRequiredView(source, R.id.fragment_move_baby_move_start_track_btn, "field 'startTrackBtn' and method 'onViewClicked'");
        target.startTrackBtn = Utils.castView(view, R.id.fragment_move_baby_move_start_track_btn, "field 'startTrackBtn'", Button.class);
        viewStartTrackBtn = view;
        // ButterKnife's debouncing listener suppresses rapid repeat clicks, so a quick double tap
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four listeners call the same method, so the fragment must tell the views
                // apart by v.getId().
                target.onViewClicked(v);
            }
        });
        target.countDownView = Utils.findRequiredViewAsType(source, R.id.count_down_view, "field 'countDownView'", CircleCountDownView.class);
        view = Utils.findRequiredView(source, R.id.fragment_move_baby_move_reset_tv, "field 'tvReset' and method 'onViewClicked'");
        target.tvReset = Utils.castView(view, R.id.fragment_move_baby_move_reset_tv, "field 'tvReset'", TextView.class);
        viewReset = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_move_baby_move_movement_btn, "field 'btnMovement' and method 'onViewClicked'");
        target.btnMovement = Utils.castView(view, R.id.fragment_move_baby_move_movement_btn, "field 'btnMovement'", ImageButton.class);
        viewMovement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_move_baby_move_stop_tv, "field 'tvStop' and method 'onViewClicked'");
        target.tvStop = Utils.castView(view, R.id.fragment_move_baby_move_stop_tv, "field 'tvStop'", TextView.class);
        viewStop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.controllerLayout = Utils.findRequiredViewAsType(source, R.id.fragment_move_baby_move_movement_controller_layout, "field 'controllerLayout'", RelativeLayout.class);
        target.trackingRecyclerview = Utils.findRequiredViewAsType(source, R.id.fragment_move_baby_move_tracking_recyclerview, "field 'trackingRecyclerview'", RecyclerView.class);
        target.trackingContentLayout = Utils.findRequiredViewAsType(source, R.id.fragment_move_baby_move_tracking_content_layout, "field 'trackingContentLayout'", LinearLayout.class);
        target.startTrackLayout = Utils.findRequiredViewAsType(source, R.id.fragment_move_baby_move_start_track_layout, "field 'startTrackLayout'", LinearLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.frag_move_baby_move_progressbar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        MoveBabyMoveFragment target = this.target;
        // A second unbind() fails here instead of touching fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are nulled, so a repeated call is caught even if
        // the clearing below fails partway.
        this.target = null;

        target.seekbar = null;
        target.timerTv = null;
        target.counterTv = null;
        target.collapseTimerTv = null;
        target.collapseMovesTv = null;
        target.startedTimeTv = null;
        target.collapseLayout = null;
        target.collapsingToolbar = null;
        target.appbarLayout = null;
        target.startTrackTv = null;
        target.startTrackBtn = null;
        target.countDownView = null;
        target.tvReset = null;
        target.btnMovement = null;
        target.tvStop = null;
        target.controllerLayout = null;
        target.trackingRecyclerview = null;
        target.trackingContentLayout = null;
        target.startTrackLayout = null;
        target.progressBar = null;

        // The saved view references are used here because the matching target fields were set to
        // null above.
        viewStartTrackBtn.setOnClickListener(null);
        viewStartTrackBtn = null;
        viewReset.setOnClickListener(null);
        viewReset = null;
        viewMovement.setOnClickListener(null);
        viewMovement = null;
        viewStop.setOnClickListener(null);
        viewStop = null;
    }
}
