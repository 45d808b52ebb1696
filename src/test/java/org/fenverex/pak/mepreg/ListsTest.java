/*
 * Drives the checklist and baby-name screens of MainActivity against the in-process Backend,
 * checking both the rows the RecyclerView pages show and what the Backend's Lists area stores.
 * Each test logs a user in by writing the preferences the app reads, then places a list fragment
 * in the main container or reaches it through the drawer. Items are added by opening the add
 * screen from the floating button and handing its result back to MainActivity by hand. Rows are
 * removed by calling the swipe callback directly and confirming the dialog, and every tap runs the
 * main looper so posted work finishes before the next check.
 */
package org.fenverex.pak.mepreg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.fenverex.pak.mepreg.helper.AppConstants;
import org.fenverex.pak.mepreg.helper.PreferenceStore;
import org.fenverex.pak.mepreg.view.activity.AddBabyNameActivity;
import org.fenverex.pak.mepreg.view.activity.AddChecklistActivity;
import org.fenverex.pak.mepreg.view.activity.MainActivity;
import org.fenverex.pak.mepreg.view.fragment.MyBabyNamesFragment;
import org.fenverex.pak.mepreg.view.fragment.MyEmpoweredChecklistFragment;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import standin.Backend;
import standin.Lists;

/** Checklists by trimester and baby names. */
public class ListsTest extends AppTestBase {

    /** A user in the second trimester, logged in as the login would leave the app. */
    private static Backend.User login(int id) {
        Backend.User user = new Backend.User();
        user.id = id;
        user.token = "token-" + id;
        user.pregnancy = new Backend.Pregnancy();
        user.pregnancy.id = id + 1000;
        // Twenty weeks back puts the pregnancy in the second trimester, matching the trimester 2
        // stored below, so the checklist screen opens on that page.
        user.pregnancy.start = LocalDate.now().minusWeeks(20);
        backend.users.add(user);
        // These preferences are written before any activity is built, so the screens created later
        // find this user id and token.
        PreferenceStore.setAccessToken(app(), AppConstants.appSecret);
        PreferenceStore.setUuid(app(), "device-1");
        PreferenceStore.setUserId(app(), user.id);
        PreferenceStore.setAuthToken(app(), user.token);
        PreferenceStore.setLogged(app(), true);
        PreferenceStore.setTrimester(app(), 2);
        return user;
    }

    /**
     * setup() takes MainActivity through create, start and resume, and commitNow swaps the
     * fragment in at once, so its child pages and views exist when this returns instead of after a
     * later looper pass.
     */
    private static MainActivity show(Fragment fragment) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getSupportFragmentManager().beginTransaction().replace(R.id.container_main, fragment).commitNow();
        return main;
    }

    /** The view of the page built for the given tab argument. */
    private static View page(Fragment parent, int tab) {
        // Every child fragment must carry arguments, since getArguments() is dereferenced without
        // a check; the argument is not the tab position, e.g. trimester 2 lives at tab position 1.
        for (Fragment page : parent.getChildFragmentManager().getFragments()) {
            if (page.getArguments().getInt("selectedTab") == tab) return page.getView();
        }
        throw new AssertionError("no page " + tab);
    }

    /**
     * A fixed 480 by 1600 layout pass makes the RecyclerView bind view holders with no real
     * window; without it findViewHolderForAdapterPosition returns null and no row text is found. A
     * hidden list yields an empty list rather than stale rows.
     */
    private static List<String> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.isShown() ? visibleTexts(list) : Arrays.asList();
    }

    private static void click(View view) {
        view.performClick();
        // Running the main looper lets handlers and results posted by the click complete before
        // the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the items into the add screen the fragment opened, saves, and hands the result back. */
    private static <T extends Activity> T add(MainActivity main, Class<T> screen, String... items) {
        // Must follow directly after the tap that opened the add screen, since it takes the next
        // intent the main activity started for a result.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // The add screen is built from that same intent, so it sees the extras the fragment put
        // in, such as which tab it was opened from.
        T add = Robolectric.buildActivity(screen, started.intent).setup().get();
        // Each item is typed and submitted with the plus image; a refused entry leaves its error
        // on the EditText, which callers read from the returned screen.
        for (String item : items) {
            ((EditText) add.findViewById(R.id.activity_add_view_et)).setText(item);
            click(add.findViewById(R.id.activity_add_view_add_img));
        }
        click(add.findViewById(R.id.activity_add_view_save_btn));
        // Only once the screen is finishing are its result code and data final.
        waitFor(add::isFinishing);
        // Separately built activities do not deliver results to each other, so the result is
        // passed to MainActivity with the original request intent.
        shadowOf(main).receiveResult(started.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        return add;
    }

    /** Swipes the row away to the left, as ItemTouchHelper reports the end of the gesture. */
    private static void swipe(RecyclerView list, int position) throws Exception {
        // ItemTouchHelper keeps its callback in the private field mCallback; reading it by
        // reflection lets the test call onSwiped directly and skip the touch gesture.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        // An attached ItemTouchHelper is registered as an item decoration, so scanning the
        // decorations finds it; the row must already be laid out, or the view holder passed is
        // null.
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                ((ItemTouchHelper.Callback) callback.get(list.getItemDecorationAt(i))).onSwiped(list.findViewHolderForAdapterPosition(position), ItemTouchHelper.LEFT);
            }
        }
        // Runs the dialog, toast or list update posted by the swipe callback.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void checklistByTrimester() throws Exception {
        // login stores trimester 2, which decides the tab the screen opens on.
        Backend.User user = login(301);
        Lists lists = (Lists) backend.areas.get(Lists.class);
        MyEmpoweredChecklistFragment fragment = new MyEmpoweredChecklistFragment();
        MainActivity main = show(fragment);
        // Argument 2 is the second-trimester page, whose default items include the anomaly scan.
        RecyclerView second = page(fragment, 2).findViewById(R.id.frag_my_emp_checklist_recycler_view);
        waitFor(() -> rows(second).contains("Have your anomaly scan"));
        // Tab positions start at 0, so position 1 shows the screen opened on the stored trimester
        // 2.
        assertEquals(1, ((TabLayout) main.findViewById(R.id.frag_my_emp_checklist_tablayout)).getSelectedTabPosition());

        // Tick a default item, then untick it.
        int scan = lists.checklists.stream().filter(i -> i.title.equals("Have your anomaly scan")).findFirst().get().id;
        // Tapping the row's foreground toggles its tick; the row at position 0 is the one checked
        // against the scan id.
        click(second.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_empowered_checklist_view_forground));
        // the stand-in holds the tick before the answer reaches the screen
        waitFor(() -> lists.ticked(user, scan) && !rows(second).isEmpty() && second.findViewHolderForAdapterPosition(0) != null
                && ((CheckBox) second.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_empowered_checklist_chb)).isChecked());
        // A second tap on the same row clears the tick in the backend.
        click(second.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_empowered_checklist_view_forground));
        waitFor(() -> !lists.ticked(user, scan));

        // Add two items from the tab that opened; an empty one is refused.
        click(main.findViewById(R.id.frag_my_emp_checklist_add_fab));
        // The empty first entry is refused, so only two titles reach the backend, and the returned
        // screen still shows the error.
        AddChecklistActivity add = add(main, AddChecklistActivity.class, "", "Buy a stroller", "Tour the hospital");
        assertEquals("You cannot add empty check list", ((EditText) add.findViewById(R.id.activity_add_view_et)).getError().toString());
        waitFor(() -> rows(second).contains("Tour the hospital"));
        // Both titles are stored for this user under trimester 2, the page where the add button
        // was tapped, in the order typed.
        assertEquals(Arrays.asList("Buy a stroller", "Tour the hospital"), lists.checklists.stream()
                .filter(i -> i.userId == user.id && i.trimester == 2).map(i -> i.title).collect(Collectors.toList()));

        // A default item can't be deleted; an own item can, after the confirmation.
        swipe(second, 0);
        // Position 0 is a default item, so the swipe only shows this message and deletes nothing.
        assertTrue(visibleTexts(main.getWindow().getDecorView()).contains("You can only delete checklist added by you."));
        // Position 3 holds "Buy a stroller", the row the checks below expect to disappear while
        // "Tour the hospital" stays.
        swipe(second, 3);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !rows(second).contains("Buy a stroller"));
        assertTrue(rows(second).contains("Tour the hospital"));
        assertTrue(lists.checklists.stream().noneMatch(i -> i.title.equals("Buy a stroller")));
    }

    @Test
    public void babyNamesByGender() throws Exception {
        Backend.User user = login(302);
        Lists lists = (Lists) backend.areas.get(Lists.class);
        MyBabyNamesFragment fragment = new MyBabyNamesFragment();
        MainActivity main = show(fragment);
        // Both pages use the same view ids, so each lookup starts from its own page view; page 0
        // holds girls' names and page 1 boys'.
        RecyclerView girls = page(fragment, 0).findViewById(R.id.frag_baby_name_recycler_view);
        RecyclerView boys = page(fragment, 1).findViewById(R.id.frag_baby_name_recycler_view);
        View noBoys = page(fragment, 1).findViewById(R.id.frag_baby_name_no_data_tv);
        // A new user has no boys' names, so the empty-state text shows first.
        waitFor(() -> noBoys.getVisibility() == View.VISIBLE);

        click(main.findViewById(R.id.frag_my_baby_names_add_fab));
        // Names added while tab 0 is selected are stored as girls' names.
        add(main, AddBabyNameActivity.class, "Anna", "Maya");
        waitFor(() -> rows(girls).containsAll(Arrays.asList("Anna", "Maya")));
        ((TabLayout) main.findViewById(R.id.frag_baby_names_tablayout)).getTabAt(1).select();
        // After selecting tab 1, the same button stores boys' names.
        click(main.findViewById(R.id.frag_my_baby_names_add_fab));
        add(main, AddBabyNameActivity.class, "Leo");
        waitFor(() -> rows(boys).contains("Leo"));
        // Genders are stored as F and M, in the order the names were added.
        assertEquals(Arrays.asList("F Anna", "F Maya", "M Leo"), lists.names.stream()
                .filter(n -> n.userId == user.id).map(n -> n.gender + " " + n.name).collect(Collectors.toList()));

        // Swiping the last boy name away and confirming leaves the empty state.
        swipe(boys, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The adapter empties first; the empty-state text and hidden list follow.
        waitFor(() -> boys.getAdapter().getItemCount() == 0);
        waitFor(() -> noBoys.getVisibility() == View.VISIBLE && !boys.isShown());
        assertTrue(lists.names.stream().noneMatch(n -> n.name.equals("Leo")));
    }

    @Test
    public void aNameAddedAfterComingBackToTheScreenShows() {
        login(303);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Reaches the names screen through the drawer, as a user would, rather than replacing the
        // fragment directly.
        MainScreenTest.drawer(main, "Baby Names");
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.container_main);
        waitFor(() -> page(shown, 0).findViewById(R.id.frag_baby_name_no_data_tv).getVisibility() == View.VISIBLE
                && page(shown, 1).findViewById(R.id.frag_baby_name_no_data_tv).getVisibility() == View.VISIBLE);
        // Moving to another screen and pressing back returns to the names screen.
        MainScreenTest.drawer(main, "My Appointments");
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Looked up again after back, since the fragment now shown need not be the instance stored
        // in shown.
        Fragment names = main.getSupportFragmentManager().findFragmentById(R.id.container_main);
        RecyclerView girls = page(names, 0).findViewById(R.id.frag_baby_name_recycler_view);

        click(main.findViewById(R.id.frag_my_baby_names_add_fab));
        // The entry of spaces is refused, so only "Anna" is saved.
        AddBabyNameActivity add = add(main, AddBabyNameActivity.class, "   ", "Anna");
        // a name of spaces only is refused
        assertEquals("You cannot add empty baby name", ((EditText) add.findViewById(R.id.activity_add_view_et)).getError().toString());
        waitFor(() -> rows(girls).contains("Anna"));
    }
}
