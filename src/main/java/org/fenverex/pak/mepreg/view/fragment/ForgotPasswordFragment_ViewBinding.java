/*
 * Binds ForgotPasswordFragment's views and click handlers to a given root view. The constructor
 * looks up each required view by id, stores it in the fragment's package-visible fields, and
 * routes clicks on the back-to-login layout and the done button to onViewClicked through
 * DebouncingOnClickListener. unbind reverses this by clearing the fragment fields and both
 * listeners; it may run only once, since a second call throws.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jorgecastilloprz.FABProgressCircle;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.fenverex.pak.mepreg.R;

public class ForgotPasswordFragment_ViewBinding implements Unbinder {
  private ForgotPasswordFragment target;

  /**
   * Kept so unbind can remove the click listeners without looking the views up again.
   */
  private View doneFabView;

  private View backToLoginView;

  public ForgotPasswordFragment_ViewBinding(final ForgotPasswordFragment target, View source) {
    this.target = target;

    View view;
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.frag_forgot_pwd_email_et, "field 'etEmail'", TextInputEditText.class);
    target.tilEmail = Utils.findRequiredViewAsType(source, R.id.frag_forgot_pwd_email_til, "field 'tilEmail'", TextInputLayout.class);
    // findRequiredView throws with this description when the id is missing from the layout, and
    // castView then requires the view to be a LinearLayout.
    view = Utils.findRequiredView(source, R.id.frag_forgot_pwd_back_to_login_layout, "field 'layoutBackToLogin' and method 'onViewClicked'");
    target.layoutBackToLogin = Utils.castView(view, R.id.frag_forgot_pwd_back_to_login_layout, "field 'layoutBackToLogin'", LinearLayout.class);
    backToLoginView = view;
    // DebouncingOnClickListener drops further clicks until the current one is handled, in addition
    // to the fragment's own one-second gap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_forgot_pwd_done_fab, "field 'fabDone' and method 'onViewClicked'");
    target.fabDone = Utils.castView(view, R.id.frag_forgot_pwd_done_fab, "field 'fabDone'", FloatingActionButton.class);
    doneFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.fabCircle = Utils.findRequiredViewAsType(source, R.id.frag_forgot_pwd_fab_circle, "field 'fabCircle'", FABProgressCircle.class);
  }

  @Override
  public void unbind() {
    ForgotPasswordFragment target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;
    target.tilEmail = null;
    target.layoutBackToLogin = null;
    target.fabDone = null;
    target.fabCircle = null;

    backToLoginView.setOnClickListener(null);
    backToLoginView = null;
    doneFabView.setOnClickListener(null);
    doneFabView = null;
  }
}
