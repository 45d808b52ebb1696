/*
 * Binds the six view fields of MultiSelectionActivity to their layout ids and clears them again.
 * The one-argument constructor searches the window's decor view. Each lookup throws, naming the
 * field, if the id is missing or the view has the wrong type. unbind nulls every bound field and
 * the target, so a second call throws.
 */
package org.fenverex.pak.mepreg.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.fenverex.pak.mepreg.R;

public class MultiSelectionActivity_ViewBinding implements Unbinder {
  private MultiSelectionActivity target;

  public MultiSelectionActivity_ViewBinding(MultiSelectionActivity target) {
    // The decor view holds the content set by setContentView, so binding must happen after the
    // layout is set, as ButterKnife.bind in onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  public MultiSelectionActivity_ViewBinding(MultiSelectionActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarAction = Utils.findRequiredViewAsType(source, R.id.toolbar_action, "field 'toolbarAction'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_multiselection_rcv, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.activity_multiselection_parent_layout, "field 'parentLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MultiSelectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbarAction = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.progressBar = null;
    target.parentLayout = null;
  }
}
