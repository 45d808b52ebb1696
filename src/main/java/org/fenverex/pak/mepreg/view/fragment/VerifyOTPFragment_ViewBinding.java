/*
 * Looks up each of the fragment's views by id in the inflated layout and stores them in its
 * package-private fields, throwing if a required view is missing or has the wrong type. The
 * progress circle and the resend text both get debouncing click listeners that forward to
 * onViewClicked, and those two views are kept so unbind can remove the listeners. unbind nulls
 * every field and can run once; a second call throws IllegalStateException.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chaos.view.PinView;
import com.github.jorgecastilloprz.FABProgressCircle;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.fenverex.pak.mepreg.R;

public class VerifyOTPFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks this binding as used up.
     */
    private VerifyOTPFragment target;

    /**
     * Kept only so unbind can detach its click listener.
     */
    private View viewFabCircle;

    private View viewResendText;

    public VerifyOTPFragment_ViewBinding(final VerifyOTPFragment target, View source) {
        this.target = target;

        View view;
        target.fabOtpDone = Utils.findRequiredViewAsType(source, R.id.frag_verify_otp_done_fab, "field 'fabOtpDone'", FloatingActionButton.class);
        // The view is found once and then cast because it serves both as a field and as a click
        // source. The description names both for the error message.
        view = Utils.findRequiredView(source, R.id.frag_verify_otp_fab_circle, "field 'fabCircleOtp' and method 'onViewClicked'");
        target.fabCircleOtp = Utils.castView(view, R.id.frag_verify_otp_fab_circle, "field 'fabCircleOtp'", FABProgressCircle.class);
        viewFabCircle = view;
        // ButterKnife's debouncing listener drops clicks that arrive before the previous one has
        // been handled; onViewClicked adds its own one-second window on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.pinView = Utils.findRequiredViewAsType(source, R.id.frag_verify_otp_pinView, "field 'pinView'", PinView.class);
        view = Utils.findRequiredView(source, R.id.frag_verify_otp_resend_tv, "field 'tvOtpResend' and method 'onViewClicked'");
        target.tvOtpResend = Utils.castView(view, R.id.frag_verify_otp_resend_tv, "field 'tvOtpResend'", TextView.class);
        viewResendText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.frag_verify_otp_parent_layout, "field 'parentLayout'", CoordinatorLayout.class);
        target.tvOTPError = Utils.findRequiredViewAsType(source, R.id.frag_verify_otp_error_tv, "field 'tvOTPError'", TextView.class);
        target.fragVerifyOtpLayout = Utils.findRequiredViewAsType(source, R.id.frag_verify_otp_layout, "field 'fragVerifyOtpLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        VerifyOTPFragment target = this.target;
        // target is cleared right after this check, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fabOtpDone = null;
        target.fabCircleOtp = null;
        target.pinView = null;
        target.tvOtpResend = null;
        target.parentLayout = null;
        target.tvOTPError = null;
        target.fragVerifyOtpLayout = null;

        // The listeners are removed so the views no longer call into the fragment after unbind.
        viewFabCircle.setOnClickListener(null);
        viewFabCircle = null;
        viewResendText.setOnClickListener(null);
        viewResendText = null;
    }
}
