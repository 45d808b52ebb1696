/*
 * Connects EditProfileActivity's view fields and click handling to the inflated layout. The
 * constructor looks up each view by id under the source view, casts it and assigns it to the
 * matching field. It throws an exception naming the field when a required view is missing or has
 * the wrong type. The picture, edit icon and save views get listeners that forward to
 * onViewClicked, and these three views are kept so unbind can detach their listeners before
 * nulling every field it set.
 */
package org.fenverex.pak.mepreg.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import org.fenverex.pak.mepreg.R;

public class EditProfileActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which lets a second unbind detect that the bindings are already gone.
   */
  private EditProfileActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View viewImgProfile;

  private View viewEditImg;

  private View viewSave;

  /**
   * Searches from the window's decor view, so the activity must have set its content view before
   * binding.
   */
  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.activity_user_edit_profile_image_view, "field 'imgProfile' and method 'onViewClicked'");
    target.imgProfile = Utils.castView(view, R.id.activity_user_edit_profile_image_view, "field 'imgProfile'", CircleImageView.class);
    viewImgProfile = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a double tap does not open two dialogs or save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The edit icon also forwards to onViewClicked, which gives it the same picker as the picture
    // itself.
    view = Utils.findRequiredView(source, R.id.activity_user_edit_profile_edit_img_view, "field 'editImgView' and method 'onViewClicked'");
    target.editImgView = Utils.castView(view, R.id.activity_user_edit_profile_edit_img_view, "field 'editImgView'", ImageView.class);
    viewEditImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining views are required but have no click handler, so they are only looked up, cast
    // and assigned.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.activity_user_edit_profile_user_name_tv, "field 'tvUserName'", TextView.class);
    target.tvPregnancyDays = Utils.findRequiredViewAsType(source, R.id.activity_user_edit_profile_pregnancy_days_tv, "field 'tvPregnancyDays'", TextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.activity_user_edit_tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.activity_user_edit_profile_viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.activity_user_edit_profile_action, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.activity_user_edit_profile_action, "field 'tvSave'", TextView.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.activity_user_edit_profile_parent_layout, "field 'parentLayout'", CoordinatorLayout.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.activity_edit_profile_collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.activityUserEditProfileTitle = Utils.findRequiredViewAsType(source, R.id.activity_user_edit_profile_title, "field 'activityUserEditProfileTitle'", TextView.class);
    target.editProfileToolbar = Utils.findRequiredViewAsType(source, R.id.activity_user_edit_profile_toolbar, "field 'editProfileToolbar'", Toolbar.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.activity_edit_profile_appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.activity_edit_profile_progressbar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    EditProfileActivity target = this.target;
    // A second unbind throws IllegalStateException because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgProfile = null;
    target.editImgView = null;
    target.tvUserName = null;
    target.tvPregnancyDays = null;
    target.tablayout = null;
    target.viewpager = null;
    target.tvSave = null;
    target.parentLayout = null;
    target.collapsingToolbar = null;
    target.activityUserEditProfileTitle = null;
    target.editProfileToolbar = null;
    target.appbarLayout = null;
    target.progressBar = null;

    // Removing the listeners stops the views from holding the anonymous listeners that reference
    // the activity.
    viewImgProfile.setOnClickListener(null);
    viewImgProfile = null;
    viewEditImg.setOnClickListener(null);
    viewEditImg = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
