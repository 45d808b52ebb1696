/*
 * Covers the daily bump photo diary: adding a photo through the full picker flow, opening one to
 * edit, share and delete it, deleting several at once after a long press, and refusing a save
 * without a picture. `logIn` puts one shared user into the backend and gives her a fresh pregnancy
 * and an empty photo list before each test. The helpers find a trimester's tab page among nested
 * fragments, collect photo cells by view id, and stand in for the platform by handing each
 * finished activity's result back to its caller. Every interaction goes through `tap` and
 * `settle`, which advance the main looper by fixed amounts so posted UI work and animations run in
 * step.
 */
package org.fenverex.pak.mepreg;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import org.fenverex.pak.mepreg.helper.AppConstants;
import org.fenverex.pak.mepreg.helper.PreferenceStore;
import org.fenverex.pak.mepreg.view.activity.AddBumpDescriptionActivity;
import org.fenverex.pak.mepreg.view.activity.AddPhotoActivity;
import org.fenverex.pak.mepreg.view.activity.DailyBumpDetailActivity;
import org.fenverex.pak.mepreg.view.activity.MainActivity;
import org.fenverex.pak.mepreg.view.fragment.DailyBumpBottomSheetFragment;

import standin.Backend;
import standin.Bumps;

public class DailyBumpTest extends AppTestBase {

    /**
     * Static and shared by every test in the class; `logIn` adds it to the backend only when it is
     * not already there, so it is never listed twice.
     */
    private static final Backend.User USER = new Backend.User();

    @Before
    public void logIn() {
        if (!backend.users.contains(USER)) {
            USER.id = 900;
            USER.token = "bump-token";
            USER.verified = true;
            backend.users.add(USER);
        }
        // A new pregnancy each time keeps one test's dates from leaking into the next.
        USER.pregnancy = new Backend.Pregnancy();
        USER.pregnancy.id = 901;
        // Today is day 143 of the pregnancy: week 20, the second trimester.
        USER.pregnancy.start = LocalDate.now().minusDays(143);
        // Clearing the stored photos gives each test an empty diary before anything is seeded.
        bumps().bumps.clear();
        PreferenceStore.setAccessToken(app(), AppConstants.appSecret);
        PreferenceStore.setUserId(app(), USER.id);
        PreferenceStore.setAuthToken(app(), USER.token);
        // Trimester 2 matches day 143 (143 / 7 = 20, and weeks 13 to 27 fall in the second
        // trimester).
        PreferenceStore.setTrimester(app(), 2);
        shadowOf(app()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        // Frames come only as the clock moves, so no endless animation can hold the looper.
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void addedPhotosShowByWeekInTheTabOfTheirTrimester() throws Exception {
        // Both photos are added from the second-trimester page: first from the empty page's
        // button, then from the button shown once the page has content.
        AppCompatActivity host = openDailyBump();
        View second = page(host, 2);
        waitFor(() -> settle() && second.findViewById(R.id.frag_daily_bump_blank_layout).isShown());
        addBump(host, second.findViewById(R.id.frag_daily_bump_add_new_fab), "Twenty weeks", "Happy", LocalDate.now());
        waitFor(() -> settle() && visibleTexts(second).contains("WEEK 20"));
        // 60 days ago was week 11: the photo goes to the first trimester, whose tab opens.
        addBump(host, second.findViewById(R.id.frag_daily_bump_add_fab), "Eleven weeks", "Sick", LocalDate.now().minusDays(60));
        View first = page(host, 1);
        waitFor(() -> settle() && visibleTexts(first).contains("WEEK 11"));
        // Pager index 0 is the first-trimester tab: the page switched there after the week-11
        // photo was saved.
        assertEquals(0, ((ViewPager) host.findViewById(R.id.frag_my_daily_bump_viewpager)).getCurrentItem());
        assertEquals(1, photos(first).size());
        assertEquals(1, photos(second).size());
        List<Bumps.Bump> stored = bumps().bumps;
        // Saved in order of adding, each with the trimester and week derived from its chosen date.
        assertEquals("Twenty weeks/Happy/2/20 Eleven weeks/Sick/1/11", stored.stream().map(b -> b.caption + "/" + b.feeling + "/" + b.trimester + "/" + b.week).collect(Collectors.joining(" ")));
        // Each upload got its own stored file name under the backend's image prefix.
        assertTrue(stored.get(0).fileName.startsWith(Backend.IMAGES) && !stored.get(0).fileName.equals(stored.get(1).fileName));
    }

    @Test
    public void theDetailScreenEditsSharesAndDeletesAPhoto() {
        // Days 140 and 141 both fall in week 20, so both photos land on the second-trimester page.
        seed(1, 140, "Morning", "Kicks");
        seed(2, 141, "Evening", "Calm");
        AppCompatActivity host = openDailyBump();
        View page = page(host, 2);
        waitFor(() -> settle() && photos(page).size() == 2);
        // The first photo cell in view order is the "Morning" one, as the detail screen's texts
        // show next.
        tap(photos(page).get(0));
        DailyBumpDetailActivity detail = next(host, DailyBumpDetailActivity.class);
        assertTrue(visibleTexts(detail.getWindow().getDecorView()).containsAll(List.of("Second Trimester, WEEK 20", "Morning", "Kicks")));
        tap(detail.findViewById(R.id.activity_daily_bump_detail_share_fab));
        // The detail screen starts a chooser, and the actual send intent rides inside it as
        // EXTRA_INTENT.
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND + " Morning Kicks", share.getAction() + " " + share.getStringExtra(Intent.EXTRA_SUBJECT) + " " + share.getStringExtra(Intent.EXTRA_TEXT));
        tap(detail.findViewById(R.id.activity_daily_bump_option_img));
        tap(sheet(detail).findViewById(R.id.frag_daily_bump_edit_layout));
        AddPhotoActivity edit = next(detail, AddPhotoActivity.class);
        EditText caption = edit.findViewById(R.id.activity_add_photo_caption__et);
        assertEquals("Morning", caption.getText().toString());
        // the camera, opened and left without a picture, keeps the photo
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(edit.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        tap(edit.findViewById(R.id.activity_add_photo_imageview));
        tap(((DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("ActionDialogFragment")).requireView().findViewById(R.id.dialog_frag_option1_btn));
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        caption.setText("Morning walk");
        tap(edit.findViewById(R.id.activity_add_photo_fab_circle));
        waitFor(() -> settle() && edit.isFinishing());
        returnTo(detail, edit);
        returnTo(host, detail);
        waitFor(() -> settle() && visibleTexts(page).contains("Daily bump updated successfully."));
        assertEquals("Morning walk", bumps().bumps.get(0).caption);
        // Because the camera returned no picture, the bump keeps its previous file name.
        assertEquals(Backend.DEFAULT_AVATAR, bumps().bumps.get(0).fileName);

        tap(photos(page).get(1));
        detail = next(host, DailyBumpDetailActivity.class);
        tap(detail.findViewById(R.id.activity_daily_bump_option_img));
        tap(sheet(detail).findViewById(R.id.frag_daily_bump_delete_layout));
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        DailyBumpDetailActivity deleted = detail;
        waitFor(() -> settle() && deleted.isFinishing());
        returnTo(host, detail);
        waitFor(() -> settle() && photos(page).size() == 1);
        // Only the first seeded bump is left after deleting the second cell's photo.
        assertEquals(List.of(1), bumps().bumps.stream().map(b -> b.id).collect(Collectors.toList()));
    }

    @Test
    public void aLongPressSelectsPhotosToDeleteTogether() {
        // Days 140 and 141 are week 20 and day 120 is week 17, all second trimester, so all three
        // show on the same page.
        seed(1, 140, "One", "a");
        seed(2, 141, "Two", "b");
        seed(3, 120, "Three", "c");
        AppCompatActivity host = openDailyBump();
        View page = page(host, 2);
        waitFor(() -> settle() && photos(page).size() == 3);
        // The long press enters selection mode; the following tap adds a second cell, making two
        // selected.
        photos(page).get(0).performLongClick();
        settle();
        tap(photos(page).get(1));
        assertTrue(visibleTexts(page).contains("2 item selected"));
        tap(page.findViewById(R.id.frag_daily_bump_selected_item_delete_tv));
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor(() -> settle() && bumps().bumps.size() == 1 && photos(page).size() == 1);
        // After deleting the first two cells in view order, only the bump captioned "Two" remains.
        assertEquals("Two", bumps().bumps.get(0).caption);
        // Leaving selection mode after the delete hides the action bar.
        assertTrue(!page.findViewById(R.id.frag_daily_bump_selected_item_action_layout).isShown());
    }

    @Test
    public void savingWithoutAPhotoIsRefused() {
        AppCompatActivity host = openDailyBump();
        View page = page(host, 2);
        waitFor(() -> settle() && page.findViewById(R.id.frag_daily_bump_blank_layout).isShown());
        tap(page.findViewById(R.id.frag_daily_bump_add_fab));
        AddPhotoActivity add = next(host, AddPhotoActivity.class);
        ((EditText) add.findViewById(R.id.activity_add_photo_caption__et)).setText("No photo");
        tap(add.findViewById(R.id.activity_add_photo_fab_circle));
        // The refusal appears as a message inside the add screen, and the activity stays open with
        // nothing stored.
        waitFor(() -> settle() && visibleTexts(add.findViewById(R.id.activity_add_photo_parent_layout)).contains("Please add a photo."));
        assertTrue(!add.isFinishing() && bumps().bumps.isEmpty());
    }

    private static Bumps bumps() {
        return (Bumps) backend.areas.get(Bumps.class);
    }

    /** A photo the user took on the given day of the pregnancy, as the stand-in keeps it. */
    private static void seed(int id, int day, String caption, String feeling) {
        Bumps.Bump bump = new Bumps.Bump();
        bump.id = id;
        bump.userId = USER.id;
        bump.pregnancyId = USER.pregnancy.id;
        bump.caption = caption;
        bump.feeling = feeling;
        // The record time is the calendar date of that pregnancy day at a fixed morning hour, in
        // ISO date form.
        bump.recordTime = USER.pregnancy.start.plusDays(day).format(DateTimeFormatter.ISO_LOCAL_DATE) + " 09:30:00";
        bump.week = day / 7;
        bump.trimester = bump.week <= 12 ? 1 : bump.week <= 27 ? 2 : 3;
        bump.fileName = Backend.DEFAULT_AVATAR;
        bumps().bumps.add(bump);
    }

    /** The daily bump screen, opened from the main screen's drawer. */
    private static AppCompatActivity openDailyBump() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainScreenTest.drawer(main, "My Daily Bump");
        settle();
        return main;
    }

    /**
     * Walks each top-level fragment's children and matches the "selectedTab" argument against the
     * trimester number (1 to 3); fails the test when no page is attached.
     */
    private static View page(FragmentActivity host, int trimester) {
        for (Fragment tabs : host.getSupportFragmentManager().getFragments()) {
            for (Fragment page : tabs.getChildFragmentManager().getFragments()) {
                if (page.requireArguments().getInt("selectedTab") == trimester) return page.requireView();
            }
        }
        throw new AssertionError("no page for trimester " + trimester);
    }

    /**
     * Depth-first search of the view tree for photo cells, so the list follows layout order; an
     * empty list means no cell is on screen.
     */
    private static List<View> photos(View view) {
        List<View> found = new ArrayList<>();
        if (view.getId() == R.id.item_daily_bump_layout_selection_parent_layout) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(photos(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }

    /**
     * Finds the options sheet among the activity's fragments, failing when it has not been shown.
     */
    private static View sheet(FragmentActivity activity) {
        for (Fragment sheet : activity.getSupportFragmentManager().getFragments()) {
            if (sheet instanceof DailyBumpBottomSheetFragment) return sheet.requireView();
        }
        throw new AssertionError("no options sheet");
    }

    /** Lets the screens draw their next frames. */
    private static boolean settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return true;
    }

    /** A tap, a while after the last one (the screens drop taps within a second of each other). */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(view.performClick());
        settle();
    }

    /** Hands the finished activity's result to the one that started it, as Android does. */
    private static void returnTo(Activity caller, Activity finished) {
        // Robolectric matches the result to the pending request by the finished activity's own
        // intent.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        settle();
    }

    private static void addBump(AppCompatActivity host, View fab, String caption, String feeling, LocalDate day) throws Exception {
        tap(fab);
        AddPhotoActivity add = next(host, AddPhotoActivity.class);
        // Tapping the photo area opens the options dialog; its second button starts the gallery
        // pick.
        tap(add.findViewById(R.id.activity_add_photo_layout));
        tap(((DialogFragment) add.getSupportFragmentManager().findFragmentByTag("ActionDialogFragment")).requireView().findViewById(R.id.dialog_frag_option2_btn));
        // The gallery is the device's: it hands back a picture the test made.
        File picture = new File(app().getCacheDir(), caption + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.MAGENTA);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The app then sends the picture to the crop screen, whose result is handed back the same
        // way.
        returnTo(add, next(add, CropImageActivity.class));
        ((EditText) add.findViewById(R.id.activity_add_photo_caption__et)).setText(caption);
        tap(add.findViewById(R.id.activity_add_photo_desc__et));
        AddBumpDescriptionActivity feel = next(add, AddBumpDescriptionActivity.class);
        ((EditText) feel.findViewById(R.id.activity_add_bump_desc_et)).setText(feeling);
        // The feeling is typed on its own screen and returned to the add screen as that activity's
        // result.
        tap(feel.findViewById(R.id.activity_add_bump_desc_btn));
        returnTo(add, feel);
        tap(add.findViewById(R.id.activity_add_photo_date_time__et));
        DatePickerDialog date = (DatePickerDialog) add.getSupportFragmentManager().findFragmentByTag("datePickerDialog");
        // The picker's month is zero-based while LocalDate's runs 1 to 12, hence the minus one.
        date.onDayOfMonthSelected(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        tap(date.requireView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok));
        // Confirming the date opens the time picker, which is accepted as it is.
        tap(add.getSupportFragmentManager().findFragmentByTag("timePickerDialog").requireView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok));
        tap(add.findViewById(R.id.activity_add_photo_fab_circle));
        waitFor(() -> settle() && add.isFinishing());
        returnTo(host, add);
    }
}
