/*
 * Binds the success layout's image and start button into RegisterSuccessFragment and sends button
 * clicks to its onViewClicked, which takes no arguments. unbind() clears both fields and the
 * listener, and throws if it is called twice.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.fenverex.pak.mepreg.R;

public class RegisterSuccessFragment_ViewBinding implements Unbinder {
  private RegisterSuccessFragment target;

  private View viewLetsStart;

  public RegisterSuccessFragment_ViewBinding(final RegisterSuccessFragment target, View source) {
    this.target = target;

    View view;
    // imgSuccess is only looked up and gets no listener.
    target.imgSuccess = Utils.findRequiredViewAsType(source, R.id.frag_reg_success_img, "field 'imgSuccess'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.frag_reg_success_started_btn, "field 'btnLetsStart' and method 'onViewClicked'");
    target.btnLetsStart = Utils.castView(view, R.id.frag_reg_success_started_btn, "field 'btnLetsStart'", Button.class);
    viewLetsStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterSuccessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSuccess = null;
    target.btnLetsStart = null;

    // viewLetsStart keeps the button so that its listener can be removed here.
    viewLetsStart.setOnClickListener(null);
    viewLetsStart = null;
  }
}
