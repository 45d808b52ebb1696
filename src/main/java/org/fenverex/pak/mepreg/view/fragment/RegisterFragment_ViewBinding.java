/*
 * Looks up the registration layout's views by id, stores them in RegisterFragment's
 * package-private fields, and sends clicks on the terms text, the login text and fabRegCircle to
 * onViewClicked. The constructor does the binding and unbind() undoes it; RegisterFragment keeps
 * the result as its Unbinder and calls unbind() in onDestroyView.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jorgecastilloprz.FABProgressCircle;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.fenverex.pak.mepreg.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses it to detect a second call.
   */
  private RegisterFragment target;

  /**
   * The three clickable views are kept so that unbind() can remove their listeners.
   */
  private View viewTermsCond;

  private View viewFabRegCircle;

  private View viewRegLogin;

  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    // The lookup throws when the id is missing from the layout or the view has another type, and
    // the quoted text names the field in that error.
    target.etName = Utils.findRequiredViewAsType(source, R.id.frag_reg_name_et, "field 'etName'", TextInputEditText.class);
    target.tilName = Utils.findRequiredViewAsType(source, R.id.frag_reg_name_til, "field 'tilName'", TextInputLayout.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.frag_reg_email_et, "field 'etEmail'", TextInputEditText.class);
    target.tilEmail = Utils.findRequiredViewAsType(source, R.id.frag_reg_email_til, "field 'tilEmail'", TextInputLayout.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.frag_reg_password_et, "field 'etPassword'", TextInputEditText.class);
    target.tilPassword = Utils.findRequiredViewAsType(source, R.id.frag_reg_password_til, "field 'tilPassword'", TextInputLayout.class);
    // Each clickable view is fetched once and used both for the field cast and for the listener.
    view = Utils.findRequiredView(source, R.id.frag_reg_terms_cond_tv, "field 'tvTermsCond' and method 'onViewClicked'");
    target.tvTermsCond = Utils.castView(view, R.id.frag_reg_terms_cond_tv, "field 'tvTermsCond'", TextView.class);
    viewTermsCond = view;
    // The listener forwards the clicked view itself, whose id onViewClicked switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_reg_login_tv, "field 'tvRegLogin' and method 'onViewClicked'");
    target.tvRegLogin = Utils.castView(view, R.id.frag_reg_login_tv, "field 'tvRegLogin'", TextView.class);
    viewRegLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // fabReg gets no listener; registration clicks come from fabRegCircle.
    target.fabReg = Utils.findRequiredViewAsType(source, R.id.frag_reg_fab, "field 'fabReg'", FloatingActionButton.class);
    view = Utils.findRequiredView(source, R.id.frag_reg_fab_circle, "field 'fabRegCircle' and method 'onViewClicked'");
    target.fabRegCircle = Utils.castView(view, R.id.frag_reg_fab_circle, "field 'fabRegCircle'", FABProgressCircle.class);
    viewFabRegCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.chkBoxAgreeTerms = Utils.findRequiredViewAsType(source, R.id.frag_reg_agree_terms_chkbox, "field 'chkBoxAgreeTerms'", CheckBox.class);
    target.tvAgreeTermsError = Utils.findRequiredViewAsType(source, R.id.frag_reg_agree_terms_error_tv, "field 'tvAgreeTermsError'", TextView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.frag_reg_parent_layout, "field 'parentLayout'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    RegisterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind() call fails the check above instead of
    // repeating the work.
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed view hierarchy.
    target.etName = null;
    target.tilName = null;
    target.etEmail = null;
    target.tilEmail = null;
    target.etPassword = null;
    target.tilPassword = null;
    target.tvTermsCond = null;
    target.tvRegLogin = null;
    target.fabReg = null;
    target.fabRegCircle = null;
    target.chkBoxAgreeTerms = null;
    target.tvAgreeTermsError = null;
    target.parentLayout = null;

    // Removing the listeners stops the views from holding listeners that reference the fragment.
    viewTermsCond.setOnClickListener(null);
    viewTermsCond = null;
    viewRegLogin.setOnClickListener(null);
    viewRegLogin = null;
    viewFabRegCircle.setOnClickListener(null);
    viewFabRegCircle = null;
  }
}
