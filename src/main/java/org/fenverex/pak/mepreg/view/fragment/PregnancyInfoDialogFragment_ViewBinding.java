/*
 * Connects a PregnancyInfoDialogFragment to its layout. The constructor finds two text views, a
 * card and a constraint layout in the given root view and stores them in the fragment's fields. It
 * also gives the card and the constraint layout click listeners that both call the fragment's
 * onViewClicked. unbind undoes all of this and may run only once per binding.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.fenverex.pak.mepreg.R;

public class PregnancyInfoDialogFragment_ViewBinding implements Unbinder {
  private PregnancyInfoDialogFragment target;

  /**
   * Kept apart from the fragment's typed field because unbind clears the fragment's fields first
   * and still needs this reference to remove the listener.
   */
  private View viewInfoLayout;

  private View viewInfoParentLayout;

  public PregnancyInfoDialogFragment_ViewBinding(final PregnancyInfoDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.fragPregDialogInfoTitleTv = Utils.findRequiredViewAsType(source, R.id.frag_preg_dialog_info_title_tv, "field 'fragPregDialogInfoTitleTv'", TextView.class);
    target.fragPregDialogSimpleInfoTv = Utils.findRequiredViewAsType(source, R.id.frag_preg_dialog_simple_info_tv, "field 'fragPregDialogSimpleInfoTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frag_preg_info_layout, "field 'fragPregInfoLayout' and method 'onViewClicked'");
    target.fragPregInfoLayout = Utils.castView(view, R.id.frag_preg_info_layout, "field 'fragPregInfoLayout'", CardView.class);
    viewInfoLayout = view;
    // The debouncing listener ignores a click that comes right after another, so a double tap does
    // not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_preg_info_parentlayout, "field 'fragPregInfoParentlayout' and method 'onViewClicked'");
    target.fragPregInfoParentlayout = Utils.castView(view, R.id.frag_preg_info_parentlayout, "field 'fragPregInfoParentlayout'", ConstraintLayout.class);
    viewInfoParentLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PregnancyInfoDialogFragment target = this.target;
    // target is cleared before anything else, so any later call fails here instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragPregDialogInfoTitleTv = null;
    target.fragPregDialogSimpleInfoTv = null;
    target.fragPregInfoLayout = null;
    target.fragPregInfoParentlayout = null;

    viewInfoLayout.setOnClickListener(null);
    viewInfoLayout = null;
    viewInfoParentLayout.setOnClickListener(null);
    viewInfoParentLayout = null;
  }
}
