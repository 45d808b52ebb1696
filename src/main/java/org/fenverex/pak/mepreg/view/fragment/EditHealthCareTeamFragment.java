/*
 * Edits one existing health care team member. The arguments carry a Doctor, whose values fill the
 * form. The user edits the text, picks a speciality from a popup and a photo from the camera or
 * gallery. Save sends an update through HealthCareTeamApi with request code 4, and Delete sends a
 * delete with request code 5. Replies come back through onSuccess or onError, which either finish
 * the host activity with a result or notify the listener and pop the back stack. Photo state is
 * shared through imagePath, imageExtension, hasPhoto and photoChanged, which the update call
 * reads.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.fenverex.pak.mepreg.AppController;
import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.account.HealthCareTeamApi;
import org.fenverex.pak.mepreg.model.ApiResponse;
import org.fenverex.pak.mepreg.model.Doctor;
import org.fenverex.pak.mepreg.helper.AppConstants;
import org.fenverex.pak.mepreg.helper.CommonUtils;
import org.fenverex.pak.mepreg.helper.GlideRequestBuilder;
import org.fenverex.pak.mepreg.helper.GlideRequestFactory;
import org.fenverex.pak.mepreg.helper.interfaces.ResponseCallback;
import org.fenverex.pak.mepreg.helper.interfaces.ValueCallback;
import org.fenverex.pak.mepreg.helper.message.ErrorResponse;
import org.fenverex.pak.mepreg.model.database.entity.Specialization;
import org.fenverex.pak.mepreg.view.activity.AddHealthCareTeamActivity;

/**
 * Form fragment that acts as the ResponseCallback for HealthCareTeamApi replies to codes 4 and 5,
 * and as the ValueCallback for the speciality popup's selection with code 3.
 */
public class EditHealthCareTeamFragment extends Fragment implements ResponseCallback, ValueCallback {

    /**
     * Set in onAttach from the host context. It is called only on success when isEditMyHealth is
     * false.
     */
    private OnHealthTeamUpdateListener healthTeamListener;

    /**
     * Form inputs. restoreState fills them, and isFormValid and saveTeamMember read them back
     * without null checks, so they must be set before either runs.
     */
    TextInputEditText etWorkNumber;
    TextInputEditText etSpeciality;
    TextInputEditText etAddress;
    TextInputEditText etEmail;

    TextInputEditText etHospitalName;
    TextInputEditText etMobileNumber;
    TextInputEditText etFirstName;
    TextInputEditText etLastName;


    Button btnSave;
    Button btnDelete;
    ProgressBar progressBar;

    /**
     * Layouts whose error text isFormValid sets. ErrorClearingWatcher and PhoneNumberWatcher clear
     * it again.
     */
    TextInputLayout tilWorkNumber;
    TextInputLayout tilMobileNumber;
    TextInputLayout tilFirstName;
    TextInputLayout tilLastName;
    TextInputLayout tilSpeciality;
    TextInputLayout tilEmail;
    TextInputLayout tilAddress;

    CircleImageView profileImg;
    TextInputLayout tilHospitalname;

    CardView fragAddHealthCareTeamCard;

    TextView tvTitleText;
    TextView tvImageText;
    ScrollView scrollView;

    LinearLayout imageLayout;

    /**
     * Result of ButterKnife.bind in onCreateView, released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * elapsedRealtime in milliseconds of the last click that onViewClicked accepted. A click less
     * than 1000 ms after it is ignored.
     */
    private long lastClickTime = 0;
    /**
     * Copied from the Doctor in restoreState and used only to fill the form. saveTeamMember reads
     * the edit texts, not these fields.
     */
    private String firstName, lastName, address, hospitalName, workNumber, email, photoUrl, speciality, mobileNumber;
    /**
     * Extension and local file path of a newly picked picture, passed to updateTeam. Both are
     * emptied by removePhoto.
     */
    private String imageExtension = "";
    private String imagePath = "";
    /**
     * Absolute path of the file the camera writes to. It is set before the camera starts and is
     * read back in onActivityResult case 1.
     */
    private String cameraImagePath = "";

    /**
     * Member parceled under the "teamModel" argument key.
     */
    private Doctor teamModel;
    /**
     * Null until LoadSpecialitiesTask finishes. Once loaded, index 0 holds a placeholder with id
     * -1.
     */
    private List<Specialization> specialities;
    LinearLayout fragAddHealthCareTeamDetailLayout;
    private AppCompatActivity activity;
    /**
     * Created in onViewCreated, so it is null before the view exists. onDetach checks for that.
     */
    private HealthCareTeamApi presenter;
    /**
     * Member id from the Doctor. It is sent with updates and passed by onViewClicked to
     * confirmDelete, which forwards it to deleteTeam.
     */
    private int teamId;
    /**
     * List position of the member, read from "itemPos". It is reported back after a delete.
     */
    private int itemPosition = -1;
    /**
     * hasPhoto decides whether the photo dialog offers a remove option. photoChanged is true only
     * after removePhoto, and picking a new picture sets it back to false.
     */
    private boolean hasPhoto = false;
    /**
     * isEditMyHealth chooses between finishing the activity with a result and notifying the
     * listener after success.
     */
    private boolean photoChanged = false, isEditMyHealth = false;
    /**
     * One-element list holding CommonUtils.phoneMask, given to the mask listener as its list of
     * affine formats.
     */
    List<String> phoneCodes;

    public interface OnHealthTeamUpdateListener {
        void onMemberUpdated();

        /**
         * Receives itemPosition, not the member id.
         */
        void onMemberDeleted(int itemPosition);
    }

    /**
     * Clears a layout's error as soon as its field has text. Only the first-name, last-name and
     * speciality layouts are handled; any other layout id falls through the switch and nothing
     * happens.
     */
    class ErrorClearingWatcher implements TextWatcher {

        View inputLayout;

        public ErrorClearingWatcher(TextInputLayout inputLayout) {
            this.inputLayout = inputLayout;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            String value = editable.toString();
            // The switch keys on the id of the layout given to the constructor, not on the edited
            // field. Each case then clears the error on the matching field directly.
            switch (inputLayout.getId()) {
                case R.id.frag_add_health_care_team_first_name_til:
                    // Empty text returns early, so an error stays visible while the field is
                    // blank.
                    if (TextUtils.isEmpty(value)) {
                        return;
                    }
                    tilFirstName.setError(null);
                    break;

                case R.id.frag_add_health_care_team_last_name_til:
                    if (TextUtils.isEmpty(value)) {
                        return;
                    }
                    tilLastName.setError(null);
                    break;

                case R.id.frag_add_health_care_team_speciality_til:
                    if (TextUtils.isEmpty(value)) {
                        return;
                    }
                    tilSpeciality.setError(null);
                    break;

            }
        }
    }

    /**
     * Mask listener for the two phone fields. After the mask formats the text, it keeps a "+1"
     * prefix in place and clears the layout's error.
     */
    public class PhoneNumberWatcher extends com.redmadrobot.inputmask.MaskedTextChangedListener {
        View inputLayout;

        public PhoneNumberWatcher(String mask, List<String> affineList, com.redmadrobot.inputmask.model.AffinityCalculationStrategy affinePrefix, boolean autocomplete, EditText field, TextWatcher extraWatcher, com.redmadrobot.inputmask.MaskedTextChangedListener.ValueListener affinityCalculationStrategy, View inputLayout) {
            super(mask, affineList, affinePrefix, autocomplete, field, extraWatcher, affinityCalculationStrategy);
            this.inputLayout = inputLayout;
        }

        @Override
        public synchronized void afterTextChanged(Editable editable) {
            // The super call applies the mask first, so value is the already formatted text.
            super.afterTextChanged(editable);
            String value = editable.toString();
            // A bare "+1 (" is cut back at the "(", leaving "+1 ". value still holds the text from
            // before this deletion.
            if (value.equals("+1 (")) {
                editable.delete(value.indexOf("("),value.length());
            }

            switch (inputLayout.getId()) {

                case R.id.frag_add_health_care_team_work_number_til:
                    // Text of one or two characters, such as "+" or "+1", is reset to "+1" with
                    // the cursor at the end, so the prefix cannot be partly erased. Empty text is
                    // left alone.
                    if (!TextUtils.isEmpty(value) && value.length() <= 2) {
                        etWorkNumber.setText("+1");
                        Selection.setSelection(etWorkNumber.getText(), etWorkNumber.getText().length());
                    }
                    // Runs on every change, so any edit to a phone field clears its error.
                    tilWorkNumber.setError(null);

                    break;
                case R.id.frag_add_health_care_team_mobile_number_til:
                    if (!TextUtils.isEmpty(value) && value.length() <= 2) {
                        etMobileNumber.setText("+1");
                        Selection.setSelection(etMobileNumber.getText(), etMobileNumber.getText().length());
                    }
                    tilMobileNumber.setError(null);
                    break;
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            super.beforeTextChanged(s, start, count, after);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, setting that layout's error and
     * usually focusing its field. First name, last name, speciality and work number are required,
     * and both names must be alphabetic. Mobile and email are checked only when filled in. The
     * method returns true only when every check passes.
     */
    private boolean isFormValid() {

        boolean formValid = false;

        if (TextUtils.isEmpty(etFirstName.getText().toString().trim())) {
            tilFirstName.setError(getResources().getString(R.string.empty_first_name));
            etFirstName.requestFocus();
            return formValid;
        } else if (!CommonUtils.isAlphabetic(etFirstName.getText().toString().trim())) {
            tilFirstName.setError(getResources().getString(R.string.error_incorrect_name));
            etFirstName.requestFocus();
            return formValid;
        }

        if (TextUtils.isEmpty(etLastName.getText().toString().trim())) {
            tilLastName.setError(getResources().getString(R.string.empty_last_name));
            etLastName.requestFocus();
            return formValid;
        } else if (!CommonUtils.isAlphabetic(etLastName.getText().toString().trim())) {
            tilLastName.setError(getResources().getString(R.string.error_incorrect_last_name));
            etLastName.requestFocus();
            return formValid;
        }
        // No requestFocus here, because this field is filled through the popup opened from
        // onViewClicked.
        if (TextUtils.isEmpty(etSpeciality.getText().toString().trim())) {
            tilSpeciality.setError(getResources().getString(R.string.empty_speciality));
            return formValid;
        }

        // A lone "+1" counts as empty, since restoreState and PhoneNumberWatcher keep that prefix
        // in an otherwise blank field.
        if (etWorkNumber.getText().toString().trim().equals("+1")) {
            tilWorkNumber.setError(getResources().getString(R.string.empty_work_number));
            etWorkNumber.requestFocus();
            return formValid;
        } else if (!etWorkNumber.getText().toString().trim().equals("+1") && !CommonUtils.isValidPhoneNumber(etWorkNumber.getText().toString().trim())) {
            tilWorkNumber.setError(getResources().getString(R.string.error_work_number));
            etWorkNumber.requestFocus();
            return formValid;
        }

        // Mobile is optional. Exactly "+1" skips the format check, and saveTeamMember then sends
        // an empty string.
        if (!etMobileNumber.getText().toString().trim().equals("+1") && !CommonUtils.isValidPhoneNumber(etMobileNumber.getText().toString().trim())) {
            tilMobileNumber.setError(getResources().getString(R.string.error_mobile));
            etMobileNumber.requestFocus();
            return formValid;
        }

        // Empty email passes. Any other email text must satisfy CommonUtils.isValidEmail.
        if (!TextUtils.isEmpty(etEmail.getText().toString().trim()) && !CommonUtils.isValidEmail(etEmail.getText().toString().trim())) {
            tilEmail.setError(getResources().getString(R.string.error_incorrect_email));
            etEmail.requestFocus();
            return formValid;
        }

        formValid = true;
        return formValid;
    }

    /**
     * Any view in this window supplies a usable token. imageLayout must still be attached, or the
     * token is null.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(imageLayout.getWindowToken(), 0);
    }

    /**
     * Clears the FLAG_NOT_TOUCHABLE set by showProgress, so the whole window takes input again.
     */
    private void hideProgress() {
        activity.getWindow()
                .clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progressBar.setVisibility(View.INVISIBLE);
    }


    /**
     * The photo is written to a file created up front. cameraImagePath is stored before launching
     * because the result branch for code 1 loads the picture from that path. If file creation
     * fails, the camera is not launched.
     */
    private void openCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = CommonUtils.createImageFile(activity);
                cameraImagePath = photoFile.getAbsolutePath();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The authority is the package name plus ".provider". FileProvider.getUriForFile
                // throws IllegalArgumentException when no provider is configured for that
                // authority.
                Uri photoURI = FileProvider.getUriForFile(activity,
                        activity.getPackageName() + ".provider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // Request code 1 routes the result to the camera branch of onActivityResult.
                startActivityForResult(takePictureIntent, 1);
            }
        }
    }

    /**
     * Opens a content picker for any image type. Request code 2 routes the result to the gallery
     * branch of onActivityResult, which turns the returned Uri into a file path.
     */
    private void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 2);
    }

    /**
     * Puts back the default picture and empties the path and extension, so the update carries no
     * file. photoChanged goes to true and is passed to updateTeam as its second argument.
     */
    private void removePhoto() {
        profileImg.setImageResource(R.drawable.ic_default_profile);
        imagePath = "";
        imageExtension = "";
        hasPhoto = false;
        tvImageText.setText(activity.getResources().getString(R.string.add_photo));
        photoChanged = true;
    }

    /**
     * FLAG_NOT_TOUCHABLE blocks every touch on the window while a request runs. onSuccess and
     * onError lift it again through hideProgress.
     */
    private void showProgress() {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progressBar.setVisibility(View.VISIBLE);
    }


    /**
     * Sends an update only when isFormValid passes. Both phone numbers go through
     * stripCountryCode, except a mobile of exactly "+1", which becomes "" (example: mobile "+1"
     * sends "", work "+1 (555)…" sends the stripped form). With no network nothing is sent and an
     * error snackbar is shown.
     */
    private void saveTeamMember() {
        if (isFormValid()) {
            String firstName = etFirstName.getText().toString().trim(),
                    lastName = etLastName.getText().toString().trim(),
                    speciality = etSpeciality.getText().toString().trim(),
                    hospitalName = etHospitalName.getText().toString().trim(),
                    workNum = CommonUtils.stripCountryCode(etWorkNumber.getText().toString().trim()),
                    mobileNum = (!etMobileNumber.getText().toString().trim().equals("+1") ? CommonUtils.stripCountryCode(etMobileNumber.getText().toString().trim()) : ""),
                    email = etEmail.getText().toString().trim(),
                    address = etAddress.getText().toString().trim();


            if (CommonUtils.isNetworkConnected(activity)) {
                showProgress();

                // Code 4 tags this request, so the reply reaches the edit branch of onSuccess.
                // Arguments are positional and must stay in this order.
                presenter.updateTeam(
                        4,
                        photoChanged,
                        teamId,
                        imagePath,
                        imageExtension,
                        firstName,
                        lastName,
                        speciality,
                        hospitalName,
                        workNum,
                        mobileNum,
                        email,
                        address);


            } else {
                // Nothing was shown yet on this path, so this only makes sure the window is
                // touchable.
                hideProgress();
                showMessage(activity.getResources().getString(R.string.error_no_internet_connection), true);

            }

        }
    }

    /**
     * Posted to the main-thread handler, so the scroll and focus change run after the current
     * editor action finishes. It scrolls the ScrollView with nextView's bottom edge as the
     * vertical target and then focuses nextView.
     */
    private final void scrollToNextField(View etView, View nextView) {
        // scroll so the next field is visible, then focus it
        Handler handler = new Handler();
        final Runnable r = new Runnable() {
            public void run() {
                scrollView.smoothScrollTo(etView.getBottom(), nextView.getBottom());
                nextView.requestFocus();
            }
        };
        handler.post(r);
    }

    /**
     * Opens ActionDialogFragment with Camera and Gallery options, plus Remove Photo when
     * hasRemoveOption is true. onViewClicked passes hasPhoto for it. The choices come back through
     * the listener stored as a Parcelable in the arguments.
     */
    private void showPhotoOptions(String title, boolean hasRemoveOption) {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        // Create and show the dialog.
        ActionDialogFragment fragment = new ActionDialogFragment();
        fragment.setCancelable(true);
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("op1", "Camera");
        args.putString("op2", "Gallery");
        args.putBoolean("haveOp3", hasRemoveOption);
        args.putString("op3", "Remove Photo");
        args.putParcelable("listener", new ActionDialogFragment.DialogListener() {
            @Override
            public void onOption1Click() {
                // Camera goes through the permission check first, and openCamera runs directly
                // only when the permission is already granted.
                checkWritePermissionAndOpenCamera();
            }

            @Override
            public void onOption2Click() {
                checkReadPermissionAndOpenGallery();
            }

            @Override
            public void onOption3Click() {
                removePhoto();
            }

            @Override
            public void onCancelClick() {

            }

            // describeContents and writeToParcel exist so the listener satisfies Parcelable and
            // can be placed in the Bundle.
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {

            }
        });
        fragment.setArguments(args);
        fragment.show(ft, "ActionDialogFragment");
    }


    /**
     * Reacts only to the speciality field's id. No popup appears until LoadSpecialitiesTask has
     * filled a non-empty list, and the chosen item returns through onValue with code 3.
     */
    private void showSpecialityPopup(View parentView) {
        List<Specialization> list;
        switch (parentView.getId()) {
            case R.id.frag_add_health_care_team_speciality_et:
                list = this.specialities;

                if (list != null && list.size() > 0) {
                    PopupWindow popup = CommonUtils.showPopupList(activity, specialities, this, 3);

                    // The popup is sized to the field's current width and dropped down beneath it.
                    popup.setWidth(etSpeciality.getWidth());
                    popup.showAsDropDown(etSpeciality, 0, 0, Gravity.CENTER);
                }
                break;
        }
    }

    /**
     * Requires the host to be an AddHealthCareTeamActivity. requireNonNull throws
     * NullPointerException if onAttach never set activity.
     */
    private void showMessage(String message, boolean isError) {


        ((AddHealthCareTeamActivity) Objects.requireNonNull(activity)).showSnackbar(message, isError);

    }


    /**
     * onViewClicked passes teamId as position, and that value goes to deleteTeam. A value of -1
     * sends nothing. Code 5 routes the reply to the delete branch of onSuccess.
     */
    private void confirmDelete(final int position) {

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity);
        alertBuilder.setTitle("Delete");
        alertBuilder.setMessage("Are you sure you want to delete health care team member?");

        alertBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (position != -1) {
                    if (CommonUtils.isNetworkConnected(activity)) {
                        showProgress();
                        presenter.deleteTeam(5, position);
                    } else {
                        hideProgress();
                        showMessage(activity.getResources().getString(R.string.error_no_internet_connection), true);
                    }
                }

            }
        });
        // Choosing No only closes the dialog, and no request is made.
        alertBuilder.setNegativeButton("No", (dialog, which) -> {
            dialog.dismiss();
        });
        alertBuilder.show();
    }


    /**
     * Reads the active specializations from the local database off the main thread. onPostExecute
     * then runs on the main thread and stores them.
     */
    @SuppressLint("StaticFieldLeak")
    class LoadSpecialitiesTask extends AsyncTask<Void, Void, List<Specialization>> {

        @Override
        protected List<Specialization> doInBackground(Void... voids) {
            return AppController.getInstance().getSpecializationDao().getActiveSpecializations();
        }

        @Override
        protected void onPostExecute(List<Specialization> result) {
            super.onPostExecute(result);
            specialities = result;
            // Placeholder inserted at index 0 with id -1. onValue treats that id as clearing the
            // field.
            Specialization specializationLocal = new Specialization();
            specializationLocal.setId(-1);
            specializationLocal.setValue("Select Speciality");
            specialities.add(0, specializationLocal);
        }
    }

    /**
     * Only code 3, the speciality popup, is handled. A null result or any other code is ignored.
     */
    @Override
    public void onValue(Object result, int requestCode) {
        if (result != null) {
            switch (requestCode) {
                case 3:
                    Specialization specialization = (Specialization) result;
                    // Choosing the "Select Speciality" placeholder empties the field, so
                    // isFormValid then reports a missing speciality.
                    if (specialization.getId() == -1) {
                        etSpeciality.setText("");
                    } else {
                        etSpeciality.setText(specialization.getValue());
                    }

                    break;
            }
        }
    }

    /**
     * Reads "teamModel", "itemPos" and "isEditMyHealth" from the bundle, copies the member's
     * values into fields, then fills each input that has a value and puts the cursor at its end.
     * Bundle.getInt returns 0 for a missing key, so a bundle without "itemPos" sets itemPosition
     * to 0 rather than keeping -1.
     */
    private void restoreState(Bundle bundle) {
        if (bundle != null) {
            teamModel = bundle.getParcelable("teamModel");
            if (teamModel != null) {
                teamId = teamModel.getMemberId();
                firstName = teamModel.getFirstName();
                lastName = teamModel.getLastName();
                speciality = teamModel.getSpecialities();
                hospitalName = teamModel.getHospitalName();
                workNumber = teamModel.getWorkPhoneNumber();
                mobileNumber = teamModel.getPhoneNumber();
                email = teamModel.getEmailAddress();
                address = teamModel.getAddress();
                photoUrl = teamModel.getProfilePicture();
            }
            itemPosition = bundle.getInt("itemPos");
            isEditMyHealth = bundle.getBoolean("isEditMyHealth");
        }

        // Without a teamModel these fields are still null, so the matching inputs are left empty.
        if (!TextUtils.isEmpty(firstName)) {
            etFirstName.setText(firstName);
            etFirstName.setSelection(Objects.requireNonNull(etFirstName.getText()).length());
        }

        if (!TextUtils.isEmpty(lastName)) {
            etLastName.setText(lastName);
            etLastName.setSelection(Objects.requireNonNull(etLastName.getText()).length());
        }

        if (!TextUtils.isEmpty(hospitalName)) {
            etHospitalName.setText(hospitalName);
            etHospitalName.setSelection(Objects.requireNonNull(etHospitalName.getText()).length());
        }

        if (!TextUtils.isEmpty(speciality)) {
            etSpeciality.setText(speciality);

        }
        if (!TextUtils.isEmpty(speciality)) {
            etSpeciality.setText(speciality);
            etSpeciality.setSelection(Objects.requireNonNull(etSpeciality.getText()).length());
        }

        // addCountryCode formats the stored number for display, the counterpart of the
        // stripCountryCode call in saveTeamMember. An empty number shows just "+1", which
        // validation treats as blank.
        if (!TextUtils.isEmpty(workNumber)) {
            String work = CommonUtils.addCountryCode(workNumber);
            etWorkNumber.setText(work);
            etWorkNumber.setSelection(Objects.requireNonNull(etWorkNumber.getText()).length());
        } else {
            etWorkNumber.setText("+1");
            Selection.setSelection(etWorkNumber.getText(), etWorkNumber.getText().toString().length());
        }

        if (!TextUtils.isEmpty(mobileNumber)) {
            String mobile = CommonUtils.addCountryCode(mobileNumber);
            etMobileNumber.setText(mobile);
            etMobileNumber.setSelection(Objects.requireNonNull(etMobileNumber.getText()).length());
        } else {
            etMobileNumber.setText("+1");
            Selection.setSelection(etMobileNumber.getText(), etMobileNumber.getText().toString().trim().length());
        }

        if (!TextUtils.isEmpty(email)) {
            etEmail.setText(email);
            etEmail.setSelection(Objects.requireNonNull(etEmail.getText()).length());
        }

        if (!TextUtils.isEmpty(address)) {
            etAddress.setText(address);
            etAddress.setSelection(Objects.requireNonNull(etAddress.getText()).length());
        }

        if (!TextUtils.isEmpty(photoUrl)) {

            // The default picture URL counts as no photo: hasPhoto stays false, so the photo
            // dialog offers no remove option, but the URL is still loaded below.
            if (photoUrl.equals(AppConstants.defaultProfilePicUrl)) {
                hasPhoto = false;
                tvImageText.setText(activity.getResources().getString(R.string.add_photo));
            } else {
                hasPhoto = true;
                tvImageText.setText(activity.getResources().getString(R.string.change_photo));
            }
            // Loads the picture into the round image view, showing the default drawable until the
            // load completes.
            GlideRequestBuilder<Drawable> requestBuilder = GlideRequestFactory.with(activity).load(Uri.parse(photoUrl));

            requestBuilder.placeholder(R.drawable.ic_default_profile);
            requestBuilder.into(profileImg);
        }
    }

    /**
     * Request code 2 matches the gallery case in onRequestPermissionsResult, which opens the
     * gallery once access is granted.
     */
    public void checkReadPermissionAndOpenGallery() {

        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    2);
        } else {
            openGallery();
        }
    }

    /**
     * Only write access is checked, but write and read are requested together under code 1.
     * onRequestPermissionsResult opens the camera only if both are granted.
     */
    public void checkWritePermissionAndOpenCamera() {

        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                    1);
        } else {
            openCamera();
        }
    }


    /**
     * Inflates and binds the layout. The bound views must exist before onViewCreated calls
     * restoreState.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_health_care_team, container, false);
        unbinder = ButterKnife.bind(this, view);
        tvTitleText.setText("Edit details of your health care team");
        return view;
    }

    /**
     * Any result that is not OK, or a gallery result that has no data, shows "You haven't picked
     * Image".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A camera result may carry no Intent, because the picture was written to EXTRA_OUTPUT, so
        // code 1 is accepted with null data. The gallery result needs data for its Uri.
        if (resultCode == Activity.RESULT_OK && (data != null || requestCode == 1)) {
            switch (requestCode) {
                case 2: // gallery
                    Uri selectedImage = data.getData();

                    imagePath = CommonUtils.getPathFromUri(activity, data.getData());
                    hasPhoto = true;
                    // Extension is the text after the last dot, e.g. "/sdcard/IMG_1.jpg" gives
                    // "jpg". A path with no dot makes lastIndexOf return -1 and yields the whole
                    // path.
                    imageExtension = imagePath.substring(imagePath.lastIndexOf(".") + 1);
                    // Picking a new picture leaves photoChanged false, while imagePath now names
                    // the new file.
                    photoChanged = false;
                    GlideRequestBuilder<Drawable> requestBuilder = GlideRequestFactory.with(activity).load(selectedImage);

                    requestBuilder.placeholder(R.drawable.ic_default_profile);
                    requestBuilder.into(profileImg);
                    tvImageText.setText(activity.getResources().getString(R.string.change_photo));
                    break;

                case 1: // camera

                    imagePath = cameraImagePath;
                    // Empty when no camera file path was recorded, in which case nothing changes.
                    if (!imagePath.equals("")) {
                        imageExtension = imagePath.substring(imagePath.lastIndexOf(".") + 1);
                        hasPhoto = true;
                        GlideRequestBuilder<Drawable> requestBuilder2 = GlideRequestFactory.with(activity).load(Uri.parse("file:///" + imagePath));

                        requestBuilder2.placeholder(R.drawable.ic_default_profile);
                        requestBuilder2.into(profileImg);
                        tvImageText.setText(activity.getResources().getString(R.string.change_photo));
                        photoChanged = false;
                    }
                    break;
            }
        } else {
            showMessage("You haven't picked Image", true);
        }
    }

    /**
     * Gallery needs the first result granted, and camera needs both of its two results granted.
     * Any other request code shows nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean permissionDenied = false;
        switch (requestCode) {
            case 2: // gallery
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery();
                } else {
                    permissionDenied = true;
                }
                break;
            case 1: // camera
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    permissionDenied = true;
                }
                break;
        }
        if (permissionDenied) {
            showMessage("Permission Denied", true);

        }
    }

    /**
     * activity is set only for an AppCompatActivity host. A host that does not implement
     * OnHealthTeamUpdateListener fails here with a ClassCastException naming it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AppCompatActivity) {
            activity = (AppCompatActivity) context;
        }
        try {
            healthTeamListener = (OnHealthTeamUpdateListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnHealthTeamUpdateListener");
        }
    }

    /**
     * restoreState fills the inputs before any watcher is attached, so those setText calls do not
     * run the error or mask watchers. The presenter is created only after restoreState, which does
     * not use it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            restoreState(getArguments());
        }
        phoneCodes=new ArrayList<>();
        phoneCodes.add(CommonUtils.phoneMask);

        // Starts a new load each time the view is created, and specialities stay null until it
        // completes.
        new LoadSpecialitiesTask().execute();
        presenter = new HealthCareTeamApi(this, activity);
        etFirstName.addTextChangedListener(new ErrorClearingWatcher(tilFirstName));
        etLastName.addTextChangedListener(new ErrorClearingWatcher(tilLastName));
        etSpeciality.addTextChangedListener(new ErrorClearingWatcher(tilSpeciality));
        // Each phone field gets its own watcher with PREFIX affinity and autocomplete on. The last
        // argument is the layout whose id chooses the branch in afterTextChanged.
        etWorkNumber.addTextChangedListener(new PhoneNumberWatcher(CommonUtils.phoneMask,phoneCodes, com.redmadrobot.inputmask.model.AffinityCalculationStrategy.PREFIX,true, etWorkNumber, null, null, tilWorkNumber));
        etMobileNumber.addTextChangedListener(new PhoneNumberWatcher(CommonUtils.phoneMask,phoneCodes,com.redmadrobot.inputmask.model.AffinityCalculationStrategy.PREFIX,true, etMobileNumber, null, null, tilMobileNumber));

        // Hides the toolbar's action view. The host layout must contain R.id.toolbar with a
        // toolbar_action child.
        if (activity != null) {
            Toolbar toolbar = activity.findViewById(R.id.toolbar);
            TextView tvAction = toolbar.findViewById(R.id.toolbar_action);
            tvAction.setVisibility(View.INVISIBLE);
        }
        // IME "next" moves through work, mobile, email and address via scrollToNextField.
        // Returning true consumes the action, so the default focus move does not also happen.
        etWorkNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    scrollToNextField(etWorkNumber, etMobileNumber);
                    return true;
                }
                return false;
            }
        });

        etMobileNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    scrollToNextField(etMobileNumber, etEmail);
                    return true;
                }
                return false;
            }
        });

        etEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    scrollToNextField(etEmail, etAddress);
                    return true;
                }
                return false;
            }
        });

        // While the address field has focus, the parent ScrollView is told not to intercept
        // touches, so a long address scrolls inside the field. ACTION_SCROLL hands control back to
        // the parent. Returning false lets the EditText still handle the touch.
        etAddress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (etAddress.hasFocus()) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_SCROLL:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            return true;
                    }
                }
                return false;
            }
        });

    }



    /**
     * After a successful status with isEditMyHealth set, the activity finishes with result -1,
     * which is Activity.RESULT_OK. The result carries "message" and "isDeleted", and deletes also
     * add "itemPos". Otherwise the listener is told and activity.getSupportFragmentManager().popBackStackImmediate() is called. A response
     * without a successful status is not acted on here.
     */
    @Override
    public void onSuccess(ApiResponse response, int requestCode) {
        Intent i;
        switch (requestCode) {
            case 5: // delete
                // isAdded drops replies that arrive after the fragment is gone, since activity and
                // views are no longer usable then.
                if (response != null && isAdded()) {
                    if (response.hasStatus() && response.isSuccessful()) {
                        hideProgress();
                        if (isEditMyHealth) {
                            i = new Intent();
                            i.putExtra("message", response.getMessage());
                            i.putExtra("isDeleted", true);
                            // Only the delete result carries the list position.
                            i.putExtra("itemPos", itemPosition);
                            activity.setResult(-1, i);
                            activity.finish();
                        } else {
                            healthTeamListener.onMemberDeleted(itemPosition);
                            // Returns to the previous fragment right away, after the listener has
                            // updated its list.
                            activity.getSupportFragmentManager().popBackStackImmediate();
                        }
                    } else {
                        return;

                    }
                } else {
                    return;
                }
                break;
            case 4: // edit
                if (response != null && isAdded()) {
                    if (response.hasStatus() && response.isSuccessful()) {
                        hideProgress();
                        if (isEditMyHealth) {
                            i = new Intent();
                            i.putExtra("message", response.getMessage());
                            i.putExtra("isDeleted", false);
                            activity.setResult(-1, i);
                            activity.finish();
                        } else {
                            healthTeamListener.onMemberUpdated();
                            activity.getSupportFragmentManager().popBackStackImmediate();
                        }
                    } else {
                        return;

                    }
                } else {
                    return;
                }
                break;

        }
    }


    /**
     * Only the update and delete codes are handled. The window becomes touchable again and the
     * server's message is shown as an error.
     */
    @Override
    public void onError(ErrorResponse errorObject, int requestCode) {
        if (requestCode == 4 || requestCode == 5) {
            if (errorObject != null && isAdded()) {
                hideProgress();
                showMessage(errorObject.getMessage(), true);
            }
        }
    }


    /**
     * Unbinds the views bound in onCreateView(LayoutInflater, ...) and sets the toolbar title back to "Add
     * Health Care Team". onResume sets it to "Edit Health Care Team".
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Requires the host to be an AddHealthCareTeamActivity, the same cast that onResume makes.
        AddHealthCareTeamActivity parentActivity = (AddHealthCareTeamActivity) activity;
        parentActivity.setToolbarTitle("Add Health Care Team");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // presenter is null if onViewCreated(View, Bundle) never ran.
        if (presenter != null) {
            presenter.cancelRequests();
        }
    }


    /**
     * Click handler for the save, delete, speciality and photo views. A click within 1000 ms of
     * the last accepted one is dropped; for example, clicks at 5000, 5600 and 6100 ms give accept,
     * ignore, accept, because ignored clicks leave lastClickTime unchanged.
     */
    public void onViewClicked(View view) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        switch (view.getId()) {

            case R.id.frag_edit_health_care_team_save_btn:
                hideKeyboard();
                saveTeamMember();
                break;
            case R.id.frag_edit_health_care_team_delete_btn:
                hideKeyboard();
                // teamId is passed as the id to delete.
                confirmDelete(teamId);
                break;
            case R.id.frag_add_health_care_team_speciality_et:
                showSpecialityPopup(view);
                break;

            case R.id.frag_health_team_pic_img_layout:
                // hasPhoto controls whether Remove Photo appears in the dialog.
                showPhotoOptions("Select Photo", hasPhoto);
                break;
        }
    }

    @Override
    public void onResume() {
        // Runs on every resume, including a return from the camera, gallery or a permission
        // prompt, so the edit title is applied again.
        super.onResume();
        AddHealthCareTeamActivity parentActivity = (AddHealthCareTeamActivity) activity;
        parentActivity.setToolbarTitle("Edit Health Care Team");
    }
}
