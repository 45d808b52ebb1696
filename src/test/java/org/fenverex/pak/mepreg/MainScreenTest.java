/*
 * Covers MainActivity and the screens it opens: the dashboard and its day calendar, the
 * notification bell, the contact form, the follow-us and weekly-bump links, the touch block while
 * a list loads, and logout. loggedIn adds a user to the Backend and writes the preferences a
 * finished login leaves, open builds MainActivity and waits for the header text, and drawer walks
 * the expandable menu. click waits 1100 ms of looper time before each tap, so taps are never
 * closer than the interval some screens ignore. ListsTest reuses drawer to navigate.
 */
package org.fenverex.pak.mepreg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;

import org.fenverex.pak.mepreg.helper.AppConstants;
import org.fenverex.pak.mepreg.helper.PreferenceStore;
import org.fenverex.pak.mepreg.model.StatusItem;
import org.fenverex.pak.mepreg.view.activity.ContactPAKActivity;
import org.fenverex.pak.mepreg.view.activity.LoginRegisterActivity;
import org.fenverex.pak.mepreg.view.activity.MainActivity;
import org.fenverex.pak.mepreg.view.activity.NotificationActivity;
import org.fenverex.pak.mepreg.view.activity.SplashActivity;
import org.fenverex.pak.mepreg.view.activity.WebPageActivity;

import standin.Backend;
import standin.Pregnancies;

public class MainScreenTest extends AppTestBase {

    /** A user as the login leaves her: pregnant since the given number of days, no due date stored yet. */
    static Backend.User loggedIn(int daysPregnant) {
        Backend.User user = new Backend.User();
        // Ids start at 2000 and grow with the Backend's user count, so each user added to the same
        // Backend gets a distinct id, email and token.
        user.id = 2000 + backend.users.size();
        user.name = "Mia";
        user.email = "mia" + user.id + "@example.com";
        user.token = "main-" + user.id;
        user.verified = true;
        user.pregnancy = new Backend.Pregnancy();
        user.pregnancy.id = user.id;
        // With 100 days the user is in week 14, since 100 / 7 = 14.
        user.pregnancy.start = LocalDate.now().minusDays(daysPregnant);
        backend.users.add(user);
        PreferenceStore.setAccessToken(app(), AppConstants.appSecret);
        PreferenceStore.setLogged(app(), true);
        PreferenceStore.setUserId(app(), user.id);
        PreferenceStore.setAuthToken(app(), user.token);
        PreferenceStore.setUserName(app(), user.name);
        PreferenceStore.setEmail(app(), user.email);
        // Stored in ISO form (year-month-day), the format LocalDate.toString gives.
        PreferenceStore.setPregDate(app(), user.pregnancy.start.toString());
        return user;
    }

    static MainActivity open(int daysPregnant) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The header's day count only appears once the dashboard has loaded.
        waitFor(() -> texts(main).contains("You're " + daysPregnant + " days pregnant"));
        return main;
    }

    static List<String> texts(android.app.Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    /** A tap, a while after the last one (some screens drop quicker taps). */
    static void click(View view) {
        // Advancing the looper clock first keeps consecutive taps more than a second apart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the drawer and taps its entries in turn (a group, then one of its children). */
    static void drawer(MainActivity main, String... entries) {
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
        ExpandableListView list = main.findViewById(R.id.expandableListView);
        for (String entry : entries) {
            // Run before each entry, so the children of a group expanded by the previous tap are
            // in the list.
            shadowOf(Looper.getMainLooper()).idle();
            // Linear scan from the top over groups and any expanded children; an entry that is not
            // listed is never matched.
            int i = 0;
            while (!((StatusItem) list.getItemAtPosition(i)).getPrimaryText().equals(entry)) i++;
            // getChildAt takes an index among the views on screen, so the adapter position is
            // shifted by the first visible position.
            list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, list.getItemIdAtPosition(i));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loggedInLaunchShowsTodayAndTheChosenDay() {
        loggedIn(100);
        // The splash screen sends a logged-in user straight to MainActivity.
        MainActivity main = next(Robolectric.buildActivity(SplashActivity.class).setup().get(), MainActivity.class);
        waitFor(() -> texts(main).contains("You're 100 days pregnant"));
        // 100 days gives week 14 (100 / 7) in the second trimester, and 280 - 100 = 180 days
        // remain.
        assertTrue(texts(main).containsAll(List.of("2nd trimester, Week 14", "180 days till your delivery.", "14", "You are in week 14 of your pregnancy.")));
        assertEquals("You're 100 days pregnant", ((TextView) main.findViewById(R.id.nav_header_days_tv)).getText().toString());

        // a day a week away, in the same month
        LocalDate day = LocalDate.now().getDayOfMonth() > 7 ? LocalDate.now().minusDays(7) : LocalDate.now().plusDays(7);
        // 93 days is week 13 (93 / 7), and 107 days week 15 (107 / 7).
        int week = day.isBefore(LocalDate.now()) ? 13 : 15;
        RecyclerView calendar = main.findViewById(R.id.frag_home_calendar_recycler_view);
        // Calendar position is the day of the month minus 1; scrolling first makes the view holder
        // exist.
        calendar.scrollToPosition(day.getDayOfMonth() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        click(calendar.findViewHolderForAdapterPosition(day.getDayOfMonth() - 1).itemView.findViewById(R.id.calendar_list_item_layout));
        waitFor(() -> texts(main).contains("You are in week " + week + " of your pregnancy."));
        assertEquals(String.valueOf(week), ((TextView) main.findViewById(R.id.frag_dash_my_weekly_bump_week_tv)).getText().toString());
        // The dashboard request carries the chosen day in ISO form.
        assertEquals(day.toString(), backend.lastRequests.get("dashboard").get("selected_date").getAsString());
        // the header keeps today
        assertTrue(texts(main).contains("You're 100 days pregnant"));
    }

    @Test
    public void theBellCountsTheUnreadAndItsListMarksThemRead() {
        Backend.User user = loggedIn(100);
        Pregnancies area = (Pregnancies) backend.areas.get(Pregnancies.class);
        for (JsonObject row : area.notifications(user)) {
            // Notifications of weeks up to 10 are marked read beforehand, so the badge counts only
            // those left unread.
            if (row.get("week_number").getAsInt() <= 10) area.read.computeIfAbsent(user.id, id -> new HashSet<>()).add(row.get("id").getAsInt());
        }
        MainActivity main = open(100);
        // The bell is the action view of the toolbar's notification item, with the badge inside
        // it.
        View bell = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.ic_notification_item).getActionView();
        TextView badge = bell.findViewById(R.id.activity_main_notification_badge_tv);
        waitFor(() -> badge.isShown() && badge.getText().toString().equals("4"));

        click(bell);
        NotificationActivity list = next(main, NotificationActivity.class);
        waitFor(() -> texts(list).contains("Week 14: Keep moving with gentle exercise."));
        // Opening the list hides the badge and marks every notification read in the backend.
        assertEquals(View.INVISIBLE, badge.getVisibility());
        assertTrue(area.notifications(user).stream().allMatch(row -> row.get("is_read").getAsInt() == 1));
    }

    @Test
    public void aContactMessageReachesUsAndAnEmptyOneIsRefused() {
        Backend.User user = loggedIn(100);
        MainActivity main = open(100);
        drawer(main, "Settings", "Contact Us");
        ContactPAKActivity contact = next(main, ContactPAKActivity.class);
        // The contact form is prefilled with the stored email.
        assertEquals(user.email, ((EditText) contact.findViewById(R.id.activity_contact_pak_email_et)).getText().toString());
        click(contact.findViewById(R.id.activity_contact_pak_fab_circle));
        // An empty message is refused with an error on the text field's layout.
        assertEquals(contact.getString(R.string.empty_message), ((TextInputLayout) contact.findViewById(R.id.activity_contact_pak_message_til)).getError());

        ((EditText) contact.findViewById(R.id.activity_contact_pak_message_et)).setText("Where do I see my scans?");
        // Frames come only as the clock moves, so the progress circle's endless animation cannot hold the looper.
        ShadowChoreographer.setPaused(true);
        click(contact.findViewById(R.id.activity_contact_pak_fab_circle));
        // Each poll moves the clock 50 ms, since with frames paused nothing runs unless time
        // advances.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return contact.isFinishing();
        });
        // The contact screen's result is handed back so MainActivity can show its thanks.
        shadowOf(main).receiveResult(contact.getIntent(), shadowOf(contact).getResultCode(), shadowOf(contact).getResultIntent());
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return texts(main).contains("Thank you for contacting us. We will get back to you soon.");
        });
        Pregnancies area = (Pregnancies) backend.areas.get(Pregnancies.class);
        assertEquals(1, area.messages.size());
        assertEquals("Where do I see my scans?", area.messages.get(0).get("message").getAsString());
        // The sender name comes from the stored user name.
        assertEquals("Mia", area.messages.get(0).get("name").getAsString());
    }

    @Test
    public void aFollowUsRowOpensItsPage() {
        loggedIn(100);
        MainActivity main = open(100);
        click(main.findViewById(R.id.frag_follow_us_instagram_layout));
        WebPageActivity page = next(main, WebPageActivity.class);
        // The follow-us row passes its URL to the web page screen as the "url" extra.
        assertEquals(AppConstants.instagramUrl, page.getIntent().getStringExtra("url"));
        assertTrue(texts(page).contains("Instagram"));
    }

    @Test
    public void aTrimesterOfTheWeeklyBumpOpensItsWeekUnlessTheScreenIsLeftFirst() {
        loggedIn(100);
        MainActivity main = open(100);
        drawer(main, "My Weekly Bump");
        ShadowChoreographer.setPaused(true);
        click(main.findViewById(R.id.frag_my_weekly_bump_move_baby_fab_circle));
        // The page opens only after a delay, so the clock is advanced 300 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        WebPageActivity page = next(main, WebPageActivity.class);
        // Day 100 falls in the second trimester, week 14, which the URL ends with.
        assertEquals(AppConstants.secondTrimesterUrl + "week-14", page.getIntent().getStringExtra("url"));

        // another screen chosen before the page opens: none opens, and nothing breaks
        click(main.findViewById(R.id.frag_my_weekly_bump_thrive_baby_fab_circle));
        // Changing screen within the delay cancels the pending page.
        drawer(main, "Baby Names");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aListLeftWithBackWhileItLoadsLeavesTheMainScreenTouchable() {
        loggedIn(100);
        MainActivity main = open(100);
        for (String entry : List.of("My Health Care Team", "Bump Time")) {
            // Holding the Backend's monitor keeps it from answering while the list screen is open,
            // so the screen is still loading when left.
            synchronized (backend) { // the stand-in answers once the screen is left
                drawer(main, entry);
                // The window blocks touches while the list loads.
                assertTrue(entry, (main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0);
                ((DrawerLayout) main.findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START, false);
                main.onBackPressed();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // Once the answer arrives after leaving, the block is lifted rather than left on the
            // main screen.
            assertEquals(entry, 0, main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    @Test
    public void logOutClearsThePreferencesAndOpensTheLogin() {
        loggedIn(100);
        MainActivity main = open(100);
        drawer(main, "Logout");
        Intent started = shadowOf(main).peekNextStartedActivity();
        // The login screen starts a new task and clears the old one, so back cannot return to
        // MainActivity.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, started.getFlags());
        next(main, LoginRegisterActivity.class);
        assertFalse(PreferenceStore.isLogged(app()));
        // Logout resets the user id to -1 and the stored start date to empty.
        assertEquals(-1, PreferenceStore.getUserId(app()));
        assertEquals("", PreferenceStore.getPregDate(app()));
    }
}
