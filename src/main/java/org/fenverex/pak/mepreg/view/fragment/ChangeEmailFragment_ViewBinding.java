/*
 * Binds the change-email screen's views into ChangeEmailFragment's fields and sends clicks on the
 * done button and the back image to its onViewClicked. Butter Knife runs the constructor from
 * ButterKnife.bind in the fragment's onCreateView. unbind, called from onDestroyView, nulls the
 * fields and detaches both listeners, and it throws if called a second time.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jorgecastilloprz.FABProgressCircle;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.fenverex.pak.mepreg.R;

public class ChangeEmailFragment_ViewBinding implements Unbinder {
  private ChangeEmailFragment target;

  /**
   * Held so unbind can remove the listener from the done button; backImgView plays the same role
   * for the back image.
   */
  private View doneFabView;

  private View backImgView;

  public ChangeEmailFragment_ViewBinding(final ChangeEmailFragment target, View source) {
    this.target = target;

    View view;
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.frag_change_email_email_et, "field 'etEmail'", TextInputEditText.class);
    target.tilEmail = Utils.findRequiredViewAsType(source, R.id.frag_change_email_email_til, "field 'tilEmail'", TextInputLayout.class);
    // Fetched as a plain View first, so the same reference both receives the listener and is cast
    // to the field's type.
    view = Utils.findRequiredView(source, R.id.frag_change_email_done_fab, "field 'fabDone' and method 'onViewClicked'");
    target.fabDone = Utils.castView(view, R.id.frag_change_email_done_fab, "field 'fabDone'", FloatingActionButton.class);
    doneFabView = view;
    // DebouncingOnClickListener drops clicks that come in right after another one. onViewClicked
    // then applies its own 1000 ms check on top of that.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.fabCircle = Utils.findRequiredViewAsType(source, R.id.frag_change_email_fab_circle, "field 'fabCircle'", FABProgressCircle.class);
    view = Utils.findRequiredView(source, R.id.frag_change_email_back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.frag_change_email_back_img, "field 'backImg'", ImageView.class);
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeEmailFragment target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;
    target.tilEmail = null;
    target.fabDone = null;
    target.fabCircle = null;
    target.backImg = null;

    // Removing the listeners drops the anonymous listener objects that reference the fragment.
    doneFabView.setOnClickListener(null);
    doneFabView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
