/*
 * Binds MyDailyBumpFragment's parent layout, pager and tab layout to views by id, throwing if any
 * required view is missing or of the wrong type. unbind nulls those three fields and may run only
 * once; there is no click handling to undo.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import org.fenverex.pak.mepreg.R;

public class MyDailyBumpFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the bindings as cleared.
   */
  private MyDailyBumpFragment target;

  public MyDailyBumpFragment_ViewBinding(MyDailyBumpFragment target, View source) {
    this.target = target;

    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.frag_my_daily_bump_parent_layout, "field 'parentLayout'", CoordinatorLayout.class);
    // The pager is bound as a plain ViewPager, matching the field's type in the fragment.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.frag_my_daily_bump_viewpager, "field 'viewpager'", ViewPager.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.frag_my_daily_bump_tablayout, "field 'tablayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    MyDailyBumpFragment target = this.target;
    // A second unbind throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentLayout = null;
    target.viewpager = null;
    target.tablayout = null;
  }
}
