/*
 * Runs a form for adding one member to a health care team: names, a speciality picked from a
 * locally stored list, work and mobile numbers behind a "+1" phone mask, email, address and an
 * optional photo. The photo can come from the camera, the gallery or a picked contact, and a
 * picked contact can also fill the text fields. Saving sends the form through HealthCareTeamApi,
 * and results return by request code: 4 to add, 5 to delete, 6 to fetch. After an add, the saved
 * team is reloaded into a RecyclerView card, and each row can be edited in a separate fragment or
 * deleted. Permission requests and activity results are also dispatched by integer codes.
 * imagePath, imageExtension and hasPhoto carry the chosen photo from the picker callbacks to the
 * save call.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.redmadrobot.inputmask.MaskedTextChangedListener;
import com.redmadrobot.inputmask.model.AffinityCalculationStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.fenverex.pak.mepreg.AppController;
import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.account.HealthCareTeamApi;
import org.fenverex.pak.mepreg.model.ApiResponse;
import org.fenverex.pak.mepreg.model.Doctor;
import org.fenverex.pak.mepreg.helper.CommonUtils;
import org.fenverex.pak.mepreg.helper.GlideRequestFactory;
import org.fenverex.pak.mepreg.helper.interfaces.MapCallback;
import org.fenverex.pak.mepreg.helper.interfaces.ResponseCallback;
import org.fenverex.pak.mepreg.helper.interfaces.StepListener;
import org.fenverex.pak.mepreg.helper.interfaces.ValueCallback;
import org.fenverex.pak.mepreg.helper.message.ErrorResponse;
import org.fenverex.pak.mepreg.model.database.entity.Specialization;
import org.fenverex.pak.mepreg.view.activity.AddHealthCareTeamActivity;
import org.fenverex.pak.mepreg.view.activity.MainActivity;
import org.fenverex.pak.mepreg.view.adapter.HealthCareTeamAdapter;

import timber.log.Timber;

/**
 * Serves as the callback for four sources: MapCallback gets contact data from LoadContactTask,
 * ValueCallback gets the speciality picked in the popup, StepListener gets row actions from
 * HealthCareTeamAdapter, and ResponseCallback gets the API results.
 */
public class AddHealthCareTeamFragment extends Fragment implements MapCallback, ValueCallback, StepListener, ResponseCallback {
    @BindView(R.id.frag_add_health_care_team_title_text_tv)
    TextView fragAddHealthCareTeamTitleTextTv;
    @BindView(R.id.frag_add_health_care_team_card)
    CardView fragAddHealthCareTeamCard;
    Unbinder unbinder;
    /**
     * Set in onAttach only when the host is an AppCompatActivity. Many methods dereference it
     * without a null check, and showMessage and onResume also cast it to
     * AddHealthCareTeamActivity.
     */
    private AppCompatActivity activity;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.activity_add_health_care_team_detail_layout)
    LinearLayout detailLayout;
    @BindView(R.id.frag_health_team_mobile_number_edit_text)
    TextInputEditText etMobileNumber;
    @BindView(R.id.frag_add_health_care_team_mobile_number_til)
    TextInputLayout tilMobileNumber;
    @BindView(R.id.frag_health_team_pic_img)
    CircleImageView imgProfile;
    @BindView(R.id.frag_add_health_care_team_get_start_btn)
    Button btnGetStart;

    @BindView(R.id.frag_health_team_pic_img_layout)
    LinearLayout imageLayout;
    @BindView(R.id.frag_health_team_pic_text_tv)
    TextView tvPhotoTitle;
    @BindView(R.id.frag_add_health_care_team_first_name_edit_text)
    TextInputEditText etFirstName;
    @BindView(R.id.frag_add_health_care_team_first_name_til)
    TextInputLayout tilFirstName;
    @BindView(R.id.frag_add_health_care_team_last_name_edit_text)
    TextInputEditText etLastName;
    @BindView(R.id.frag_add_health_care_team_last_name_til)
    TextInputLayout tilLastName;
    @BindView(R.id.frag_add_health_care_team_speciality_et)
    TextInputEditText etSpeciality;
    @BindView(R.id.frag_add_health_care_team_speciality_til)
    TextInputLayout tilSpeciality;
    @BindView(R.id.frag_add_health_care_team_hospital_name_et)
    TextInputEditText etHospitalName;
    @BindView(R.id.frag_add_health_care_team_hospital_name_til)
    TextInputLayout tilHospitalname;
    @BindView(R.id.frag_add_health_care_team_work_number_edit_text)
    TextInputEditText etWorkNumber;
    @BindView(R.id.frag_add_health_care_team_work_number_til)
    TextInputLayout tilWorkNumber;
    @BindView(R.id.frag_add_health_care_team_email_addr_edit_text)
    TextInputEditText etEmail;
    @BindView(R.id.frag_add_health_care_team_email_addr_til)
    TextInputLayout tilEmail;
    @BindView(R.id.frag_add_health_care_team_address_et)
    TextInputEditText etAddress;
    @BindView(R.id.frag_add_health_care_team_address_til)
    TextInputLayout tilAddress;

    @BindView(R.id.frag_add_health_care_team_save_add_btn)
    Button btnSaveAdd;
    @BindView(R.id.frag_add_health_care_team_recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.frag_add_health_care_team_scroll_view)
    ScrollView scrollview;

    @BindView(R.id.frag_add_health_care_team_team_container_card)
    CardView teamContainerCard;

    private HealthCareTeamAdapter adapter;
    /**
     * Created in onViewCreated with this fragment as its response callback. Its pending requests
     * are cancelled in onPause and again in onDestroy.
     */
    private HealthCareTeamApi teamApi;

    /**
     * Alternative mask list given to both PhoneNumberWatcher instances. It holds only
     * CommonUtils.phoneMask, which is also their primary format.
     */
    List<String> phoneMasks;
    /**
     * Text after the last dot of imagePath, sent with it to addTeam. With no dot, lastIndexOf
     * gives -1, so the substring starts at 0 and holds the whole path.
     */
    private String imageExtension = "";
    /**
     * Local file path of the selected photo; empty means no photo. The camera, gallery and
     * contact-photo paths set it, and resetPhoto and resetForm clear it.
     */
    private String imagePath = "";
    /**
     * Path of the file the camera was told to write into. Set in openCamera before the camera
     * starts and read back when request code 1 returns.
     */
    private String cameraImagePath = "";
    /**
     * Row index that a pending edit or delete refers to, or -1 for none. A successful delete (code
     * 5) removes this row and sets it back to -1.
     */
    private int selectedPosition = -1;
    /**
     * True while a photo is chosen. It decides whether the photo dialog offers its third option,
     * Remove Photo.
     */
    private boolean hasPhoto = false;
    /**
     * elapsedRealtime of the last click that onViewClicked accepted, used for its one-second
     * guard.
     */
    private long lastClickTime = 0;
    /**
     * Read from the arguments bundle. When true, a successful add finishes the host with RESULT_OK
     * instead of reloading the list, and the contact menu item is shown.
     */
    private boolean isMyHealthCare = false;

    /**
     * Backing list for the team RecyclerView. It is handed to the adapter in setupViews, and
     * onSuccess refills it for code 6 before notifying the adapter.
     */
    private ArrayList<Doctor> teamMembers;
    /**
     * Contact photo stream kept by onMapLoaded, so that a later grant under permission code 9 can
     * still copy it.
     */
    private InputStream photoStream;
    /**
     * Null until LoadSpecialitiesTask finishes; after that, index 0 is the "Select Speciality"
     * entry with id -1. showSpecialityPopup does nothing while it is null or empty.
     */
    private List<Specialization> specialities;

    public AddHealthCareTeamFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_add_health_care_team,
                container, false);

        unbinder = ButterKnife.bind(this, view);
        // Any arguments bundle hides Get Started, even one without the isMyHealthCare key, whose
        // default is false.
        if (getArguments() != null) {
            isMyHealthCare = getArguments().getBoolean("isMyHealthCare", false);
            btnGetStart.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onStepStarted(int color) {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers are ignored, as are results without an Intent other than the camera's.
        if (resultCode != Activity.RESULT_OK || (data == null && requestCode != 1))
            return;
        switch (requestCode) {
            // Camera result. The photo was written to the cameraImagePath chosen in openCamera
            // before the camera was launched. That is why the path, not the returned Intent, is
            // used here.
            case 1:
                imagePath = cameraImagePath;
                if (!imagePath.equals("")) {
                    // For "/a/photo.jpg" the extension becomes "jpg".
                    imageExtension = this.imagePath.substring(this.imagePath.lastIndexOf(".") + 1);
                    GlideRequestFactory.with(this.activity).load(Uri.parse("file:///" + this.imagePath)).placeholder(R.drawable.ic_default_profile).into(this.imgProfile);
                    tvPhotoTitle.setText(this.activity.getResources().getString(R.string.change_photo));
                    hasPhoto = true;
                    return;
                } else {
                    showMessage("You haven't picked Image", true);
                    return;
                }

            // Gallery result: the preview loads straight from the content URI, while the file path
            // from CommonUtils.getPathFromUri is what addTeam uploads later. An empty path counts
            // as no pick, and the previous photo state is left as it was.
            case 2:
                Uri uri = data.getData();
                imagePath = CommonUtils.getPathFromUri(activity, data.getData());
                if (imagePath.equals("")) {
                    showMessage("You haven't picked Image", true);
                    return;
                } else {
                    imageExtension = imagePath.substring(imagePath.lastIndexOf(".") + 1);
                    GlideRequestFactory.with(activity).load(uri).placeholder(R.drawable.ic_default_profile).into(imgProfile);
                    tvPhotoTitle.setText(activity.getResources().getString(R.string.change_photo));
                    hasPhoto = true;
                    return;
                }


            // The picker was opened with the phone_v2 type, so this URI points to one phone data
            // row. LoadContactTask reads that row's contact_id to find the rest of the contact.
            case 7:
                Uri contactUri = data.getData();
                if (contactUri != null) {
                    // Without all three permissions, checkContactPermissionAndPick asks for them
                    // under code 8. The picker opens again after the grant, so the user picks the
                    // contact a second time.
                    if (hasContactsAndStoragePermissions())
                        new LoadContactTask().execute(activity, contactUri, this);
                    else
                        checkContactPermissionAndPick();
                } else {
                    showMessage("You haven't select any contact", true);
                }
                return;

            default:
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Requested by checkContactPermissionAndPick for READ_CONTACTS and both storage
            // permissions. All three results must be granted, in the order they were requested,
            // before the picker opens.
            case 8:
                if (grantResults.length > 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED
                        && grantResults[2] == PackageManager.PERMISSION_GRANTED) {

                    openContactPicker();

                } else {
                    showMessage("Contact Permission Denied", true);
                }
                return;

            // Requested by checkWritePermissionAndOpenCamera for write and read storage. Both must
            // be granted before the camera opens.
            case 1:
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {

                    openCamera();

                } else {
                    showMessage("Permission Denied", true);
                }
                return;

            // Requested by checkGalleryPermission for read storage only.
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    openGallery();

                } else {
                    showMessage("Permission Denied", true);
                }
                return;
            // On a grant, the contact photo stream kept by onMapLoaded is copied into a file. With
            // no stored stream, the grant has no visible effect.
            case 9:
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    if (this.photoStream != null) {
                        setPhotoFromStream(photoStream);
                    }
                } else {
                    showMessage("Permission Denied", true);
                }
                return;

            default:

        }


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the context is any other type, activity stays null and later calls that dereference
        // it throw.
        if (context instanceof AppCompatActivity) {
            this.activity = (AppCompatActivity) context;
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds no items of its own. Menu items come from the host, and onPrepareOptionsMenu only
        // changes the visibility of action_contact.
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The API reports back through this fragment's onSuccess and onError, keyed by request
        // code.
        teamApi = new HealthCareTeamApi(this, this.activity);
        // Built before setupViews and before the phone watchers that take this list.
        phoneMasks = new ArrayList<>();
        phoneMasks.add(CommonUtils.phoneMask);
        // setupViews writes "+1" into both phone fields before the PhoneNumberWatchers are
        // attached below, so that prefill does not pass through the mask.
        setupViews();
        // Each watcher clears the error on its own layout once the field holds text. The error
        // message itself comes from validateForm.
        this.etFirstName.addTextChangedListener(new ClearErrorWatcher(this.tilFirstName));
        this.etLastName.addTextChangedListener(new ClearErrorWatcher(this.tilLastName));
        this.etSpeciality.addTextChangedListener(new ClearErrorWatcher(this.tilSpeciality));

        // autocomplete is true, with no extra TextWatcher and no value listener. The last argument
        // is the layout whose id tells the watcher which field it serves and whose error it
        // clears.
        this.etWorkNumber.addTextChangedListener(new PhoneNumberWatcher(CommonUtils.phoneMask, phoneMasks, AffinityCalculationStrategy.PREFIX, true, this.etWorkNumber, null, null, this.tilWorkNumber));
        this.etMobileNumber.addTextChangedListener(new PhoneNumberWatcher(CommonUtils.phoneMask, phoneMasks, AffinityCalculationStrategy.PREFIX, true, this.etMobileNumber, null, null, this.tilMobileNumber));

        // The toolbar's action text leaves the form for MainActivity, the same path as the Get
        // Started button.
        if (this.activity != null) {
            ((TextView) ((Toolbar) this.activity.findViewById(R.id.toolbar)).findViewById(R.id.toolbar_action)).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    openMainActivity();
                }
            });
        }


        this.etAddress.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {
                // Check if edittext is the view which should respond to scroll event.
                if (etAddress.hasFocus()) {
                    // Disallow parent to intercept the touch event.
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    // On an ACTION_SCROLL event, allow the parent to intercept touch events again.
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_SCROLL) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                        return true;
                    }
                }
                // Returning false lets the EditText still handle the touch itself, so the cursor
                // and text selection keep working.
                return false;
            }
        });
    }


    /**
     * Copies the stream into a newly created image file in 4 KB chunks, then, if the copy succeeds,
     * shows that file and records its path and extension. The output stream is closed on both the normal and the
     * exception path.
     */
    public void setPhotoFromStream(InputStream inputStream) {
        try {

            // Creates the target file through CommonUtils. If that throws, the outer catch ends
            // the method and the input stream is not closed here.
            File imageFile = CommonUtils.createImageFile(this.activity);
            OutputStream outStream = new FileOutputStream(imageFile);
            try {
                try {
                    byte[] buffer = new byte[4096];
                    // Each read copies up to 4096 bytes. read returns -1 only at end of stream,
                    // which ends the loop.
                    while (true) {
                        int read = inputStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        outStream.write(buffer, 0, read);
                    }
                    outStream.flush();
                } catch (Throwable th) {
                    outStream.close();
                    throw th;
                }
                outStream.close();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            } finally {
                inputStream.close();
            }

            Timber.d("Contact Image Path ===> %s", imageFile.getAbsolutePath());
            // The new file's absolute path replaces any earlier photo path, so the next save
            // uploads this copy.
            this.imagePath = imageFile.getAbsolutePath();
            if (!this.imagePath.equals("")) {
                this.imageExtension = this.imagePath.substring(this.imagePath.lastIndexOf(".") + 1);
                GlideRequestFactory.with(this.activity).load(Uri.parse("file:///" + this.imagePath)).placeholder(R.drawable.ic_default_profile).into(this.imgProfile);
                this.tvPhotoTitle.setText(this.activity.getResources().getString(R.string.change_photo));
                this.hasPhoto = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs validateForm first. Only a valid form is read, trimmed and sent to addTeam along with
     * the current photo path and extension. While offline, nothing is sent and an error snackbar
     * is shown.
     */
    private void saveTeamMember() {
        hideKeyboard();
        if (validateForm()) {
            String firstName = this.etFirstName.getText().toString().trim();
            String lastName = this.etLastName.getText().toString().trim();
            String speciality = this.etSpeciality.getText().toString().trim();
            String hospitalName = this.etHospitalName.getText().toString().trim();
            String workNumber = (this.etWorkNumber.getText().toString().trim());
            // The work number cannot be the bare "+1" here, because validateForm rejects that
            // case.
            workNumber = CommonUtils.stripCountryCode(workNumber);

            String mobileNumber = (this.etMobileNumber.getText().toString().trim());
            // The mobile number is optional. A bare "+1" prefix means none was entered, so it is
            // sent as an empty string instead of being stripped.
            if (!mobileNumber.equals("+1"))
                mobileNumber = CommonUtils.stripCountryCode(mobileNumber);
            else
                mobileNumber = "";

            String email = this.etEmail.getText().toString().trim();
            String address = this.etAddress.getText().toString().trim();
            if (CommonUtils.isNetworkConnected(this.activity)) {
                showProgress();
                // Request code 4 is matched in onSuccess and onError. Both hide the progress bar
                // again and re-enable touches.
                this.teamApi.addTeam(4, this.imagePath, this.imageExtension, firstName, lastName, speciality, hospitalName, workNumber, mobileNumber, email, address);
                return;
            }
            showMessage(this.activity.getResources().getString(R.string.error_no_internet_connection), true);
        }
    }

    private boolean hasContactsAndStoragePermissions() {
        // Same three permissions that checkContactPermissionAndPick checks and requests under code
        // 8.
        return ContextCompat.checkSelfPermission(this.activity, "android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this.activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this.activity, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }

    private boolean hasStoragePermissions() {
        // Needed before onMapLoaded can write the contact photo to a file.
        return ContextCompat.checkSelfPermission(this.activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this.activity, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }

    @SuppressLint("StaticFieldLeak")
    class LoadSpecialitiesTask extends AsyncTask<Void, Void, List<Specialization>> {

        @Override
        protected List<Specialization> doInBackground(Void... voids) {
            return AppController.getInstance().getSpecializationDao().getActiveSpecializations();
        }

        @Override
        protected void onPostExecute(List<Specialization> specializations) {
            super.onPostExecute(specializations);
            specialities = specializations;
            // Sentinel entry with id -1 at index 0. onValue turns a pick of it into an empty
            // speciality field, so the user can clear a choice.
            Specialization select = new Specialization();
            select.setId(-1);
            select.setValue("Select Speciality");
            specialities.add(0, select);
        }
    }

    /**
     * Checks fields top-down and stops at the first failure: first name (present, alphabetic),
     * last name (present, alphabetic), speciality, work number (not bare, valid), mobile (bare or
     * valid), then email (empty or valid). Hospital name and address are not checked. For example,
     * "Ann", "Lee", a speciality and a work number of "+1" stop at the work number with the
     * empty_work_number error.
     */
    private boolean validateForm() {
        View focusView;
        if (TextUtils.isEmpty(this.etFirstName.getText().toString().trim())) {
            this.tilFirstName.setError(getResources().getString(R.string.empty_first_name));
            focusView = this.etFirstName;
        } else {
            if (CommonUtils.isAlphabetic((CharSequence) this.etFirstName.getText().toString().trim())) {
                if (TextUtils.isEmpty(this.etLastName.getText().toString().trim())) {
                    this.tilLastName.setError(getResources().getString(R.string.empty_last_name));
                    focusView = this.etLastName;
                } else if (CommonUtils.isAlphabetic((CharSequence) this.etLastName.getText().toString().trim())) {
                    if (TextUtils.isEmpty(this.etSpeciality.getText().toString().trim())) {
                        this.tilSpeciality.setError(getResources().getString(R.string.empty_speciality));
                        focusView = this.etSpeciality;
                    } else if (this.etWorkNumber.getText().toString().trim().equals("+1")) {
                        this.tilWorkNumber.setError(getResources().getString(R.string.empty_work_number));
                        focusView = this.etWorkNumber;
                    } else if (this.etWorkNumber.getText().toString().trim().equals("+1") || CommonUtils.isValidPhoneNumber(this.etWorkNumber.getText().toString().trim())) {
                        // A bare "+1" mobile is accepted because the mobile number is optional.
                        if (this.etMobileNumber.getText().toString().trim().equals("+1") || CommonUtils.isValidPhoneNumber(this.etMobileNumber.getText().toString().trim())) {

                            // An empty email is accepted. A non-empty one must pass
                            // CommonUtils.isValidEmail.
                            if (TextUtils.isEmpty(this.etEmail.getText().toString().trim()) || CommonUtils.isValidEmail(this.etEmail.getText().toString().trim())) {
                                return true;
                            }

                            this.tilEmail.setError(getResources().getString(R.string.error_incorrect_email));
                            focusView = this.etEmail;

                        } else {
                            this.tilMobileNumber.setError(getResources().getString(R.string.error_mobile));
                            focusView = this.etMobileNumber;
                        }

                    } else {
                        this.tilWorkNumber.setError(getResources().getString(R.string.error_work_number));
                        focusView = this.etWorkNumber;
                    }
                } else {
                    this.tilLastName.setError(getResources().getString(R.string.error_incorrect_last_name));
                    focusView = this.etLastName;
                }
            } else {
                this.tilFirstName.setError(getResources().getString(R.string.error_incorrect_name));
                focusView = this.etFirstName;
            }
        }
        // Moves focus to the first invalid field, whose layout now shows the error.
        focusView.requestFocus();
        return false;
    }

    private void hideKeyboard() {
        ((InputMethodManager) this.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.detailLayout.getWindowToken(), 0);
    }

    /**
     * Clears the touch-blocking flag set in showProgress and hides the bar, keeping its layout
     * space.
     */
    private void hideProgress() {
        this.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        this.progressBar.setVisibility(View.INVISIBLE);
    }

    private void openCamera() {
        // If no app can handle IMAGE_CAPTURE, or the image file cannot be created, the camera is
        // not started and the user sees nothing.
        Intent takePictureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        if (takePictureIntent.resolveActivity(this.activity.getPackageManager()) != null) {
            try {
                File photoFile = CommonUtils.createImageFile(this.activity);
                // cameraImagePath is set before the camera starts, because the result for code 1
                // reads it back.
                this.cameraImagePath = photoFile.getAbsolutePath();
                // The camera app writes into photoFile through a content URI from the FileProvider
                // registered under the package name plus ".provider". The result then arrives as
                // request code 1.
                takePictureIntent.putExtra("output", FileProvider.getUriForFile(this.activity, this.activity.getPackageName() + ".provider", photoFile));
                startActivityForResult(takePictureIntent, 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void openContactPicker() {
        Intent i = new Intent("android.intent.action.PICK");
        // The phone_v2 item type limits the picker to phone entries, and its result comes back as
        // request code 7.
        i.setType("vnd.android.cursor.dir/phone_v2");
        startActivityForResult(i, 7);
    }

    private void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction("android.intent.action.GET_CONTENT");
        // The chooser lets the user pick any app that returns an image. Its result comes back as
        // request code 2.
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 2);
    }

    private void openMainActivity() {
        Intent intent = new Intent(this.activity, MainActivity.class);
        // CLEAR_TASK together with NEW_TASK starts MainActivity as the only activity of a fresh
        // task. finish then ends the host activity as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        this.activity.finish();
    }


    private void setupViews() {
        teamMembers = new ArrayList<>();
        // Runs in the background. The speciality popup stays inert until it completes and fills
        // specialities.
        new LoadSpecialitiesTask().execute();
        recyclerview.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerview.setLayoutManager(layoutManager);
        // Prefills the country prefix and puts the cursor after it, so typed digits follow "+1".
        this.etWorkNumber.setText("+1");
        Selection.setSelection(this.etWorkNumber.getText(), ((Editable) Objects.requireNonNull(etWorkNumber.getText())).toString().length());
        this.etMobileNumber.setText("+1");
        Selection.setSelection(this.etMobileNumber.getText(), ((Editable) Objects.requireNonNull(etMobileNumber.getText())).toString().length());
        // The adapter gets this fragment as its StepListener. Row actions come back through
        // onStepCompleted (edit) and onStepFailed (delete).
        adapter = new HealthCareTeamAdapter(this.activity, teamMembers, AddHealthCareTeamFragment.this);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(recyclerview.getContext(), layoutManager.getOrientation());
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        recyclerview.addItemDecoration(itemDecoration);
        recyclerview.setAdapter(adapter);

        // The keyboard's Next action is taken over for work number, mobile and email: focus moves
        // to the following field and the scroll view follows it, and returning true stops the
        // default handling.
        etWorkNumber.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                scrollToNextField(etWorkNumber, etMobileNumber);
                return true;
            } else {
                return false;
            }
        });

        etMobileNumber.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                scrollToNextField(etMobileNumber, etEmail);
                return true;
            } else {
                return false;
            }
        });

        etEmail.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                scrollToNextField(etEmail, etAddress);
                return true;
            } else {
                return false;
            }
        });

    }


    private void resetPhoto() {
        // Called from the photo dialog's third option. It clears the same photo state as resetForm
        // but leaves the text fields alone.
        this.imgProfile.setImageResource(R.drawable.ic_default_profile);
        this.imagePath = "";
        this.imageExtension = "";
        this.hasPhoto = false;
        this.tvPhotoTitle.setText(this.activity.getResources().getString(R.string.add_photo));
    }


    private void showProgress() {
        // Block touches while the request runs.
        this.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        this.progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Static, so it holds no implicit reference to the fragment. execute must pass a Context, the
     * picked phone URI and a MapCallback, in that order, as in onActivityResult.
     */
    private static class LoadContactTask extends AsyncTask<Object, Void, HashMap<String, Object>> {
        HashMap<String, Object> result = new HashMap<>();
        Context context;
        Uri uri;
        MapCallback callback;

        LoadContactTask() {
        }

        protected HashMap<String, Object> doInBackground(Object... args) {
            this.context = (Context) args[0];
            this.uri = (Uri) args[1];
            this.callback = (MapCallback) args[2];
            if (this.uri != null) {
                // Of these columns, only contact_id and display_name are read below.
                String[] projection = new String[]{"contact_id", "data15", "display_name"};
                int contactId = -1;
                Cursor cursor = this.context.getContentResolver().query(this.uri, projection, null, null, null);
                if (cursor != null) {

                    String lastName = "";
                    if (cursor.moveToFirst()) {
                        contactId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("contact_id")));
                        Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(String.valueOf(contactId)));
                        if (uri != null) {
                            // The photo stream is handed to the main thread unread, and
                            // onMapLoaded decides whether it can be copied into a file.
                            InputStream photoStream = ContactsContract.Contacts.openContactPhotoInputStream(this.context.getContentResolver(), uri);
                            this.result.put("inputstream", photoStream);
                        }
                        String name = cursor.getString(cursor.getColumnIndex("display_name"));
                        if (name != null) {
                            String[] names = name.split("\\w+");
                            // A name with a space is cut at its last space. "Ann Marie Lee" gives
                            // first name "Ann Marie" and last name "Lee", while "Ann" stays the
                            // first name with an empty last name.
                            if (names.length > 1 && name.lastIndexOf(' ') != -1) {
                                lastName = name.substring(name.lastIndexOf(" ") + 1);
                                name = name.substring(0, name.lastIndexOf(' '));
                            }
                            this.result.put("firstname", name);
                            this.result.put("lastname", lastName);
                        }
                    }
                    cursor.close();
                    // The phone, email and address lookups run only when the picked row gave a
                    // contact id.
                    if (contactId != -1) {
                        projection = new String[]{"data1", "data2"};
                        Cursor phones = this.context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, "contact_id = ?", new String[]{String.valueOf(contactId)}, null);
                        if (phones != null) {

                            if (phones.moveToFirst()) {
                                while (!phones.isAfterLast()) {
                                    String phoneNumber = phones.getString(phones.getColumnIndex("data1"));
                                    int phoneType = phones.getInt(phones.getColumnIndex("data2"));
                                    if (phoneNumber != null) {
                                        phoneNumber = CommonUtils.formatPhoneNumber(this.context, phoneNumber);
                                        if (phoneNumber != null) {
                                            // data2 holds the phone type. In ContactsContract, 2
                                            // is TYPE_MOBILE and 3 is TYPE_WORK, so other types
                                            // are skipped. If a contact has two mobile numbers,
                                            // the later row overwrites the earlier one in the map.
                                            switch (phoneType) {
                                                case 2:
                                                    this.result.put("mobilenumber", phoneNumber);
                                                    break;
                                                case 3:
                                                    this.result.put("worknumber", phoneNumber);
                                                    break;
                                            }
                                        }
                                    }
                                    phones.moveToNext();
                                }
                            }
                            phones.close();
                        }

                        Cursor emails = this.context.getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, "contact_id = ?", new String[]{String.valueOf(contactId)}, null);
                        if (emails != null) {
                            // Each non-null email replaces the previous one, so the last row
                            // returned wins.
                            while (emails.moveToNext()) {
                                String email = emails.getString(emails.getColumnIndex("data1"));
                                if (email != null) {
                                    this.result.put("email", email);
                                }
                            }
                            emails.close();
                        }

                        Cursor streets = this.context.getContentResolver().query(ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI, null, "contact_id = ?", new String[]{String.valueOf(contactId)}, null);
                        if (streets != null) {
                            // As with email, the last non-null address row returned is the one
                            // kept.
                            while (streets.moveToNext()) {
                                String streetName = streets.getString(streets.getColumnIndex("data1"));
                                if (streetName != null) {
                                    this.result.put("address", streetName);
                                }
                            }
                            streets.close();
                        }
                    }
                }

            }

            // Returns the map even when no field was found. onPostExecute therefore gets a
            // possibly empty map, and onMapLoaded still resets the form.
            return this.result;
        }

        protected void onPostExecute(HashMap<String, Object> map) {
            super.onPostExecute(map);
            if (map != null) {
                this.callback.onMapLoaded(map);
            }
        }
    }


    private final void scrollToNextField(final View current, final View next) {
        (new Handler()).post((Runnable) (new Runnable() {
            public void run() {
                AddHealthCareTeamFragment.this.scrollview.smoothScrollTo(current.getBottom(), next.getBottom());
                next.requestFocus();
            }
        }));
    }

    /**
     * Walks the view tree depth first and empties every TextInputEditText. It recurses only into
     * groups that have children.
     */
    private void clearInputs(ViewGroup viewGroup) {
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof TextInputEditText) {
                ((TextInputEditText) child).setText("");
            }
            if (child instanceof ViewGroup) {
                ViewGroup viewGroup2 = (ViewGroup) child;
                if (viewGroup2.getChildCount() > 0) {
                    clearInputs(viewGroup2);
                }
            }
        }
    }

    /**
     * Passes the option titles and a listener to ActionDialogFragment through its arguments. The
     * third option, Remove Photo, is offered only when showOption3 is true, which onViewClicked
     * sets from hasPhoto.
     */
    private void showPhotoOptions(String title, boolean showOption3) {
        FragmentTransaction transaction = this.activity.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        ActionDialogFragment dialogFragment = new ActionDialogFragment();
        dialogFragment.setCancelable(true);
        Bundle dialogBundle = new Bundle();
        dialogBundle.putString("title", title);
        dialogBundle.putString("op1", "Camera");
        dialogBundle.putString("op2", "Gallery");
        dialogBundle.putBoolean("haveOp3", showOption3);
        dialogBundle.putString("op3", "Remove Photo");
        dialogBundle.putParcelable("listener", new ActionDialogFragment.DialogListener() {
                    public void onOption1Click() {
                        checkWritePermissionAndOpenCamera();
                    }

                    public void onOption2Click() {
                        checkGalleryPermission();
                    }

                    public void onOption3Click() {
                        resetPhoto();
                    }

                    public void onCancelClick() {
                    }

                    public int describeContents() {
                        return 0;
                    }

                    public void writeToParcel(Parcel dest, int flags) {
                    }
                }
        );
        dialogFragment.setArguments(dialogBundle);
        dialogFragment.show(transaction, "ActionDialogFragment");
    }

    /**
     * With all three permissions it opens the picker at once. Otherwise it asks for them under
     * code 8, and the picker opens from onRequestPermissionsResult.
     */
    protected void checkContactPermissionAndPick() {
        if (ContextCompat.checkSelfPermission(this.activity, "android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this.activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this.activity, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            openContactPicker();
        } else {
            requestPermissions(new String[]{"android.permission.READ_CONTACTS", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 8);
        }
    }

    /**
     * A null member is ignored. The delete is sent by member id under code 5, and onSuccess
     * removes the row at selectedPosition.
     */
    private void deleteMember(Doctor member) {
        if (member != null) {
            if (CommonUtils.isNetworkConnected(this.activity)) {
                showProgress();
                this.teamApi.deleteTeam(5, member.getMemberId());
            } else {
                hideProgress();
                showMessage(this.activity.getResources().getString(R.string.error_no_internet_connection), true);
            }
        }
    }

    /**
     * The popup is tied to tag 3, which comes back through onValue. It matches the speciality
     * field's width and opens below it.
     */
    private void showSpecialityPopup(View view) {
        if (view.getId() == R.id.frag_add_health_care_team_speciality_et && this.specialities != null && this.specialities.size() > 0) {
            PopupWindow popupWindow = CommonUtils.showPopupList(this.activity, this.specialities, this, 3);
            popupWindow.setWidth(this.etSpeciality.getWidth());
            popupWindow.showAsDropDown(this.etSpeciality, 0, 0, Gravity.CENTER);
        }
    }


    private void resetForm(ViewGroup viewGroup) {

        // clearInputs also empties both phone fields, so the checks below then write into them
        // again.
        clearInputs(viewGroup);
        this.imgProfile.setImageResource(R.drawable.ic_default_profile);
        this.imagePath = "";
        this.imageExtension = "";
        this.hasPhoto = false;
        this.tvPhotoTitle.setText(this.activity.getResources().getString(R.string.add_photo));
        if (!this.etWorkNumber.getText().toString().trim().equals("+1")) {
            this.etWorkNumber.setText("1");
            Selection.setSelection(this.etWorkNumber.getText(), this.etWorkNumber.getText().toString().length());
        }
        if (!this.etMobileNumber.getText().toString().trim().equals("+1")) {
            this.etMobileNumber.setText("1");
            Selection.setSelection(this.etMobileNumber.getText(), this.etMobileNumber.getText().toString().length());
        }
    }

    /**
     * The host must be an AddHealthCareTeamActivity, which owns the snackbar. Otherwise the cast
     * throws.
     */
    private void showMessage(String message, boolean isError) {
        ((AddHealthCareTeamActivity) Objects.requireNonNull(this.activity)).showSnackbar(message, isError);
    }

    /**
     * Adds EditHealthCareTeamFragment over this one in the activity container and hides this
     * fragment. The back stack entry lets Back return here with the form intact.
     */
    private void openEditFragment(int position) {
        Doctor teamMember = teamMembers.get(position);
        if (teamMember != null) {
            Bundle args = new Bundle();
            args.putParcelable("teamModel", teamMember);
            args.putInt("itemPos", position);
            args.putBoolean("isEditMyHealth", false);

            Fragment fragment = new EditHealthCareTeamFragment();
            fragment.setArguments(args);

            FragmentTransaction transaction = this.activity.getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
            transaction.add(R.id.activity_add_health_care_team_container, fragment);
            transaction.addToBackStack(AddHealthCareTeamFragment.class.getSimpleName());
            transaction.hide(this);
            transaction.commit();


        }
    }


    @Override
    public void onMapLoaded(HashMap<String, Object> data) {
        if (data != null) {
            // The form is reset first, so values from an earlier entry do not mix with this
            // contact's values. Fields missing from the map keep their reset state.
            resetForm(this.detailLayout);

            String firstname = (String) data.get("firstname");
            String lastname = (String) data.get("lastname");
            String workNumber = (String) data.get("worknumber");
            String mobileNumber = (String) data.get("mobilenumber");
            String email = (String) data.get("email");
            String address = (String) data.get("address");

            InputStream inputStream = (InputStream) data.get("inputstream");
            if (inputStream != null) {
                // The stream is kept for a later grant under code 9. Without storage permission,
                // checkContactPermissionAndPick asks under code 8, which on a grant reopens the
                // picker.
                photoStream = inputStream;
                if (hasStoragePermissions()) {
                    setPhotoFromStream(inputStream);
                } else {
                    checkContactPermissionAndPick();
                }
            }
            if (firstname != null && !firstname.equals("")) {
                this.etFirstName.setText(firstname);
                this.etFirstName.setSelection(((Editable) Objects.requireNonNull(this.etFirstName.getText())).length());
            }
            if (lastname != null && !lastname.equals("")) {
                this.etLastName.setText(lastname);
                this.etLastName.setSelection(((Editable) Objects.requireNonNull(this.etLastName.getText())).length());
            }
            // The numbers are written whenever present, even if empty, because each one already
            // went through CommonUtils.formatPhoneNumber.
            if (workNumber != null) {
                this.etWorkNumber.setText(workNumber);
                this.etWorkNumber.setSelection(((Editable) Objects.requireNonNull(this.etWorkNumber.getText())).length());
            }
            if (mobileNumber != null) {
                this.etMobileNumber.setText(mobileNumber);
                this.etMobileNumber.setSelection(((Editable) Objects.requireNonNull(this.etMobileNumber.getText())).toString().length());
            }
            if (email != null && !email.equals("")) {
                this.etEmail.setText(email);
                this.etEmail.setSelection(((Editable) Objects.requireNonNull(this.etEmail.getText())).length());
            }
            if (address != null && !address.equals("")) {
                this.etAddress.setText(address);
                this.etAddress.setSelection(((Editable) Objects.requireNonNull(this.etAddress.getText())).length());
            }
        }
    }

    @Override
    public void onValue(Object obj, int tag) {
        if (obj != null) {
            if (tag == 3) {
                Specialization speciality = (Specialization) obj;
                if (speciality.getId() == -1) {
                    this.etSpeciality.setText("");
                } else {
                    this.etSpeciality.setText(speciality.getValue());
                }
            }
        }
    }

    /**
     * Asks for read storage under code 2 when it is missing. Otherwise it opens the gallery at
     * once.
     */
    public void checkGalleryPermission() {
        if (ContextCompat.checkSelfPermission(this.activity, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 2);
        } else {
            openGallery();
        }

    }

    public void checkWritePermissionAndOpenCamera() {
        // Asks for both storage permissions under code 1 only when neither is granted. If either
        // one is granted, the camera opens directly.
        if (ContextCompat.checkSelfPermission(this.activity, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this.activity, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 1);
        } else {
            openCamera();
        }

    }

    @Override
    public void onSuccess(ApiResponse response, int requestCode) {
        switch (requestCode) {
            // Add result. When the host is in my-health-care mode, the server message is returned
            // to the caller in the result Intent. Otherwise the form is cleared and the team list
            // reloaded.
            case 4:
                if (response != null && isAdded() && response.hasStatus() && response.isSuccessful()) {
                    hideProgress();
                    if (isMyHealthCare) {
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("message", response.getMessage());
                        activity.setResult(Activity.RESULT_OK, resultIntent);
                        activity.finish();
                    } else {
                        showMessage(response.getMessage(), false);
                        resetForm(detailLayout);
                        teamContainerCard.setFocusable(true);
                        teamContainerCard.setFocusableInTouchMode(true);
                        loadTeam();
                    }
                }
                break;

            case 6:
                // Fetch result. It is handled only when the response has a status and data, and it
                // is the only branch that hides the progress bar for code 6.
                if (response != null && isAdded() && response.hasStatus() && (response.getData() != null)) {

                    Object responseData = response.getData();
                    if (responseData instanceof List) {
                        // The data arrives as an untyped list. teamMembers is replaced only when
                        // its first element is a Doctor.
                        List<Doctor> list = (ArrayList<Doctor>) responseData;
                        if (!list.isEmpty()) {

                            // The card is shown only when the list is
                            // non-empty.
                            if (list.get(0) instanceof Doctor) {
                                teamMembers.clear();
                                teamMembers.addAll(list);
                            }

                            if (teamMembers != null && (teamMembers.size() > 0 & adapter != null)) {
                                teamContainerCard.setVisibility(View.VISIBLE);

                                adapter.notifyDataSetChanged();
                                adapter.notifyItemInserted(teamMembers.size() - 1);
                                recyclerview.invalidate();
                                scrollview.fullScroll(View.FOCUS_UP);
                            }
                        } else {
                            // An empty list from the server empties the local list and hides the
                            // card.
                            teamMembers.clear();
                            if (adapter != null)
                                adapter.notifyDataSetChanged();
                            teamContainerCard.setVisibility(View.GONE);
                            if (teamMembers != null && (teamMembers.size() > 0 & adapter != null)) {
                                adapter.notifyDataSetChanged();
                                teamContainerCard.setVisibility(View.VISIBLE);
                                adapter.notifyItemInserted(teamMembers.size() - 1);
                                recyclerview.invalidate();
                                scrollview.fullScroll(View.FOCUS_UP);
                            }
                        }

                    }
                    hideProgress();
                }

                break;

            // Delete result. The row at selectedPosition is removed only when the adapter exists
            // and a row was selected.
            case 5:
                if (response != null && isAdded() && response.hasStatus() && response.isSuccessful()) {
                    hideProgress();
                    if ((adapter != null) && selectedPosition != -1) {
                        removeMember(selectedPosition);
                    }
                }
                break;

            default:
        }
    }

    @Override
    public void onError(ErrorResponse errorResponse, int requestCode) {
        // All three API codes handle errors the same way: unblock touches, hide the bar, and show
        // the server's message as an error.
        switch (requestCode) {
            case 4:
            case 6:
            case 5:
                if (errorResponse != null && isAdded()) {
                    hideProgress();
                    showMessage(errorResponse.getMessage(), true);
                }
                break;

            default:
        }
    }

    @Override
    public void onStepCompleted(int position) {
        // Here the adapter's completed step means "edit this row". The position must be set and
        // the list non-empty before the edit fragment opens.
        if (position != -1 && teamMembers != null && teamMembers.size() > 0) {
            selectedPosition = position;
            openEditFragment(selectedPosition);
        }
    }

    @Override
    public void onStepFailed(int position) {
        // Here the adapter's failed step means "delete this row". selectedPosition is kept so that
        // the code 5 success can remove the same row.
        if (position != -1 && teamMembers != null && teamMembers.size() > 0) {
            selectedPosition = position;
            deleteMember(teamMembers.get(selectedPosition));
        }
    }

    /**
     * Chooses its action by the id of the layout it was built with. Only the first name, last name
     * and speciality layouts are handled. Text in a field clears only that layout's error, and
     * emptying the field leaves any error in place.
     */
    class ClearErrorWatcher implements TextWatcher {
        View view;

        public ClearErrorWatcher(TextInputLayout view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable s) {
            String input = s.toString();
            switch (this.view.getId()) {
                case R.id.frag_add_health_care_team_first_name_til:
                    if (!TextUtils.isEmpty(input)) {
                        tilFirstName.setError(null);
                        return;
                    } else {
                        return;
                    }
                case R.id.frag_add_health_care_team_last_name_til:
                    if (!TextUtils.isEmpty(input)) {
                        tilLastName.setError(null);
                        return;
                    } else {
                        return;
                    }
                case R.id.frag_add_health_care_team_speciality_til:
                    if (!TextUtils.isEmpty(input)) {
                        tilSpeciality.setError(null);
                        return;
                    } else {
                        return;
                    }
                default:
                    return;
            }
        }
    }

    /**
     * Wraps the mask listener so that the "+1" prefix cannot be erased and the field's error
     * clears on every edit. Its layout argument selects which phone field it serves.
     */
    public class PhoneNumberWatcher extends MaskedTextChangedListener {
        View inputLayout;

        public PhoneNumberWatcher(String primaryFormat, List<String> primaryAltFormats, AffinityCalculationStrategy affinityCalculationStrategy, boolean autocomplete, EditText editText, TextWatcher otherTextWatcher, MaskedTextChangedListener.ValueListener listener, View inputLayout) {
            super(primaryFormat, primaryAltFormats, affinityCalculationStrategy, autocomplete, editText, otherTextWatcher, listener);
            this.inputLayout = inputLayout;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            super.beforeTextChanged(s, start, count, after);
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
        }

        public synchronized void afterTextChanged(Editable editable) {
            super.afterTextChanged(editable);
            String inputNumber = editable.toString();
            // When masking leaves exactly "+1 (", the parenthesis and everything after it are
            // removed, leaving "+1 ".
            if (inputNumber.equals("+1 (")) {
                editable.delete(inputNumber.indexOf(40), inputNumber.length());
            }
            switch (this.inputLayout.getId()) {
                case R.id.frag_add_health_care_team_work_number_til:
                    // Any non-empty text of at most two characters is put back to "+1". For
                    // example, deleting back to "+" restores "+1" with the cursor at the end.
                    // Fully empty text is left as it is.
                    if (!TextUtils.isEmpty(inputNumber) && inputNumber.length() <= 2) {
                        etWorkNumber.setText("+1");
                        Selection.setSelection(etWorkNumber.getText(), etWorkNumber.getText().length());
                    }
                    tilWorkNumber.setError(null);
                    return;
                case R.id.frag_add_health_care_team_mobile_number_til:
                    if (!TextUtils.isEmpty(inputNumber) && inputNumber.length() <= 2) {
                        etMobileNumber.setText("+1");
                        Selection.setSelection(etMobileNumber.getText(), etMobileNumber.getText().length());
                    }
                    tilMobileNumber.setError(null);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Called after a successful add to refresh the list under code 6. While offline it clears any
     * touch block and shows the error instead.
     */
    public void loadTeam() {
        if (CommonUtils.isNetworkConnected(this.activity)) {
            teamApi.fetchTeam(6);
        } else {
            hideProgress();
            showMessage(this.activity.getResources().getString(R.string.error_no_internet_connection), true);
        }
    }

    public void removeMember(int position) {
        // The adapter removes the item. The index is then cleared, and the card is hidden once no
        // rows remain.
        adapter.removeItem(position);
        selectedPosition = -1;
        recyclerview.invalidate();
        if (adapter.getItemCount() < 1) {
            teamContainerCard.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings. The bound view fields must not be used after this.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (teamApi != null) {
            // Cancels again in case a request was started after the last pause.
            teamApi.cancelRequests();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Requests are cancelled on every pause, including when the edit fragment covers this one,
        // so a reply still in flight at that moment may never reach onSuccess or onError.
        if (teamApi != null) {
            teamApi.cancelRequests();
        }
    }

    @OnClick({R.id.frag_add_health_care_team_get_start_btn, R.id.frag_health_team_pic_img_layout, R.id.frag_add_health_care_team_speciality_et, R.id.frag_add_health_care_team_save_add_btn})
    public void onViewClicked(View view) {
        // Clicks within 1000 ms of the last accepted one are dropped. With an accepted click at
        // 5000 ms, a click at 5600 is ignored and one at 6100 goes through. Only accepted clicks
        // update lastClickTime.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }

        lastClickTime = SystemClock.elapsedRealtime();
        switch (view.getId()) {
            case R.id.frag_add_health_care_team_get_start_btn:
                openMainActivity();
                break;

            case R.id.frag_health_team_pic_img_layout:
                showPhotoOptions("Select Photo", hasPhoto);
                break;

            case R.id.frag_add_health_care_team_save_add_btn:
                saveTeamMember();
                break;

            case R.id.frag_add_health_care_team_speciality_et:
                showSpecialityPopup(view);
                break;
            default:

        }
    }


    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        // Needed so that onPrepareOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true);
    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Only reveals action_contact in my-health-care mode. In other modes, the item keeps
        // whatever visibility the menu resource gives it.
        if (isMyHealthCare)
            menu.findItem(R.id.action_contact).setVisible(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.action_contact:
                // Returns false even after handling the item, so other handlers for this item
                // still run.
                checkContactPermissionAndPick();
                return false;

            default:
                return false;
        }
    }

    @Override
    public void onResume() {
        // Sets the shared toolbar title each time the fragment resumes, including on return from
        // the edit fragment.
        super.onResume();
        ((AddHealthCareTeamActivity) activity).setToolbarTitle("Add Health Care Team");
    }


}
