/*
 * Connects DailyBumpDetailActivity's view fields to views in its layout by id, and routes clicks
 * on six of those views to the activity's onViewClicked. The constructor looks up each view from
 * the source view and fails if a required id is missing or has the wrong type. It keeps the
 * clickable views so unbind can detach their listeners. unbind clears the activity's fields and
 * listeners and may be called only once.
 */
package org.fenverex.pak.mepreg.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.fenverex.pak.mepreg.R;

public class DailyBumpDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected and rejected.
   */
  private DailyBumpDetailActivity target;

  /**
   * The kept views exist only so unbind can remove the click listeners set on them.
   */
  private View backImgView;

  private View deleteLayoutView;

  private View optionImgView;

  private View shareFabView;

  private View descView;

  private View editLayoutView;

  /**
   * Uses the window's decor view as the root, so lookups search the whole activity layout; the
   * content must already be set, which is why onCreate binds after setContentView.
   */
  public DailyBumpDetailActivity_ViewBinding(DailyBumpDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DailyBumpDetailActivity_ViewBinding(final DailyBumpDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view is not an ImageView.
    target.imgview = Utils.findRequiredViewAsType(source, R.id.activity_daily_bump_detail_img, "field 'imgview'", ImageView.class);
    target.tvCaptionTv = Utils.findRequiredViewAsType(source, R.id.activity_daily_bump_detail_caption_tv, "field 'tvCaptionTv'", TextView.class);
    // The description names both the field and the method, so a missing-view error points at both
    // uses.
    view = Utils.findRequiredView(source, R.id.activity_daily_bump_detail_desc_tv, "field 'tvDesc' and method 'onViewClicked'");
    target.tvDesc = Utils.castView(view, R.id.activity_daily_bump_detail_desc_tv, "field 'tvDesc'", TextView.class);
    descView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread's next frame, so a
    // quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The edit and delete layout ids must be present in this activity's layout, or the constructor
    // throws.
    view = Utils.findRequiredView(source, R.id.frag_daily_bump_edit_layout, "field 'editLayout' and method 'onViewClicked'");
    target.editLayout = Utils.castView(view, R.id.frag_daily_bump_edit_layout, "field 'editLayout'", LinearLayout.class);
    editLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_daily_bump_delete_layout, "field 'deleteLayout' and method 'onViewClicked'");
    target.deleteLayout = Utils.castView(view, R.id.frag_daily_bump_delete_layout, "field 'deleteLayout'", LinearLayout.class);
    deleteLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.activity_daily_bump_detail_bottom_sheet, "field 'bottomSheet'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_daily_bump_detail_share_fab, "field 'fabShare' and method 'onViewClicked'");
    target.fabShare = Utils.castView(view, R.id.activity_daily_bump_detail_share_fab, "field 'fabShare'", FloatingActionButton.class);
    shareFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_daily_bump_back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.activity_daily_bump_back_img, "field 'backImg'", ImageView.class);
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.activity_daily_bump_title_tv, "field 'titleTv'", TextView.class);
    target.subtitleTv = Utils.findRequiredViewAsType(source, R.id.activity_daily_bump_subtitle_tv, "field 'subtitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_daily_bump_option_img, "field 'optionImg' and method 'onViewClicked'");
    target.optionImg = Utils.castView(view, R.id.activity_daily_bump_option_img, "field 'optionImg'", ImageView.class);
    optionImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both the progress bar and parentLayout are required, since showProgress and the snackbar in
    // showMessage act on them.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.frag_daily_bump_detail_progressbar, "field 'progressBar'", ProgressBar.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.activity_daily_bump_detail_parent_layout, "field 'parentLayout'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    DailyBumpDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgview = null;
    target.tvCaptionTv = null;
    target.tvDesc = null;
    target.editLayout = null;
    target.deleteLayout = null;
    target.bottomSheet = null;
    target.fabShare = null;
    target.backImg = null;
    target.titleTv = null;
    target.subtitleTv = null;
    target.optionImg = null;
    target.progressBar = null;
    target.parentLayout = null;

    descView.setOnClickListener(null);
    descView = null;
    editLayoutView.setOnClickListener(null);
    editLayoutView = null;
    deleteLayoutView.setOnClickListener(null);
    deleteLayoutView = null;
    shareFabView.setOnClickListener(null);
    shareFabView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
    optionImgView.setOnClickListener(null);
    optionImgView = null;
  }
}
