/*
 * Binds AddBumpDescriptionActivity's toolbar views, description input, its TextInputLayout, button
 * and root layout to the views under the given root. Clicks on the Done toolbar action and on the
 * description button go to the activity's onViewClicked(View). The binding must be created after
 * setContentView, as ButterKnife.bind does from onCreate. unbind nulls every bound field, detaches
 * both listeners and can succeed only once.
 */
package org.fenverex.pak.mepreg.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.fenverex.pak.mepreg.R;

public class AddBumpDescriptionActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity; it becomes null after unbind, which marks the binding as released.
   */
  private AddBumpDescriptionActivity target;

  /**
   * The two clickable views are stored separately so that unbind can detach their listeners.
   */
  private View toolbarActionView;

  private View btnDescView;

  public AddBumpDescriptionActivity_ViewBinding(AddBumpDescriptionActivity target) {
    // Searches the window's decor view, which holds the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public AddBumpDescriptionActivity_ViewBinding(final AddBumpDescriptionActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws IllegalStateException here, naming the field
    // concerned.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_action, "field 'toolbarAction' and method 'onViewClicked'");
    target.toolbarAction = Utils.castView(view, R.id.toolbar_action, "field 'toolbarAction'", TextView.class);
    toolbarActionView = view;
    // The debouncing listener ignores repeat taps until the current click has passed through, so a
    // double tap on Done calls submit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.activity_add_bump_desc_et, "field 'etDesc'", TextInputEditText.class);
    // The TextInputLayout's id is the one DescriptionWatcher checks before it clears an error.
    target.tilDesc = Utils.findRequiredViewAsType(source, R.id.activity_add_bump_desc_til, "field 'tilDesc'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_add_bump_desc_btn, "field 'btnDesc' and method 'onViewClicked'");
    target.btnDesc = Utils.castView(view, R.id.activity_add_bump_desc_btn, "field 'btnDesc'", Button.class);
    btnDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.activity_add_bump_desc_parent_layout, "field 'parentLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AddBumpDescriptionActivity target = this.target;
    // Because target is nulled before the fields are cleared, a second unbind call throws instead
    // of acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbarAction = null;
    target.toolbar = null;
    target.etDesc = null;
    target.tilDesc = null;
    target.btnDesc = null;
    target.parentLayout = null;

    // Removing the listeners drops their references to the activity.
    toolbarActionView.setOnClickListener(null);
    toolbarActionView = null;
    btnDescView.setOnClickListener(null);
    btnDescView = null;
  }
}
