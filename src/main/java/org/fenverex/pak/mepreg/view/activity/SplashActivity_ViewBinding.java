/*
 * Binds the splash layout's views into SplashActivity by id and fails with an error naming the
 * field when a view is missing. Taps on the try-again button go to onViewClicked. Only that button
 * gets a listener, so it is the one view kept in a field here. unbind nulls every bound field,
 * detaches that listener and throws if called twice.
 */
package org.fenverex.pak.mepreg.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.fenverex.pak.mepreg.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    /**
     * Held only so unbind can detach the click listener.
     */
    private View tryAgainView;

    public SplashActivity_ViewBinding(SplashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SplashActivity_ViewBinding(final SplashActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.activity_splash_try_again_btn, "field 'btnTryAgain' and method 'onViewClicked'");
        target.btnTryAgain = Utils.castView(view, R.id.activity_splash_try_again_btn, "field 'btnTryAgain'", Button.class);
        tryAgainView = view;
        // Debounced, so a repeat tap arriving before the first is handled is dropped and one press
        // runs one connection check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
        // The 'view' field is bound as a plain View, so no cast is applied.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.activity_splash_progress_bar, "field 'progressBar'", ProgressBar.class);
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.activity_splash_parent_layout, "field 'parentLayout'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnTryAgain = null;
        target.imageView2 = null;
        target.view = null;
        target.textView = null;
        target.progressBar = null;
        target.parentLayout = null;

        tryAgainView.setOnClickListener(null);
        tryAgainView = null;
    }
}
