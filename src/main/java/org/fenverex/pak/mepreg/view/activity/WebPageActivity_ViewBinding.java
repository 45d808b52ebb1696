/*
 * Fills WebPageActivity's progress bar, toolbar title, toolbar, WebView and parent layout from
 * their ids. Each lookup is required, so a missing id stops construction with an error naming the
 * field. No click listeners are bound, so unbind only nulls the five fields and throws when called
 * a second time.
 */
package org.fenverex.pak.mepreg.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.fenverex.pak.mepreg.R;

public class WebPageActivity_ViewBinding implements Unbinder {
    private WebPageActivity target;

    public WebPageActivity_ViewBinding(WebPageActivity target) {
        // Searches the window's decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public WebPageActivity_ViewBinding(WebPageActivity target, View source) {
        this.target = target;

        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.activity_terms_conditions_parent_layout, "field 'parentLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        WebPageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressBar = null;
        target.toolbarTitle = null;
        target.toolbar = null;
        target.webview = null;
        target.parentLayout = null;
    }
}
