/*
 * Shows one daily bump recording and lets the user share, edit or delete it. The recording shows
 * as a photo, caption and feeling text, with a title built from the trimester and week and a
 * formatted record time. onCreate reads the recording, trimester, week and edit flag from the
 * launching intent. The options sheet calls back onEditClicked or onDeleteClicked. Editing starts
 * AddPhotoActivity with request code 122. Deleting sends request tag 121 through
 * DailyBumpRepository, whose results come back to onSuccess and onError. A completed edit and a
 * successful delete both finish this screen with RESULT_OK and extras that carry the trimester and
 * an isDelete flag.
 */
package org.fenverex.pak.mepreg.view.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.FileProvider;

import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.account.DailyBumpRepository;
import org.fenverex.pak.mepreg.helper.CommonUtils;
import org.fenverex.pak.mepreg.helper.GlideRequestBuilder;
import org.fenverex.pak.mepreg.helper.GlideRequestFactory;
import org.fenverex.pak.mepreg.helper.interfaces.ResponseCallback;
import org.fenverex.pak.mepreg.helper.message.ErrorResponse;
import org.fenverex.pak.mepreg.model.ApiResponse;
import org.fenverex.pak.mepreg.model.Recording;
import org.fenverex.pak.mepreg.view.fragment.DailyBumpBottomSheetFragment;

public class DailyBumpDetailActivity extends AppCompatActivity implements DailyBumpBottomSheetFragment.DailyBumpActionListener, ResponseCallback {
    /**
     * Sends the delete request and reports back to this activity, which it was given as its
     * ResponseCallback; onDestroy calls cancelAll on it.
     */
    private DailyBumpRepository presenter;
    /**
     * The view fields are assigned by the DailyBumpDetailActivity_ViewBinding constructor, so they
     * are null before ButterKnife.bind in onCreate and again after unbind.
     */
    ImageView imgview;
    TextView tvCaptionTv;
    TextView tvDesc;

    LinearLayout editLayout;
    LinearLayout deleteLayout;

    LinearLayout bottomSheet;
    FloatingActionButton fabShare;

    ImageView backImg;

    TextView titleTv;
    TextView subtitleTv;
    ImageView optionImg;
    private SimpleDateFormat outputDateFormat;
    private SimpleDateFormat inputDateFormat;
    ProgressBar progressBar;
    CoordinatorLayout parentLayout;
    /**
     * The item shown, read from the "model" parcelable extra; it is passed unchanged to the
     * options sheet and the edit screen, and its record id is the one deleted.
     */
    Recording recording;

    /**
     * Gives an abbreviated month, a two-digit day, the year, then a 12-hour time with an am/pm
     * marker; onCreate upper-cases the result for the subtitle.
     */
    public String datePattern = "MMM dd, yyyy, h:mm aa";
    /**
     * Overwritten from the "trimester" extra, which also defaults to 1; it picks the title prefix,
     * is sent to the edit screen as "selectedTab" and is echoed back in the delete result.
     */
    private int trimester = 1;
    /**
     * Read from "isEditEnable"; when false the options icon is hidden, so the edit/delete sheet
     * cannot be opened from this screen.
     */
    boolean editEnabled = false;

    /**
     * Hands the current recording to the sheet under "model"; the sheet reports the user's choice
     * through onEditClicked or onDeleteClicked, since this activity implements its listener.
     */
    public void showOptionsSheet() {
        DailyBumpBottomSheetFragment bottomSheetDialog = new DailyBumpBottomSheetFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("model", recording);
        bottomSheetDialog.setArguments(bundle);
        bottomSheetDialog.show(getSupportFragmentManager(), bottomSheetDialog.getTag());
    }

    private void showMessage(String message, boolean isError) {
        CommonUtils.showSnackbar(this, message, parentLayout, isError);
    }

    /**
     * A plain alert with no buttons, used to show the full feeling text when the description is
     * tapped.
     */
    private void showDialog(String message){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.show();
    }

    /**
     * Request code 122 is the value onActivityResult checks before passing the edit result on to
     * this screen's caller.
     */
    private void openEditScreen(String title) {
        Intent intent = new Intent(this, AddPhotoActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("isEdit", true);
        intent.putExtra("selectedTab", trimester);
        intent.putExtra("model", recording);
        startActivityForResult(intent, 122);

    }

    /**
     * The default message is shown only when recording is null. Without a connection the
     * no-internet string replaces it. Only with both a recording and a connection is the request
     * sent, and the method then returns before reaching showMessage.
     */
    private void deleteBump() {
        String message = "Please select at least one item to delete";

        if (recording != null) {
            if (CommonUtils.isNetworkConnected(this)) {
                showProgress();//showing the progress view
                // The repository takes a list of ids; here it holds the single id of the shown
                // recording.
                ArrayList<Integer> recordIds = new ArrayList<>();
                recordIds.add(recording.getRecordId());
                // Tag 121 must match the checks in onSuccess and onError; the progress view stays
                // shown until one of them handles it.
                presenter.deleteBumps(121, recordIds);
                return;
            } else {
                message = getResources().getString(R.string.error_no_internet_connection);
            }
        }
        showMessage(message, true);

    }

    /**
     * Undoes showProgress: clearing FLAG_NOT_TOUCHABLE lets the window take touches again, then
     * the bar is hidden.
     */
    private void hideProgress() {
        if (progressBar != null) {
            getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Writes the displayed bitmap to a file and sends it with ACTION_SEND, using the feeling as
     * text and the caption as subject. FLAG_GRANT_READ_URI_PERMISSION lets the chosen app read the
     * FileProvider content URI.
     */
    private void shareBump(){
        Uri bmpUri = saveImageForShare(imgview);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT,recording.getYourFeeling());
        shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, recording.getCaption());
        shareIntent.setType("image/*");
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, "Share Bump Detail"));
    }
    /**
     * Deletion runs only after the Yes button; No just dismisses the dialog.
     */
    private void confirmDelete() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage("Are you sure want to delete daily bump details?");
        alertDialogBuilder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteBump();
            }
        });
        alertDialogBuilder.setNegativeButton(getResources().getString(R.string.no), (dialog, which) -> dialog.dismiss());
        alertDialogBuilder.show();
    }

    /**
     * FLAG_NOT_TOUCHABLE blocks every touch on the window while the request runs, so no other
     * action can start; input returns only when hideProgress is called.
     */
    private void showProgress() {
        if (progressBar != null) {
            getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess(ApiResponse response, int tag_json_obj) {
        if (tag_json_obj == 121) {    //for deleting a single item
            if (response != null && response.isSuccessful()) {
                hideProgress();
                Intent intent = new Intent();
                intent.putExtra("message", response.getMessage());
                intent.putExtra("trimester", trimester);
                intent.putExtra("isDelete", true);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }


    /**
     * Returns null when the ImageView's drawable is not a BitmapDrawable or when writing throws an
     * IOException. Otherwise the bitmap is compressed as JPEG at quality 90 into a file from
     * CommonUtils.createImageFile. A content URI is then built under the authority packageName +
     * ".provider", which FileProvider requires to match a provider declared by the app.
     */
    public Uri saveImageForShare(ImageView view) {
        Uri bmpUri = null;
        if (view.getDrawable() instanceof BitmapDrawable) {
            BitmapDrawable bmpDrawable = ((BitmapDrawable) view.getDrawable());
            Bitmap bmp = bmpDrawable.getBitmap();
            try {
                File file = CommonUtils.createImageFile(this);
                String filePath = file.getAbsolutePath();
                // Creates any missing parent directories so the FileOutputStream below can open
                // the file.
                file.getParentFile().mkdirs();

                FileOutputStream out = new FileOutputStream(file);
                bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
                bmpUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bmpUri;
    }

    @Override
    public void onError(ErrorResponse error, int tag_json_obj) {

        if (tag_json_obj == 121) {//for the delete request of a single item
            if (error != null) {
                hideProgress();
                showMessage(error.getMessage(), true);
            }
        }
    }

    @Override
    public void onDeleteClicked() {
        confirmDelete();
    }

    @Override
    public void onEditClicked() {
        openEditScreen("Edit Daily Bump");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null && resultCode == RESULT_OK && requestCode == 122) {
            Intent myintent = new Intent();
            myintent.putExtra("message", data.getStringExtra("message"));
            myintent.putExtra("data", data.getStringExtra("data"));
            myintent.putExtra("trimester", data.getIntExtra("trimester", 1));
            myintent.putExtra("isDelete",false);
            setResult(RESULT_OK, myintent);
            finish();
        }
    }

    @TargetApi(21)
    public void setTransparentSystemBars(Activity activity) {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            Drawable background = activity.getResources().getDrawable(R.drawable.gradient_background);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(android.R.color.transparent));
            window.setNavigationBarColor(activity.getResources().getColor(android.R.color.transparent));
            window.setBackgroundDrawable(background);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentSystemBars(this);
        setContentView(R.layout.activity_daily_bump_detail);
        ButterKnife.bind(this);

        recording = getIntent().getParcelableExtra("model");
        trimester = getIntent().getIntExtra("trimester", 1);
        String week = getIntent().getStringExtra("week");
        editEnabled = getIntent().getBooleanExtra("isEditEnable",false);
        optionImg.setVisibility(editEnabled ? View.VISIBLE : View.GONE);

        presenter = new DailyBumpRepository(this, this);
        outputDateFormat = new SimpleDateFormat(datePattern, Locale.UK);
        inputDateFormat = new SimpleDateFormat(CommonUtils.isoDateTimeFormat, Locale.UK);
        String titlSubtitle = "";
        try {
            Date date = inputDateFormat.parse(recording.getRecordTime());
            String formattedTime = outputDateFormat.format(date);
            switch (trimester) {
                case 1:
                    titlSubtitle = "First Trimester, ".concat(week);
                    break;
                case 2:
                    titlSubtitle = "Second Trimester, ".concat(week);
                    break;
                case 3:
                    titlSubtitle = "Third Trimester, ".concat(week);
                    break;
            }
            titleTv.setText(titlSubtitle);
            subtitleTv.setText(formattedTime.toUpperCase());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Loads the recording's file name into imgview, showing ic_blankstate until the image
        // arrives; shareBump later reads whatever drawable ends up here.
        GlideRequestBuilder<Drawable> imageRequest = GlideRequestFactory.with(this).load(recording.getFileName());
        imageRequest.placeholder(R.drawable.ic_blankstate);
        imageRequest.into(imgview);
        tvCaptionTv.setText(recording.getCaption());
        tvDesc.setText(recording.getYourFeeling());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.cancelAll();
        }
    }

    /**
     * Callback method invoked when a view has been clicked.
     *
     * @param clickedView The view that was clicked.
     */
    public void onViewClicked(View clickedView) {
        // Dispatches by view id to the options sheet, back navigation, sharing or the full-text
        // dialog.
        switch (clickedView.getId()) {
            case R.id.activity_daily_bump_option_img:
                showOptionsSheet();
                break;
            case R.id.activity_daily_bump_back_img:
                onBackPressed();
                break;
            case R.id.activity_daily_bump_detail_share_fab:
                shareBump();
                break;
            case R.id.activity_daily_bump_detail_desc_tv:
                showDialog(recording.getYourFeeling());
                break;

        }
    }
}
