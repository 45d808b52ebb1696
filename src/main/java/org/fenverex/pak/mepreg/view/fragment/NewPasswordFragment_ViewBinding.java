package org.fenverex.pak.mepreg.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.c.b_2;
import butterknife.c.c_2;

import com.github.jorgecastilloprz.FABProgressCircle;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.fenverex.pak.mepreg.R;

/**
 * Assigns the fragment's view fields from the inflated layout and routes done-button taps to
 * onViewClicked.
 */
public class NewPasswordFragment_ViewBinding implements Unbinder {
  private NewPasswordFragment target;

  private View fabDoneView;

  public NewPasswordFragment_ViewBinding(final NewPasswordFragment target, View source) {
    this.target = target;

    View view;
    target.etPassword = c_2.b(source, R.id.frag_new_pwd_pwd_et, "field 'etPassword'", TextInputEditText.class);
    target.tilPassword = c_2.b(source, R.id.frag_new_pwd_pwd_til, "field 'tilPassword'", TextInputLayout.class);
    view = c_2.a(source, R.id.frag_new_pwd_done_fab, "field 'fabDone' and method 'onViewClicked'");
    target.fabDone = c_2.a(view, R.id.frag_new_pwd_done_fab, "field 'fabDone'", FloatingActionButton.class);
    // The done view is kept so that its click listener can be removed when unbinding.
    fabDoneView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onViewClicked();
      }
    });
    target.fabCircle = c_2.b(source, R.id.frag_new_pwd_fab_circle, "field 'fabCircle'", FABProgressCircle.class);
  }

  @Override
  public void a() {
    NewPasswordFragment target = this.target;
    // A second unbind throws, so it must run only once per inflated view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPassword = null;
    target.tilPassword = null;
    target.fabDone = null;
    target.fabCircle = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    fabDoneView.setOnClickListener(null);
    fabDoneView = null;
  }
}
