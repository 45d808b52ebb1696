/*
 * Exercises the health care team screens: adding, editing and deleting members during onboarding,
 * the same from the main screen's team list, form validation, and filling the form from a picked
 * contact. Members live in the backend's team area as JSON objects per user, and assertions read
 * their fields directly after each save. `start` runs the splash screen once so the speciality
 * list is loaded before a user logs in. Helpers find views inside whichever add or edit fragment
 * is currently showing, type into fields, and fill the whole form, including choosing a speciality
 * from its popup list.
 */
package org.fenverex.pak.mepreg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import org.fenverex.pak.mepreg.helper.PreferenceStore;
import org.fenverex.pak.mepreg.model.database.entity.Specialization;
import org.fenverex.pak.mepreg.view.activity.AddHealthCareTeamActivity;
import org.fenverex.pak.mepreg.view.activity.MainActivity;
import org.fenverex.pak.mepreg.view.activity.PersonalDetailActivity;
import org.fenverex.pak.mepreg.view.activity.SplashActivity;
import org.fenverex.pak.mepreg.view.fragment.AddHealthCareTeamFragment;
import org.fenverex.pak.mepreg.view.fragment.EditHealthCareTeamFragment;

import standin.Backend;
import standin.ContactsStandIn;
import standin.Team;

public class HealthTeamTest extends AppTestBase {

    private static List<JsonObject> members(Backend.User user) {
        // The live list kept for that user, so seeding or asserting through it reads and changes
        // what the app sees.
        return ((Team) backend.areas.get(Team.class)).of(user.id);
    }

    private static String field(JsonObject member, String key) {
        return member.get(key).getAsString();
    }

    /** The reference lists (the specialities) as the start leaves them, and a logged-in user. */
    private static Backend.User start() {
        // The splash screen starts its next activity only after its start-up work; waiting for
        // that start means the speciality list is already in place.
        PreferenceStore.setUuid(app(), "device-1");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> shadowOf(splash).getNextStartedActivity() != null);
        return MainScreenTest.loggedIn(100);
    }

    private static View view(Activity activity, Class<? extends Fragment> shown, int id) {
        // Both the add and edit fragments can be attached at once; only the one not hidden is
        // searched, and the test fails when none matches.
        for (Fragment fragment : ((AddHealthCareTeamActivity) activity).getSupportFragmentManager().getFragments()) {
            if (shown.isInstance(fragment) && !fragment.isHidden()) return fragment.getView().findViewById(id);
        }
        throw new AssertionError("no " + shown.getSimpleName());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) view(activity, AddHealthCareTeamFragment.class, id)).setText(text);
    }

    private static void fill(Activity activity, String first, String last, String speciality, String email) {
        type(activity, R.id.frag_add_health_care_team_first_name_et, first);
        type(activity, R.id.frag_add_health_care_team_last_name_et, last);
        MainScreenTest.click(view(activity, AddHealthCareTeamFragment.class, R.id.frag_add_health_care_team_speciality_et));
        // Tapping the speciality field opens a popup list; every item whose value equals the
        // wanted name is clicked.
        ListView list = (ListView) shadowOf(app()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < list.getCount(); i++) {
            if (((Specialization) list.getItemAtPosition(i)).getValue().equals(speciality)) list.performItemClick(list, i, i);
        }
        type(activity, R.id.frag_add_health_care_team_hospital_name_et, "City Hospital");
        // Entered with a +1 prefix; the backend receives "(555) 123-4567", as the assertions below
        // show.
        type(activity, R.id.frag_add_health_care_team_work_number_et, "+1 (555) 123-4567");
        type(activity, R.id.frag_add_health_care_team_email_et, email);
        type(activity, R.id.frag_add_health_care_team_address_et, "1 Main St");
    }

    private static RecyclerView rows(Activity activity) {
        return (RecyclerView) view(activity, AddHealthCareTeamFragment.class, R.id.frag_add_health_care_team_rcv);
    }

    @Test
    public void onboardingAddsEditsAndDeletesMembersThenGetsStarted() throws Exception {
        Backend.User user = start();
        PersonalDetailActivity profile = Robolectric.buildActivity(PersonalDetailActivity.class).setup().get();
        // Skip is pressed twice on the personal-detail screen, with the looper idled in between,
        // before the team screen is started.
        assertTrue(shadowOf(profile).clickMenuItem(R.id.action_skip));
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(profile).clickMenuItem(R.id.action_skip);
        AddHealthCareTeamActivity activity = next(profile, AddHealthCareTeamActivity.class);
        // During onboarding the team screen offers SKIP.
        assertTrue(MainScreenTest.texts(activity).contains("SKIP"));

        // the first with a photo from the camera, which writes the file it was handed
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // The write permission is granted before the camera option so the app can create the
        // picture file it hands to the camera.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainScreenTest.click(view(activity, AddHealthCareTeamFragment.class, R.id.frag_health_team_pic_img_layout));
        MainScreenTest.click(activity.getSupportFragmentManager().findFragmentByTag("ActionDialogFragment").getView().findViewById(R.id.dialog_frag_option1_btn));
        Intent cameraIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The app has created the target file in the external Pictures folder; the last listed
        // file is filled with a 64×48 JPEG as a camera would, then an OK result is returned.
        File[] files = app().getExternalFilesDir("Pictures").listFiles();
        try (FileOutputStream out = new FileOutputStream(files[files.length - 1])) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(cameraIntent, Activity.RESULT_OK, new Intent());
        fill(activity, "Ann", "Lee", "Obstetrician", "ann@example.com");
        MainScreenTest.click(view(activity, AddHealthCareTeamFragment.class, R.id.frag_add_health_care_team_save_add_btn));
        waitFor(() -> rows(activity).getChildCount() == 1);
        // Bob's email is left empty, which the form accepts, and he gets no photo, so his stored
        // picture is the default avatar.
        fill(activity, "Bob", "Stone", "Midwife", "");
        MainScreenTest.click(view(activity, AddHealthCareTeamFragment.class, R.id.frag_add_health_care_team_save_add_btn));
        waitFor(() -> rows(activity).getChildCount() == 2);
        assertTrue(MainScreenTest.texts(activity).containsAll(List.of("Ann Lee", "Obstetrician", "Bob Stone", "Midwife")));
        JsonObject ann = members(user).get(0);
        assertEquals("Obstetrician", field(ann, "specialities"));
        assertEquals("ann@example.com", field(ann, "email_address"));
        assertEquals("1 Main St", field(ann, "address"));
        assertEquals("(555) 123-4567", field(ann, "work_phone_number"));
        String photo = field(ann, "profile_picture");
        // Ann's picture was uploaded, so it has an image path rather than the default.
        assertTrue(photo.startsWith(Backend.IMAGES) && !photo.equals(Backend.DEFAULT_AVATAR));
        assertEquals(Backend.DEFAULT_AVATAR, field(members(user).get(1), "profile_picture"));

        // edit Ann: her row opens the edit form over the list, which reloads after the save
        MainScreenTest.click(rows(activity).getChildAt(0).findViewById(R.id.item_health_care_team_parent_layout));
        // The edit form comes up as a fragment over the list in the same activity, with Ann's
        // saved values preloaded.
        EditText last = (EditText) view(activity, EditHealthCareTeamFragment.class, R.id.frag_add_health_care_team_last_name_et);
        assertEquals("Lee", last.getText().toString());
        last.setText("Grey");
        MainScreenTest.click(view(activity, EditHealthCareTeamFragment.class, R.id.frag_edit_health_care_team_save_btn));
        waitFor(() -> MainScreenTest.texts(activity).contains("Ann Grey"));
        // The edit changes only the last name; every other field, including the photo, keeps its
        // saved value.
        assertEquals("Grey", field(ann, "last_name"));
        assertEquals("City Hospital", field(ann, "hospital_name"));
        assertEquals("Obstetrician", field(ann, "specialities"));
        assertEquals("ann@example.com", field(ann, "email_address"));
        assertEquals("1 Main St", field(ann, "address"));
        assertEquals(photo, field(ann, "profile_picture"));

        // delete Bob with his clear icon
        MainScreenTest.click(rows(activity).getChildAt(1).findViewById(R.id.item_layout_health_team_clear_img));
        // Tapping the clear icon removes the row and the member without a confirmation dialog.
        waitFor(() -> rows(activity).getChildCount() == 1);
        assertEquals(1, members(user).size());
        assertFalse(MainScreenTest.texts(activity).contains("Bob Stone"));

        MainScreenTest.click(view(activity, AddHealthCareTeamFragment.class, R.id.frag_add_health_care_team_get_start_btn));
        next(activity, MainActivity.class);
    }

    @Test
    public void myTeamListsCallsEditsAndDeletesMembers() {
        Backend.User user = MainScreenTest.loggedIn(100);
        for (String name : new String[]{"Ann Lee", "Bob Stone"}) {
            JsonObject member = new JsonObject();
            // Member ids 100 and 101 come from the list size at the moment each is added.
            member.addProperty("member_id", 100 + members(user).size());
            member.addProperty("first_name", name.split(" ")[0]);
            member.addProperty("last_name", name.split(" ")[1]);
            member.addProperty("specialities", "Midwife");
            member.addProperty("work_phone_number", "(555) 123-4567");
            member.addProperty("email_address", "team@example.com");
            member.addProperty("profile_picture", Backend.DEFAULT_AVATAR);
            members(user).add(member);
        }
        MainActivity main = MainScreenTest.open(100);
        MainScreenTest.drawer(main, "My Health Care Team");
        waitFor(() -> main.findViewById(R.id.frag_my_health_care_team_rcv) != null && ((RecyclerView) main.findViewById(R.id.frag_my_health_care_team_rcv)).getChildCount() == 2);
        RecyclerView list = main.findViewById(R.id.frag_my_health_care_team_rcv);
        assertTrue(MainScreenTest.texts(main).containsAll(List.of("Ann Lee", "Bob Stone")));

        // a call: the dialer gets the work number once the call is confirmed
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        MainScreenTest.click(list.getChildAt(0).findViewById(R.id.item_layout_health_team_call_img));
        MainScreenTest.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The stored "(555) 123-4567" is dialled with the +1 prefix added.
        assertEquals("tel:+1 (555) 123-4567", call.getData().toString());

        // edit Ann on her own screen; the list reloads with the result
        MainScreenTest.click(list.getChildAt(0).findViewById(R.id.item_health_care_team_parent_layout));
        // From the main screen, editing opens a separate activity whose result is handed back to
        // the list so it reloads.
        AddHealthCareTeamActivity edit = next(main, AddHealthCareTeamActivity.class);
        ((EditText) view(edit, EditHealthCareTeamFragment.class, R.id.frag_add_health_care_team_last_name_et)).setText("Grey");
        MainScreenTest.click(view(edit, EditHealthCareTeamFragment.class, R.id.frag_edit_health_care_team_save_btn));
        waitFor(edit::isFinishing);
        shadowOf(main).receiveResult(edit.getIntent(), Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        waitFor(() -> MainScreenTest.texts(main).contains("Ann Grey"));
        assertEquals("Grey", field(members(user).get(0), "last_name"));
        assertEquals("team@example.com", field(members(user).get(0), "email_address"));

        // delete Bob, confirmed
        MainScreenTest.click(list.getChildAt(1).findViewById(R.id.item_health_care_team_parent_layout));
        AddHealthCareTeamActivity delete = next(main, AddHealthCareTeamActivity.class);
        MainScreenTest.click(view(delete, EditHealthCareTeamFragment.class, R.id.frag_edit_health_care_team_delete_btn));
        MainScreenTest.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor(delete::isFinishing);
        shadowOf(main).receiveResult(delete.getIntent(), Activity.RESULT_OK, shadowOf(delete).getResultIntent());
        // Idling lets the list reload from the delete result before its texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(MainScreenTest.texts(main).contains("Bob Stone"));
        assertEquals(1, members(user).size());
    }

    @Test
    public void formRefusesAnEmptyNameAndAMalformedEmail() {
        Backend.User user = start();
        // Opened straight in add mode for the main team list, not from onboarding.
        Intent intent = new Intent(app(), AddHealthCareTeamActivity.class).putExtra("isMyHealthCare", true).putExtra("isEditHealthCare", false);
        AddHealthCareTeamActivity activity = Robolectric.buildActivity(AddHealthCareTeamActivity.class, intent).setup().get();
        // An empty first name is refused with the first-name error.
        fill(activity, "", "Lee", "Midwife", "ann@example.com");
        MainScreenTest.click(view(activity, AddHealthCareTeamFragment.class, R.id.frag_add_health_care_team_save_add_btn));
        assertEquals(activity.getString(R.string.empty_first_name), ((TextInputLayout) view(activity, AddHealthCareTeamFragment.class, R.id.frag_add_health_care_team_first_name_til)).getError());

        // "ann@example" has no top-level part, which fails the email check, while the earlier
        // error case leaves nothing stored.
        fill(activity, "Ann", "Lee", "Midwife", "ann@example");
        MainScreenTest.click(view(activity, AddHealthCareTeamFragment.class, R.id.frag_add_health_care_team_save_add_btn));
        assertEquals(activity.getString(R.string.error_incorrect_email), ((TextInputLayout) view(activity, AddHealthCareTeamFragment.class, R.id.frag_add_health_care_team_email_til)).getError());
        assertTrue(members(user).isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aPickedContactFillsTheFormAndIsSaved() {
        Backend.User user = start();
        ContactsStandIn contacts = Robolectric.setupContentProvider(ContactsStandIn.class, ContactsContract.AUTHORITY);
        ByteArrayOutputStream photo = new ByteArrayOutputStream();
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, photo);
        // Each row starts with its table, then key and value pairs; all share contact_id 7. The
        // data row's _id 5 matches the picked URI, and the phone type codes 2 and 3 are the
        // contacts provider's mobile and work types.
        String[][] rows = {{"data", "_id", "5", "display_name", "Jane Roe"}, {"phones", "data1", "(416) 555-0199", "data2", "2"},
                {"phones", "data1", "416 555 0142", "data2", "3"}, {"emails", "data1", "jane@example.com"}, {"contacts", "_id", "7"}};
        for (String[] row : rows) {
            ContentValues values = new ContentValues();
            values.put("contact_id", 7);
            for (int i = 1; i < row.length; i += 2) values.put(row[i], row[i + 1]);
            contacts.rows(row[0]).add(values);
        }
        // data15 is the contacts provider's photo column, so the contact carries the JPEG bytes as
        // its picture.
        contacts.rows("contacts").get(0).put("data15", photo.toByteArray());
        shadowOf(app()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = MainScreenTest.open(100);
        MainScreenTest.drawer(main, "My Health Care Team");
        MainScreenTest.click(main.findViewById(R.id.frag_my_health_care_team_add_fab));
        AddHealthCareTeamActivity form = next(main, AddHealthCareTeamActivity.class);

        shadowOf(form).clickMenuItem(R.id.action_contact);
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The pick result points at data row 5, from which the form looks up the contact's phones,
        // email, name and photo.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Data.CONTENT_URI, "5")));
        EditText mobile = (EditText) view(form, AddHealthCareTeamFragment.class, R.id.frag_add_health_care_team_mobile_number_et);
        waitFor(() -> mobile.getText().length() > 2);
        // Both numbers are reformatted on entry: "(416) 555-0199" and "416 555 0142" each become
        // "+1 (416) 555-xxxx".
        assertEquals("+1 (416) 555-0199", mobile.getText().toString());
        assertEquals("+1 (416) 555-0142", ((EditText) view(form, AddHealthCareTeamFragment.class, R.id.frag_add_health_care_team_work_number_et)).getText().toString());
        // The form shows the split first and last name, the email, and "change photo" because the
        // contact's picture was taken.
        assertTrue(MainScreenTest.texts(form).containsAll(List.of("Jane", "Roe", "jane@example.com", form.getString(R.string.change_photo))));

        MainScreenTest.click(view(form, AddHealthCareTeamFragment.class, R.id.frag_add_health_care_team_speciality_et));
        ((ListView) shadowOf(app()).getLatestPopupWindow().getContentView()).performItemClick(null, 1, 1);
        MainScreenTest.click(view(form, AddHealthCareTeamFragment.class, R.id.frag_add_health_care_team_save_add_btn));
        waitFor(() -> members(user).size() == 1);
        JsonObject jane = members(user).get(0);
        assertEquals("Roe", field(jane, "last_name"));
        // The backend stores both numbers without the +1 prefix.
        assertEquals("(416) 555-0199", field(jane, "phone_number"));
        assertEquals("(416) 555-0142", field(jane, "work_phone_number"));
        assertEquals("jane@example.com", field(jane, "email_address"));
        // The contact's photo was uploaded, so the saved member does not use the default avatar.
        assertFalse(field(jane, "profile_picture").equals(Backend.DEFAULT_AVATAR));
    }
}
