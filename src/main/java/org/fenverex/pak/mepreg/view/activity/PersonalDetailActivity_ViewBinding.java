/*
 * Binds PersonalDetailActivity's two toolbar text views, its toolbar and its coordinator layout.
 * It looks them up in the window's decor view unless a source view is given. A missing id or a
 * wrong view type throws during binding. unbind nulls the four fields and the target, and a second
 * unbind throws.
 */
package org.fenverex.pak.mepreg.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.fenverex.pak.mepreg.R;

public class PersonalDetailActivity_ViewBinding implements Unbinder {
  private PersonalDetailActivity target;

  public PersonalDetailActivity_ViewBinding(PersonalDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalDetailActivity_ViewBinding(PersonalDetailActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarAction = Utils.findRequiredViewAsType(source, R.id.toolbar_action, "field 'toolbarAction'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.activity_user_profile_parent_layout, "field 'parentLayout'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read and nulled first so unbind works only once; the fields are then cleared
    // through the saved local reference.
    PersonalDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbarAction = null;
    target.toolbar = null;
    target.parentLayout = null;
  }
}
