/*
 * Finds NewPasswordFragment's four widgets in the inflated layout, assigns them to its fields and
 * sends done-button taps to onViewClicked. unbind reverses every step and may run only once.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jorgecastilloprz.FABProgressCircle;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.fenverex.pak.mepreg.R;

public class NewPasswordFragment_ViewBinding implements Unbinder {
  private NewPasswordFragment target;

  private View fabDoneView;

  public NewPasswordFragment_ViewBinding(final NewPasswordFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, so the
    // layout must contain these ids.
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.frag_new_pwd_pwd_et, "field 'etPassword'", TextInputEditText.class);
    target.tilPassword = Utils.findRequiredViewAsType(source, R.id.frag_new_pwd_pwd_til, "field 'tilPassword'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.frag_new_pwd_done_fab, "field 'fabDone' and method 'onViewClicked'");
    target.fabDone = Utils.castView(view, R.id.frag_new_pwd_done_fab, "field 'fabDone'", FloatingActionButton.class);
    fabDoneView = view;
    // DebouncingOnClickListener adds a short debounce of its own on top of the fragment's
    // one-second check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.fabCircle = Utils.findRequiredViewAsType(source, R.id.frag_new_pwd_fab_circle, "field 'fabCircle'", FABProgressCircle.class);
  }

  @Override
  public void unbind() {
    NewPasswordFragment target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPassword = null;
    target.tilPassword = null;
    target.fabDone = null;
    target.fabCircle = null;

    // Removing the listener drops the anonymous class's reference to the fragment, which has
    // already been cleared from this binding.
    fabDoneView.setOnClickListener(null);
    fabDoneView = null;
  }
}
