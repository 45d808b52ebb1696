/*
 * Drives the appointment screens end to end under Robolectric, checking what reaches the backend's
 * appointment rows, the CalendarStandIn's events and reminders tables, and the texts on screen.
 * Each test starts from setUp: a logged-in user whose team holds one member, with MainActivity
 * open. It then taps through the list, detail dialog, add and edit form, type picker, date and
 * time pickers and notes screens. Robolectric does not launch started activities or deliver their
 * results, so started reads the intent a screen fired, the test builds that activity, and back
 * hands its result to the parent. The Joda clock and default time zones changed inside tests are
 * put back afterwards.
 */
package org.fenverex.pak.mepreg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.CalendarContract;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.TimeZone;

import org.joda.time.DateTimeUtils;
import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import org.fenverex.pak.mepreg.view.activity.AddAppointmentActivity;
import org.fenverex.pak.mepreg.view.activity.EditAppointmentNotesActivity;
import org.fenverex.pak.mepreg.view.activity.MainActivity;
import org.fenverex.pak.mepreg.view.activity.SelectAppointmentTypeActivity;
import org.fenverex.pak.mepreg.view.activity.SplashActivity;

import standin.Appointments;
import standin.Backend;
import standin.CalendarStandIn;
import standin.Team;

public class AppointmentTest extends AppTestBase {

    /**
     * Registered under CalendarContract.AUTHORITY, so the app's calendar writes land in its tables
     * and rows(name) reads them back.
     */
    CalendarStandIn calendar;
    /**
     * Its id keys this user's appointment rows and team list on the backend.
     */
    Backend.User user;
    /**
     * Built only after the team member is added.
     */
    MainActivity main;

    @Before
    public void setUp() {
        // Every ContentResolver call on a calendar URI now reaches this provider instead of the
        // system calendar.
        calendar = Robolectric.setupContentProvider(CalendarStandIn.class, CalendarContract.AUTHORITY);
        // One calendar row with an account name exists before any test writes events.
        ContentValues account = new ContentValues();
        account.put(CalendarContract.Calendars.ACCOUNT_NAME, "mia@example.com");
        calendar.insert(CalendarContract.Calendars.CONTENT_URI, account);
        // Granted up front; theCalendarPermissionGivenWhenAskedWritesTheEvent denies both again to
        // go through the request path.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // Replaces the ANDROID_ID that the base class set, before the splash screen runs.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        // Waiting until the splash screen starts its next screen lets its start-up work finish
        // before the login below.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> shadowOf(splash).getNextStartedActivity() != null);
        // The returned user's id is what rows() and the team lookup below use.
        user = MainScreenTest.loggedIn(100);
        // Member id 77 is the doctor_id that seed writes and that the add test expects in the new
        // row.
        JsonObject member = new JsonObject();
        member.addProperty("member_id", 77);
        member.addProperty("first_name", "Ada");
        member.addProperty("last_name", "Stone");
        member.addProperty("specialities", "Midwife");
        member.addProperty("phone_number", "5550100");
        member.addProperty("email_address", "ada@example.com");
        member.addProperty("profile_picture", Backend.DEFAULT_AVATAR);
        ((Team) backend.areas.get(Team.class)).of(user.id).add(member);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Runs even when a test fails between setCurrentMillisOffset and its own reset, so later tests
     * never see a Joda clock 20 minutes ahead.
     */
    @After
    public void clock() {
        DateTimeUtils.setCurrentMillisSystem();
    }

    /**
     * seed adds rows here, and the tests read the app's saves back from here.
     */
    List<JsonObject> rows() {
        return ((Appointments) backend.areas.get(Appointments.class)).of(user.id);
    }

    /** An appointment the user already has, of the given type (rows show the type), at the given UTC time. */
    void seed(String type, LocalDateTime utc) {
        JsonObject row = new JsonObject();
        // Ids start at 900 and grow with the row count, so two seeds get 900 and 901, in seeding
        // order.
        row.addProperty("id", 900 + rows().size());
        // The type plus " visit", such as "Blood test visit", is the title the detail dialog and
        // calendar checks look for.
        row.addProperty("appointment_title", type + " visit");
        // UTC wall-clock text; the day test turns it back into a LocalDateTime by replacing the
        // space with 'T'.
        row.addProperty("appointment_time", utc.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        row.addProperty("appointment_type", type);
        row.addProperty("pre_notes", "");
        row.addProperty("post_notes", "");
        row.addProperty("reminder", "1 day");
        // Starts as pending; the mark-done tests expect "completed" after the app saves.
        row.addProperty("appointment_status", "pending");
        row.addProperty("doctor_id", 77);
        rows().add(row);
    }

    /** The intent of the next screen the activity starts. */
    static Intent started(Activity from) {
        // A one-element array lets the lambda keep the intent, since a lambda cannot assign a
        // local; getNextStartedActivity removes the intent from the queue, so it must be kept on
        // the poll that returned it.
        Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        return intent[0];
    }

    /** Waits for the child screen to finish and hands its result back as Android would. */
    static void back(Activity child, Activity parent, Intent intent) {
        // Waits for finish so the result code and intent read next are the ones the child set.
        waitFor(child::isFinishing);
        // receiveResult looks up the request code the parent used when it started this intent,
        // which is why the original intent is passed in.
        shadowOf(parent).receiveResult(intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        // An always-true condition idles the main looper once, so work posted by onActivityResult
        // runs.
        waitFor(() -> true);
    }

    /**
     * Waits for the picker dialog fragment with this tag, then taps its OK button, found by the
     * picker library's mdtp_ok id, keeping whatever value it shows.
     */
    static void ok(FragmentActivity activity, String tag) {
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        View dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView();
        dialog.findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        waitFor(() -> true);
    }

    /** Taps the list row showing this text. */
    void tapRow(String title) {
        // Waiting for the title first keeps a list still loading from ending in "no row".
        waitFor(() -> MainScreenTest.texts(main).contains(title));
        // Only touchable views are scanned; the first row foreground view whose visible texts hold
        // the title is clicked.
        for (View v : main.getWindow().getDecorView().getTouchables()) {
            if (v.getId() == R.id.item_appointment_view_forground && visibleTexts(v).contains(title)) {
                MainScreenTest.click(v);
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void addThroughTheFormShowsInUpcomingTheDayAndTheCalendar() {
        MainScreenTest.drawer(main, "My Appointments");
        MainScreenTest.click(main.findViewById(R.id.frag_my_appointments_add_fab));
        Intent formIntent = started(main);
        AddAppointmentActivity form = Robolectric.buildActivity(AddAppointmentActivity.class, formIntent).setup().get();
        RecyclerView team = form.findViewById(R.id.activity_add_appointment_health_team_rcv);
        // A count of 2 shows the team list has loaded before the form is used.
        waitFor(() -> team.getAdapter().getItemCount() == 2);

        // no title: the form says so and sends nothing
        MainScreenTest.click(form.findViewById(R.id.activity_add_appointment_done_btn));
        assertEquals("Please enter a title.", ((TextInputLayout) form.findViewById(R.id.activity_add_apppointment_title_til)).getError().toString());
        // lastRequests is keyed by action name, so a missing key means no add request was sent.
        assertFalse(backend.lastRequests.containsKey("add_appointment"));

        ((EditText) form.findViewById(R.id.activity_add_appointment_title_et)).setText("Scan at the clinic");
        MainScreenTest.click(form.findViewById(R.id.activity_add_appointment_type_et));
        Intent typeIntent = started(form);
        SelectAppointmentTypeActivity types = Robolectric.buildActivity(SelectAppointmentTypeActivity.class, typeIntent).setup().get();
        RecyclerView typeList = types.findViewById(R.id.recycler_view);
        // Position 1 of the three types is the one asserted below as "Ultrasound".
        waitFor(() -> typeList.getAdapter().getItemCount() == 3);
        typeList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_select_appointment_type_parent_layout).performClick();
        types.findViewById(R.id.activity_select_appointment_type_done_btn).performClick();
        // typeIntent routes the picker's result to the form, not to MainActivity.
        back(types, form, typeIntent);
        assertEquals("Ultrasound", ((EditText) form.findViewById(R.id.activity_add_appointment_type_et)).getText().toString());

        // a time that has passed by the time it is picked: no reminder can be set
        MainScreenTest.click(form.findViewById(R.id.activity_add_appointment_date_time__et));
        ok(form, "datePickerDialog");
        // 20 * 60 * 1000 ms is 20 minutes; only Joda's clock moves, between the date and time OKs.
        DateTimeUtils.setCurrentMillisOffset(20 * 60 * 1000);
        ok(form, "timePickerDialog");
        MainScreenTest.click(form.findViewById(R.id.activity_add_appointment_done_btn));
        assertEquals("Please choose when to be reminded.", ((TextInputLayout) form.findViewById(R.id.activity_add_appointment_remind_me_til)).getError().toString());
        assertFalse(backend.lastRequests.containsKey("add_appointment"));
        // The clock is restored before the second pick, so that pick is not in the past.
        DateTimeUtils.setCurrentMillisSystem();

        MainScreenTest.click(form.findViewById(R.id.activity_add_appointment_date_time__et));
        ok(form, "datePickerDialog");
        ok(form, "timePickerDialog");
        MainScreenTest.click(form.findViewById(R.id.activity_add_appointment_remind_me_et));
        // The reminder choices come in a popup window; item 0 is checked below as "10 mins." and
        // as a 10-minute calendar reminder.
        ListView reminders = (ListView) shadowOf(app()).getLatestPopupWindow().getContentView();
        reminders.performItemClick(null, 0, 0);
        MainScreenTest.click(form.findViewById(R.id.activity_add_appointment_done_btn));
        back(form, main, formIntent);

        // Index 0 is the new row, since this user had no rows before.
        JsonObject row = rows().get(0);
        assertEquals("Scan at the clinic", row.get("appointment_title").getAsString());
        assertEquals("Ultrasound", row.get("appointment_type").getAsString());
        assertEquals("10 mins.", row.get("reminder").getAsString());
        assertEquals(77, row.get("doctor_id").getAsInt());
        assertEquals("Scan at the clinic", calendar.rows("events").get(0).getAsString(CalendarContract.Events.TITLE));
        assertEquals(10, (int) calendar.rows("reminders").get(0).getAsInteger(CalendarContract.Reminders.MINUTES));
        waitFor(() -> MainScreenTest.texts(main).containsAll(List.of("Appointment added successfully.", "Ada Stone", "Ultrasound")));

        // the day's list, as the dashboard opens it
        main.onBackPressed();
        // Lets the Back navigation settle before the day list is opened.
        shadowOf(Looper.getMainLooper()).idle();
        // The stored UTC time is moved into the device zone before taking the date; a UTC 23:30 in
        // a zone five hours ahead falls on the next local day.
        String day = LocalDateTime.parse(row.get("appointment_time").getAsString().replace(' ', 'T')).atOffset(ZoneOffset.UTC).atZoneSameInstant(ZoneId.systemDefault()).toLocalDate().toString();
        main.openAppointmentFragment("My Appointments", day, false);
        // An empty tab in the last get_appointments request shows the day-list request was the
        // last one sent, not a tab request.
        waitFor(() -> MainScreenTest.texts(main).contains("Ultrasound") && backend.lastRequests.get("get_appointments").get("tab").getAsString().isEmpty());
        assertEquals(day, backend.lastRequests.get("get_appointments").get("selected_date").getAsString());

    }

    @Test
    public void editAndDeleteFromTheDetail() {
        // Both lie in the future, so both rows are upcoming; the blood test gets id 900 and index
        // 0.
        seed("Blood test", LocalDateTime.now(ZoneOffset.UTC).plusDays(3));
        seed("Ultrasound", LocalDateTime.now(ZoneOffset.UTC).plusDays(5));
        MainScreenTest.drawer(main, "My Appointments");
        tapRow("Blood test");
        assertTrue(visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Blood test visit"));
        MainScreenTest.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_appointment_detail_edit_btn));
        Intent formIntent = started(main);
        AddAppointmentActivity form = Robolectric.buildActivity(AddAppointmentActivity.class, formIntent).setup().get();
        waitFor(() -> ((RecyclerView) form.findViewById(R.id.activity_add_appointment_health_team_rcv)).getAdapter().getItemCount() == 2);
        ((EditText) form.findViewById(R.id.activity_add_appointment_title_et)).setText("Blood test, fasting");
        MainScreenTest.click(form.findViewById(R.id.activity_add_appointment_update_btn));
        back(form, main, formIntent);
        assertEquals("Blood test, fasting", rows().get(0).get("appointment_title").getAsString());
        // The edited title also reaches the calendar event written for this appointment.
        assertEquals("Blood test, fasting", calendar.rows("events").get(0).getAsString(CalendarContract.Events.TITLE));
        waitFor(() -> MainScreenTest.texts(main).contains("Appointment updated successfully."));

        tapRow("Ultrasound");
        MainScreenTest.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_appointment_detail_delete_btn));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !MainScreenTest.texts(main).contains("Ultrasound"));
        assertTrue(MainScreenTest.texts(main).contains("Appointment deleted successfully."));
        // Only the edited blood test is left.
        assertEquals(1, rows().size());
    }

    @Test
    public void theCalendarPermissionGivenWhenAskedWritesTheEvent() {
        // Undoes setUp's grant so the save has to ask for permission.
        shadowOf(app()).denyPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        seed("Blood test", LocalDateTime.now(ZoneOffset.UTC).plusDays(3));
        MainScreenTest.drawer(main, "My Appointments");
        tapRow("Blood test");
        MainScreenTest.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_appointment_detail_edit_btn));
        Intent formIntent = started(main);
        AddAppointmentActivity form = Robolectric.buildActivity(AddAppointmentActivity.class, formIntent).setup().get();
        waitFor(() -> ((RecyclerView) form.findViewById(R.id.activity_add_appointment_health_team_rcv)).getAdapter().getItemCount() == 2);
        MainScreenTest.click(form.findViewById(R.id.activity_add_appointment_update_btn));
        waitFor(() -> shadowOf(form).getLastRequestedPermission() != null);
        String[] asked = shadowOf(form).getLastRequestedPermission().requestedPermissions;
        // Grants exactly what the form asked for before telling it the answer.
        shadowOf(app()).grantPermissions(asked);
        // new int[n] is all zeros, which equals PackageManager.PERMISSION_GRANTED, so every asked
        // permission reads as granted.
        form.onRequestPermissionsResult(shadowOf(form).getLastRequestedPermission().requestCode, asked, new int[asked.length]);
        back(form, main, formIntent);
        // The title is the seeded one, since it was not edited before the update.
        assertEquals("Blood test visit", calendar.rows("events").get(0).getAsString(CalendarContract.Events.TITLE));
    }

    @Test
    public void anUpcomingOneMarkedDoneFromItsRowKeepsItsNotes() {
        // Seeded two and three days ahead, so Check-up is index 0 and Scan index 1.
        seed("Check-up", LocalDateTime.now(ZoneOffset.UTC).plusDays(2));
        seed("Scan", LocalDateTime.now(ZoneOffset.UTC).plusDays(3));
        MainScreenTest.drawer(main, "My Appointments");
        // the notes closed with Back while they save: the list takes touches again once the answer comes
        View notes = markDone("Scan");
        ((EditText) notes.findViewById(R.id.dialog_save_appointment_notes_et)).setText("Fine");
        // Advances the main looper's clock 1100 ms before the save is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        synchronized (backend) { // the stand-in answers once the notes are closed
            // While backend's monitor is held here, the order under test is: save tapped, Back
            // pressed, dialog gone, and only then the answer.
            notes.findViewById(R.id.dialog_save_appointment_notes_save_btn).performClick();
            ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("saveNotesDialogFragment")).requireDialog().onBackPressed();
            waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("saveNotesDialogFragment") == null);
        }
        // Index 1 is the Scan row.
        waitFor(() -> "completed".equals(rows().get(1).get("appointment_status").getAsString()));
        // A further second of wall time passes with the looper idling, so anything the answer
        // posts has run.
        long answered = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > answered);
        // The AND is 0 only if FLAG_NOT_TOUCHABLE is clear, meaning the window takes touches
        // again.
        assertEquals(0, main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        notes = markDone("Check-up");
        ((EditText) notes.findViewById(R.id.dialog_save_appointment_notes_et)).setText("Healthy");
        MainScreenTest.click(notes.findViewById(R.id.dialog_save_appointment_notes_save_btn));
        waitFor(() -> MainScreenTest.texts(main).contains("Appointment notes saved successfully."));
        // Joining status and notes checks both in one assertion: "completed Healthy".
        assertEquals("completed Healthy", rows().get(0).get("appointment_status").getAsString() + " " + rows().get(0).get("post_notes").getAsString());
    }

    /** Answers yes to the row's "completed?" question and returns the notes dialog that follows. */
    View markDone(String title) {
        View[] row = new View[1];
        // Searches the whole view tree with row() rather than touchables only.
        waitFor(() -> (row[0] = row(main.getWindow().getDecorView(), title)) != null);
        // The yes button is looked up from the foreground view's parent, not from the foreground
        // view itself.
        MainScreenTest.click(((View) row[0].getParent()).findViewById(R.id.item_appointment_completed_yes));
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("saveNotesDialogFragment") != null);
        return ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("saveNotesDialogFragment")).requireView();
    }

    /**
     * Depth-first: returns the first shown row foreground view holding the title, or null if none
     * does.
     */
    static View row(View view, String title) {
        if (view.getId() == R.id.item_appointment_view_forground && view.isShown() && visibleTexts(view).contains(title)) return view;
        // The instanceof check in the loop condition stops recursion at views that are not groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = row(((ViewGroup) view).getChildAt(i), title);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void completeAPastOneWithNotes() {
        // Two days in the past, so the row belongs under the second tab selected below.
        seed("Check-up", LocalDateTime.now(ZoneOffset.UTC).minusDays(2));
        MainScreenTest.drawer(main, "My Appointments");
        ((TabLayout) main.findViewById(R.id.frag_my_appointments_tablayout)).getTabAt(1).select();
        tapRow("Check-up");
        // Tapping a past row opens EditAppointmentNotesActivity rather than the detail dialog.
        Intent notesIntent = started(main);
        EditAppointmentNotesActivity notes = Robolectric.buildActivity(EditAppointmentNotesActivity.class, notesIntent).setup().get();
        ((EditText) notes.findViewById(R.id.activity_edit_appointment_notes_et)).setText("All well, next scan in 4 weeks");
        notes.findViewById(R.id.activity_edit_appointment_notes_save_btn).performClick();
        back(notes, main, notesIntent);
        assertEquals("completed", rows().get(0).get("appointment_status").getAsString());
        assertEquals("All well, next scan in 4 weeks", rows().get(0).get("post_notes").getAsString());
        waitFor(() -> MainScreenTest.texts(main).contains("Appointment notes saved successfully."));
        // After completion the row shows its notes section.
        assertTrue(main.findViewById(R.id.item_appointment_notes_layout).isShown());
    }

    @Test
    public void theDashboardsDayListShowsLocalTimes() {
        // Kept so the finally block can restore the machine's zone for later tests.
        TimeZone machine = TimeZone.getDefault();
        // Both Java's and Joda's default zones are set, so either library's local times use
        // Toronto.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Toronto"));
        DateTimeZone.setDefault(DateTimeZone.forID("America/Toronto"));
        try {
            // 08:10 local today stored as UTC; at Toronto's UTC-5 that is 13:10, so seeing "08:10
            // am" proves the dashboard converts back.
            seed("Check-up", LocalDate.now().atTime(8, 10).atZone(ZoneId.systemDefault()).withZoneSameInstant(ZoneOffset.UTC).toLocalDateTime());
            // A new MainActivity is built after the zone change so it starts under Toronto time.
            MainActivity dashboard = Robolectric.buildActivity(MainActivity.class).setup().get();
            waitFor(() -> MainScreenTest.texts(dashboard).contains("1 Appointment"));
            MainScreenTest.click(dashboard.findViewById(R.id.frag_dash_set_appointment_btn));
            waitFor(() -> MainScreenTest.texts(dashboard).contains("Check-up"));
            assertTrue(MainScreenTest.texts(dashboard).contains("08:10 am"));
        } finally {
            // Restores both defaults even if an assertion fails.
            TimeZone.setDefault(machine);
            DateTimeZone.setDefault(DateTimeZone.forTimeZone(machine));
        }
    }
}
