/*
 * Connects an AddBabyNameActivity's view fields to the views in its layout, and sends clicks on
 * the add image, the save button and the toolbar action to the activity's onViewClicked(View). The
 * constructor has to run after the activity's content view is set, because every lookup is by id
 * under the given root. unbind later undoes each field assignment and removes the three click
 * listeners. The ids are the same activity_add_view_* and toolbar ids that
 * AddChecklistActivity_ViewBinding looks up.
 */
package org.fenverex.pak.mepreg.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.fenverex.pak.mepreg.R;

public class AddBabyNameActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity; unbind sets it to null, and a null here means the binding has
   * already been released.
   */
  private AddBabyNameActivity target;

  /**
   * Clickable views are kept here as well as in the target's fields, so unbind can still remove
   * their listeners after those fields are nulled.
   */
  private View imgAddView;

  private View saveBtnView;

  private View toolbarActionView;

  public AddBabyNameActivity_ViewBinding(AddBabyNameActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public AddBabyNameActivity_ViewBinding(final AddBabyNameActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the field, when the id is missing
    // or the view has another type. A layout change therefore fails here, not later as a null
    // field.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etItem = Utils.findRequiredViewAsType(source, R.id.activity_add_view_et, "field 'etItem'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_add_view_add_img, "field 'imgAdd' and method 'onViewClicked'");
    target.imgAdd = Utils.castView(view, R.id.activity_add_view_add_img, "field 'imgAdd'", ImageView.class);
    imgAddView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has passed through,
    // so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_add_view_save_btn, "field 'saveBtn' and method 'onViewClicked'");
    target.saveBtn = Utils.castView(view, R.id.activity_add_view_save_btn, "field 'saveBtn'", Button.class);
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.activity_add_view_parent_layout, "field 'parentLayout'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.activity_add_view_progressbar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.toolbar_action, "field 'toolbarAction' and method 'onViewClicked'");
    target.toolbarAction = Utils.castView(view, R.id.toolbar_action, "field 'toolbarAction'", TextView.class);
    toolbarActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddBabyNameActivity target = this.target;
    // Nulling target first makes a second unbind call throw at once instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.etItem = null;
    target.imgAdd = null;
    target.container = null;
    target.saveBtn = null;
    target.parentLayout = null;
    target.progressBar = null;
    target.toolbarAction = null;

    // Setting the listener to null drops the anonymous listener, which holds a reference to the
    // activity.
    imgAddView.setOnClickListener(null);
    imgAddView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
    toolbarActionView.setOnClickListener(null);
    toolbarActionView = null;
  }
}
