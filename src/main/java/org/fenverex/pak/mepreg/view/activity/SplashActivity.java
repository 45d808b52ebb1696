/*
 * Startup screen that makes sure a device id and an access token are stored, then syncs metadata
 * through DataSync and moves on to the main or login screen. checkConnectionAndLoad starts the
 * request only when the network is up; otherwise it shows the try-again button and a snackbar.
 * DataSync reports back through onSuccess or onError with the request code, and only code 111 is
 * handled. The try-again button runs the same check again, and onDestroy cancels work on the
 * metadata endpoint.
 */
package org.fenverex.pak.mepreg.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.account.DataSync;
import org.fenverex.pak.mepreg.helper.AppConstants;
import org.fenverex.pak.mepreg.helper.CommonUtils;
import org.fenverex.pak.mepreg.helper.PreferenceStore;
import org.fenverex.pak.mepreg.helper.network.RequestExecutor;
import org.fenverex.pak.mepreg.helper.message.ErrorResponse;
import org.fenverex.pak.mepreg.helper.interfaces.ResponseCallback;
import org.fenverex.pak.mepreg.model.ApiResponse;

public class SplashActivity extends AppCompatActivity implements
        ResponseCallback {

    Button btnTryAgain;

    ImageView imageView2;

    View view;

    TextView textView;

    ProgressBar progressBar;

    ConstraintLayout parentLayout;

    /**
     * Built in onCreate with this activity passed as both arguments; every fetchMetaData request
     * here goes through it.
     */
    private DataSync presenter;

    private void hideProgress() {
        progressBar.setVisibility(View.INVISIBLE);
    }

    private void showLoading() {
        // The button is hidden while loading, so it cannot start a second sync until this one
        // reports back.
        btnTryAgain.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    private void checkConnectionAndLoad() {

        if (CommonUtils.isNetworkConnected(this)) {
            showLoading();
            // 111 is the request code of the metadata sync
            presenter.fetchMetaData(111);
        } else {
            hideProgress();
            btnTryAgain.setVisibility(View.VISIBLE);
            CommonUtils.showSnackbar(this, getString(R.string.error_no_internet_connection), parentLayout, true);
        }
    }

    @Override
    public void onSuccess(ApiResponse apiResponse, int requestType) {
        // A null response is ignored, which leaves the progress bar showing and does not navigate.
        if (requestType == 111 && apiResponse != null) {
            hideProgress();

            Intent intent;

            if (PreferenceStore.isLogged(this)) {
                intent = new Intent(this, MainActivity.class);
            } else {
                intent = new Intent(this, LoginRegisterActivity.class);
            }

            startActivity(intent);
            // finish removes the splash screen, so pressing back on the next screen does not
            // return here.
            finish();
        }
    }

    @Override
    public void onError(ErrorResponse errorResponse, int requestType) {
        if (requestType == 111 && errorResponse != null) {
            hideProgress();
            btnTryAgain.setVisibility(View.VISIBLE);
            CommonUtils.showSnackbar(this, errorResponse.getMessage(), parentLayout, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        ButterKnife.bind(this);

        presenter = new DataSync(this, this);

        // On first launch the stored token is empty, so AppConstants.appSecret is stored in its
        // place.
        if (PreferenceStore.getAccessToken(this).equals("")) {
            PreferenceStore.setAccessToken(this, AppConstants.appSecret);
        }

        if (PreferenceStore.getUuid(this).equals("")) {
            // The platform's ANDROID_ID becomes the stored uuid when none is saved yet.
            PreferenceStore.setUuid(this, Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        }

        // The sync starts only once a non-empty uuid is stored; otherwise nothing is requested.
        if (!PreferenceStore.getUuid(this).equals("")) {
            checkConnectionAndLoad();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        hideProgress();

        // Asks RequestExecutor to cancel work tagged with the metadata sync endpoint as the screen
        // goes away.
        RequestExecutor.cancel(AppConstants.metaSyncEndpoint);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Called by the try-again button; it repeats the network check before retrying.
     */
    public void onViewClicked() {
        checkConnectionAndLoad();
    }
}
