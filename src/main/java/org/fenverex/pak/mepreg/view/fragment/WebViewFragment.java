/*
 * Shows a web page in a WebView, taking its address from the url argument and loading it only when
 * the network is connected; otherwise it reports through the host MainActivity's snackbar. The
 * inner WebClient shows the progress bar when a page starts and hides it when the page finishes.
 * It keeps every link inside the same view, and on a load error it blanks the page and offers a
 * dialog whose button reloads the address. Views come from the binding class and are null outside
 * the span from onCreateView to onDestroyView.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.Objects;

import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.helper.CommonUtils;
import org.fenverex.pak.mepreg.view.activity.MainActivity;

public class WebViewFragment extends Fragment {

    Unbinder unbinder;
    WebView webview;
    ProgressBar progressBar;
    private AppCompatActivity activity;
    /**
     * Read from the arguments and null if none were given; every retry reloads this same address.
     */
    private String url;

    public WebViewFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webview, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AppCompatActivity) {
            activity = (AppCompatActivity) context;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        if (getArguments() != null) {
            url = getArguments().getString("url");
            Log.i("TAG", "URL=>" + url);
        }

        // JavaScript and a UTF-8 default encoding are set before the first load, and the client is
        // attached so that page events reach WebClient.
        if (webview != null) {
            webview.getSettings().setJavaScriptEnabled(true);
            webview.getSettings().setDefaultTextEncodingName("utf-8");
            webview.setWebViewClient(new WebClient());
        }

        loadPage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // By this point onDestroyView has unbound the views, so hideProgress relies on its null
        // check.
        hideProgress();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void loadPage() {
        // When there is no connection, nothing is loaded and the no-internet message is shown
        // instead.
        if (CommonUtils.isNetworkConnected(activity)) {
            if (webview != null)
                webview.loadUrl(url);
        } else
            showMessage(getString(R.string.error_no_internet_connection), true);
    }

    /**
     * Requires the host to be MainActivity, because the cast throws for any other activity.
     */
    private void showMessage(String message, boolean error) {
        ((MainActivity) Objects.requireNonNull(activity)).showSnackbar(message, error);
    }

    private void showProgress() {
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        if (progressBar != null)
            progressBar.setVisibility(View.INVISIBLE);
    }

    public class WebClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            hideProgress();
            super.onPageFinished(view, url);

            hideProgress();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            showProgress();
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            try {
                // Each step is wrapped so that a failure in one does not stop the rest of the
                // error handling.
                webView.stopLoading();
            } catch (Exception ignore) {
            }

            try {
                webView.loadUrl("about:blank");
            } catch (Exception ignore) {
            }

            // The view steps back if it can, and then blank is loaded once more so the failed page
            // is not left on screen.
            if (webView.canGoBack()) {
                webView.goBack();
            }
            webView.loadUrl("about:blank");

            // Offer to retry loading the page
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    WebViewFragment.this.activity);
            // The only button calls loadPage, which loads the fragment's url field again, not
            // failingUrl.
            builder.setPositiveButton("AGAIN", (dialog, which) -> loadPage());

            AlertDialog dialog = builder.create();
            dialog.show();
            super.onReceivedError(webView, errorCode, description, failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the address in the same view and returning true keeps navigation inside this
            // WebView rather than handing links to another app.
            view.loadUrl(url);
            return true;
        }
    }
}
