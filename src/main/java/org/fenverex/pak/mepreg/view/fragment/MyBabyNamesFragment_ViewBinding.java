/*
 * Binds MyBabyNamesFragment's parent layout, pager, add button and tab layout by id and routes
 * add-button taps to onViewClicked. Every lookup happens in the constructor and throws if a
 * required view is missing or has the wrong type. unbind nulls the four fields, detaches the click
 * listener and may be called only once.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.view.custom.NonSwipeableViewPager;

public class MyBabyNamesFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  private MyBabyNamesFragment target;

  /**
   * The button view is kept so unbind can remove the listener it set.
   */
  private View fabAddView;

  public MyBabyNamesFragment_ViewBinding(final MyBabyNamesFragment target, View source) {
    this.target = target;

    View view;
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.frag_baby_names_parent_layout, "field 'parentLayout'", CoordinatorLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.frag_baby_names_viewpager, "field 'viewpager'", NonSwipeableViewPager.class);
    // One lookup serves both the fabAdd field and the click handler; a missing id throws with the
    // quoted description.
    view = Utils.findRequiredView(source, R.id.frag_my_baby_names_add_fab, "field 'fabAdd' and method 'onViewClicked'");
    target.fabAdd = Utils.castView(view, R.id.frag_my_baby_names_add_fab, "field 'fabAdd'", FloatingActionButton.class);
    fabAddView = view;
    // Taps arriving while an earlier one is still pending are ignored, so one quick double tap
    // opens the add screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // Looked up after the button; the order of lookups does not matter because all fields are set
    // before the constructor returns.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.frag_baby_names_tablayout, "field 'tablayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    MyBabyNamesFragment target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentLayout = null;
    target.viewpager = null;
    target.fabAdd = null;
    target.tablayout = null;

    // Detaching the listener stops the button from referencing the fragment.
    fabAddView.setOnClickListener(null);
    fabAddView = null;
  }
}
