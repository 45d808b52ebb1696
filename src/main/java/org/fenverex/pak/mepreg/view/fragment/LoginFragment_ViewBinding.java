/*
 * Connects LoginFragment to its inflated layout. The constructor looks up each view by id, stores
 * it in the matching fragment field, and routes clicks on the forgot-password link, the register
 * link and the progress ring to onViewClicked. unbind reverses this by nulling the fields and
 * removing the three listeners. It must run once and only after construction, because a second
 * call throws.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jorgecastilloprz.FABProgressCircle;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.fenverex.pak.mepreg.R;

public class LoginFragment_ViewBinding implements Unbinder {
    /**
     * This is null after unbind; that state is how a repeated unbind is detected.
     */
    private LoginFragment target;

    /**
     * These hold the three clickable views so unbind can remove their listeners after the fragment
     * fields are nulled.
     */
    private View forgotPwdView;
    private View registerView;
    private View loginFabCircleView;

    public LoginFragment_ViewBinding(final LoginFragment fragment, View source) {
        target = fragment;

        // Each required lookup fails at bind time if the id is absent from the layout, so a
        // missing view surfaces in onCreateView rather than later.
        fragment.etEmail = Utils.findRequiredViewAsType(source, R.id.frag_login_email_et, "field 'etEmail'", TextInputEditText.class);
        fragment.tilEmail = Utils.findRequiredViewAsType(source, R.id.frag_login_email_til, "field 'tilEmail'", TextInputLayout.class);
        fragment.etPassword = Utils.findRequiredViewAsType(source, R.id.frag_login_password_et, "field 'etPassword'", TextInputEditText.class);
        fragment.tilPassword = Utils.findRequiredViewAsType(source, R.id.frag_login_password_til, "field 'tilPassword'", TextInputLayout.class);
        View view = Utils.findRequiredView(source, R.id.frag_login_forgot_pwd_tv, "field 'tvForgotPwd' and method 'onViewClicked'");
        fragment.tvForgotPwd = Utils.castView(view, R.id.frag_login_forgot_pwd_tv, "field 'tvForgotPwd'", TextView.class);
        forgotPwdView = view;
        // The debouncing listener also guards against rapid repeats, on top of the one-second
        // check inside onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.frag_login_register_tv, "field 'tvRegister' and method 'onViewClicked'");
        fragment.tvRegister = Utils.castView(view, R.id.frag_login_register_tv, "field 'tvRegister'", TextView.class);
        registerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onViewClicked(view);
            }
        });
        // The floating button and the card view are stored but get no click listener, so taps
        // reach onViewClicked only through the ring around the button.
        fragment.fragLoginFab = Utils.findRequiredViewAsType(source, R.id.frag_login_done_fab, "field 'fragLoginFab'", FloatingActionButton.class);
        view = Utils.findRequiredView(source, R.id.frag_login_fab_circle, "field 'fragLoginFabCircle' and method 'onViewClicked'");
        fragment.fragLoginFabCircle = Utils.castView(view, R.id.frag_login_fab_circle, "field 'fragLoginFabCircle'", FABProgressCircle.class);
        loginFabCircleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onViewClicked(view);
            }
        });
        fragment.fragRegCardView = Utils.findRequiredViewAsType(source, R.id.frag_reg_card_view, "field 'fragRegCardView'", CardView.class);
    }

    @Override
    public void unbind() {
        LoginFragment fragment = target;
        // target is read and cleared first, so a second unbind throws here before touching any
        // field.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        fragment.etEmail = null;
        fragment.tilEmail = null;
        fragment.etPassword = null;
        fragment.tilPassword = null;
        fragment.tvForgotPwd = null;
        fragment.tvRegister = null;
        fragment.fragLoginFab = null;
        fragment.fragLoginFabCircle = null;
        fragment.fragRegCardView = null;

        // Removing the listeners stops the anonymous classes, which hold the fragment, from
        // keeping it alive through these views.
        forgotPwdView.setOnClickListener(null);
        forgotPwdView = null;
        registerView.setOnClickListener(null);
        registerView = null;
        loginFabCircleView.setOnClickListener(null);
        loginFabCircleView = null;
    }
}
