/*
 * Connects AddChecklistActivity's fields to the views of the activity_add_view layout and routes
 * clicks on the add image, the save button and the toolbar action to the activity. The toolbar
 * action's listener calls both onViewClicked overloads, while the other two listeners call only
 * onViewClicked(View). The binding must be created after the content view is set. unbind reverses
 * every field assignment, detaches the three listeners and can succeed only once.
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

public class AddChecklistActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity; it is nulled by unbind, and that null is what blocks a second
   * unbind.
   */
  private AddChecklistActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the target's
   * fields are cleared.
   */
  private View imgAddView;

  private View saveBtnView;

  private View toolbarActionView;

  public AddChecklistActivity_ViewBinding(AddChecklistActivity target) {
    // The window's decor view is the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public AddChecklistActivity_ViewBinding(final AddChecklistActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws IllegalStateException naming the field, so
    // layout mismatches fail while binding.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etItem = Utils.findRequiredViewAsType(source, R.id.activity_add_view_et, "field 'etItem'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_add_view_add_img, "field 'imgAdd' and method 'onViewClicked'");
    target.imgAdd = Utils.castView(view, R.id.activity_add_view_add_img, "field 'imgAdd'", ImageView.class);
    imgAddView = view;
    // The debouncing listener ignores repeat taps until the current click has passed through, so a
    // fast double tap adds the item only once.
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
    // The toolbar action is bound to both onViewClicked overloads, as the description string
    // passed to findRequiredView records.
    view = Utils.findRequiredView(source, R.id.toolbar_action, "field 'toolbarAction', method 'onViewClicked', and method 'onViewClicked'");
    target.toolbarAction = Utils.castView(view, R.id.toolbar_action, "field 'toolbarAction'", TextView.class);
    toolbarActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onViewClicked(View) runs first and does the submit; the no-argument call that follows
        // does nothing.
        target.onViewClicked(v);
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddChecklistActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind call throw instead of running
    // twice.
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

    // Removing each listener drops its reference to the activity.
    imgAddView.setOnClickListener(null);
    imgAddView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
    toolbarActionView.setOnClickListener(null);
    toolbarActionView = null;
  }
}
