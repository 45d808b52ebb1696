/*
 * Drives the movement tracker of MainActivity under Robolectric and checks three things: what the
 * screen shows, what session the backend stores and how the count timer behaves. Before each case,
 * openTracker signs in a new user whose pregnancy started 30 weeks ago by writing the login
 * preferences, then builds MainActivity and opens the tracker. The helpers work by advancing the
 * paused main looper: click runs a tap's posted work, later moves the clock forward, and moves
 * spaces taps five seconds apart. sessions reads back only this user's uploaded sessions, so rows
 * left by other cases don't count.
 */
package org.fenverex.pak.mepreg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import org.fenverex.pak.mepreg.helper.PreferenceStore;
import org.fenverex.pak.mepreg.view.activity.MainActivity;

import standin.Backend;
import standin.Tracking;

public class MovementTest extends AppTestBase {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private Backend.User user;

    @Before
    public void openTracker() {
        user = new Backend.User();
        // Ids start at 700 and grow with the backend's user list, so each case gets a fresh id as
        // long as users are only ever added; the pregnancy reuses that number as its id.
        user.id = 700 + backend.users.size();
        user.email = "mover" + user.id + "@example.com";
        user.name = "Mia";
        user.token = "token-" + user.id;
        user.verified = true;
        user.pregnancy = new Backend.Pregnancy();
        user.pregnancy.id = user.id;
        user.pregnancy.start = LocalDate.now().minusWeeks(30);
        backend.users.add(user);
        PreferenceStore.setAccessToken(app(), Backend.API_TOKEN);
        PreferenceStore.setUserId(app(), user.id);
        PreferenceStore.setAuthToken(app(), user.token);
        PreferenceStore.setLogged(app(), true);
        // setup() runs create, start and resume, so the activity is on screen before the tracker
        // is opened.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        activity.openMovementTracker();
        // Idling runs the pending fragment transaction and posted work, so the tracker's views
        // exist for the first findViewById.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void later(int seconds) {
        // Advances the looper clock by the given seconds and runs every task due in that span;
        // this is what makes the tracker's timer tick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private void moves(int count) {
        for (int i = 0; i < count; i++) {
            // Waiting 5 seconds before each tap gives every move a duration and gap of 00:05, so
            // 12 calls cover 60 seconds.
            later(5);
            click(R.id.fragment_move_baby_move_movement_btn);
        }
    }

    private List<Tracking.Session> sessions() {
        // The session list is shared by every user the cases add, so it is filtered on this user's
        // id.
        return ((Tracking) backend.areas.get(Tracking.class)).sessions.stream().filter(s -> s.userId == user.id).collect(Collectors.toList());
    }

    private DialogFragment dialog(String tag) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private String timer() {
        return ((TextView) activity.findViewById(R.id.layout_move_baby_move_moves_timer_tv)).getText().toString();
    }

    private void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void twelveMovesUploadAndShowInTheHistory() {
        click(R.id.fragment_move_baby_move_start_track_btn);
        moves(12);
        RecyclerView rows = activity.findViewById(R.id.fragment_move_baby_move_tracking_recyclerview);
        assertEquals(12, rows.getAdapter().getItemCount());
        // 12 moves × 5 seconds = 60 seconds, shown as 01:00.
        assertEquals("01:00", timer());
        click(R.id.fragment_move_baby_move_stop_tv);
        // With 12 moves, stop uploads without a question, so the next thing to wait for is the
        // success dialog.
        waitFor(() -> dialog("MovementAddSuccessDialogFragment") != null);

        Tracking.Session session = sessions().get(0);
        assertEquals(12, session.moves.size());
        assertEquals("00:05", session.moves.get(0).duration);
        assertEquals("00:05", session.moves.get(11).gap);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fragment_move_baby_move_start_track_layout).getVisibility());

        dialog("MovementAddSuccessDialogFragment").getView().findViewById(R.id.frag_dialog_add_movement_success_view_log_btn).performClick();
        waitFor(() -> activity.findViewById(R.id.item_movement_history_parent_layout) != null);
        activity.findViewById(R.id.item_movement_history_parent_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView history = (RecyclerView) activity.getSupportFragmentManager().findFragmentById(R.id.container_main).getView();
        // The history list holds 13 rows for 12 moves, one more than the session's moves.
        assertEquals(13, history.getAdapter().getItemCount());
        List<String> texts = visibleTexts(history);
        // The collected texts are the failure message, so a failed check prints what was on
        // screen.
        assertTrue(texts.toString(), texts.contains("12") && texts.contains("00:05"));
    }

    @Test
    public void fewMovesAskFirstAndNoneAreDiscarded() {
        click(R.id.fragment_move_baby_move_start_track_btn);
        moves(1);
        // Reset asks first; confirm taps the positive button and the screen returns to its start
        // layout.
        click(R.id.fragment_move_baby_move_reset_tv);
        confirm();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fragment_move_baby_move_start_track_layout).getVisibility());
        click(R.id.fragment_move_baby_move_start_track_btn);
        click(R.id.fragment_move_baby_move_stop_tv);
        // Stopping straight after starting, with no moves, uploads nothing and shows the
        // empty-data message instead of a question.
        assertTrue(visibleTexts(activity.getWindow().getDecorView()).contains("There is no movement tracking data."));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fragment_move_baby_move_start_track_layout).getVisibility());

        click(R.id.fragment_move_baby_move_start_track_btn);
        moves(3);
        click(R.id.fragment_move_baby_move_stop_tv);
        // the question dismissed with Back lets the count go on
        ShadowDialog.getLatestDialog().cancel();
        later(5);
        String counted = timer();
        // Three moves make 00:15; the 5 seconds after the cancelled question push it to 00:20,
        // which proves the count kept running.
        assertNotEquals("00:15", counted);
        click(R.id.fragment_move_baby_move_stop_tv);
        // While the second question is open the timer stands still: 30 seconds later it still
        // shows the value captured before.
        later(30);
        assertEquals(counted, timer());
        confirm();
        waitFor(() -> dialog("MovementAddSuccessDialogFragment") != null);
        assertEquals(1, sessions().size());
        assertEquals(3, sessions().get(0).moves.size());

        // leaving and coming back starts no timer without a session, and a later session pauses with the screen again
        controller.pause();
        controller.resume();
        later(60);
        // With no session running, a full minute after resuming leaves the timer at 00:00.
        assertEquals("00:00", timer());
        click(R.id.fragment_move_baby_move_start_track_btn);
        later(2);
        controller.pause();
        later(60);
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the 2 seconds before pause count; the 60 seconds spent paused are not added.
        assertEquals("00:02", timer());
    }

    @Test
    public void sixtyMinutesRunningOutShowsOops() {
        click(R.id.fragment_move_baby_move_start_track_btn);
        moves(2);
        // After two moves, an hour passes with no more taps, and tracking ends on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(60));
        assertTrue(dialog("OopsDialogFragment").isAdded());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fragment_move_baby_move_start_track_layout).getVisibility());
        // The session that ran out is not uploaded.
        assertEquals(0, sessions().size());

        shadowOf(activity).clickMenuItem(R.id.action_info);
        shadowOf(Looper.getMainLooper()).idle();
        TextView info = dialog("infoDialogFragment").getView().findViewById(R.id.frag_tracker_dialog_simple_info_tv);
        assertTrue(info.getText().toString().startsWith("\u2022 Pick a time"));
    }
}
