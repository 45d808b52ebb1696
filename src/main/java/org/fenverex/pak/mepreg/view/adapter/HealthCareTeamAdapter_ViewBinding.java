/*
 * Wires clicks on the clear icon and the card layout, found in a source view, to
 * HealthCareTeamAdapter.onViewClicked, and removes those listeners on unbind. Both views are
 * required, and findRequiredView throws if either is missing. DebouncingOnClickListener ignores a
 * click that follows another too closely, so a rapid double tap reaches onViewClicked only once.
 */
package org.fenverex.pak.mepreg.view.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.fenverex.pak.mepreg.R;

public class HealthCareTeamAdapter_ViewBinding implements Unbinder {
  private HealthCareTeamAdapter target;

  /**
   * Kept so unbind can detach the listener it set.
   */
  private View clearImageView;

  private View parentLayoutView;

  public HealthCareTeamAdapter_ViewBinding(final HealthCareTeamAdapter target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.item_layout_health_team_clear_img, "method 'onViewClicked'");
    clearImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_health_care_team_parent_layout, "method 'onViewClicked'");
    parentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws because target is cleared the first time. The views are detached only
    // after the target reference is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    clearImageView.setOnClickListener(null);
    clearImageView = null;
    parentLayoutView.setOnClickListener(null);
    parentLayoutView = null;
  }
}
