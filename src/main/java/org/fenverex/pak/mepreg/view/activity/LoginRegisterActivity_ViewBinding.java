/*
 * Binds LoginRegisterActivity's parentLayout to the view with id activity_login_reg_parent_layout,
 * throwing when it is missing or is not a LinearLayout, and nulls it again in unbind, which may
 * run only once.
 */
package org.fenverex.pak.mepreg.view.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.fenverex.pak.mepreg.R;

public class LoginRegisterActivity_ViewBinding implements Unbinder {
  private LoginRegisterActivity target;

  public LoginRegisterActivity_ViewBinding(LoginRegisterActivity target) {
    // Searches from the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public LoginRegisterActivity_ViewBinding(LoginRegisterActivity target, View source) {
    this.target = target;

    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.activity_login_reg_parent_layout, "field 'parentLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LoginRegisterActivity target = this.target;
    // A second unbind throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentLayout = null;
  }
}
