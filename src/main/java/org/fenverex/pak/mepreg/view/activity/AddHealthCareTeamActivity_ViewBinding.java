package org.fenverex.pak.mepreg.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.fenverex.pak.mepreg.R;

public class AddHealthCareTeamActivity_ViewBinding implements Unbinder {
  private AddHealthCareTeamActivity target;

  public AddHealthCareTeamActivity_ViewBinding(AddHealthCareTeamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddHealthCareTeamActivity_ViewBinding(AddHealthCareTeamActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarAction = Utils.findRequiredViewAsType(source, R.id.toolbar_action, "field 'toolbarAction'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.activity_add_health_care_team_parent_layout, "field 'parentLayout'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    AddHealthCareTeamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbarAction = null;
    target.toolbar = null;
    target.parentLayout = null;
  }
}
