/*
 * Collects the user's photo, name, email, mobile number and date of birth, validates them, and
 * either forwards them to MedicalConditionsFragment (registration) or returns them through
 * buildProfileBundle (edit mode). The isEditProfile flag, passed in by newInstance and read in
 * onCreateView, decides which views are shown, whether the email opens a change-email screen, and
 * which host activity type showError and onResume cast to. Picking a photo goes from onViewClicked
 * to showImageOptions, then a permission request, then the camera or gallery, and the result comes
 * back in onActivityResult under request code 1 or 2. onAttach must have stored the activity
 * before any of this runs, and the ButterKnife views exist only between onCreateView and
 * onDestroyView.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.joda.time.LocalDateTime;

import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.helper.CommonUtils;
import org.fenverex.pak.mepreg.helper.GlideRequestBuilder;
import org.fenverex.pak.mepreg.helper.GlideRequestFactory;
import org.fenverex.pak.mepreg.helper.PreferenceStore;
import org.fenverex.pak.mepreg.model.PatientProfile;
import org.fenverex.pak.mepreg.view.activity.EditProfileActivity;
import org.fenverex.pak.mepreg.view.activity.LoginRegisterActivity;
import org.fenverex.pak.mepreg.view.activity.PersonalDetailActivity;

public class UserPersonalDetailFragment extends Fragment {

    /**
     * View fields filled by UserPersonalDetailFragment_ViewBinding in onCreateView and set back to
     * null on unbind, so they must not be touched after onDestroyView.
     */
    CircleImageView imgProfImg;
    TextView tvAddPic;
    TextInputEditText etEmail;
    TextInputLayout tilEmail;
    TextInputEditText etMobile;
    TextInputLayout tilMobile;
    TextInputEditText etDob;
    TextInputLayout tilDob;
    Button btnContinue;
    TextInputEditText etName;
    TextInputLayout tilName;


    private AppCompatActivity activity;

    /**
     * Both formats are created in onViewCreated, so setDate and fillProfile must not run before
     * it; the display one fills etDob and the API one produces the dob value that is sent.
     */
    private SimpleDateFormat displayDateFormat;
    private SimpleDateFormat apiDateFormat;
    /**
     * The month is zero-based, as DatePickerDialog uses it. These fields start at today's date in
     * onViewCreated and change only when setDate accepts a date, so the picker reopens on the last
     * accepted date.
     */
    private int dayOfMonth;
    private int month;
    private int year;
    /**
     * Stays empty until setDate accepts a date; validateInput does not check it, so bundles can
     * carry an empty dob.
     */
    private String dob = "";
    Unbinder unbinder;
    private String extension = "";
    private String imagePath = "";
    /**
     * Target file for the camera capture, kept apart from imagePath so that a cancelled capture
     * leaves the current photo as it is.
     */
    private String cameraImagePath = "";
    /**
     * Controls whether showImageOptions offers the "Remove Photo" option.
     */
    private boolean hasPicture = false;
    private boolean isEditProfile = false;
    private long lastClickTime = 0;
    /**
     * Single-entry list of affine masks passed to MobileTextWatcher, holding the same phone mask
     * as its primary mask.
     */
    List<String> mobileMasks;


    /**
     * Runs on the continue button and on the Skip menu item. If validation passes, it packs the
     * fields into arguments for MedicalConditionsFragment.
     */
    private void continueToMedicalConditions() {

        if (validateInput()) {

            Bundle extraInfo = new Bundle();
            extraInfo.putString("image", imagePath);
            extraInfo.putString("name", Objects.requireNonNull(etName.getText()).toString().trim());
            extraInfo.putString("email", Objects.requireNonNull(etEmail.getText()).toString().trim());
            // The mask shows the number with its country code, but only the part without that
            // prefix is sent on.
            extraInfo.putString("mobile", Objects.requireNonNull(CommonUtils.stripCountryCode(etMobile.getText().toString().trim())));
            extraInfo.putString("dob", Objects.requireNonNull(dob));
            extraInfo.putString("extension", Objects.requireNonNull(extension));

            MedicalConditionsFragment medicalConditionsFragment = new MedicalConditionsFragment();
            medicalConditionsFragment.setArguments(extraInfo);

            FragmentTransaction fragmentTransaction =
                    activity.getSupportFragmentManager().beginTransaction();

            fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
            // The new fragment is added and this one only hidden, not replaced, so its views and
            // typed values survive. Popping the back stack entry shows it again.
            fragmentTransaction.add(R.id.activity_user_profile_container, medicalConditionsFragment);
            fragmentTransaction.addToBackStack(UserPersonalDetailFragment.class.getSimpleName());
            fragmentTransaction.hide(this);
            fragmentTransaction.commit();
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, setting an error on that
     * field's layout only. Photo and date of birth are not checked.
     */
    private boolean validateInput() {
        String errorText;
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            errorText = getResources().getString(R.string.empty_name);
            tilName.setError(errorText);
            return false;
        } else if (!CommonUtils.isAlphabetic(etName.getText().toString().trim())) {
            errorText = getResources().getString(R.string.error_incorrect_name);
            tilName.setError(errorText);
            return false;
        } else if (TextUtils.isEmpty(etEmail.getText().toString().trim())) {
            errorText = getResources().getString(R.string.empty_email);
            tilEmail.setError(errorText);
            return false;
        } else if (!CommonUtils.isValidEmail(etEmail.getText().toString().trim())) {
            errorText = getResources().getString(R.string.error_incorrect_email);
            tilEmail.setError(errorText);
            return false;
        } else if (!etMobile.getText().toString().trim().equalsIgnoreCase("+1") && !CommonUtils.isValidPhoneNumber(etMobile.getText().toString().trim())) {
            errorText = getResources().getString(R.string.error_mobile);
            tilMobile.setError(errorText);
            return false;
        }

        return true;
    }

    /**
     * Does nothing if no app can handle the capture intent or the image file cannot be created.
     * Otherwise the camera writes straight into the new file through a content URI.
     */
    private void openCamera() {

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile;
            try {
                photoFile = CommonUtils.createImageFile(activity);
                // cameraImagePath is set before the camera starts because the result for request code 1
                // reads it back; the returned Intent does not carry the path.
                cameraImagePath = photoFile.getAbsolutePath();

            } catch (IOException ex) {
                // Error occurred while creating the File
                ex.printStackTrace();
                return;
            }
            // getUriForFile needs a FileProvider registered under this exact authority, the
            // package name plus ".provider".
            Uri fileProvider = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", photoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileProvider);

            // Request code 1 here is answered in onActivityResult. The permission request code 1
            // is a separate callback.
            startActivityForResult(intent, 1);

        }
    }

    private void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // Request code 2 is answered in onActivityResult, where the returned data URI is both
        // loaded and turned into a path.
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 2);
    }

    /**
     * Puts the photo state back to "none" so that neither bundle carries an image path and the
     * remove option disappears.
     */
    private void resetPhoto() {
        imgProfImg.setImageResource(R.drawable.ic_default_profile);
        imagePath = "";
        extension = "";
        hasPicture = false;
        tvAddPic.setText(activity.getResources().getString(R.string.add_photo));
    }

    /**
     * The picker opens on the year, month and day fields and cannot go past today. The 18-year
     * rule is enforced afterwards in setDate, not by the picker.
     */
    private void showDatePicker() {
        DatePickerDialog datePickerDialog =
                DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int selectedYear, int monthOfYear, int dayOfMon) {
                        setDate(selectedYear, monthOfYear, dayOfMon);
                    }
                }, year, month, dayOfMonth);
        datePickerDialog.setMaxDate(Calendar.getInstance());
        datePickerDialog.show(activity.getSupportFragmentManager(), "datePickerDialog");
    }

    /**
     * op1 to op3 are labels for the dialog's buttons. The listener travels inside the arguments as
     * a Parcelable, and its callbacks reach back into this fragment to start the permission flows
     * or reset the photo.
     */
    private void showImageOptions(String title, boolean hasDeleteOption) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        ActionDialogFragment dialogFragment = new ActionDialogFragment();
        dialogFragment.setCancelable(true);
        Bundle args = new Bundle();
        args.putString("title", title);

        args.putString("op1", "Camera");
        args.putString("op2", "Gallery");
        args.putString("op3", "Remove Photo");
        args.putBoolean("haveOp3", hasDeleteOption);
        args.putParcelable("listener", new ActionDialogFragment.DialogListener() {
            @Override
            public void onCancelClick() {

            }

            @Override
            public void onOption1Click() {
                requestCameraPermission();
            }

            @Override
            public void onOption2Click() {
                requestGalleryPermission();
            }

            @Override
            public void onOption3Click() {
                resetPhoto();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {

            }
        });

        dialogFragment.setArguments(args);
        dialogFragment.show(transaction, "ActionDialogFragment");
    }

    /**
     * Shows the message through the host activity, which must be EditProfileActivity in edit mode
     * and PersonalDetailActivity otherwise, or the cast fails.
     */
    private void showError(String message, boolean isDanger) {
        if (isEditProfile) {
            ((EditProfileActivity) Objects.requireNonNull(activity)).showMessage(message, isDanger);
        } else {
            ((PersonalDetailActivity) Objects.requireNonNull(activity)).showMessage(message, isDanger);
        }
    }


    /**
     * Accepts the date only if calculateAge gives 18 or more. Joda months are one-based, so a
     * picked monthOfYear of 0 becomes month 1. A rejected date leaves the fields, dob and etDob as
     * they were.
     */
    private void setDate(int selectedYear, int monthOfYear, int dayOfMon) {
        if (CommonUtils.calculateAge(selectedYear, monthOfYear, dayOfMon) >= 18) {

            year = selectedYear;
            month = monthOfYear;
            dayOfMonth = dayOfMon;
            LocalDateTime selectedDate =
                    new LocalDateTime().withDate(selectedYear, monthOfYear + 1, dayOfMon);
            Date date = selectedDate.toDate();
            String displayFormatted = displayDateFormat.format(date);
            dob = apiDateFormat.format(date);
            etDob.setText(displayFormatted);
        } else {
            showError("18 year required", true);
        }
    }


    /**
     * The only argument is the edit-mode flag, read back in onCreateView.
     */
    public static UserPersonalDetailFragment newInstance(boolean isEditProfile) {
        Bundle args = new Bundle();
        args.putBoolean("isEditProfile", isEditProfile);

        UserPersonalDetailFragment fragment = new UserPersonalDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Called from outside in edit mode. It returns null when validation fails, and unlike the
     * continue path it leaves out image and extension.
     */
    public Bundle buildProfileBundle() {
        Bundle bundle = null;
        if (validateInput()) {
            bundle = new Bundle();
            bundle.putString("name", Objects.requireNonNull(etName.getText()).toString().trim());
            bundle.putString("email", Objects.requireNonNull(etEmail.getText()).toString().trim());
            bundle.putString("mobile", Objects.requireNonNull(CommonUtils.stripCountryCode(etMobile.getText().toString().trim())));
            bundle.putString("dob", Objects.requireNonNull(dob));
        }
        return bundle;
    }

    /**
     * Request code 2 here matches the gallery branch in onRequestPermissionsResult, which opens
     * the gallery once permission is granted.
     */
    public void requestGalleryPermission() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
        } else {
            openGallery();
        }
    }

    /**
     * The camera path is gated on the external-storage write permission. Code 1 matches the camera
     * branch in onRequestPermissionsResult.
     */
    public void requestCameraPermission() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            openCamera();
        }
    }


    //region Override Methods


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.frag_user_personal_details, container, false);
        unbinder = ButterKnife.bind(this, mView);
        mobileMasks = new ArrayList<>();
        mobileMasks.add(CommonUtils.phoneMask);
        // isEditProfile is set here, before onViewCreated reads it to choose the layout mode.
        if (getArguments() != null) {
            isEditProfile = getArguments().getBoolean("isEditProfile");
        }
        return mView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri;
        GlideRequestBuilder glideRequest;
        switch (requestCode) {
            // Camera capture result. The Intent carries no path, so the file created in openCamera
            // is used.
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    // An empty cameraImagePath means openCamera never reached the point of creating the
                    // file, so there is nothing to show.
                    if (cameraImagePath.equals("")) {
                        return;
                    }
                    imagePath = cameraImagePath;
                    // Takes the text after the last dot, so "/a/IMG_1.jpg" gives "jpg". A path
                    // with no dot gives index -1 + 1 = 0, which yields the whole path.
                    extension = imagePath.substring(imagePath.lastIndexOf(".") + 1);
                    glideRequest = GlideRequestFactory.with(activity).load(Uri.parse("file:///" + imagePath));
                    glideRequest.placeholder(R.drawable.ic_default_profile);
                    glideRequest.into(imgProfImg);
                    hasPicture = true;
                    tvAddPic.setText(activity.getResources().getString(R.string.change_photo));

                } else
                    showError("You haven't picked Image", true);
                break;
            case 2:
                // Gallery pick result. The URI is loaded for display, while a file path is worked
                // out from it separately for imagePath and extension.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    uri = data.getData();
                    imagePath = CommonUtils.getPathFromUri(activity, data.getData());
                    extension = imagePath.substring(imagePath.lastIndexOf(".") + 1);
                    glideRequest = GlideRequestFactory.with(activity).load(uri);
                    glideRequest.placeholder(R.drawable.ic_default_profile);
                    glideRequest.into(imgProfImg);
                    hasPicture = true;
                    tvAddPic.setText(activity.getResources().getString(R.string.change_photo));
                } else
                    showError("You haven't picked Image", true);
                break;
            // Result of the change-email screen started in edit mode: its message is shown as
            // non-danger and the returned email replaces the field.
            case 3:
                if (data != null) {
                    String message = data.getStringExtra("message");
                    String email = data.getStringExtra("email");
                    showError(message, false);
                    etEmail.setText(email);

                }

                break;
            default:

                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {


        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant opens the matching picker and returns. A denial or an empty result array falls
        // through to the "Permission Denied" message, and unknown codes return silently.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                    return;
                }
                break;
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery();
                    return;
                }
                break;
            default:
                return;
        }
        showError("Permission Denied", true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity stays null if the host is not an AppCompatActivity, and most methods here
        // dereference it.
        if (context instanceof AppCompatActivity) {
            activity = (AppCompatActivity) context;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        displayDateFormat = new SimpleDateFormat(CommonUtils.dateFormatMedium, Locale.UK);
        apiDateFormat = new SimpleDateFormat(CommonUtils.isoDateFormat, Locale.UK);
        LocalDateTime now =
                new LocalDateTime();
        dayOfMonth = now.getDayOfMonth();
        // Joda gives months 1–12, so one is subtracted to match the zero-based month the picker
        // uses.
        month = now.getMonthOfYear() - 1;
        year = now.getYear();

        // A logged-in user gets name and email prefilled from stored preferences. Each is set only
        // when non-null.
        if (PreferenceStore.isLogged(activity)) {
            if (PreferenceStore.getUserName(activity) != null) {
                etName.setText(PreferenceStore.getUserName(activity));
            }
            if (PreferenceStore.getEmail(activity) != null) {
                etEmail.setText(PreferenceStore.getEmail(activity));
            }
        }


        // In edit mode the photo and continue button are hidden, and the email can't be typed.
        // Tapping it opens LoginRegisterActivity to change it, and the result comes back as
        // request code 3.
        if (isEditProfile) {
            imgProfImg.setVisibility(View.GONE);
            btnContinue.setVisibility(View.GONE);
            tvAddPic.setVisibility(View.GONE);
            etEmail.setFocusable(false);
            etEmail.setFocusableInTouchMode(false);
            etEmail.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit_16dp_black, 0);
            etEmail.setOnClickListener(view1 -> {

                Intent loginRegisterIntent = new Intent(activity, LoginRegisterActivity.class);
                loginRegisterIntent.putExtra("isChangeEmail", true);
                startActivityForResult(loginRegisterIntent, 3);
            });
        } else {
            imgProfImg.setVisibility(View.VISIBLE);
            btnContinue.setVisibility(View.VISIBLE);
            tvAddPic.setVisibility(View.VISIBLE);
            // In registration mode the host toolbar's action view is hidden.
            Toolbar toolbar = activity.findViewById(R.id.toolbar);
            TextView tvAction = toolbar.findViewById(R.id.toolbar_action);
            tvAction.setVisibility(View.GONE);

        }

        etName.addTextChangedListener(new ErrorClearWatcher(tilName));
        etEmail.addTextChangedListener(new ErrorClearWatcher(tilEmail));

        // The field always starts with the "+1" prefix, and the caret is placed after it so typing
        // continues the number.
        etMobile.setText("+1");
        Selection.setSelection(etMobile.getText(), etMobile.getText().length());
        etMobile.addTextChangedListener(new MobileTextWatcher(CommonUtils.phoneMask, mobileMasks, com.redmadrobot.inputmask.model.AffinityCalculationStrategy.PREFIX, true, etMobile, null, null, tilMobile));

    }


    /**
     * Fills the fields from a loaded profile and ignores it if the fragment is not attached. A
     * mobile number of just "+1" is skipped.
     */
    public void fillProfile(PatientProfile patientProfile) {
        if (patientProfile == null || !isAdded()) {
            return;
        }

        if (patientProfile.getMobile() != null && !TextUtils.isEmpty(patientProfile.getMobile()) && !patientProfile.getMobile().trim().equals("+1")) {
            String mobileNumber = CommonUtils.addCountryCode(patientProfile.getMobile());
            if (mobileNumber != null) {
                etMobile.setText(mobileNumber);
                etMobile.setSelection(Objects.requireNonNull(etMobile.getText()).length());
            }
        }
        if (patientProfile.getFirstName() != null && !TextUtils.isEmpty(patientProfile.getFirstName())) {
            etName.setText(patientProfile.getFirstName());
            Selection.setSelection(etName.getText(), etName.getText().length());
        }
        if (patientProfile.getDateOfBirth() != null && !TextUtils.isEmpty(patientProfile.getDateOfBirth())) {
            try {
                // The stored date of birth is parsed with the API format and then sent through
                // setDate, so the age rule applies and the picker fields are updated. A parse
                // failure leaves the date unset.
                Date date = apiDateFormat.parse(patientProfile.getDateOfBirth());
                LocalDateTime dateTime =
                        new LocalDateTime(date);
                setDate(dateTime.getYear(), dateTime.getMonthOfYear() - 1, dateTime.getDayOfMonth());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The Skip item is only added in registration mode, and the findItem check stops it being
        // inflated again on each menu preparation.
        if (!isEditProfile && menu.findItem(R.id.action_skip) == null) {
            activity.getMenuInflater().inflate(R.menu.menu_skip, menu);

        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Skip goes through the same validation as the continue button. The method returns true
        // for every item, not just Skip.
        if (item.getItemId() == R.id.action_skip) {
            continueToMedicalConditions();
        }
        return true;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, the fragment's onPrepareOptionsMenu and onOptionsItemSelected callbacks
        // are not called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    //endregion

    //region OnClicks

    public void onViewClicked(View view) {
        // mis-clicking prevention, using threshold of 1000 ms
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        // The three ids are the views UserPersonalDetailFragment_ViewBinding wires to this method.
        switch (view.getId()) {


            case R.id.frag_user_profile_dob_et:

                showDatePicker();
                break;
            case R.id.frag_user_prof_img:
                showImageOptions("Select Photo", hasPicture);
                break;
            case R.id.frag_user_profile_continue_btn:
                continueToMedicalConditions();
                break;

            default:
                break;
        }
    }//endregion


    @Override
    public void onResume() {
        super.onResume();
        // Outside edit mode the host is cast to PersonalDetailActivity to set the title.
        if (!isEditProfile) {
            ((PersonalDetailActivity) activity).setToolbarTitle("Personal Details");
        }
    }

    /**
     * Clears a field's error as soon as it holds any text. The switch uses the id of the layout
     * passed in, so only the name and email layouts do anything.
     */
    class ErrorClearWatcher implements TextWatcher {
        View view;

        public ErrorClearWatcher(TextInputLayout view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            String text = s.toString();

            switch (view.getId()) {

                case R.id.frag_user_profile_name_til:
                    if (!TextUtils.isEmpty(text)) {
                        tilName.setError(null);
                    }
                    break;
                case R.id.frag_user_profile_email_til:
                    if (!TextUtils.isEmpty(text)) {
                        tilEmail.setError(null);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Phone-mask listener that also keeps the "+1" prefix in place and clears the mobile error on
     * every edit.
     */
    public class MobileTextWatcher extends com.redmadrobot.inputmask.MaskedTextChangedListener {

        View tilView;

        public MobileTextWatcher(String mask, List<String> affineFormats, com.redmadrobot.inputmask.model.AffinityCalculationStrategy affinityCalculationStrategy, boolean autocomplete, EditText field, TextWatcher listener, com.redmadrobot.inputmask.MaskedTextChangedListener.ValueListener listener1, View view) {
            super(mask, affineFormats, affinityCalculationStrategy, autocomplete, field, listener, listener1);
            tilView = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            super.beforeTextChanged(s, start, count, after);

        }

        @Override
        public void onTextChanged(CharSequence s, int cursorPosition, int before, int count) {
            super.onTextChanged(s, cursorPosition, before, count);

        }

        @Override
        public synchronized void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            String text = s.toString();
            int open = text.indexOf("(");

            // When deleting leaves only the mask's "+1 (", everything from the bracket on is
            // removed (index 3 here), so the field shows "+1 ".
            if (text.equals("+1 (")) {
                s.delete(open, text.length());
            }

            switch (tilView.getId()) {

                case R.id.frag_user_profile_mobile_til:
                    // Text of one or two characters, such as "+" after backspacing, is reset to
                    // "+1" with the caret at the end, so the prefix can't be erased.
                    if (!TextUtils.isEmpty(text) && text.length() <= 2) {
                        etMobile.setText("+1");
                        Selection.setSelection(etMobile.getText(), etMobile.getText().length());
                    }
                    tilMobile.setError(null);
                    break;

                default:
                    break;
            }
        }


    }
}
