/*
 * Connects ArchivedPregnancyDialogFragment to its inflated layout. The constructor looks up four
 * views by id and stores them in the fragment's fields. It also registers a debounced click on the
 * parent layout that calls onViewClicked, which dismisses the dialog. unbind undoes both and may
 * run only once; the fragment calls it from onDestroyView.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.fenverex.pak.mepreg.R;

public class ArchivedPregnancyDialogFragment_ViewBinding implements Unbinder {
  private ArchivedPregnancyDialogFragment target;

  private View parentLayoutView;

  public ArchivedPregnancyDialogFragment_ViewBinding(final ArchivedPregnancyDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.frag_dialog_archived_prag_progressbar, "field 'progressBar'", ProgressBar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.frag_dialog_archived_prag_title_tv, "field 'titleTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The same view fills the parentLayout field and receives the click, so it is also kept in
    // parentLayoutView for unbind to detach the listener.
    view = Utils.findRequiredView(source, R.id.frag_dialog_archived_prag_parent_layout, "field 'parentLayout' and method 'onViewClicked'");
    target.parentLayout = Utils.castView(view, R.id.frag_dialog_archived_prag_parent_layout, "field 'parentLayout'", ConstraintLayout.class);
    parentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ArchivedPregnancyDialogFragment target = this.target;
    // A cleared target marks a second unbind, which fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.titleTv = null;
    target.recyclerView = null;
    target.parentLayout = null;

    parentLayoutView.setOnClickListener(null);
    parentLayoutView = null;
  }
}
