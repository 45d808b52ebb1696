/*
 * Drives the Bump Time music screen end to end on the main looper: a logged-in user 20 weeks into
 * a pregnancy is stored in the backend, every tracked audio URL gets a three-minute media entry so
 * playback can advance, and the main activity opens the track list. The single test then checks
 * play, pause, next with wrap-around, a seek by touching the progress ring, and the info dialog.
 * Time passes only through `later`, so every position assertion follows from the milliseconds
 * idled before it.
 */
package org.fenverex.pak.mepreg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;

import java.time.Duration;
import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import org.fenverex.pak.mepreg.helper.PreferenceStore;
import org.fenverex.pak.mepreg.view.activity.MainActivity;

import standin.Backend;
import standin.Tracking;

public class BumpTimeTest extends AppTestBase {

    private MainActivity activity;

    /**
     * Advances the main looper's clock by the given milliseconds, running everything posted up to
     * then, including playback progress of the shadow media player.
     */
    private void later(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Every tap is followed by 700 ms of idle time so the click's posted work has run before the
     * next assertion reads the views.
     */
    private void click(View view) {
        view.performClick();
        later(700);
    }

    /** Whether the row of the track shows it playing (the play animation rather than the pause mark). */
    private boolean playing(int position) {
        View row = ((RecyclerView) activity.findViewById(R.id.frag_bump_time_recycler_view)).getChildAt(position);
        return row.findViewById(R.id.item_bump_time_track_name_play_img).getVisibility() == View.VISIBLE;
    }

    /**
     * Elapsed-time label of the player card, in m:ss form.
     */
    private String position() {
        return ((TextView) activity.findViewById(R.id.track_progress_current_duration_tv)).getText().toString();
    }

    @Test
    public void tracksPlayPauseSkipAndSeek() {
        Backend.User user = new Backend.User();
        user.id = 800;
        user.email = "listener@example.com";
        user.token = "token-800";
        user.verified = true;
        user.pregnancy = new Backend.Pregnancy();
        user.pregnancy.id = 800;
        user.pregnancy.start = LocalDate.now().minusWeeks(20);
        backend.users.add(user);
        PreferenceStore.setAccessToken(app(), Backend.API_TOKEN);
        PreferenceStore.setUserId(app(), user.id);
        PreferenceStore.setAuthToken(app(), user.token);
        PreferenceStore.setLogged(app(), true);
        // ShadowMediaPlayer needs media info for each data source before it can prepare it: 180000
        // ms is three minutes, which is why the total reads "3:00", and 500 is the preparation
        // delay in ms.
        for (JsonElement track : ((Tracking) backend.areas.get(Tracking.class)).tracks) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track.getAsJsonObject().get("url").getAsString()), new ShadowMediaPlayer.MediaInfo(180000, 500));
        }
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.openBumpTime();
        waitFor(() -> visibleTexts(activity.findViewById(R.id.container_main)).contains("Gentle piano"));
        RecyclerView list = activity.findViewById(R.id.frag_bump_time_recycler_view);
        // The backend's track list holds three entries, so the later next-button wrap goes 0 → 1 →
        // 2 → 0.
        assertEquals(3, list.getAdapter().getItemCount());

        click(list.getChildAt(0).findViewById(R.id.item_bump_time_parent_layout));
        assertTrue(playing(0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.player_cardview).getVisibility());
        // Five seconds of idling after play moves the elapsed label to "0:05".
        later(5000);
        assertEquals("0:05", position());
        assertEquals("3:00", ((TextView) activity.findViewById(R.id.track_progress_total_duration_tv)).getText().toString());

        // tapping the playing track pauses it
        click(list.getChildAt(0).findViewById(R.id.item_bump_time_parent_layout));
        assertTrue(!playing(0) && list.getChildAt(0).findViewById(R.id.item_bump_time_track_name_pause_img).isShown());
        // While paused, another five seconds must leave the label unchanged.
        later(5000);
        assertEquals("0:05", position());

        // next, and from the last track back to the first
        click(activity.findViewById(R.id.btnNext));
        assertTrue(playing(1) && !playing(0));
        // The second press reaches the last track and the third wraps back to the first, which the
        // next assertion checks by row 0 playing and row 2 not.
        click(activity.findViewById(R.id.btnNext));
        click(activity.findViewById(R.id.btnNext));
        assertTrue(playing(0) && !playing(2));

        // a touch at the bottom of the ring seeks to the middle of the track
        SeekBar ring = activity.findViewById(R.id.track_progress_bar);
        // Down and up at the horizontal centre, one pixel above the ring's bottom edge, make a tap
        // the ring maps to half its range.
        long now = SystemClock.uptimeMillis();
        ring.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, ring.getWidth() / 2f, ring.getHeight() - 1, 0));
        ring.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, ring.getWidth() / 2f, ring.getHeight() - 1, 0));
        later(1000);
        // Progress 50 is the middle of the three-minute track, 1:30; the 1000 ms idled after the
        // touch adds one second of playback, giving "1:31".
        assertEquals(50, ring.getProgress());
        assertEquals("1:31", position());

        shadowOf(activity).clickMenuItem(R.id.action_info);
        later(100);
        DialogFragment info = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("infoDialogFragment");
        assertTrue(((TextView) info.getView().findViewById(R.id.frag_dialog_info_tv)).getText().toString().startsWith("\u2022 Bump time plays"));
    }
}
