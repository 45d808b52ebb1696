/*
 * Checks the profile editor reached from the home screen's profile image. `onboarded` gives a
 * logged-in user a pregnancy, weight, unit and stored photo, and mirrors some of them into
 * preferences; `loaded` waits until the weight field shows the backend's value, the sign that the
 * profile arrived. One test changes name, weight and nickname, removes the photo, saves, and
 * follows the result back to the main screen's message and drawer header; the other shows that an
 * empty name is refused and nothing is saved.
 */
package org.fenverex.pak.mepreg;

import static org.fenverex.pak.mepreg.OnboardingTest.click;
import static org.fenverex.pak.mepreg.OnboardingTest.field;
import static org.fenverex.pak.mepreg.OnboardingTest.loggedIn;
import static org.fenverex.pak.mepreg.OnboardingTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;

import org.fenverex.pak.mepreg.helper.AppConstants;
import org.fenverex.pak.mepreg.helper.PreferenceStore;
import org.fenverex.pak.mepreg.view.activity.EditProfileActivity;
import org.fenverex.pak.mepreg.view.activity.MainActivity;

import standin.Backend;

public class EditProfileTest extends AppTestBase {

    /** A user who went through the onboarding: a pregnancy from her last period, a profile and a photo. */
    private static Backend.User onboarded() {
        Backend.User user = loggedIn("Maria");
        user.pregnancy = new Backend.Pregnancy();
        user.pregnancy.start = LocalDate.now().minusDays(70);
        // Weight "60" is the value `loaded` waits for in the form.
        user.profile.addProperty("weight", "60");
        user.profile.addProperty("weight_unit", "Kg.");
        // The encoded image is stored in the backend and its returned address becomes the
        // profile's image field, which the next lines also copy into preferences.
        user.profile.addProperty("image", backend.storeImage(AppConstants.encodedImageData, "png"));
        PreferenceStore.setPregDate(app(), user.pregnancy.start.toString());
        PreferenceStore.setPregDueDate(app(), "Sep 20, 2027");
        PreferenceStore.setUserImgUrl(app(), field(user, "image"));
        return user;
    }

    private static void loaded(EditProfileActivity activity) {
        EditText weight = activity.findViewById(R.id.frag_user_medical_weight_et);
        // The form is filled only after the profile has come back from the backend, so editing
        // before this would be overwritten.
        waitFor(() -> weight.getText().toString().equals("60"));
    }

    @Test
    public void changesAreSavedAndThePhotoRemoved() {
        Backend.User user = onboarded();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.frag_home_profile_img));
        EditProfileActivity activity;
        synchronized (backend) { // the profile comes after the screen is laid out, as over a network
            activity = next(main, EditProfileActivity.class);
        }
        loaded(activity);
        ((EditText) activity.findViewById(R.id.frag_user_profile_name_et)).setText("Maria Garcia");
        ((EditText) activity.findViewById(R.id.frag_user_medical_weight_et)).setText("64");
        ((EditText) activity.findViewById(R.id.frag_pregnancy_detail_nickname_et)).setText("Bean");
        click(activity.findViewById(R.id.activity_user_edit_profile_image_view));
        // The dialog's third option removes the photo: the saved image field becomes empty and the
        // stored image address falls back to the default picture.
        click(activity.getSupportFragmentManager().findFragmentByTag("ActionDialogFragment").getView().findViewById(R.id.dialog_frag_option3_btn));
        click(activity.findViewById(R.id.activity_user_edit_profile_action));

        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Profile updated successfully.", shadowOf(activity).getResultIntent().getStringExtra("message"));
        assertEquals("Maria Garcia", user.name);
        assertEquals("64", field(user, "weight"));
        assertEquals("Bean", field(user, "baby_nickname"));
        assertEquals("", field(user, "image"));
        assertEquals("Maria Garcia", PreferenceStore.getUserName(app()));
        assertEquals(AppConstants.defaultProfilePicUrl, PreferenceStore.getUserImgUrl(app()));
        // The finished editor's result is delivered to the main activity by hand, which then shows
        // the returned message and the new name in the drawer header.
        shadowOf(main).receiveResult(activity.getIntent(), Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        waitFor(() -> texts(main).contains("Profile updated successfully."));
        assertEquals("Maria Garcia", ((TextView) main.findViewById(R.id.nav_header_name_tv)).getText().toString());
    }

    @Test
    public void anEmptyNameIsRefused() {
        Backend.User user = onboarded();
        EditProfileActivity activity;
        // Built while holding the backend's lock, as in the first test, so the profile loads only
        // after setup.
        synchronized (backend) {
            activity = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        }
        loaded(activity);
        ((EditText) activity.findViewById(R.id.frag_user_profile_name_et)).setText("");
        click(activity.findViewById(R.id.activity_user_edit_profile_action));

        // The name field's TextInputLayout carries the empty-name error, and the backend name
        // stays "Maria".
        assertEquals(activity.getString(R.string.empty_name), ((TextInputLayout) activity.findViewById(R.id.frag_user_profile_name_til)).getError());
        assertFalse(activity.isFinishing());
        assertEquals("Maria", user.name);
    }
}
