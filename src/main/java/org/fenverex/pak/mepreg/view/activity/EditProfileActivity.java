/*
 * Lets the user edit their profile in three tabbed forms, change or remove the profile picture,
 * and send everything in one update. onCreate sets up the toolbar, then initViews shows the cached
 * picture and name, creates a ProfileManager with this activity as its callback, fills the pager
 * with the personal, medical and pregnancy fragments, and requests the profile as type 3.
 * onSuccess for type 3 pushes the fetched PatientProfile into each tab. saveProfile gathers a
 * Bundle from the tabs plus the picked image path and extension and sends it as type 4; success
 * for type 4 finishes with RESULT_OK. Picking a picture goes from a click to an action dialog,
 * then a permission check, then the camera (code 111) or the gallery (code 2), and
 * onActivityResult loads the result into imgProfile while the image fields carry the picture state
 * between these steps.
 */
package org.fenverex.pak.mepreg.view.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.account.ProfileManager;
import org.fenverex.pak.mepreg.helper.CommonUtils;
import org.fenverex.pak.mepreg.helper.AppConstants;
import org.fenverex.pak.mepreg.helper.GlideRequestBuilder;
import org.fenverex.pak.mepreg.helper.GlideRequestFactory;
import org.fenverex.pak.mepreg.helper.PreferenceStore;
import org.fenverex.pak.mepreg.helper.interfaces.ResponseCallback;
import org.fenverex.pak.mepreg.helper.message.ErrorResponse;
import org.fenverex.pak.mepreg.model.ApiResponse;
import org.fenverex.pak.mepreg.model.PatientProfile;
import org.fenverex.pak.mepreg.view.fragment.ActionDialogFragment;
import org.fenverex.pak.mepreg.view.fragment.MedicalConditionsFragment;
import org.fenverex.pak.mepreg.view.fragment.PregnancyDetailFragment;
import org.fenverex.pak.mepreg.view.fragment.UserPersonalDetailFragment;

public class EditProfileActivity extends AppCompatActivity implements ResponseCallback {

    /**
     * ButterKnife.bind in onCreate assigns these view fields through
     * EditProfileActivity_ViewBinding, so they are null until that call and must not be touched
     * before it.
     */
    CircleImageView imgProfile;
    ImageView editImgView;
    TextView tvUserName;
    TextView tvPregnancyDays;
    TabLayout tablayout;
    ViewPager viewpager;
    TextView tvSave;
    CoordinatorLayout parentLayout;
    CollapsingToolbarLayout collapsingToolbar;
    TextView activityUserEditProfileTitle;
    Toolbar editProfileToolbar;
    AppBarLayout appbarLayout;
    ProgressBar progressBar;
    /**
     * setupTabs assigns the tab fragments, and they are kept as fields so saveProfile can read the
     * forms directly.
     */
    private PregnancyDetailFragment pregnancyFragment;
    /**
     * Created in initViews before setupTabs; bindUserProfile reads the tabs from it by index 0, 1
     * and 2.
     */
    EditProfileActivity.EditProfileTabsAdapter pagerAdapter;
    /**
     * Reports each request back through onSuccess or onError together with the request type it was
     * given.
     */
    private ProfileManager profilePresenter;
    private UserPersonalDetailFragment personalFragment;
    private MedicalConditionsFragment medicalFragment;

    /**
     * Hold the picture to upload, with empty strings meaning no new picture; for a path ending in
     * IMG_1.jpg the extension is jpg.
     */
    private String imagePath = "", imageExtension = "";
    /**
     * openCamera sets this before launching the camera so the result for code 111 can find the
     * captured file.
     */
    private String cameraImagePath = "";
    /**
     * imageSelected decides whether the picker offers Remove Photo; imageRemoved goes with the
     * update so a removal still counts even though imagePath is empty.
     */
    private boolean imageSelected = false, imageRemoved = false;

    /**
     * The order of the addFragment calls fixes tab positions 0 personal, 1 medical and 2
     * pregnancy, which bindUserProfile depends on. The adapter is filled before setAdapter, and
     * setupWithViewPager then builds the tabs from getPageTitle.
     */
    private void setupTabs() {

        personalFragment = UserPersonalDetailFragment.newInstance(true);
        medicalFragment = MedicalConditionsFragment.newInstance(true);
        pregnancyFragment = PregnancyDetailFragment.newInstance(true);

        pagerAdapter.addFragment(personalFragment, getResources().getString(R.string.tab_personal));
        pagerAdapter.addFragment(medicalFragment, getResources().getString(R.string.tab_medical));
        pagerAdapter.addFragment(pregnancyFragment, getResources().getString(R.string.tab_pregnancy));

        viewpager.setAdapter(pagerAdapter);
        tablayout.setupWithViewPager(viewpager);

    }

    /**
     * Shows the spinner and sets FLAG_NOT_TOUCHABLE so no touch reaches the screen while a request
     * runs; hideProgress must clear the flag or the screen stays unresponsive. Does nothing when
     * progressBar is not bound.
     */
    private void showProgress() {
        if (progressBar != null) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            );
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps fragments and titles in two parallel lists, so the same index in each belongs to the
     * same tab. getItem returns the stored instance rather than a new one, so the activity works
     * with the same fragment objects it created in setupTabs.
     */
    class EditProfileTabsAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        EditProfileTabsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A position past the added tabs throws IndexOutOfBoundsException, and the same holds
            // for getItem.
            return titles.get(position);
        }

        /**
         * Appends to both lists together so they stay the same length; setupTabs calls it only
         * before the adapter is set on the pager.
         */
        void addFragment(final Fragment fragment, final String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    /**
     * Pushes one fetched profile into all three tabs by position, casting each fragment to the
     * type setupTabs placed there; a null profile is ignored. Reordering the tabs in setupTabs
     * means changing these indices and casts as well.
     */
    private void bindUserProfile(PatientProfile userDetails) {
        if (userDetails != null) {
            TextUtils.isEmpty(userDetails.getImage());

            // set personal info
            Fragment personalFragment = pagerAdapter.getItem(0);
            if (personalFragment != null) {
                ((UserPersonalDetailFragment) personalFragment).
                        fillProfile(userDetails);
            }

            // set medical conditions
            Fragment medicalFragment = pagerAdapter.getItem(1);
            if (medicalFragment != null) {
                ((MedicalConditionsFragment) medicalFragment).bindUserDetails(userDetails);
            }

            // set pregnancy info
            Fragment pregnancyFragment = pagerAdapter.getItem(2);
            if (pregnancyFragment != null) {
                ((PregnancyDetailFragment) pregnancyFragment).populateProfile(userDetails);
            }
        }
    }

    /**
     * Shows ActionDialogFragment with Camera, Gallery and, when isRemove is true, Remove Photo.
     * The listener travels in the arguments as a Parcelable, and each option goes to a permission
     * request or to clearProfileImage. Callers pass imageSelected, so Remove Photo appears only
     * while a picture is shown.
     */
    private void showImagePicker(String title, boolean isRemove) {

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);

        ActionDialogFragment dialogFragment = new ActionDialogFragment();
        dialogFragment.setCancelable(true);
        // Create and show the dialog.
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("op1", "Camera");
        args.putString("op2", "Gallery");
        args.putString("op3", "Remove Photo");
        args.putBoolean("haveOp3", isRemove);
        args.putParcelable("listener", new ActionDialogFragment.DialogListener() {
            @Override
            public void onOption1Click() {
                requestCameraPermission();
            }

            @Override
            public void onOption3Click() {
                clearProfileImage();
            }

            // Cancelling leaves the picture and the image fields unchanged.
            @Override
            public void onCancelClick() {
            }

            @Override
            public void onOption2Click() {
                requestGalleryPermission();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
            }
        });
        dialogFragment.setArguments(args);
        dialogFragment.show(ft, "ActionDialogFragment");
    }

    /**
     * Sends the type 3 request only when online and blocks touches until onSuccess or onError
     * hides the progress. Offline, it shows an error snackbar and the tabs keep whatever the
     * fragments show on their own.
     */
    private void loadProfile() {
        if (CommonUtils.isNetworkConnected(this)) {
            showProgress();
            // request type 3: fetch profile
            profilePresenter.fetchUserProfile(3);
        } else
            showMessage(getResources().getString(R.string.error_no_internet_connection), true);
    }

    /**
     * Undoes showProgress; the error path for types 3 and 4 always calls it, and the success path
     * calls it inside its non-null checks.
     */
    private void hideProgress() {
        if (progressBar != null) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Runs once from onCreate after the views are bound. It shows the cached picture and name,
     * creates the presenter and the pager, and loads the profile last, because onSuccess needs
     * pagerAdapter and the tab fragments to exist.
     */
    private void initViews() {

        String userImgUrl = PreferenceStore.getUserImgUrl(this);

        if (!TextUtils.isEmpty(userImgUrl)) {

            // The default picture URL is shown as the local drawable and counts as no picture, so
            // the picker hides Remove Photo; any other URL is loaded and counts as a picked
            // picture. An empty URL leaves imageSelected false.
            if (userImgUrl.equals(AppConstants.defaultProfilePicUrl)) {
                imageSelected = false;
                GlideRequestBuilder<Drawable> gradeListener = GlideRequestFactory.with(this)
                        .load(R.drawable.ic_default_profile);

                gradeListener.placeholder(R.drawable.ic_default_profile);
                gradeListener.into(imgProfile);
            } else {
                GlideRequestBuilder<Drawable> gradeListener = GlideRequestFactory.with(this)
                        .load(Uri.parse(userImgUrl));

                gradeListener.placeholder(R.drawable.ic_default_profile);
                gradeListener.into(imgProfile);

                imageSelected = true;
            }
        }

        String userName = PreferenceStore.getUserName(this);
        if (!TextUtils.isEmpty(userName)) {
            tvUserName.setText(userName);
        }

        collapsingToolbar.setContentScrim(getResources().getDrawable(R.drawable.gredient_bg));


        // The activity serves as both the context and the ResponseCallback for the presenter.
        profilePresenter = new ProfileManager(this, this);
        // With three pages, a limit of 3 keeps the other two tabs alive around any page, so all
        // three fragments stay attached while the user switches tabs.
        viewpager.setOffscreenPageLimit(3);
        pagerAdapter = new EditProfileActivity.EditProfileTabsAdapter(getSupportFragmentManager());
        setupTabs();
        loadProfile();
    }

    /**
     * cameraImagePath is set before launch so the result for request code 111 can load the captured
     * file. If the file cannot be created, the camera is not started.
     */
    private void openCamera() {

        Intent camIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        // When no app can handle the capture intent, nothing happens and no message is shown.
        if (camIntent.resolveActivity(getPackageManager()) != null) {

            File photoFile;
            try {
                photoFile = CommonUtils.createImageFile(this);
                cameraImagePath = photoFile.getAbsolutePath();
            } catch (IOException ex) {
                ex.printStackTrace();
                return;
            }

            // The authority is the package name plus .provider; getUriForFile throws
            // IllegalArgumentException when no FileProvider is registered under that authority.
            Uri photoURI = FileProvider.getUriForFile(this,
                    getPackageName() + ".provider",
                    photoFile);

            Bundle extras = new Bundle();

            // With a URI, the camera writes the full image to the file at cameraImagePath;
            // otherwise the return-data extra is set instead.
            if (photoURI != null) {
                extras.putParcelable(MediaStore.EXTRA_OUTPUT, photoURI);
            } else {
                extras.putBoolean("return-data", true);
            }

            try {
                camIntent.putExtras(extras);
                startActivityForResult(camIntent, 111);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens a chooser for any image type; the pick comes back to onActivityResult under request
     * code 2.
     */
    private void openGallery() {

        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"),
                2);

    }

    /**
     * Shows the default drawable, drops any pending upload and sets imageRemoved, so saveProfile
     * hands the removal to updateProfile even though imagePath is empty.
     */
    private void clearProfileImage() {
        imgProfile.setImageResource(R.drawable.ic_default_profile);
        imagePath = "";
        imageExtension = "";
        imageSelected = false;
        imageRemoved = true;
    }

    /**
     * Builds the request Bundle from the personal tab first. A null bundle from buildProfileBundle
     * stops the save, so the medical and pregnancy tabs add their data only when the personal form
     * produced one. The image path and extension are added last, as empty strings when no new
     * picture was picked, and the update goes out as type 4 only when online.
     */
    private void saveProfile() {
        Bundle details = null;
        if (personalFragment != null) {
            details = personalFragment.buildProfileBundle();
            if (details != null) {
                if (medicalFragment != null) {
                    medicalFragment.putFormData(details);
                }
                if (pregnancyFragment != null) {
                    pregnancyFragment.putDetails(details);
                }
            }
        }

        if (details != null) {
            // requireNonNull throws NullPointerException right here if imageExtension is null.
            details.putString("extension", Objects.requireNonNull(imageExtension));
            details.putString("image", imagePath);
            if (CommonUtils.isNetworkConnected(this)) {
                showProgress();
                // request type 4: update profile
                profilePresenter.updateProfile(4, details, imageRemoved);
            } else
                showMessage(getResources().getString(R.string.error_no_internet_connection), true);
        }
    }

    /**
     * isError is passed straight through to CommonUtils.showSnackbar, anchored on parentLayout.
     */
    public void showMessage(String message, boolean isError) {
        CommonUtils.showSnackbar(this, message, parentLayout, isError);
    }

    /**
     * Handles only request types 3 and 4. For type 3 the data is cast to PatientProfile and bound
     * into the tabs. For type 4 the server message goes back to the caller in the message extra
     * with RESULT_OK, and the activity closes.
     */
    @Override
    public void onSuccess(ApiResponse response, int requestType) {
        switch (requestType) {
            case 3: // fetch profile
                if (response != null && response.getData() != null) {
                    hideProgress();
                    PatientProfile userDetails = (PatientProfile) response.getData();
                    bindUserProfile(userDetails);
                }
                break;
            case 4: // update profile
                if (response != null) {
                    hideProgress();

                    Intent intent = new Intent();
                    intent.putExtra("message", response.getMessage());
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    /**
     * Other request types are ignored; for 3 and 4 the touch block is lifted and the server
     * message is shown when there is one.
     */
    @Override
    public void onError(ErrorResponse errorResponse, int requestType) {
        if (requestType == 3 || requestType == 4) {
            hideProgress();
            if (errorResponse != null) {
                showMessage(errorResponse.getMessage(), true);
            }
        }
    }

    /**
     * Loads the picked or captured picture into imgProfile and records its path and extension for
     * upload. imageSelected is set and imageRemoved cleared only when a load request was built, so
     * a cancel keeps the earlier state. For a path ending in a.png, lastIndexOf(".") + 1 gives
     * png; with no dot, lastIndexOf returns -1 and the whole path becomes the extension.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        GlideRequestBuilder<Drawable> gradeListener = null;
        switch (requestCode) {
            case 2: // gallery
                if (resultCode == RESULT_OK && data != null) {
                    Uri imgUri = data.getData();
                    // The upload path comes from CommonUtils.getPathFromUri, while the preview
                    // loads the returned URI directly.
                    imagePath = CommonUtils.getPathFromUri(this, data.getData());
                    imageExtension = imagePath.substring(imagePath.lastIndexOf(".") + 1);
                    gradeListener = GlideRequestFactory.with(this).load(imgUri);
                } else
                    showMessage("You haven't picked Image", true);
                break;

            case 111: // camera
                if (resultCode == RESULT_OK) {
                    // An empty cameraImagePath means no capture file was created, so there is nothing to
                    // load.
                    if (!cameraImagePath.equals("")) {
                        imagePath = cameraImagePath;
                        imageExtension = imagePath.substring(imagePath.lastIndexOf(".") + 1);
                        // The preview is loaded from the file the camera wrote to, turned into a
                        // file URI.
                        gradeListener = GlideRequestFactory.with(this).load(Uri.parse("file:///" + imagePath));
                    }
                } else
                    showMessage("You haven't picked Image", true);
                break;

        }

        if (gradeListener != null) {
            gradeListener.placeholder(R.drawable.ic_default_profile);
            gradeListener.into(imgProfile);
            imageSelected = true;
            imageRemoved = false;
        }
    }

    /**
     * The order matters: the content view must exist before ButterKnife.bind assigns the view
     * fields, the toolbar must be bound before setSupportActionBar, and initViews runs last
     * because it uses those fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtils.setTransparentStatusBar(this);
        setContentView(R.layout.activity_edit_profile);
        ButterKnife.bind(this);
        setSupportActionBar(editProfileToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.ic_toolbar_back));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        }

        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow behaves like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The request codes match requestCameraPermission (111) and requestGalleryPermission (2). On a
     * grant the matching picker opens; an empty grantResults, which Android delivers when the
     * request is interrupted, counts as a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 111: // camera
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    showMessage("Permission Denied", true);
                }
                break;
            case 2: // gallery
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery();
                } else {
                    showMessage("Permission Denied", true);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Read on every resume, so a day count changed elsewhere shows when the user returns; a
        // stored value of -1 leaves the text as it was.
        if (PreferenceStore.getDays(this) != -1) {
            tvPregnancyDays.setText("You're " + PreferenceStore.getDays(this) + " days pregnant");
        }
    }

    /**
     * The binding class wires this to the picture, the edit icon and the save action. Both picture
     * views open the same picker, which offers Remove Photo only when imageSelected is true.
     */
    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.activity_user_edit_profile_image_view:
                showImagePicker("Choose Image", imageSelected);
                break;

            case R.id.activity_user_edit_profile_edit_img_view:
                showImagePicker("Choose Image", imageSelected);
                break;

            case R.id.activity_user_edit_profile_action:
                saveProfile();
                break;
        }
    }

    /**
     * Open image picker to select an image
     * if have storage permission
     * else request permission
     */
    public void requestGalleryPermission() {
        int readPermissionState = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (readPermissionState != PackageManager.PERMISSION_GRANTED) {
            // Code 2 sends the answer to the gallery branch of onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
        } else openGallery();
    }

    /**
     * Open camera to capture image
     * if have storage permission
     * else request permission
     */
    public void requestCameraPermission() {


        // The camera path checks WRITE_EXTERNAL_STORAGE, and code 111 sends the answer to the
        // camera branch of onRequestPermissionsResult.
        int readPermissionState = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (readPermissionState != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    111);
        } else {
            openCamera();
        }
    }


}
