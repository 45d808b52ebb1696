/*
 * Connects PregnancyDetailActivity's view fields to the views in its layout and routes taps on the
 * movement and daily bump sections to its onViewClicked. The constructor looks up every view by id
 * under a root view, casts it to the field's type and assigns it directly on the activity. That is
 * why those fields are package-visible rather than private. ButterKnife.bind(activity) reaches
 * this class by its name and passes the window's decor view as the root. unbind reverses the work
 * by clearing the activity's fields and detaching the two click listeners, and it may run only
 * once.
 */
package org.fenverex.pak.mepreg.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import org.fenverex.pak.mepreg.R;

public class PregnancyDetailActivity_ViewBinding implements Unbinder {
    /**
     * unbind clears this field, and a null value marks the binding as already released.
     */
    private PregnancyDetailActivity target;

    /**
     * These are the two views that received click listeners, kept so that unbind can remove those
     * listeners again.
     */
    private View dailyBumpView;
    private View movementView;

    public PregnancyDetailActivity_ViewBinding(PregnancyDetailActivity target) {
        // Uses the window's decor view as the root, so setContentView must already have run;
        // otherwise the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public PregnancyDetailActivity_ViewBinding(final PregnancyDetailActivity target,
                                               View source) {
        this.target = target;

        // Each findRequiredViewAsType throws an IllegalStateException quoting the field
        // description when the id is absent under the root or the view has another type. A layout
        // that drops or retypes any of these ids therefore fails at bind time, not later.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbarAction = Utils.findRequiredViewAsType(source, R.id.toolbar_action, "field 'toolbarAction'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.blurImageLayout = Utils.findRequiredViewAsType(source, R.id.activity_archived_preg_detail_blur_image_layout,
                "field 'blurImageLayout'", ImageView.class);
        target.profileImg = Utils.findRequiredViewAsType(source, R.id.activity_archived_preg_detail_profile_img,
                "field 'profileImg'", CircleImageView.class);
        target.currentDaysTv = Utils.findRequiredViewAsType(source, R.id.activity_archived_preg_detail_current_days_tv,
                "field 'currentDaysTv'", TextView.class);
        target.progressSeekbar = Utils.findRequiredViewAsType(source, R.id.day_progress_seekbar,
                "field 'progressSeekbar'", SeekBar.class);
        target.trimesterWeekTv = Utils.findRequiredViewAsType(source, R.id.activity_archived_preg_detail_trimester_week_tv,
                "field 'trimesterWeekTv'", TextView.class);
        target.remainDaysTv = Utils.findRequiredViewAsType(source, R.id.activity_archived_preg_detail_remain_days_tv,
                "field 'remainDaysTv'", TextView.class);
        target.totalTimeTv = Utils.findRequiredViewAsType(source, R.id.activity_archived_preg_detail_total_time_tv,
                "field 'totalTimeTv'", TextView.class);
        target.totalMovesTv = Utils.findRequiredViewAsType(source, R.id.activity_archived_preg_detail_total_moves_tv,
                "field 'totalMovesTv'", TextView.class);
        target.avgMovesTv = Utils.findRequiredViewAsType(source, R.id.activity_archived_preg_detail_avg_moves_tv,
                "field 'avgMovesTv'", TextView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.activity_archived_preg_baby_detail_name_tv,
                "field 'nameTv'", TextView.class);
        target.nameLayout = Utils.findRequiredViewAsType(source, R.id.activity_archived_preg_baby_detail_name_layout,
                "field 'nameLayout'", LinearLayout.class);
        target.genderTv = Utils.findRequiredViewAsType(source, R.id.activity_archived_preg_baby_detail_gender_tv,
                "field 'genderTv'", TextView.class);
        target.genderLayout = Utils.findRequiredViewAsType(source, R.id.activity_archived_preg_baby_detail_gender_layout,
                "field 'genderLayout'", LinearLayout.class);
        target.deliveryTimeTv = Utils.findRequiredViewAsType(source, R.id.activity_archived_preg_baby_detail_delivery_time_tv,
                "field 'deliveryTimeTv'", TextView.class);
        target.deliveryTimeLayout = Utils.findRequiredViewAsType(source, R.id.activity_archived_preg_baby_detail_delivery_time_layout,
                "field 'deliveryTimeLayout'", LinearLayout.class);
        target.heightTv = Utils.findRequiredViewAsType(source, R.id.activity_archived_preg_baby_detail_height_tv,
                "field 'heightTv'", TextView.class);
        target.heightLayout = Utils.findRequiredViewAsType(source, R.id.activity_archived_preg_baby_detail_height_layout,
                "field 'heightLayout'", LinearLayout.class);
        target.weightTv = Utils.findRequiredViewAsType(source, R.id.activity_archived_preg_baby_detail_weight_tv,
                "field 'weightTv'", TextView.class);
        target.weightLayout = Utils.findRequiredViewAsType(source, R.id.activity_archived_preg_baby_detail_weight_layout,
                "field 'weightLayout'", LinearLayout.class);
        target.babyDetailLayout = Utils.findRequiredViewAsType(source, R.id.activity_archived_preg_baby_detail_layout,
                "field 'babyDetailLayout'", LinearLayout.class);
        // Found as a plain View first because it serves two purposes: it is cast for the
        // movementLayout field and also given the click listener.
        View view = Utils.findRequiredView(source, R.id.activity_archived_preg_detail_movement_layout,
                "field 'movementLayout' and method 'onViewClicked'");
        target.movementLayout = Utils.castView(view,
                R.id.activity_archived_preg_detail_movement_layout, "field 'movementLayout'",
                LinearLayout.class);
        movementView = view;
        // DebouncingOnClickListener ignores clicks that come in quickly after an accepted one,
        // until its posted reset runs. A fast double tap therefore reaches onViewClicked only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The daily bump section follows the same pattern. The local variable is reused, and the
        // reference is kept in dailyBumpView for unbind.
        view = Utils.findRequiredView(source, R.id.activity_archived_preg_daily_bump_layout,
                "field 'dailyBumpLayout' and method 'onViewClicked'");
        target.dailyBumpLayout = Utils.castView(view,
                R.id.activity_archived_preg_daily_bump_layout, "field 'dailyBumpLayout'",
                RelativeLayout.class);
        dailyBumpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.dailyBumpTv = Utils.findRequiredViewAsType(source, R.id.activity_archived_preg_daily_bump_tv,
                "field 'dailyBumpTv'", TextView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView,
                "field 'nestedScrollView'", NestedScrollView.class);
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.activity_archived_preg_detail_parent_layout,
                "field 'parentLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // A local copy is needed because the field is nulled before the activity's fields are
        // cleared. A second call finds null and throws.
        PregnancyDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any use of these fields in the activity throws a NullPointerException, and
        // the views are no longer reachable through the activity.
        target.toolbarTitle = null;
        target.toolbarAction = null;
        target.toolbar = null;
        target.blurImageLayout = null;
        target.profileImg = null;
        target.currentDaysTv = null;
        target.progressSeekbar = null;
        target.trimesterWeekTv = null;
        target.remainDaysTv = null;
        target.totalTimeTv = null;
        target.totalMovesTv = null;
        target.avgMovesTv = null;
        target.nameTv = null;
        target.nameLayout = null;
        target.genderTv = null;
        target.genderLayout = null;
        target.deliveryTimeTv = null;
        target.deliveryTimeLayout = null;
        target.heightTv = null;
        target.heightLayout = null;
        target.weightTv = null;
        target.weightLayout = null;
        target.babyDetailLayout = null;
        target.movementLayout = null;
        target.dailyBumpLayout = null;
        target.dailyBumpTv = null;
        target.nestedScrollView = null;
        target.parentLayout = null;

        // Removing the listeners drops the views' references to the anonymous listener objects,
        // which themselves hold the activity.
        movementView.setOnClickListener(null);
        movementView = null;
        dailyBumpView.setOnClickListener(null);
        dailyBumpView = null;
    }
}
