/*
 * Drives the login and register screen under Robolectric against an in-process backend, covering
 * registration with code checks, login, password reset, leaving a step with Back while it waits,
 * and changing the email. Each test opens the activity, types into fields and taps with a second's
 * gap, then waits for a fragment, a message or a started activity by running the main looper's
 * clock in 50 ms steps. The backend's user list and issued codes are read and seeded directly, to
 * set up accounts and to check what a step changed. Every helper works on the activity field that
 * open sets, so open must come first.
 */
package org.fenverex.pak.mepreg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;

import org.fenverex.pak.mepreg.helper.AppConstants;
import org.fenverex.pak.mepreg.helper.PreferenceStore;
import org.fenverex.pak.mepreg.view.activity.LoginRegisterActivity;
import org.fenverex.pak.mepreg.view.activity.MainActivity;
import org.fenverex.pak.mepreg.view.activity.SetDueDateActivity;
import org.fenverex.pak.mepreg.view.fragment.CheckMailboxOTPFragment;
import org.fenverex.pak.mepreg.view.fragment.ForgotPasswordFragment;
import org.fenverex.pak.mepreg.view.fragment.LoginFragment;
import org.fenverex.pak.mepreg.view.fragment.NewPasswordFragment;
import org.fenverex.pak.mepreg.view.fragment.RegisterFragment;
import org.fenverex.pak.mepreg.view.fragment.RegisterSuccessFragment;
import org.fenverex.pak.mepreg.view.fragment.VerifyOTPFragment;

import standin.Accounts;
import standin.Backend;

/**
 * The backend is static and started once per class, so users added by one test stay for the later
 * tests in this class.
 */
public class AccountTest extends AppTestBase {

    /**
     * The most recently opened activity; after a second open the helpers act on the new one.
     */
    private LoginRegisterActivity activity;

    @Before
    public void splashDone() {
        // Frames come only as the clock moves, so the progress circles' endless arcs cannot hold the looper.
        ShadowChoreographer.setPaused(true);
        // what the splash stores before it opens this screen
        PreferenceStore.setAccessToken(app(), AppConstants.appSecret);
        PreferenceStore.setUuid(app(), "device-1");
    }

    private LoginRegisterActivity open(Intent intent) {
        // setup() takes the activity through create, start and resume, so its first fragment and
        // views exist on return.
        activity = Robolectric.buildActivity(LoginRegisterActivity.class, intent).setup().get();
        return activity;
    }

    private static String code(String email) {
        // Holds the latest code issued per address; a resend replaces the entry, which enterCode
        // checks with assertNotEquals.
        return ((Accounts) backend.areas.get(Accounts.class)).codes.get(email);
    }

    private Backend.User user(String email, String password) {
        Backend.User user = new Backend.User();
        // Ids come from the list's size, e.g. 902 when two users are already listed.
        user.id = 900 + backend.users.size();
        user.email = email;
        user.password = password;
        user.name = "Ann";
        // Made already verified, unlike an account registered through the screen, which
        // registerVerifyAndStart finds unverified until its code is entered.
        user.verified = true;
        backend.users.add(user);
        return user;
    }

    /** Waits until the fragment of this class is the one shown (laid out, as the user sees it). */
    private <T extends Fragment> T shown(Class<T> type) {
        // A one-element array because the lambda cannot assign a local variable.
        Fragment[] found = new Fragment[1];
        until(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // isLaidOut leaves out a fragment that is added but has not yet had a layout pass;
                // if several match, the last one in the list wins.
                if (type.isInstance(f) && f.isVisible() && f.getView().isLaidOut()) found[0] = f;
            }
            return found[0] != null;
        });
        // found[0] is set here, since until returns only once the condition holds and otherwise
        // fails with "timed out" after 20 seconds.
        return type.cast(found[0]);
    }

    /** Lets the clock run in short steps (frames come only then) until the condition holds. */
    private static void until(BooleanSupplier condition) {
        waitFor(() -> {
            // Each round moves the paused clock 50 ms, running delayed posts and frames; waitFor
            // also sleeps 20 ms of real time so network threads can answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /**
     * Sets the whole text at once, which fires the field's text watchers as typing does.
     */
    private void type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** A tap a second or more after the last one, as a user makes them (the screens drop quicker ones). */
    private void tap(int id) {
        // 1100 ms keeps this tap more than a second after the previous one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // Looking in the shown fragments first resolves an id to the view the user can see.
        visible(id).performClick();
        // Lets the work the click posts run before the test goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private void pin(String code) {
        ((TextView) visible(R.id.frag_verify_otp_pinView)).setText(code);
        // The pin view acts on the text it is given, so the clock runs briefly to let that start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private View visible(int id) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // A visible fragment has a view, so getView() is not null here.
            View view = f.isVisible() ? f.getView().findViewById(id) : null;
            if (view != null) return view;
        }
        // Falls back to the activity's own views; this can return null if no view has the id.
        return activity.findViewById(id);
    }

    private void seeMessage(String text) {
        // Searches the texts shown anywhere in the activity's window, so a message counts
        // whichever view shows it.
        until(() -> visibleTexts(activity.getWindow().getDecorView()).contains(text));
    }

    private String error(int tilId) {
        CharSequence error = ((TextInputLayout) visible(tilId)).getError();
        // Null when the layout shows no error.
        return error == null ? null : error.toString();
    }

    /** Through the pin: a wrong code first, then a resent one. */
    private void enterCode(String email, boolean resend) {
        shown(VerifyOTPFragment.class);
        String first = code(email);
        // A wrong code that surely differs from the issued one: 654321 if the issued code is
        // 123456, otherwise 123456.
        pin(first.equals("123456") ? "654321" : "123456");
        seeMessage("The verification code is invalid.");
        if (resend) {
            tap(R.id.frag_verify_otp_resend_tv);
            seeMessage("Verification Code has been sent. Please check your email address.");
            // A resend must issue a new code, so the first one cannot be reused.
            assertNotEquals(first, code(email));
        }
        pin(code(email));
    }

    private Intent started() {
        Intent[] next = new Intent[1];
        // getNextStartedActivity hands each intent out once, so the assignment inside the
        // condition keeps it.
        until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void registerVerifyAndStart() {
        open(new Intent());
        tap(R.id.frag_login_register_tv);
        shown(RegisterFragment.class);
        tap(R.id.frag_reg_terms_cond_tv);
        // The terms link opens another activity with the terms address in its "url" extra.
        assertEquals(AppConstants.termsAndConditionsUrl, started().getStringExtra("url"));
        type(R.id.frag_reg_name_et, "Ann Lee");
        type(R.id.frag_reg_email_et, "ann@example.com");
        // This seven-character password is refused with the error on the password field.
        type(R.id.frag_reg_password_et, "short1A");
        ((android.widget.CheckBox) visible(R.id.frag_reg_agree_terms_chkbox)).setChecked(true);
        tap(R.id.frag_reg_fab_circle);
        assertEquals(activity.getString(R.string.error_incorrect_password), error(R.id.frag_reg_password_til));
        // The form is checked on the device, so no register request reaches the backend.
        assertFalse(backend.lastRequests.containsKey("register"));

        type(R.id.frag_reg_password_et, "Secret123");
        tap(R.id.frag_reg_fab_circle);
        CheckMailboxOTPFragment mailbox = shown(CheckMailboxOTPFragment.class);
        assertTrue(visibleTexts(mailbox.getView()).contains("ann@example.com"));
        // The account the screen just registered is the last one the backend added.
        Backend.User user = backend.users.get(backend.users.size() - 1);
        assertEquals("Ann Lee", user.name);
        assertFalse(user.verified);

        tap(R.id.frag_check_mail_box_continue_btn);
        enterCode("ann@example.com", true);
        shown(RegisterSuccessFragment.class);
        assertTrue(user.verified);
        assertTrue(PreferenceStore.isLogged(app()));
        assertEquals(user.token, PreferenceStore.getAuthToken(app()));
        assertEquals(user.id, PreferenceStore.getUserId(app()));

        tap(R.id.frag_reg_success_started_btn);
        assertEquals(SetDueDateActivity.class.getName(), started().getComponent().getClassName());
        // Starting the next screen also finishes this one.
        assertTrue(activity.isFinishing());

        // the address is taken now
        open(new Intent());
        tap(R.id.frag_login_register_tv);
        type(R.id.frag_reg_name_et, "Ann");
        type(R.id.frag_reg_email_et, "ann@example.com");
        type(R.id.frag_reg_password_et, "Secret123");
        ((android.widget.CheckBox) visible(R.id.frag_reg_agree_terms_chkbox)).setChecked(true);
        tap(R.id.frag_reg_fab_circle);
        seeMessage("An account with this e-mail already exists.");
    }

    @Test
    public void logIn() {
        Backend.User user = user("bea@example.com", "Secret123");
        open(new Intent());
        type(R.id.frag_login_password_et, "Secret123");
        tap(R.id.frag_login_fab_circle);
        // An empty email is refused on the device, before any login request.
        assertEquals(activity.getString(R.string.empty_email), error(R.id.frag_login_email_til));
        assertFalse(backend.lastRequests.containsKey("login"));

        type(R.id.frag_login_email_et, "bea@example.com");
        type(R.id.frag_login_password_et, "Wrong1234");
        tap(R.id.frag_login_fab_circle);
        seeMessage("The e-mail or password is incorrect.");

        type(R.id.frag_login_password_et, "Secret123");
        tap(R.id.frag_login_fab_circle);
        Intent main = started();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // CLEAR_TASK makes Back from the main screen leave the app instead of returning here.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(PreferenceStore.isLogged(app()));
        assertEquals(user.id, PreferenceStore.getUserId(app()));
        assertEquals(user.token, PreferenceStore.getAuthToken(app()));
        assertEquals("Ann", PreferenceStore.getUserName(app()));
    }

    @Test
    public void forgotPassword() {
        Backend.User user = user("cat@example.com", "OldPass123");
        open(new Intent());
        type(R.id.frag_login_email_et, "cat@example.com");
        // No address is typed on the reset step, so the one typed on the login screen has to carry
        // over to it.
        tap(R.id.frag_login_forgot_pwd_tv);
        shown(ForgotPasswordFragment.class);
        tap(R.id.frag_forgot_pwd_done_fab);
        shown(CheckMailboxOTPFragment.class);
        tap(R.id.frag_check_mail_box_continue_btn);
        enterCode("cat@example.com", false);
        shown(NewPasswordFragment.class);
        // Refused with the same error as a too-weak password at registration.
        type(R.id.frag_new_pwd_pwd_et, "newpass");
        tap(R.id.frag_new_pwd_done_fab);
        assertEquals(activity.getString(R.string.error_incorrect_password), error(R.id.frag_new_pwd_pwd_til));

        type(R.id.frag_new_pwd_pwd_et, "NewPass123");
        tap(R.id.frag_new_pwd_done_fab);
        shown(LoginFragment.class);
        // The reset changes the backend's record in place.
        assertEquals("NewPass123", user.password);

        // Only the new password works from now on.
        type(R.id.frag_login_password_et, "OldPass123");
        tap(R.id.frag_login_fab_circle);
        seeMessage("The e-mail or password is incorrect.");
        type(R.id.frag_login_password_et, "NewPass123");
        tap(R.id.frag_login_fab_circle);
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void aStepLeftWithBackWhileItWaitsLeavesTheOneBelowTouchable() {
        user("dee@example.com", "OldPass123");
        open(new Intent());
        type(R.id.frag_login_email_et, "dee@example.com");
        tap(R.id.frag_login_forgot_pwd_tv);
        // performClick instead of tap, since backWhileWaiting has already let the second pass.
        backWhileWaiting(ForgotPasswordFragment.class, () -> visible(R.id.frag_forgot_pwd_done_fab).performClick());
        shown(LoginFragment.class);

        tap(R.id.frag_login_forgot_pwd_tv);
        shown(ForgotPasswordFragment.class);
        tap(R.id.frag_forgot_pwd_done_fab);
        shown(CheckMailboxOTPFragment.class);
        tap(R.id.frag_check_mail_box_continue_btn);
        // Enters the right code and presses Back before the verification answer is handled.
        backWhileWaiting(VerifyOTPFragment.class, () -> ((TextView) visible(R.id.frag_verify_otp_pinView)).setText(code("dee@example.com")));
        // Back from the pin step returns to the mailbox step.
        shown(CheckMailboxOTPFragment.class);

        tap(R.id.frag_check_mail_box_continue_btn);
        shown(VerifyOTPFragment.class);
        pin(code("dee@example.com"));
        shown(NewPasswordFragment.class);
        type(R.id.frag_new_pwd_pwd_et, "NewPass123");
        // Same check on the last step, with the new password's request still waiting.
        backWhileWaiting(NewPasswordFragment.class, () -> visible(R.id.frag_new_pwd_done_fab).performClick());
    }

    /** Sends the step's request and presses Back before its answer is handled. */
    private void backWhileWaiting(Class<? extends Fragment> step, Runnable send) {
        Fragment left = shown(step);
        // The same gap tap keeps, so the click is not dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        send.run();
        // The window refuses touches while the request is waiting.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0);
        activity.onBackPressed();
        // A fragment's context becomes null once it is detached, which marks that Back has removed
        // the step.
        until(() -> left.getContext() == null);
        // The flag must be cleared again, or the step below would stay untouchable.
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Test
    public void changeEmail() {
        Backend.User user = user("dee@example.com", "Secret123");
        user.token = "token-dee";
        // Seeds the logged-in state the change-email form reads its account from.
        PreferenceStore.setLogged(app(), true);
        PreferenceStore.setUserId(app(), user.id);
        PreferenceStore.setAuthToken(app(), user.token);
        PreferenceStore.setEmail(app(), user.email);
        // The isChangeEmail extra opens the change-email form in place of login.
        open(new Intent(app(), LoginRegisterActivity.class).putExtra("isChangeEmail", true));
        // An address with nothing after "@" is refused before any request is sent.
        type(R.id.frag_change_email_email_et, "dee.new@");
        tap(R.id.frag_change_email_done_fab);
        assertEquals(activity.getString(R.string.error_incorrect_email), error(R.id.frag_change_email_email_til));

        type(R.id.frag_change_email_email_et, "dee.new@example.com");
        tap(R.id.frag_change_email_done_fab);
        shown(CheckMailboxOTPFragment.class);
        tap(R.id.frag_check_mail_box_continue_btn);
        enterCode("dee.new@example.com", false);
        // On success the activity finishes with RESULT_OK and returns the new address and a
        // message.
        until(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("dee.new@example.com", result.getStringExtra("email"));
        assertEquals("Email updated successfully.", result.getStringExtra("message"));
        assertEquals("dee.new@example.com", user.email);
        // Both the backend record and the stored email now hold the new address.
        assertEquals("dee.new@example.com", PreferenceStore.getEmail(app()));
    }
}
