/*
 * Runs a form for adding a photo entry, or for editing an existing one when the "isEdit" extra is
 * set, and collects a square-cropped photo, a caption, a description and a date-time before
 * sending them through DailyBumpRepository. Photos come from the camera or a gallery picker, each
 * behind a storage-permission check. Every result comes back through onActivityResult: camera and
 * gallery images go on to the cropper, and only the crop result sets photoPath, photoExtension and
 * hasPhoto. The date picker leads straight into the time picker, and setDateTime keeps the day,
 * month, year, hour and minute fields in step with both the shown text and serverDateTime.
 * Submitting validates the form, blocks touches while the request runs and, on success, finishes
 * with RESULT_OK carrying the trimester and the server's message.
 */
package org.fenverex.pak.mepreg.view.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.github.jorgecastilloprz.FABProgressCircle;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.theartofdev.edmodo.cropper.CropImage;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.joda.time.LocalDateTime;

import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.account.DailyBumpRepository;
import org.fenverex.pak.mepreg.helper.CommonUtils;
import org.fenverex.pak.mepreg.helper.GlideRequestBuilder;
import org.fenverex.pak.mepreg.helper.GlideRequestFactory;
import org.fenverex.pak.mepreg.helper.interfaces.ResponseCallback;
import org.fenverex.pak.mepreg.helper.message.ErrorResponse;
import org.fenverex.pak.mepreg.model.ApiResponse;
import org.fenverex.pak.mepreg.model.DailyBump;
import org.fenverex.pak.mepreg.model.Recording;
import org.fenverex.pak.mepreg.view.fragment.ActionDialogFragment;

/**
 * onSuccess and onError tell an add from an update by the codes 4 and 5 that submitPhoto passes to
 * the repository.
 */
public class AddPhotoActivity extends AppCompatActivity implements ResponseCallback
{
    /**
     * These view fields are package-visible and stay unset until ButterKnife.bind fills them
     * through AddPhotoActivity_ViewBinding, so nothing may touch them before that call in
     * onCreate.
     */
    TextView toolbarTitle;
    Toolbar toolbar;
    CoordinatorLayout parentLayout;
    ImageView imageView;
    LinearLayout addPhotoLayout;
    TextInputLayout tilCaption;
    TextInputLayout tilDesc;
    TextInputLayout tilDateTime;
    TextInputEditText etCaption;
    TextInputEditText etDesc;
    TextInputEditText etDateTime;
    FloatingActionButton fabBtn;
    FABProgressCircle fabCircle;

    // STATES
    boolean hasPhoto = false;
    /**
     * Holds the elapsedRealtime of the last accepted click; onViewClicked compares against it for
     * its 1000 ms guard.
     */
    private long lastClickTime = 0;
    /**
     * Holds the file path of the latest crop result. In edit mode it stays empty until a new photo
     * is cropped, so updateBump then receives an empty path while hasPhoto is already true from
     * the record's file name.
     */
    private String photoPath = "";
    private String photoExtension = "";
    /**
     * Holds the content URI the camera writes into across the capture round trip; the camera
     * result is read from here, not from the returned Intent.
     */
    private Uri cameraUri;

    // PICKER
    private DatePickerDialog datePickerDialog;
    private TimePickerDialog timePickerDialog;
    /**
     * These date-time parts are shared by both pickers and setDateTime. month is zero-based, like
     * Calendar and the date picker, so March is stored as 2.
     */
    private int day, month, year, hourOfDay, minute;
    private SimpleDateFormat displayFormat, serverFormat;
    /**
     * Holds the value sent to the server; setDateTime sets it, or onCreate copies it unchanged
     * from the record in edit mode.
     */
    private String serverDateTime;
    /**
     * Set only when adding a new entry; in edit mode it stays null, which leaves the time picker
     * without a maximum.
     */
    LocalDateTime today;

    // SERVER API
    private DailyBumpRepository presenter;
    /**
     * Chooses between prefilling from editRecord with updateBump (code 5) and an empty form with
     * addBump (code 4).
     */
    private boolean isEdit = false;
    private Recording editRecord;
    String title;


    /**
     * Removes the error shown on its TextInputLayout once the field has text again. Empty text
     * leaves any error in place, so validateForm's messages stay until the user types something.
     */
    class ErrorClearingWatcher implements TextWatcher
    {
        View watchedView;

        public ErrorClearingWatcher(TextInputLayout view)
        {
            this.watchedView = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {

        }

        @Override
        public void afterTextChanged(Editable editable)
        {

            String text = editable.toString();

            // Keys on the id of the layout passed to the constructor, so the watcher must be built
            // with the TextInputLayout, not with the EditText it listens to; any other id falls
            // through and changes nothing.
            switch (watchedView.getId())
            {
                case R.id.activity_add_photo_caption_til:
                    if (TextUtils.isEmpty(text))
                    {
                        return;
                    }

                    tilCaption.setError(null);
                    break;

                case R.id.activity_add_photo_desc_til:
                    if (TextUtils.isEmpty(text))
                    {
                        return;
                    }

                    tilDesc.setError(null);
                    break;

                case R.id.activity_add_photo_date_time_til:
                    if (TextUtils.isEmpty(text))
                    {
                        return;
                    }

                    tilDateTime.setError(null);
                    break;
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        CommonUtils.setTransparentStatusBar(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_photo);
        // Must follow setContentView, because the binding looks up every view in the window's
        // decor view and fails if a required one is missing.
        ButterKnife.bind(this);

        // Created once here; onDestroy cancels whatever it still has pending.
        presenter = new DailyBumpRepository(AddPhotoActivity.this, this);

        Intent intent = getIntent();

        title = intent.getStringExtra("title");
        intent.getIntExtra("selectedTab", 1);
        this.isEdit = intent.getBooleanExtra("isEdit", false);

        // editRecord is read only on the isEdit paths.
        if (isEdit)
            this.editRecord = intent.getParcelableExtra("model");

        setSupportActionBar(toolbar);

        Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.ic_toolbar_back));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);

        toolbarTitle.setText(title);
        toolbarTitle.setSelected(true);

        // displayFormat is used for the field's text and serverFormat for the value sent; both are
        // fixed to Locale.UK, so their output does not change with the device locale.
        displayFormat = new SimpleDateFormat (CommonUtils.dateTimeFormatFull, Locale.UK);
        serverFormat = new SimpleDateFormat(CommonUtils.isoDateTimeFormat, Locale.UK);

        if (isEdit)
        {
            try
            {
                // Any exception anywhere in this block skips every later prefill step. Day, month,
                // year, hour and minute then stay at zero and the form stays empty.
                Date date = serverFormat.parse(editRecord.getRecordTime());
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);

                day = calendar.get(Calendar.DAY_OF_MONTH);
                month = calendar.get(Calendar.MONTH);
                year = calendar.get(Calendar.YEAR);
                hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
                minute = calendar.get(Calendar.MINUTE);

                String displayDateTime = displayFormat.format(date);
                etDateTime.setText(displayDateTime);
                // Keeps the record's original string, so an untouched date is sent back exactly as
                // it was received rather than re-formatted.
                serverDateTime = editRecord.getRecordTime();

                etCaption.setText(editRecord.getCaption());
                // Puts the caret after the prefilled text.
                etCaption.setSelection(Objects.requireNonNull(etCaption.getText()).length());

                etDesc.setText(editRecord.getYourFeeling());
                etDesc.setSelection(Objects.requireNonNull(etDesc.getText()).length());

                // An existing file name counts as a photo, so validation passes without a new
                // pick. The placeholder is made INVISIBLE, which keeps its layout space.
                if (!TextUtils.isEmpty(editRecord.getFileName()))
                {
                    hasPhoto = true;
                    GlideRequestBuilder<Drawable> requestBuilder =
                            GlideRequestFactory.with(AddPhotoActivity.this).load(editRecord.getFileName());
                    requestBuilder.placeholder(R.drawable.ic_blankstate);
                    requestBuilder.into(imageView);

                    addPhotoLayout.setVisibility(View.INVISIBLE);
                }
            } catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
        else
        {
            today = LocalDateTime.now();
            day = today.getDayOfMonth();
            // Joda months run 1–12, while the pickers and Calendar use 0–11, so March (3) is
            // stored as 2.
            month = today.getMonthOfYear() - 1;
            year = today.getYear();
            hourOfDay = today.getHourOfDay();
            minute = today.getMinuteOfHour();
        }

        // The watchers are attached after the prefill, so the setText calls above do not run them.
        etCaption.addTextChangedListener(new ErrorClearingWatcher(tilCaption));
        etDesc.addTextChangedListener(new ErrorClearingWatcher(tilDesc));
        etDateTime.addTextChangedListener(new ErrorClearingWatcher(tilDateTime));
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Cancels requests still pending in the repository once the activity is destroyed.
        if(presenter!=null)
            presenter.cancelAll();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                // The toolbar's back arrow behaves like the system back button.
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode)
        {
            // Code 1 comes from startGallery and 12 from startCamera. Both need both storage
            // grants; an empty result array, as from an interrupted request, counts as denied.
            case 1:
            {
                if (grantResults.length > 1
                        && (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                        && (grantResults[1] == PackageManager.PERMISSION_GRANTED))
                {
                    launchGallery();
                }
                else
                {
                    showMessage("Permission Denied", true);
                }
            }
            break;

            case 12:
            {
                if (grantResults.length > 1
                        && (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                        && (grantResults[1] == PackageManager.PERMISSION_GRANTED))
                {
                    launchCamera();
                }
                else
                {
                    showMessage("Permission Denied", true);
                }
            }
            break;
        }
    }





    /**
     * Single entry point for the five click targets bound in AddPhotoActivity_ViewBinding.
     * Example: an accepted click at 5000 ms makes a click at 5600 ms (a 600 ms gap) be ignored,
     * while one at 6200 ms is accepted. Ignored clicks do not move lastClickTime.
     */
    public void onViewClicked(View view)
    {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000)
            return;

        lastClickTime = SystemClock.elapsedRealtime();
        hideKeyboard();

        switch (view.getId())
        {
            case R.id.activity_add_photo_imageview:
                // The image view reacts only while a photo is shown, and then offers removal; the
                // placeholder reacts only while none is shown, and then offers no removal.
                if (hasPhoto)
                    showActionDialog("Select Photo", true);
                break;

            case R.id.activity_add_photo_layout:
                if (!hasPhoto)
                    showActionDialog("Select Photo", false);
                break;

            case R.id.activity_add_photo_desc__et:
                openDescriptionEditor();
                break;

            case R.id.activity_add_photo_date_time__et:
                showDatePicker();
                break;

            case R.id.activity_add_photo_fab_circle:
                submitPhoto();
                break;
        }
    }

    public void hideKeyboard()
    {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
        {
            // Any view's window token works here; parentLayout is the root of the form.
            imm.hideSoftInputFromWindow(Objects.requireNonNull(parentLayout).getWindowToken(), 0);
        }
    }

    private void showTimePicker()
    {
        // The listener stores the chosen hour and minute, then formats the full date-time. Passing
        // false shows a 12-hour clock.
        timePickerDialog = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener()
        {
            @Override
            public void onTimeSet(TimePickerDialog r, int hourOfDay, int minute, int second)
            {
                AddPhotoActivity.this.hourOfDay = hourOfDay;
                AddPhotoActivity.this.minute = minute;

                setDateTime(AddPhotoActivity.this.year, AddPhotoActivity.this.month, AddPhotoActivity.this.day,
                        AddPhotoActivity.this.hourOfDay, AddPhotoActivity.this.minute, second);
            }
        }, hourOfDay, minute, false);

        // Caps at the hour and minute captured when the form opened, only when that day is picked.
        timePickerDialog.setMaxTime(today != null && year == today.getYear() && month == today.getMonthOfYear() - 1
                && day == today.getDayOfMonth() ? new Timepoint(today.getHourOfDay(), today.getMinuteOfHour()) : null);
        timePickerDialog.show(getSupportFragmentManager(), "timePickerDialog");
    }

    private void showDatePicker()
    {
        datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener()
        {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth)
            {
                // The date fields change before a time is chosen, so cancelling the time picker
                // leaves the new date in the fields while the text and serverDateTime keep their
                // old values.
                AddPhotoActivity.this.year = year;
                AddPhotoActivity.this.month = monthOfYear;
                AddPhotoActivity.this.day = dayOfMonth;

                showTimePicker();
            }
        }, year, month, day);
        // Caps the picker at the current moment, so no future day can be picked; the time cap
        // covers the rest.
        datePickerDialog.setMaxDate(Calendar.getInstance());
        datePickerDialog.show(getSupportFragmentManager(), "datePickerDialog");
    }

    private void setDateTime(int year, int monthOfYear, int dayOfMonth, int hourOfDay, int minute, int second)
    {
        this.year = year;
        this.month = monthOfYear;
        this.day = dayOfMonth;

        // Starts from the current date-time and replaces both date and time, with milliseconds set
        // to 0. monthOfYear + 1 converts back to Joda's 1-based months, so a picker month of 0
        // becomes 1 (January).
        LocalDateTime date = new LocalDateTime().withDate(year, monthOfYear + 1, dayOfMonth)
                .withTime(hourOfDay, minute, second, 0);

        // Both strings come from the same instant, so the shown text and serverDateTime always
        // describe the same moment.
        String displayDateTime = displayFormat.format(date.toDate());
        this.serverDateTime = serverFormat.format(date.toDate());

        etDateTime.setText(displayDateTime);
    }


    private void clearPhoto()
    {
        // Returns the form to its no-photo state. The placeholder becomes VISIBLE again, so its
        // click handler applies once more.
        imageView.setImageDrawable(null);
        addPhotoLayout.setVisibility(View.VISIBLE);

        this.photoPath = "";
        this.photoExtension = "";
        this.hasPhoto = false;
    }

    private void openDescriptionEditor()
    {
        Intent intent = new Intent(AddPhotoActivity.this, AddBumpDescriptionActivity.class);
        intent.putExtra("title", "How do you feel?");
        intent.putExtra("desc", etDesc.getText().toString().trim());
        // Hands over the current trimmed text for editing; the result returns under request 3,
        // where onActivityResult puts it back into the description field.
        startActivityForResult(intent, 3);
    }



    /**
     * Launches the camera straight away only when both storage permissions are held; otherwise it
     * asks for them with code 12, and a full grant calls launchCamera from
     * onRequestPermissionsResult.
     */
    public void startCamera()
    {
        // ASK WRITE EXTERNAL STORAGE PERMISSION
        if ((ContextCompat.checkSelfPermission(AddPhotoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(AddPhotoActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED))
        {
            launchCamera();
        }
        else
        {
            // CALL ANDROID PERMISSION
            ActivityCompat.requestPermissions(AddPhotoActivity.this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, 12);
        }
    }

    // LAUNCH CAMERA
    private void launchCamera()
    {
        try{
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // When no app can handle image capture, nothing happens and no message is shown.
            if (intent.resolveActivity(getPackageManager()) != null)
            {
                File imageFile = null;
                try
                {
                    // The photo path changes only when the crop returns (case 203), so a
                    // cancelled capture keeps the photo shown.
                    imageFile = CommonUtils.createImageFile(AddPhotoActivity.this);
                }
                catch (IOException e)
                {
                    // A file that cannot be created ends the launch before any URI is made.
                    e.printStackTrace();
                    return;
                }

                // getUriForFile throws unless a FileProvider with this authority covers the file.
                cameraUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", imageFile);

                List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent,
                        PackageManager.MATCH_DEFAULT_ONLY);

                // Grants read and write access on the URI to every activity that can handle the
                // capture, so whichever camera app runs can write the image into it.
                for (ResolveInfo resolveInfo : resInfoList)
                {
                    String packageName = resolveInfo.activityInfo.packageName;
                    grantUriPermission(packageName, cameraUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION |
                            Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }

                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);

                try
                {
                    intent.putExtra("return-data", true);
                    // Request code 12 matches case 12 in onActivityResult, which reads the image
                    // from cameraUri.
                    startActivityForResult(intent, 12);
                }
                catch (ActivityNotFoundException e)
                {
                    e.printStackTrace();
                }
            }
        }
        catch (ActivityNotFoundException anfe)
        {
            showMessage("This device doesn't support the camera action!", true);
        }

    }



    // PICK FROM GALLERY
    public void startGallery()
    {
        // CHECK IF USER ALLOW APP TO ACCESS DEVICE'S GALLERY
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED)
        {
            launchGallery();
        }
        else
        {
            // CALL ANDROID PERMISSION
            ActivityCompat.requestPermissions(AddPhotoActivity.this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        }
    }

    // LAUNCH GALLERY
    private void launchGallery()
    {
        Intent intent = new Intent();
        intent.setType("image/*");
        // Opens a chooser for any image content; the picked URI comes back in the result's data
        // under request 1.
        intent.setAction("android.intent.action.GET_CONTENT");
        startActivityForResult(Intent.createChooser(intent, "Select Picture"),
                1);
    }



    private void cropImage(Uri uri)
    {
        try
        {
            CropImage.ActivityBuilder crop = CropImage.activity(uri);
            // Fixes the crop to a 1:1 square. The cropped result comes back to onActivityResult
            // under request 203.
            crop.setAspectRatio(1, 1);
            crop.start(AddPhotoActivity.this);

        }
        catch (ActivityNotFoundException anfe)
        {
            showMessage("This device doesn't support the crop action!", true);
        }
    }

    /* SHOW DIALOG FOR IMAGE SELECTION */
    private void showActionDialog(String title, boolean haveOp3)
    {
        // Shows the dialog with fade-in and fade-out animations.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(android.R.anim.fade_in,
                android.R.anim.fade_out);

        ActionDialogFragment dialogFragment = new ActionDialogFragment();
        dialogFragment.setCancelable(true);

        Bundle b = new Bundle();
        b.putString("title", title);
        b.putString("op1", "Camera");
        b.putString("op2", "Gallery");
        b.putString("op3", "Remove Photo");
        // Offers removal only when the caller asks for it.
        b.putBoolean("haveOp3", haveOp3);
        // The listener travels in the argument Bundle, which is why it implements Parcelable.
        // Option 1 opens the camera, option 2 the gallery and option 3 clears the photo.
        b.putParcelable("listener", new ActionDialogFragment.DialogListener()
        {
            @Override
            public void onOption1Click()
            {
                startCamera();
            }

            @Override
            public void onOption2Click()
            {
                startGallery();
            }

            @Override
            public void onOption3Click()
            {
                clearPhoto();
            }

            @Override
            public void onCancelClick()
            {

            }

            @Override
            public int describeContents()
            {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i)
            {

            }
        });
        dialogFragment.setArguments(b);
        dialogFragment.show(ft, "ActionDialogFragment");
    }


    // HANDLE RESULT FROM CAMERA/GALLERY
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed result leaves the current photo and fields unchanged.
        if (resultCode != RESULT_OK)
            return;

        // THE CAMERA WRITES TO cameraUri AND MAY RETURN NO DATA
        if (data == null && requestCode != 12)
            return;

        Uri uri;
        switch (requestCode)
        {
            case 1:
            case 12:
                // A gallery pick carries its URI in the result's data; a camera capture uses the
                // URI prepared in launchCamera.
                uri = (requestCode == 1) ? data.getData() : cameraUri;

                if (requestCode == 12 && uri == null)
                    return;

                cropImage(uri); // CROP IMAGE
                break;

            case 203:
                // Crop result: only this case changes the photo state.
                uri = CropImage.getActivityResult(data).getUri();

                photoPath = uri.getPath();
                if (!photoPath.equals(""))
                {
                    String s = photoPath;
                    // Takes everything after the last dot, so "/cache/crop_17.jpg" gives "jpg". A
                    // path with no dot gives the whole path, because lastIndexOf returns -1 and -1
                    // + 1 is 0.
                    this.photoExtension = s.substring(s.lastIndexOf(".") + 1);

                    // LOAD SELECTED IMAGE WITH GLIDE
                    GlideRequestBuilder<Drawable> requestBuilder =
                            GlideRequestFactory.with(AddPhotoActivity.this).load(uri);
                    requestBuilder.placeholder(R.drawable.ic_default_profile);
                    requestBuilder.into(imageView);

                    hasPhoto = true;
                    // GONE removes the placeholder's space entirely, unlike the INVISIBLE used
                    // when prefilling in onCreate.
                    addPhotoLayout.setVisibility(View.GONE);
                }
                break;

            case 3:
                // Result from the description editor (request 3); a missing extra leaves the field
                // empty.
                String desc = data.getStringExtra("desc");
                etDesc.setText(desc);
                break;
        }
    }

    /* VALIDATE FORM */
    private boolean validateForm()
    {
        // Checks run in a fixed order: photo, caption, description, date-time. The first failure
        // shows its error, focuses that field and stops; the watchers clear the error once text is
        // entered.
        if (!hasPhoto)
        {
            showMessage(getResources().getString(R.string.error_empty_photo), true);
            return false;
        }

        if (TextUtils.isEmpty(etCaption.getText().toString().trim()))
        {
            tilCaption.setError(getResources().getString(R.string.error_empty_caption));
            etCaption.requestFocus();
            return false;
        }

        if (TextUtils.isEmpty(etDesc.getText().toString().trim()))
        {
            tilDesc.setError(getResources().getString(R.string.error_empty_bump_desc));
            etDesc.requestFocus();
            return false;
        }

        if (TextUtils.isEmpty(etDateTime.getText().toString().trim()))
        {
            tilDateTime.setError(getResources().getString(R.string.error_empty_date_time));
            etDateTime.requestFocus();
            return false;
        }

        return true;
    }

    /* SUBMIT FORM */
    private void submitPhoto()
    {
        if (!validateForm())
            return;

        // When offline, only a message is shown and neither progress nor a request starts.
        if (CommonUtils.isNetworkConnected(AddPhotoActivity.this))
        {
            showProgress();

            String caption = etCaption.getText().toString().trim();
            String desc = etDesc.getText().toString().trim();

            // An edit sends the record id under code 5 and a new entry uses code 4; onSuccess and
            // onError act on these same codes.
            if (isEdit)
            {
                presenter.updateBump(5, editRecord.getRecordId(),
                        photoPath, photoExtension, caption, desc, serverDateTime);
            }
            else
            {
                presenter.addBump(4, photoPath, photoExtension, caption, desc, serverDateTime);
            }
        }
        else
        {
            showMessage(getResources().getString(R.string.error_no_internet_connection), true);
        }
    }

    /**
     * AddPhoto Interfaces
     */
    @Override
    public void onSuccess(ApiResponse response, int requestCode)
    {
        switch (requestCode)
        {
            case 4:
                // Returns without doing anything when there is no payload; only a payload hides
                // the progress and closes the form.
                if (response == null || response.getData() == null)
                    return;

                hideProgress();

                // The payload is cast to DailyBump, and its trimester goes back to the caller with
                // the server's message.
                DailyBump add = (DailyBump) response.getData();
                String addMsg = response.getMessage();

                Intent addIntent = new Intent();
                addIntent.putExtra("trimester", add.getDailyBumpTrimester());
                addIntent.putExtra("message", addMsg);
                setResult(RESULT_OK, addIntent);

                finish();
                break;

            case 5:
                if (response == null || response.getData() == null)
                    return;

                hideProgress();

                DailyBump update = (DailyBump) response.getData();
                String updateMsg = response.getMessage();

                Intent updateIntent = new Intent();
                updateIntent.putExtra("trimester", update.getDailyBumpTrimester());
                updateIntent.putExtra("message", updateMsg);
                setResult(RESULT_OK, updateIntent);

                finish();
                break;
        }
    }

    @Override
    public void onError(ErrorResponse response, int requestCode)
    {
        switch (requestCode)
        {
            case 4:
                if (response == null)
                    return;
                // Restores touch and shows the server's message, so the user can correct the form
                // and submit again.
                hideProgress();
                showMessage(response.getMessage(), true);
                break;

            case 5:
                if (response == null)
                    return;
                hideProgress();
                showMessage(response.getMessage(), true);
                break;
        }
    }



    private void showMessage(String message, boolean isError)
    {
        CommonUtils.showSnackbar(this, message, parentLayout, isError);
    }

    private void showProgress()
    {
        // Stops the whole window from taking touches while the request runs, so no field can
        // change and no second submit can start; hideProgress is the only place this flag is
        // cleared.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        );
        fabCircle.show();
    }

    private void hideProgress()
    {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        fabCircle.hide();
    }
}
