/*
 * Ends a pregnancy from the home screen and checks three things: how the backend archives it, what
 * happens to the user's appointments, and how the archive then shows it. MainScreenTest's static
 * helpers do the signing in, the opening of MainActivity, the taps and the drawer entries. dialog
 * waits for a DialogFragment with the given tag and returns its view, and yes taps the positive
 * button of the newest AlertDialog for each confirmation. The first case records a healthy birth,
 * then follows the archive into PregnancyDetailActivity and back to MainActivity's daily bump
 * list. The other two check that ending without a reason is refused and that an empty archive says
 * so.
 */
package org.fenverex.pak.mepreg;

import static org.fenverex.pak.mepreg.MainScreenTest.click;
import static org.fenverex.pak.mepreg.MainScreenTest.drawer;
import static org.fenverex.pak.mepreg.MainScreenTest.loggedIn;
import static org.fenverex.pak.mepreg.MainScreenTest.open;
import static org.fenverex.pak.mepreg.MainScreenTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import org.fenverex.pak.mepreg.view.activity.MainActivity;
import org.fenverex.pak.mepreg.view.activity.PregnancyDetailActivity;
import org.fenverex.pak.mepreg.view.fragment.MyDailyBumpFragment;

import standin.Appointments;
import standin.Backend;
import standin.Bumps;

public class PregnancyEndTest extends AppTestBase {

    private static View dialog(MainActivity main, String tag) {
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(tag) != null);
        // Once the wait is over the fragment exists, and requireView throws if it has no view yet.
        return ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag)).requireView();
    }

    private static void yes() {
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void aHealthyBirthIsArchivedAndItsSummaryOpensFromTheArchive() {
        Backend.User user = loggedIn(280);
        // one appointment three days ago, one in three days
        Appointments appointments = (Appointments) backend.areas.get(Appointments.class);
        for (int days : new int[]{-3, 3}) {
            JsonObject row = new JsonObject();
            row.addProperty("appointment_time", LocalDateTime.now(ZoneOffset.UTC).plusDays(days).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            row.addProperty("appointment_status", "pending");
            appointments.of(user.id).add(row);
        }
        MainActivity main = open(280);
        click(main.findViewById(R.id.frag_home_report_preg_btn));
        View status = dialog(main, "PregnancyStatusDialogFragment");
        click(status.findViewById(R.id.frag_dialog_prag_status_healthy_chk));
        click(status.findViewById(R.id.frag_dialog_prag_status_submit_btn));
        // Confirms ending the pregnancy as a healthy delivery.
        yes();

        View baby = dialog(main, "HealthyPregnancyDialogFragment");
        ((EditText) baby.findViewById(R.id.frag_dialog_healthy_delivery_baby_name_et)).setText("Leo");
        click(baby.findViewById(R.id.frag_dialog_healthy_delivery_boy_rb));
        click(baby.findViewById(R.id.frag_dialog_healthy_delivery_date_time_et));
        DatePickerDialog date = (DatePickerDialog) main.getSupportFragmentManager().findFragmentByTag("datePickerDialog");
        // Today is the delivery date; the month is zero-based here too.
        date.onDayOfMonthSelected(LocalDate.now().getYear(), LocalDate.now().getMonthValue() - 1, LocalDate.now().getDayOfMonth());
        click(date.requireView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok));
        // Confirming the date opens a time picker, whose OK is tapped without changing the time.
        click(main.getSupportFragmentManager().findFragmentByTag("timePickerDialog").requireView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok));
        ((EditText) baby.findViewById(R.id.frag_dialog_healthy_delivery_weight_et)).setText("7.5");
        ((EditText) baby.findViewById(R.id.frag_dialog_healthy_delivery_height_et)).setText("50");
        click(baby.findViewById(R.id.frag_dialog_healthy_delivery_submit_btn));
        // delete the future appointments too
        yes();

        // The home screen offers a new pregnancy once the archive is done.
        waitFor(() -> main.findViewById(R.id.frag_home_start_new_preg_button).isShown());
        // the dialog's own snackbar goes first, so the screen's may need a moment more
        waitFor(() -> {
            // Each poll lets 50 ms pass, so the snackbar queued behind the dialog's one gets its
            // turn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return texts(main).contains("Your pregnancy has been archived.");
        });
        assertNull(user.pregnancy);
        assertEquals(1, user.archived.size());
        // Of the two appointments, only the past one remains.
        assertEquals(1, appointments.of(user.id).size());
        // The stored time has a space where toString has a T, but the dates are three days apart,
        // so string order still puts the remaining row before now.
        assertTrue(appointments.of(user.id).get(0).get("appointment_time").getAsString().compareTo(LocalDateTime.now(ZoneOffset.UTC).toString()) < 0);
        Backend.Pregnancy ended = user.archived.get(0);
        assertEquals("Healthy delivery", ended.fields.get("end_pregnancy_type").getAsString());
        JsonObject details = ended.fields.getAsJsonObject("baby_details");
        // The boy button is stored as M, the weight with lbs and the height with cm.
        assertEquals("Leo M 7.5 lbs 50 cm", details.get("name").getAsString() + " " + details.get("gender").getAsString() + " "
                + details.get("weight").getAsString() + " " + details.get("height").getAsString());
        assertTrue(details.get("delivery date and time").getAsString().startsWith(LocalDate.now().toString()));
        // The drawer's day counter drops to 0 once no pregnancy is running.
        assertEquals("0", ((android.widget.TextView) main.findViewById(R.id.nav_header_days_tv)).getText().toString());

        // a bump photo of that pregnancy, so its summary can open its daily bumps
        Bumps.Bump bump = new Bumps.Bump();
        bump.userId = user.id;
        bump.pregnancyId = ended.id;
        ((Bumps) backend.areas.get(Bumps.class)).bumps.add(bump);
        drawer(main, "Archived Pregnancies");
        View archive = dialog(main, "ArchivedPregnancyDialogFragment");
        DateTimeFormatter medium = DateTimeFormatter.ofPattern("MMM dd, yyyy");
        // An archive row shows Pregnancy and its number, and a start-to-end range in medium date
        // format that ends today.
        waitFor(() -> visibleTexts(archive).containsAll(List.of("Pregnancy 1", ended.start.format(medium) + "-" + LocalDate.now().format(medium))));
        click(archive.findViewById(R.id.item_archived_preg_parent_layout));
        PregnancyDetailActivity summary = next(main, PregnancyDetailActivity.class);
        // The summary counts the one bump added above.
        assertTrue(texts(summary).containsAll(List.of("Pregnancy 1", "You're 280 days pregnant", "Leo", "M", "7.5 lbs", "50 cm", "My Daily Bump (1)")));

        click(summary.findViewById(R.id.activity_archived_preg_daily_bump_layout));
        // The summary's result is handed back to MainActivity, which then shows
        // MyDailyBumpFragment for the ended pregnancy's id.
        shadowOf(main).receiveResult(summary.getIntent(), shadowOf(summary).getResultCode(), shadowOf(summary).getResultIntent());
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container_main) instanceof MyDailyBumpFragment);
        Fragment bumps = main.getSupportFragmentManager().findFragmentById(R.id.container_main);
        assertEquals(ended.id, bumps.requireArguments().getInt("pregnancyId"));
    }

    @Test
    public void confirmingWithoutHowItEndedIsRefused() {
        Backend.User user = loggedIn(280);
        MainActivity main = open(280);
        click(main.findViewById(R.id.frag_home_report_preg_btn));
        View status = dialog(main, "PregnancyStatusDialogFragment");
        click(status.findViewById(R.id.frag_dialog_prag_status_submit_btn));
        DialogFragment fragment = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("PregnancyStatusDialogFragment");
        // The warning appears in the dialog's own window, not in the activity's, and nothing is
        // archived.
        assertTrue(visibleTexts(fragment.requireDialog().getWindow().getDecorView()).contains("Please select reason to end pregnancy"));
        assertNotNull(user.pregnancy);
        assertTrue(user.archived.isEmpty());
    }

    @Test
    public void anEmptyArchiveSaysSo() {
        loggedIn(100);
        MainActivity main = open(100);
        drawer(main, "Archived Pregnancies");
        dialog(main, "ArchivedPregnancyDialogFragment");
        View window = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ArchivedPregnancyDialogFragment")).requireDialog().getWindow().getDecorView();
        // The empty message only appears after the archive loads, so the check waits for it.
        waitFor(() -> visibleTexts(window).contains("No archived pregnancy detail available"));
    }
}
