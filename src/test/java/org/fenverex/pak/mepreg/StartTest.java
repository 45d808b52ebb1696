/*
 * Checks how the app starts: SplashActivity syncs the reference tables from the backend into the
 * Room database and moves on to login, shows a retry button when offline or refused, and
 * ApiCallback turns failed HTTP answers into ErrorResponse messages. rows counts a table's rows
 * with a raw query on the database's open helper. setNetwork sets or clears the active network
 * that Robolectric's ConnectivityManager reports.
 */
package org.fenverex.pak.mepreg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import java.util.concurrent.CompletableFuture;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

import org.fenverex.pak.mepreg.helper.PreferenceStore;
import org.fenverex.pak.mepreg.helper.message.ErrorResponse;
import org.fenverex.pak.mepreg.helper.network.ApiCallback;
import org.fenverex.pak.mepreg.model.ApiResponse;
import org.fenverex.pak.mepreg.model.GenericRequest;
import org.fenverex.pak.mepreg.view.activity.LoginRegisterActivity;
import org.fenverex.pak.mepreg.view.activity.SplashActivity;

public class StartTest extends AppTestBase {

    private static int rows(String table) {
        // try-with-resources closes the cursor; count(*) always yields exactly one row, so
        // moveToFirst lands on it.
        try (Cursor cursor = AppController.getDatabase().getOpenHelper().getReadableDatabase().query("SELECT count(*) FROM " + table)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    private static void setNetwork(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how being offline looks to code that asks ConnectivityManager.
        shadowOf(manager).setActiveNetworkInfo(connected
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                : null);
    }

    @Test
    public void launcherSyncsReferenceDataAndOpensLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        next(splash, LoginRegisterActivity.class);

        // The sync fills 8 blood groups, 4 specializations (3 of them active) and 3 allergies.
        assertEquals(8, rows("BloodGroups"));
        assertEquals(4, rows("Specializations"));
        // the screens read only the active ones, off the main thread
        assertEquals(3, (int) CompletableFuture.supplyAsync(() -> app().getSpecializationDao().getActiveSpecializations().size()).join());
        assertEquals(3, rows("Allergies"));
        String stored = PreferenceStore.getLastSyncDate(app());
        // A non-empty last sync date shows the sync was recorded.
        assertTrue(stored.length() > 0);

        // the second start sends the stored date, and the tables keep their rows
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        next(again, LoginRegisterActivity.class);
        // The backend keeps requests by name, so this checks that the second sync carried the date
        // the first one stored, and that no rows were doubled.
        assertEquals(stored, backend.lastRequests.get("meta_sync").get("last_sync_date").getAsString());
        assertEquals(8, rows("BloodGroups"));
    }

    @Test
    public void withoutNetworkRetryShowsAndGoesOnOnceBack() {
        setNetwork(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> visibleTexts(splash.getWindow().getDecorView()).contains(splash.getString(R.string.error_no_internet_connection)));
        View retry = splash.findViewById(R.id.activity_splash_try_again_btn);
        assertEquals(View.VISIBLE, retry.getVisibility());

        setNetwork(true);
        // Once the network is back, the retry tap repeats the start and goes on to login.
        retry.performClick();
        next(splash, LoginRegisterActivity.class);
    }

    @Test
    public void serverRefusalShowsItsMessage() {
        // A token other than the app secret makes the backend refuse the sync, and its message is
        // shown.
        PreferenceStore.setAccessToken(app(), "not-the-secret");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> visibleTexts(splash.getWindow().getDecorView()).contains("Invalid api token."));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.activity_splash_try_again_btn).getVisibility());
    }

    @Test
    public void apiCallbackReadsFailedAnswers() {
        ErrorResponse[] got = new ErrorResponse[1];
        ApiCallback<Void> callback = new ApiCallback<Void>() {
            @Override
            public void onResult(ErrorResponse errorResponse, ApiResponse<Void> result) {
                got[0] = errorResponse;
            }
        };
        // The call only fills the callback's parameter and is never executed.
        Call call = app().getApiClient().resendOTP(new GenericRequest<>("resend_code", null));
        MediaType json = MediaType.get("application/json");

        // The error field holds JSON text, and the message inside it is used.
        callback.onResponse(call, Response.error(401, ResponseBody.create(json, "{\"error\": \"{\\\"message\\\": \\\"Session expired\\\"}\"}")));
        assertEquals("Session expired", got[0].getMessage());
        // A plain string in the error field is taken as the message itself.
        callback.onResponse(call, Response.error(401, ResponseBody.create(json, "{\"error\": \"Not allowed\"}")));
        assertEquals("Not allowed", got[0].getMessage());
        // Response.error(int, body) would supply its own status message, so the raw response is
        // built by hand to carry Bad Gateway, which the empty body falls back to.
        callback.onResponse(call, Response.error(ResponseBody.create(json, ""), new okhttp3.Response.Builder()
                .code(502).message("Bad Gateway").protocol(okhttp3.Protocol.HTTP_1_1)
                .request(new okhttp3.Request.Builder().url("http://localhost/").build()).build()));
        assertEquals("Bad Gateway", got[0].getMessage());
        callback.onResponse(call, Response.error(401, ResponseBody.create(json, "no json")));
        // A body that is not JSON gives the unknown-error message.
        assertEquals(ErrorResponse.unknownError().getMessage(), got[0].getMessage());
        got[0] = null;
        // Clearing got first proves that even a success with no body reports an error.
        callback.onResponse(call, Response.success(null));
        assertNotNull(got[0]);
    }
}
