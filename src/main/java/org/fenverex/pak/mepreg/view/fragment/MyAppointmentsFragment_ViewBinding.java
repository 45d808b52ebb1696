/*
 * Binds MyAppointmentsFragment's four view fields to views in the inflated layout by id and routes
 * taps on the add button to its onViewClicked. The constructor does all lookups at once and throws
 * if a required view is missing or of the wrong type. unbind reverses this: it nulls the
 * fragment's view fields and removes the click listener, and it may be called only once.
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

public class MyAppointmentsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MyAppointmentsFragment target;

  /**
   * Kept so unbind can remove the click listener from the same button view.
   */
  private View fabAddView;

  public MyAppointmentsFragment_ViewBinding(final MyAppointmentsFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws IllegalStateException, with the quoted field
    // name in the message.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.frag_my_appointments_tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.frag_my_appointments_viewpager, "field 'viewpager'", NonSwipeableViewPager.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.frag_my_appointments_parent_layout, "field 'parentLayout'", CoordinatorLayout.class);
    // The same view serves as the fabAdd field and as the click target, so it is looked up once
    // and cast separately.
    view = Utils.findRequiredView(source, R.id.frag_my_appointments_add_fab, "field 'fabAdd' and method 'onViewClicked'");
    target.fabAdd = Utils.castView(view, R.id.frag_my_appointments_add_fab, "field 'fabAdd'", FloatingActionButton.class);
    fabAddView = view;
    // The debouncing listener ignores a tap that arrives while an earlier tap is still pending, so
    // a quick double tap starts the add screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyAppointmentsFragment target = this.target;
    // The bindings are cleared at most once; a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewpager = null;
    target.parentLayout = null;
    target.fabAdd = null;

    // Removes the listener so the button no longer holds a reference to the fragment.
    fabAddView.setOnClickListener(null);
    fabAddView = null;
  }
}
