package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The stand-in's endpoints for due date, profile, dashboard, user status, notifications, contact, end of a pregnancy and the archive. */
public class Pregnancies {

    /** The default avatar the app sends as the image when the photo is removed (AppConstants.encodedImageData). */
    static final String DEFAULT_IMAGE = "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mPYsO8oSYhhVMOohuGrAQA4kjMf26XwGQAAAABJRU5ErkJggg==";
    /** The profile fields the app sends and reads (PatientProfile's keys), kept in User.profile. */
    static final String[] PROFILE_KEYS = {"mobile", "dob", "height", "height_unit", "weight", "weight_unit", "blood_group",
            "allergies", "medical_condition", "medication_taken", "baby_sex", "baby_nickname"};

    final Backend backend;

    Pregnancies(Backend backend) {
        this.backend = backend;
    }

    static void register(Backend backend) {
        Pregnancies area = new Pregnancies(backend);
        backend.areas.put(Pregnancies.class, area);
        backend.handlers.put("save_due_date", area::saveDueDate);
        backend.handlers.put("get_due_date", area::getDueDate);
        backend.handlers.put("update_profile", area::updateProfile);
        backend.handlers.put("get_profile", area::getProfile);
        backend.handlers.put("dashboard", area::dashboard);
        backend.handlers.put("get_user_status", area::getUserStatus);
        backend.handlers.put("get_weekly_notifications", area::getWeeklyNotifications);
        backend.handlers.put("read_weekly_notification", area::readWeeklyNotification);
        backend.handlers.put("contact_us", area::contactUs);
        backend.handlers.put("end_pregnancy", area::endPregnancy);
        backend.handlers.put("get_archived_pregnancy", area::getArchivedPregnancy);
    }

    // ---- due date and profile ----

    /** The pregnancy as of the given day (PregnancyProgress); pregnancy_start_date is the due date when the doctor gave it. */
    static JsonObject progress(Backend.Pregnancy pregnancy, LocalDate day) {
        LocalDate due = pregnancy.start.plusDays(280);
        int days = (int) ChronoUnit.DAYS.between(pregnancy.start, day);
        JsonObject data = new JsonObject();
        data.addProperty("trimester", Bumps.trimester(days / 7));
        data.addProperty("days_passed", days);
        data.addProperty("week_passed", days / 7);
        data.addProperty("remaining_days_of_delivery", (int) ChronoUnit.DAYS.between(day, due));
        data.addProperty("date_given_by_doctor", pregnancy.dateGivenByDoctor ? 1 : 0);
        data.addProperty("pregnancy_start_date", (pregnancy.dateGivenByDoctor ? due : pregnancy.start).toString());
        return data;
    }

    /** Starts the current pregnancy, or moves its dates: "date" is the due date when the doctor gave it ("1"), else the last period. */
    private JsonObject saveDueDate(JsonObject para) {
        Backend.User user = backend.user(para);
        if (user == null) return Backend.fail("Your session has expired. Please log in again.");
        boolean doctor = "1".equals(Backend.text(para, "date_given_by_doctor"));
        LocalDate date;
        try {
            date = LocalDate.parse(Backend.text(para, "date"));
        } catch (DateTimeParseException e) {
            return Backend.fail("Please select a date.");
        }
        if (user.pregnancy == null) {
            user.pregnancy = new Backend.Pregnancy();
            user.pregnancy.id = backend.nextId();
        }
        user.pregnancy.start = doctor ? date.minusDays(280) : date;
        user.pregnancy.dateGivenByDoctor = doctor;
        return Backend.ok("Your due date has been saved.", null);
    }

    private JsonObject getDueDate(JsonObject para) {
        Backend.User user = backend.user(para);
        if (user == null) return Backend.fail("Your session has expired. Please log in again.");
        if (user.pregnancy == null) return Backend.ok("There is no current pregnancy.", new JsonArray());
        return Backend.ok("Pregnancy details.", progress(user.pregnancy, LocalDate.now()));
    }

    /** Stores the fields and the photo: a new image gets a new address, the default avatar clears it, "" keeps it. */
    private JsonObject updateProfile(JsonObject para) {
        Backend.User user = backend.user(para);
        if (user == null) return Backend.fail("Your session has expired. Please log in again.");
        String name = Backend.text(para, "first_name").trim();
        if (name.isEmpty()) return Backend.fail("Please enter your name.");
        user.name = name;
        for (String key : PROFILE_KEYS) {
            user.profile.addProperty(key, Backend.text(para, key));
        }
        String image = Backend.text(para, "image").replaceAll("\\s", "");
        if (image.equals(DEFAULT_IMAGE)) {
            user.profile.addProperty("image", "");
        } else if (!image.isEmpty()) {
            user.profile.addProperty("image", backend.storeImage(image, Backend.text(para, "image_extension")));
        }
        if (user.pregnancy != null) {
            user.pregnancy.fields.addProperty("baby_sex", Backend.text(para, "baby_sex"));
            user.pregnancy.fields.addProperty("baby_nickname", Backend.text(para, "baby_nickname"));
        }
        JsonObject answer = Backend.ok("Profile updated successfully.", null);
        answer.addProperty("profile_pic_url", imageOf(user));
        return answer;
    }

    private JsonObject getProfile(JsonObject para) {
        Backend.User user = backend.user(para);
        if (user == null) return Backend.fail("Your session has expired. Please log in again.");
        JsonObject data = new JsonObject();
        data.addProperty("user_id", user.id);
        data.addProperty("first_name", user.name);
        data.addProperty("last_name", "");
        data.addProperty("image", imageOf(user));
        for (String key : PROFILE_KEYS) {
            data.addProperty(key, Backend.text(user.profile, key));
        }
        Backend.Pregnancy pregnancy = user.pregnancy;
        data.addProperty("pregnancy_start_date", pregnancy == null ? "" : progress(pregnancy, LocalDate.now()).get("pregnancy_start_date").getAsString());
        data.addProperty("date_given_by_doctor", pregnancy != null && pregnancy.dateGivenByDoctor ? "1" : "0");
        return Backend.ok("Profile details.", data);
    }

    static String imageOf(Backend.User user) {
        String image = Backend.text(user.profile, "image");
        return image.isEmpty() ? Backend.DEFAULT_AVATAR : image;
    }

    // ---- dashboard, user status, weekly notifications, contact, end of a pregnancy and the archive ----

    static final int PAGE_SIZE = 10;
    /** Each trimester's tips; the week's tips begin with the week itself. */
    static final String[][] TIPS = {
            {"Take a folic acid supplement every day.", "Rest when you feel tired.", "Book your first scan."},
            {"Keep moving with gentle exercise.", "Eat foods rich in iron.", "Start thinking about baby names."},
            {"Pack your hospital bag.", "Count your baby's movements every day.", "Sleep on your side."}};

    /** The messages sent through the contact form, in order (user_id, name, email_address, message). */
    public final List<JsonObject> messages = new ArrayList<>();
    /** Per user id, the ids of the weekly notifications read. */
    public final Map<Integer, Set<Integer>> read = new HashMap<>();

    static JsonArray tips(int week) {
        JsonArray tips = new JsonArray();
        tips.add("You are in week " + week + " of your pregnancy.");
        for (String tip : TIPS[Bumps.trimester(week) - 1]) tips.add(tip);
        return tips;
    }

    /** One notification for each week the current pregnancy has reached, newest first. */
    public List<JsonObject> notifications(Backend.User user) {
        List<JsonObject> rows = new ArrayList<>();
        if (user.pregnancy == null) return rows;
        Set<Integer> seen = read.getOrDefault(user.id, new HashSet<>());
        for (int week = (int) ChronoUnit.DAYS.between(user.pregnancy.start, LocalDate.now()) / 7; week >= 1; week--) {
            JsonObject row = new JsonObject();
            row.addProperty("id", user.pregnancy.id * 100 + week);
            row.addProperty("week_number", week);
            row.addProperty("is_read", seen.contains(user.pregnancy.id * 100 + week) ? 1 : 0);
            row.addProperty("title", "Week " + week + ": " + TIPS[Bumps.trimester(week) - 1][0]);
            rows.add(row);
        }
        return rows;
    }

    /** The progress on the selected date, that week's tips and that day's appointments. */
    private JsonObject dashboard(JsonObject para) {
        Backend.User user = backend.user(para);
        if (user == null) return Backend.fail("Your session has expired. Please log in again.");
        // The app sends no date while it has no due date stored: that is today.
        LocalDate day;
        try {
            day = Backend.text(para, "selected_date").isEmpty() ? LocalDate.now() : LocalDate.parse(Backend.text(para, "selected_date"));
        } catch (DateTimeParseException e) {
            return Backend.fail("Please select a date.");
        }
        JsonObject data = new JsonObject();
        if (user.pregnancy != null) {
            JsonObject stats = progress(user.pregnancy, day);
            data.add("pregnancy_stats", stats);
            data.add("weekly_tips", tips(stats.get("week_passed").getAsInt()));
        } else {
            data.add("weekly_tips", new JsonArray());
        }
        data.addProperty("upcoming_appointment_count", ((Appointments) backend.areas.get(Appointments.class)).countOn(user.id, day));
        return Backend.ok("Dashboard details.", data);
    }

    private JsonObject getUserStatus(JsonObject para) {
        Backend.User user = backend.user(para);
        if (user == null) return Backend.fail("Your session has expired. Please log in again.");
        JsonObject data = new JsonObject();
        data.addProperty("archived_pregnancy_count", user.archived.size());
        data.addProperty("date_given_by_doctor", user.pregnancy != null && user.pregnancy.dateGivenByDoctor ? 1 : 0);
        data.addProperty("pregnancy_start_date", user.pregnancy == null ? "" : progress(user.pregnancy, LocalDate.now()).get("pregnancy_start_date").getAsString());
        data.addProperty("weekly_notification_unread_count", notifications(user).stream().filter(row -> row.get("is_read").getAsInt() == 0).count());
        return Backend.ok("User status.", data);
    }

    private JsonObject getWeeklyNotifications(JsonObject para) {
        Backend.User user = backend.user(para);
        if (user == null) return Backend.fail("Your session has expired. Please log in again.");
        List<JsonObject> rows = notifications(user);
        int page = Math.max(1, Tracking.number(para, "current_page"));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) data.add(rows.get(i));
        JsonObject answer = Backend.ok("Weekly notifications.", data);
        answer.addProperty("current_page", page);
        answer.addProperty("total_pages", Math.max(1, (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        answer.addProperty("total_notifications", rows.size());
        return answer;
    }

    /** Marks the listed notifications (comma-separated ids; "" for all) read, or unread when is_read is 0. */
    private JsonObject readWeeklyNotification(JsonObject para) {
        Backend.User user = backend.user(para);
        if (user == null) return Backend.fail("Your session has expired. Please log in again.");
        Set<Integer> seen = read.computeIfAbsent(user.id, id -> new HashSet<>());
        String ids = Backend.text(para, "notification_ids").trim();
        for (JsonObject row : notifications(user)) {
            int id = row.get("id").getAsInt();
            if (!ids.isEmpty() && !("," + ids.replace(" ", "") + ",").contains("," + id + ",")) continue;
            if (Tracking.number(para, "is_read") == 1) seen.add(id);
            else seen.remove(id);
        }
        return Backend.ok("Notifications updated.", null);
    }

    private JsonObject contactUs(JsonObject para) {
        Backend.User user = backend.user(para);
        if (user == null) return Backend.fail("Your session has expired. Please log in again.");
        if (Backend.text(para, "message").trim().isEmpty()) return Backend.fail("Please enter your message.");
        JsonObject message = new JsonObject();
        message.addProperty("user_id", user.id);
        for (String key : new String[]{"name", "email_address", "message"}) {
            message.addProperty(key, Backend.text(para, key).trim());
        }
        messages.add(message);
        return Backend.ok("Thank you for contacting us. We will get back to you soon.", null);
    }

    /** Archives the current pregnancy as ended today; after this there is none until a due date is saved. */
    private JsonObject endPregnancy(JsonObject para) {
        Backend.User user = backend.user(para);
        if (user == null) return Backend.fail("Your session has expired. Please log in again.");
        if (user.pregnancy == null) return Backend.fail("There is no current pregnancy.");
        if (Backend.text(para, "end_pregnancy_type").isEmpty()) return Backend.fail("Please select how your pregnancy ended.");
        Backend.Pregnancy pregnancy = user.pregnancy;
        pregnancy.fields.addProperty("end_pregnancy_type", Backend.text(para, "end_pregnancy_type"));
        pregnancy.fields.addProperty("end_pregnancy_reason", Backend.text(para, "end_pregnancy_reason"));
        pregnancy.fields.addProperty("end_pregnancy_date", LocalDate.now().toString());
        // Details without a name, sex or date (any end but a healthy birth) are kept as [], as the app reads them.
        JsonObject baby = para.has("baby_details") && para.get("baby_details").isJsonObject() ? para.getAsJsonObject("baby_details") : new JsonObject();
        if (baby.size() == 0) {
            pregnancy.fields.add("baby_details", new JsonArray());
        } else {
            if (!baby.has("gender")) baby.addProperty("gender", "");
            pregnancy.fields.add("baby_details", baby);
        }
        if (Tracking.number(para, "delete_future_appointment") == 1) {
            ((Appointments) backend.areas.get(Appointments.class)).deleteFuture(user.id);
        }
        user.archived.add(pregnancy);
        user.pregnancy = null;
        return Backend.ok("Your pregnancy has been archived.", null);
    }

    /** The ended pregnancies, oldest first, as they stood on their last day. */
    private JsonObject getArchivedPregnancy(JsonObject para) {
        Backend.User user = backend.user(para);
        if (user == null) return Backend.fail("Your session has expired. Please log in again.");
        Tracking tracking = (Tracking) backend.areas.get(Tracking.class);
        Bumps bumps = (Bumps) backend.areas.get(Bumps.class);
        JsonArray data = new JsonArray();
        for (Backend.Pregnancy pregnancy : user.archived) {
            JsonObject row = progress(pregnancy, LocalDate.parse(pregnancy.fields.get("end_pregnancy_date").getAsString()));
            row.addProperty("id", pregnancy.id);
            row.addProperty("baby_sex", Backend.text(pregnancy.fields, "baby_sex"));
            row.addProperty("baby_nickname", Backend.text(pregnancy.fields, "baby_nickname"));
            row.addProperty("status", 0);
            for (String key : new String[]{"end_pregnancy_type", "end_pregnancy_reason", "end_pregnancy_date"}) {
                row.addProperty(key, Backend.text(pregnancy.fields, key));
            }
            row.add("baby_details", pregnancy.fields.get("baby_details").deepCopy());
            row.addProperty("total_daily_bumps", String.valueOf(bumps.bumps.stream().filter(b -> b.userId == user.id && b.pregnancyId == pregnancy.id).count()));
            long seconds = 0;
            int moves = 0;
            for (Tracking.Session session : tracking.sessions) {
                if (session.userId != user.id || session.pregnancyId != pregnancy.id) continue;
                seconds += java.time.Duration.between(session.start, session.end).getSeconds();
                moves += session.moves.size();
            }
            JsonObject statistics = new JsonObject();
            statistics.addProperty("total_duration", Tracking.timer(seconds));
            statistics.addProperty("total_moves", moves);
            statistics.addProperty("avg_moves_per_hour", seconds == 0 ? 0 : (int) (moves * 3600L / seconds));
            row.add("movement_statistics", statistics);
            data.add(row);
        }
        return Backend.ok("Archived pregnancies.", data);
    }
}
