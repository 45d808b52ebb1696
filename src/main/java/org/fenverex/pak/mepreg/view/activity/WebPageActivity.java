/*
 * Shows a web page in a WebView with JavaScript turned on; the page's title and address come from
 * the intent extras "title" and "url". WebPageClient keeps navigation inside the view and shows or
 * hides the progress bar as a page starts or finishes. On a load error it clears the page and
 * shows a dialog whose button calls loadPage again. loadPage checks connectivity each time and
 * shows a snackbar when offline. The toolbar's up arrow and the back key both leave with a
 * slide-out animation.
 */
package org.fenverex.pak.mepreg.view.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import java.util.Objects;

import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.helper.CommonUtils;

public class WebPageActivity extends AppCompatActivity {

    ProgressBar progressBar;

    TextView toolbarTitle;

    Toolbar toolbar;

    WebView webview;

    LinearLayout parentLayout;

    String title;
    /**
     * Read once in onCreate; loadPage reuses url on every retry.
     */
    String url;

    /**
     * The null checks let these helpers run even if the progress bar field is not set.
     */
    private void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    private void showProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    private void loadPage() {
        // When offline, or when no WebView is bound, only a snackbar is shown and nothing loads.
        if (CommonUtils.isNetworkConnected(this) && webview != null) {
            webview.loadUrl(url);
        } else {
            CommonUtils.showSnackbar(this, getString(R.string.error_no_internet_connection), parentLayout, true);
        }
    }

    @Override
    public void onBackPressed() {
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtils.setTransparentStatusBar(this);
        setContentView(R.layout.activity_terms_condition);
        ButterKnife.bind(this);
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        setSupportActionBar(toolbar);
        // requireNonNull throws here if setSupportActionBar left no action bar, rather than
        // failing later.
        Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.ic_toolbar_back));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        toolbarTitle.setText(title);
        // Selecting the TextView lets a marquee ellipsize scroll, if the layout sets one.
        toolbarTitle.setSelected(true);

        if (webview != null) {
            webview.getSettings().setJavaScriptEnabled(true);
            // A WebViewClient is set so that shouldOverrideUrlLoading keeps followed links in this
            // view.
            webview.setWebViewClient(new WebPageActivity.WebPageClient());
        }

        loadPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideProgress();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public class WebPageClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            hideProgress();
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            showProgress();
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Each step is wrapped on its own so that a failure while stopping or blanking does
            // not keep the dialog from showing.
            try {
                view.stopLoading();
            } catch (Exception e) {
            }
            try {
                view.loadUrl("about:blank");
            } catch (Exception e) {
            }
            // Steps back in history when possible, then loads the blank page once more.
            if (view.canGoBack()) {
                view.goBack();
            }
            view.loadUrl("about:blank");
            AlertDialog.Builder builder = new AlertDialog.Builder(WebPageActivity.this);
            // This is the dialog's only button; it reruns the connectivity check and reloads the
            // url field, which is the first page rather than the one that failed.
            builder.setPositiveButton("AGAIN", (dialogInterface, i) -> loadPage());

            AlertDialog dialog = builder.create();
            dialog.show();
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads the link here and returns true so the click is not handed elsewhere; the url
            // field is unchanged, so a retry goes back to the starting page.
            view.loadUrl(url);
            return true;
        }
    }
}
