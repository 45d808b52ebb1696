package standin;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** The stand-in's endpoints for sign-up, codes, login, passwords and e-mail changes. */
public class Accounts {

    /** A code waiting to be entered: for a sign-up, a password reset or a change of e-mail. */
    static class Pending {
        String kind, email, code;
        Backend.User user;
    }

    final Backend backend;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Pending> byCode = new HashMap<>();
    /** The code each e-mail address was last sent (the new address for a change of e-mail), as the mail would carry it. */
    public final Map<String, String> codes = new HashMap<>();

    Accounts(Backend backend) {
        this.backend = backend;
    }

    static void register(Backend backend) {
        Accounts accounts = new Accounts(backend);
        backend.areas.put(Accounts.class, accounts);
        backend.handlers.put("register", accounts::register);
        backend.handlers.put("resend_code", accounts::resendCode);
        backend.handlers.put("verify_user_code", accounts::verifyUserCode);
        backend.handlers.put("verify_code", accounts::verifyCode);
        backend.handlers.put("login", accounts::login);
        backend.handlers.put("forgot_password", accounts::forgotPassword);
        backend.handlers.put("reset_password", accounts::resetPassword);
        backend.handlers.put("change_email", accounts::changeEmail);
    }

    private Backend.User byEmail(String email) {
        for (Backend.User user : backend.users) {
            if (user.email != null && user.email.equalsIgnoreCase(email)) return user;
        }
        return null;
    }

    /** Sends (here: keeps) a new 6-digit code for the address; an earlier code for it no longer counts. */
    private void issue(String kind, Backend.User user, String email) {
        String old = codes.remove(email.toLowerCase());
        if (old != null) byCode.remove(old);
        Pending pending = new Pending();
        pending.kind = kind;
        pending.user = user;
        pending.email = email;
        do {
            pending.code = String.format("%06d", random.nextInt(1000000));
        } while (byCode.containsKey(pending.code));
        byCode.put(pending.code, pending);
        codes.put(email.toLowerCase(), pending.code);
    }

    private Pending take(String code, String kind) {
        Pending pending = byCode.get(code);
        return pending != null && pending.kind.equals(kind) ? pending : null;
    }

    private void consume(Pending pending) {
        byCode.remove(pending.code);
        codes.remove(pending.email.toLowerCase());
    }

    /** The user as the app reads it (UserProfile), with the current pregnancy's date and sex. */
    private JsonObject profile(Backend.User user) {
        JsonObject data = new JsonObject();
        data.addProperty("user_id", user.id);
        data.addProperty("first_name", user.name);
        data.addProperty("email", user.email);
        data.addProperty("phone_number", Backend.text(user.profile, "mobile"));
        data.addProperty("api_auth_token", user.token);
        String image = Backend.text(user.profile, "image");
        data.addProperty("profile_pic_url", image.isEmpty() ? Backend.DEFAULT_AVATAR : image);
        Backend.Pregnancy pregnancy = user.pregnancy;
        // The due date stands in pregnancy_start_date when the doctor gave it.
        data.addProperty("pregnancy_start_date", pregnancy == null ? "" : (pregnancy.dateGivenByDoctor ? pregnancy.start.plusDays(280) : pregnancy.start).toString());
        data.addProperty("date_given_by_doctor", pregnancy != null && pregnancy.dateGivenByDoctor ? 1 : 0);
        data.addProperty("baby_sex", Backend.text(user.profile, "baby_sex"));
        data.addProperty("baby_nickname", Backend.text(user.profile, "baby_nickname"));
        data.addProperty("archived_pregnancy_count", user.archived.size());
        return data;
    }

    private JsonObject register(JsonObject para) {
        String email = Backend.text(para, "email").trim();
        String password = Backend.text(para, "password");
        if (email.isEmpty() || password.isEmpty()) return Backend.fail("Please enter your e-mail and password.");
        if (byEmail(email) != null) return Backend.fail("An account with this e-mail already exists.");
        Backend.User user = new Backend.User();
        user.id = backend.nextId();
        user.name = Backend.text(para, "first_name");
        user.email = email;
        user.password = password;
        user.token = UUID.randomUUID().toString();
        backend.users.add(user);
        issue("register", user, email);
        return Backend.ok("Registered. A verification code has been sent to your e-mail.", profile(user));
    }

    private JsonObject resendCode(JsonObject para) {
        String email = Backend.text(para, "email").trim();
        Pending pending = byCode.get(codes.get(email.toLowerCase()));
        if (pending == null) return Backend.fail("There is no code waiting for this e-mail.");
        issue(pending.kind, pending.user, pending.email);
        return Backend.ok("A new code has been sent.", null);
    }

    /** A change of e-mail for the given user, else a sign-up, found by the code alone. */
    private JsonObject verifyUserCode(JsonObject para) {
        String code = Backend.text(para, "security_code");
        Pending pending = take(code, "change");
        if (pending != null && String.valueOf(pending.user.id).equals(Backend.text(para, "user_id"))) {
            if (byEmail(pending.email) != null) return Backend.fail("An account with this e-mail already exists.");
            pending.user.email = pending.email;
            consume(pending);
            return Backend.ok("E-mail changed.", null);
        }
        pending = take(code, "register");
        if (pending == null) return Backend.fail("The verification code is invalid.");
        pending.user.verified = true;
        consume(pending);
        return Backend.ok("Your account is verified.", null);
    }

    /** Checks a password-reset code; it stays valid, since reset_password sends it again. */
    private JsonObject verifyCode(JsonObject para) {
        if (take(Backend.text(para, "security_code"), "reset") == null) return Backend.fail("The verification code is invalid.");
        return Backend.ok("Code verified.", null);
    }

    private JsonObject login(JsonObject para) {
        Backend.User user = byEmail(Backend.text(para, "email").trim());
        if (user == null || !user.password.equals(Backend.text(para, "password"))) return Backend.fail("The e-mail or password is incorrect.");
        if (!user.verified) return Backend.fail("Please verify your e-mail first.");
        user.token = UUID.randomUUID().toString();
        return Backend.ok("Logged in successfully.", profile(user));
    }

    private JsonObject forgotPassword(JsonObject para) {
        Backend.User user = byEmail(Backend.text(para, "email").trim());
        if (user == null) return Backend.fail("There is no account with this e-mail.");
        issue("reset", user, user.email);
        return Backend.ok("A code to reset your password has been sent to your e-mail.", null);
    }

    private JsonObject resetPassword(JsonObject para) {
        Pending pending = take(Backend.text(para, "security_code"), "reset");
        if (pending == null) return Backend.fail("The verification code is invalid.");
        String password = Backend.text(para, "password");
        if (password.isEmpty()) return Backend.fail("Please enter your password.");
        pending.user.password = password;
        consume(pending);
        return Backend.ok("Your password has been changed. Please log in.", null);
    }

    private JsonObject changeEmail(JsonObject para) {
        Backend.User user = backend.user(para);
        if (user == null) return Backend.fail("Your session has expired. Please log in again.");
        String email = Backend.text(para, "email").trim();
        if (email.isEmpty()) return Backend.fail("Please enter your email.");
        if (byEmail(email) != null) return Backend.fail("An account with this e-mail already exists.");
        issue("change", user, email);
        return Backend.ok("A verification code has been sent to the new e-mail.", null);
    }
}
