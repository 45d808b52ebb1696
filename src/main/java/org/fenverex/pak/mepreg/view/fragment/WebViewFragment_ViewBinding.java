/*
 * Fills the fragment's webview and progressBar fields from the inflated layout by id, throwing if
 * either is missing or has another type, and nulls them again in unbind. unbind can run once; a
 * second call throws IllegalStateException because the target is already cleared.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.fenverex.pak.mepreg.R;

public class WebViewFragment_ViewBinding implements Unbinder {
    private WebViewFragment target;

    public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
        this.target = target;


        target.webview = Utils.findRequiredViewAsType(source, R.id.frag_webview_wb, "field 'webview'", WebView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.frag_webview_progressbar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        WebViewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail at the check above.
        this.target = null;

        target.webview = null;
        target.progressBar = null;

    }
}
