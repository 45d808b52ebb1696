/*
 * Assigns AddViewItemsActivity's view fields from a root view and routes clicks on the add image
 * and the toolbar action to onViewClicked. unbind reverses both steps. Each lookup throws if the
 * id is missing or the view has the wrong type, and the quoted text names the field in that error.
 */
package org.fenverex.pak.mepreg.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.fenverex.pak.mepreg.R;

public class AddViewItemsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are active; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private AddViewItemsActivity target;

  /**
   * Kept only so that unbind can detach this view's click listener.
   */
  private View imgAddView;

  private View doneActionView;

  public AddViewItemsActivity_ViewBinding(AddViewItemsActivity target) {
    // Uses the window's decor view as the root, so the ids are searched in the whole content.
    this(target, target.getWindow().getDecorView());
  }

  public AddViewItemsActivity_ViewBinding(final AddViewItemsActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etItem = Utils.findRequiredViewAsType(source, R.id.activity_add_view_et, "field 'etItem'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.activity_add_view_add_img, "field 'imgAdd' and method 'onViewClicked'");
    target.imgAdd = Utils.castView(view, R.id.activity_add_view_add_img, "field 'imgAdd'", ImageView.class);
    imgAddView = view;
    // Forwards the clicked view itself, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_action, "field 'doneAction' and method 'onViewClicked'");
    target.doneAction = Utils.castView(view, R.id.toolbar_action, "field 'doneAction'", TextView.class);
    doneActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddViewItemsActivity target = this.target;
    // Calling unbind a second time throws instead of clearing fields on a target that is already
    // gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.etItem = null;
    target.imgAdd = null;
    target.container = null;
    target.doneAction = null;

    // The anonymous listeners hold target, so detaching them drops those references along with the
    // fields above.
    imgAddView.setOnClickListener(null);
    imgAddView = null;
    doneActionView.setOnClickListener(null);
    doneActionView = null;
  }
}
