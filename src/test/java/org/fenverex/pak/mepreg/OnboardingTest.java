/*
 * Walks the path a new user takes after login, under Robolectric: choosing a due date on
 * SetDueDateActivity, filling in PersonalDetailActivity with a photo, medical details and
 * allergies, and the form's refusals. Each case first calls loggedIn, which adds a user to the
 * shared backend and writes the preference values a login leaves. It then builds a screen and taps
 * through it with click. The outcome is checked twice: in the backend user's pregnancy and profile
 * fields, and in PreferenceStore. loggedIn, field, click, pickDate and texts are static and
 * package-visible.
 */
package org.fenverex.pak.mepreg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;

import org.fenverex.pak.mepreg.helper.AppConstants;
import org.fenverex.pak.mepreg.helper.PreferenceStore;
import org.fenverex.pak.mepreg.model.database.entity.SpecializationItem;
import org.fenverex.pak.mepreg.view.activity.AddViewItemsActivity;
import org.fenverex.pak.mepreg.view.activity.PersonalDetailActivity;
import org.fenverex.pak.mepreg.view.activity.SetDueDateActivity;
import org.fenverex.pak.mepreg.view.activity.SplashActivity;

import standin.Backend;

public class OnboardingTest extends AppTestBase {

    /** A user signed up in the stand-in, and the app logged in as the login would leave it. */
    static Backend.User loggedIn(String name) {
        Backend.User user = new Backend.User();
        // Ids start at 1000 and grow with the backend's user list, so each call gets a fresh id as
        // long as users are only added.
        user.id = 1000 + backend.users.size();
        user.name = name;
        user.email = "user" + user.id + "@example.com";
        user.token = "token-" + user.id;
        user.verified = true;
        backend.users.add(user);
        PreferenceStore.setAccessToken(app(), AppConstants.appSecret);
        PreferenceStore.setLogged(app(), true);
        PreferenceStore.setUserId(app(), user.id);
        PreferenceStore.setAuthToken(app(), user.token);
        PreferenceStore.setUserName(app(), name);
        PreferenceStore.setEmail(app(), user.email);
        return user;
    }

    static String field(Backend.User user, String key) {
        // A key that was never sent reads as an empty string, so the equality check reports the
        // gap instead of throwing.
        return user.profile.has(key) ? user.profile.get(key).getAsString() : "";
    }

    /** A tap, a second after the last one (the screens ignore quicker ones). */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // performClick returns true only when a click listener ran, so the assertion catches a
        // view that does nothing on tap.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void pickDate(FragmentActivity activity, LocalDate date) {
        DatePickerDialog picker = (DatePickerDialog) activity.getSupportFragmentManager().findFragmentByTag("datePickerDialog");
        // The picker counts months from zero, hence getMonthValue() - 1; the OK tap then delivers
        // the chosen day to the screen.
        picker.onDayOfMonthSelected(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        click(picker.getView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok));
    }

    static List<String> texts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    private static SetDueDateActivity saveDate(int button, LocalDate date) {
        // button picks what the date means: the yes button treats it as the known due date, the no
        // button as the last period.
        SetDueDateActivity activity = Robolectric.buildActivity(SetDueDateActivity.class).setup().get();
        click(activity.findViewById(button));
        click(activity.findViewById(R.id.frag_set_due_date_layout));
        pickDate(activity, date);
        click(activity.findViewById(R.id.frag_set_due_date_continue_btn));
        return activity;
    }

    @Test
    public void dueDateFromTheDoctorShowsTheProgressAndGoesOnToPersonalDetails() {
        Backend.User user = loggedIn("Anna");
        LocalDate due = LocalDate.now().plusDays(100);
        SetDueDateActivity activity = saveDate(R.id.frag_know_due_date_yes_btn, due);

        // 100 days before the end of a 280-day term is day 180; 180 / 7 = 25.7, shown as week 25
        // of the second trimester.
        waitFor(() -> texts(activity).contains("You're 180 days pregnant"));
        assertTrue(texts(activity).contains("It's your 2nd trimester, Week 25."));
        assertTrue(texts(activity).contains("100 days till your delivery."));
        assertTrue(texts(activity).contains(due.toString()));
        // The stored start is the due date minus 280 days, and the pregnancy is flagged as dated
        // by the doctor.
        assertEquals(due.minusDays(280), user.pregnancy.start);
        assertTrue(user.pregnancy.dateGivenByDoctor);
        assertEquals(25, PreferenceStore.getCurrentWeek(app()));
        assertEquals(2, PreferenceStore.getTrimester(app()));
        assertEquals(due.toString(), PreferenceStore.getPregDueDate(app()));
        assertTrue(PreferenceStore.isDateGivenByDoctor(app()));

        click(activity.findViewById(R.id.frag_due_date_success_continue_btn));
        // Continue leads on to PersonalDetailActivity.
        next(activity, PersonalDetailActivity.class);
    }

    @Test
    public void lastPeriodGivesTheDueDate() {
        Backend.User user = loggedIn("Beth");
        LocalDate lastPeriod = LocalDate.now().minusDays(50);
        SetDueDateActivity activity = saveDate(R.id.frag_know_due_date_no_btn, lastPeriod);

        // A last period 50 days ago gives day 50, week 7 (50 / 7 = 7.1), and a due date 280 − 50 =
        // 230 days ahead, formatted as short month name, two-digit day and year.
        waitFor(() -> texts(activity).contains("You're 50 days pregnant"));
        String due = LocalDate.now().plusDays(230).format(DateTimeFormatter.ofPattern("MMM dd, yyyy", Locale.getDefault()));
        assertTrue(texts(activity).contains("It's your 1st trimester, Week 7."));
        assertTrue(texts(activity).contains("230 days till your delivery."));
        assertTrue(texts(activity).contains(due));
        // Without a doctor's date, the doctor message is shown as well.
        assertTrue(texts(activity).contains(activity.getString(R.string.doctor_message)));
        assertEquals(lastPeriod, user.pregnancy.start);
        assertFalse(user.pregnancy.dateGivenByDoctor);
        // The start is kept as the last period itself; the due date preference holds the formatted
        // text, not the ISO form seen in the first case.
        assertEquals(lastPeriod.toString(), PreferenceStore.getPregDate(app()));
        assertEquals(due, PreferenceStore.getPregDueDate(app()));
        assertEquals(50, PreferenceStore.getDays(app()));
    }

    @Test
    public void personalDetailsAndMedicalConditionsAreSaved() throws Exception {
        // the reference lists come with the start's sync
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        // The splash only starts its next screen after the sync, so waiting for that puts the
        // blood groups in the database before the form opens.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> shadowOf(splash).getNextStartedActivity() != null);
        Backend.User user = loggedIn("Maria Lopez");
        PersonalDetailActivity activity = Robolectric.buildActivity(PersonalDetailActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.frag_user_profile_mobile_et)).setText("+1 (555) 123-4567");
        click(activity.findViewById(R.id.frag_user_profile_dob_et));
        pickDate(activity, LocalDate.of(1990, 5, 20));

        // the photo: the camera writes the file it was handed
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        // Registering an activity for ACTION_IMAGE_CAPTURE gives the capture intent something to
        // resolve to.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(activity.findViewById(R.id.frag_user_prof_img));
        // The first option of the action dialog is the camera, as the capture intent that follows
        // shows.
        click(activity.getSupportFragmentManager().findFragmentByTag("ActionDialogFragment").getView().findViewById(R.id.dialog_frag_option1_btn));
        Intent cameraIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, cameraIntent.getAction());
        // The app creates the target file under Pictures before starting the camera, and the first
        // entry found is taken as that file.
        File[] files = app().getExternalFilesDir("Pictures").listFiles();
        try (FileOutputStream out = new FileOutputStream(files[0])) {
            // Any valid JPEG will do; a 64×48 bitmap at quality 90 fills the file.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // a camera handed a file answers with no data
        shadowOf(activity).receiveResult(cameraIntent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        // Once a photo is set, the button label changes to the change-photo text.
        assertTrue(texts(activity).contains(activity.getString(R.string.change_photo)));
        click(activity.findViewById(R.id.frag_user_profile_continue_btn));

        ((EditText) activity.findViewById(R.id.frag_user_medical_weight_et)).setText("62");
        // 182 cm, then shown in feet and inches
        click(activity.findViewById(R.id.frag_user_medical_height_measure_et));
        ((ListView) shadowOf(app()).getLatestPopupWindow().getContentView()).performItemClick(null, 1, 1);
        EditText height = activity.findViewById(R.id.frag_user_medical_height_et);
        height.setText("182");
        // Switching the unit back to item 0 converts the entry: 182 cm / 2.54 = 71.7 in, rounded
        // to 72 in, which is 6 feet 0 inches.
        click(activity.findViewById(R.id.frag_user_medical_height_measure_et));
        ((ListView) shadowOf(app()).getLatestPopupWindow().getContentView()).performItemClick(null, 0, 0);
        assertEquals("6'0\"", height.getText().toString());
        click(activity.findViewById(R.id.frag_user_medical_bg_et));
        ListView list = (ListView) shadowOf(app()).getLatestPopupWindow().getContentView();
        // Blood groups come from the synced list, so the item is found by its value rather than by
        // position.
        for (int i = 0; i < list.getCount(); i++) {
            if (((SpecializationItem) list.getItemAtPosition(i)).getValue().equals("O+")) list.performItemClick(list, i, i);
        }
        click(activity.findViewById(R.id.frag_user_medical_allergies_add_img));
        // Allergies are entered in their own activity, AddViewItemsActivity.
        AddViewItemsActivity items = next(activity, AddViewItemsActivity.class);
        ((EditText) items.findViewById(R.id.activity_add_view_et)).setText("Peanuts");
        click(items.findViewById(R.id.activity_add_view_add_img));
        // The toolbar action sets the result, and receiveResult then hands that result intent back
        // to the form by hand.
        click(items.findViewById(R.id.toolbar_action));
        shadowOf(activity).receiveResult(items.getIntent(), Activity.RESULT_OK, shadowOf(items).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // The entry is shown in upper case and saved in upper case too.
        assertTrue(texts(activity).contains("PEANUTS"));
        click(activity.findViewById(R.id.frag_user_medical_conditions_continue_btn));

        // A one-slot array holds the intent because the lambda cannot assign to a local variable.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals("org.fenverex.pak.mepreg.view.activity.AddHealthCareTeamActivity", started[0].getComponent().getClassName());
        assertEquals("Maria Lopez", user.name);
        assertEquals("(555) 123-4567", field(user, "mobile"));
        assertEquals("1990-05-20", field(user, "dob"));
        assertEquals("62", field(user, "weight"));
        assertEquals("Kg.", field(user, "weight_unit"));
        assertEquals("O+", field(user, "blood_group"));
        assertEquals("PEANUTS", field(user, "allergies"));
        String image = field(user, "image");
        // The uploaded photo yields an image URL under the backend's images path that is not the
        // default avatar, and the same URL is kept in preferences.
        assertTrue(image.startsWith(Backend.IMAGES) && !image.equals(Backend.DEFAULT_AVATAR));
        assertEquals(image, PreferenceStore.getUserImgUrl(app()));
    }

    @Test
    public void formRefusesAnEmptyNameAndTheUnderaged() {
        loggedIn("Cleo");
        PersonalDetailActivity activity = Robolectric.buildActivity(PersonalDetailActivity.class).setup().get();
        EditText name = activity.findViewById(R.id.frag_user_profile_name_et);
        name.setText("");
        click(activity.findViewById(R.id.frag_user_profile_continue_btn));
        // An empty name puts the error on the TextInputLayout and does not move on.
        assertEquals(activity.getString(R.string.empty_name), ((TextInputLayout) activity.findViewById(R.id.frag_user_profile_name_til)).getError());
        // No weight field means the form stayed on its first step.
        assertNull(activity.findViewById(R.id.frag_user_medical_weight_et));

        // 17 years back, and 18 years old only tomorrow: refused
        TextView dob = activity.findViewById(R.id.frag_user_profile_dob_et);
        // Both dates are under 18 years: each pick is rejected and leaves the field empty.
        for (LocalDate birth : new LocalDate[]{LocalDate.now().minusYears(17), LocalDate.now().minusYears(18).plusDays(1)}) {
            click(dob);
            pickDate(activity, birth);
            assertEquals("", dob.getText().toString());
        }
        assertTrue(texts(activity).contains("18 year required"));
        click(dob);
        // A birthday exactly 18 years ago is accepted and shown in UK English month format.
        pickDate(activity, LocalDate.now().minusYears(18));
        assertEquals(LocalDate.now().minusYears(18).format(DateTimeFormatter.ofPattern("MMM dd, yyyy", Locale.UK)), dob.getText().toString());
    }
}
