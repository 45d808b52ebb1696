package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;

/** The stand-in's endpoints for daily bump photos. */
public class Bumps {

    /** A daily bump photo of one pregnancy; trimester and week are worked out from its time. */
    public static class Bump {
        public int id, userId, pregnancyId, trimester, week;
        public String caption, feeling, recordTime, fileName;
    }

    final Backend backend;
    public final List<Bump> bumps = new ArrayList<>();

    Bumps(Backend backend) {
        this.backend = backend;
    }

    static void register(Backend backend) {
        Bumps area = new Bumps(backend);
        backend.areas.put(Bumps.class, area);
        backend.handlers.put("post_daily_bump", area::list);
        backend.handlers.put("add_daily_bump", area::add);
        backend.handlers.put("edit_daily_bump", area::edit);
        backend.handlers.put("delete_daily_bumps", area::delete);
    }

    static int number(JsonObject para, String key) {
        return parse(Backend.text(para, key));
    }

    /** Weeks passed since the pregnancy's start (week_passed), or -1 when the time is outside it. */
    static int week(Backend.Pregnancy pregnancy, String recordTime) {
        LocalDate day;
        try {
            day = LocalDateTime.parse(recordTime, DateTimeFormatter.ofPattern(Backend.DATE_TIME)).toLocalDate();
        } catch (DateTimeParseException e) {
            return -1;
        }
        long days = ChronoUnit.DAYS.between(pregnancy.start, day);
        return days < 0 || days > 300 ? -1 : (int) (days / 7);
    }

    /** Trimester 1 for weeks up to 12, 2 for 13 to 27, 3 from 28. */
    static int trimester(int week) {
        return week <= 12 ? 1 : week <= 27 ? 2 : 3;
    }

    Bump bump(Backend.User user, int id) {
        for (Bump bump : bumps) {
            if (bump.id == id && bump.userId == user.id) return bump;
        }
        return null;
    }

    /** Checks and stores the form's fields; null when they are fine, else the failure answer. */
    private JsonObject fill(Bump bump, Backend.Pregnancy pregnancy, JsonObject para) {
        String caption = Backend.text(para, "caption").trim();
        if (caption.isEmpty()) return Backend.fail("Please enter a caption.");
        String time = Backend.text(para, "record_time");
        int week = week(pregnancy, time);
        if (week < 0) return Backend.fail("Please select a date and time within your pregnancy.");
        String image = Backend.text(para, "image");
        if (image.isEmpty() && bump.fileName == null) return Backend.fail("Please add a photo.");
        if (!image.isEmpty()) bump.fileName = backend.storeImage(image, Backend.text(para, "image_extension"));
        bump.caption = caption;
        bump.feeling = Backend.text(para, "your_feeling").trim();
        bump.recordTime = time;
        bump.week = week;
        bump.trimester = trimester(week);
        return null;
    }

    private static JsonObject answer(String message, Bump bump) {
        JsonObject data = new JsonObject();
        data.addProperty("user_daily_bump_id", bump.id);
        data.addProperty("daily_bump_trimester", bump.trimester);
        return Backend.ok(message, data);
    }

    /** The bumps of one trimester of a pregnancy (0: the current one), grouped "week_N" by week. */
    private JsonObject list(JsonObject para) {
        Backend.User user = backend.user(para);
        if (user == null) return Backend.fail("Invalid user.");
        int trimester = number(para, "trimester");
        if (trimester < 1 || trimester > 3) return Backend.fail("Invalid trimester.");
        int asked = number(para, "pregnancy_id");
        int current = user.pregnancy == null ? 0 : user.pregnancy.id;
        int pregnancy = asked == 0 ? current : asked;
        if (asked != 0 && asked != current && user.archived.stream().noneMatch(p -> p.id == asked)) {
            return Backend.fail("Pregnancy not found.");
        }
        TreeMap<Integer, JsonArray> weeks = new TreeMap<>();
        List<Bump> rows = new ArrayList<>(bumps);
        rows.sort(Comparator.comparing(b -> b.recordTime));
        for (Bump bump : rows) {
            if (bump.userId != user.id || bump.pregnancyId != pregnancy || bump.trimester != trimester) continue;
            JsonObject row = new JsonObject();
            row.addProperty("id", bump.id);
            row.addProperty("caption", bump.caption);
            row.addProperty("your_feeling", bump.feeling);
            row.addProperty("record_time", bump.recordTime);
            row.addProperty("file_name", bump.fileName);
            weeks.computeIfAbsent(bump.week, w -> new JsonArray()).add(row);
        }
        JsonObject data = new JsonObject();
        weeks.forEach((week, items) -> data.add("week_" + week, items));
        return Backend.ok(data.size() == 0 ? "No daily bumps found." : "Daily bumps found.", data);
    }

    private JsonObject add(JsonObject para) {
        Backend.User user = backend.user(para);
        if (user == null) return Backend.fail("Invalid user.");
        if (user.pregnancy == null) return Backend.fail("You have no current pregnancy.");
        Bump bump = new Bump();
        JsonObject failure = fill(bump, user.pregnancy, para);
        if (failure != null) return failure;
        bump.id = backend.nextId();
        bump.userId = user.id;
        bump.pregnancyId = user.pregnancy.id;
        bumps.add(bump);
        return answer("Daily bump added successfully.", bump);
    }

    private JsonObject edit(JsonObject para) {
        Backend.User user = backend.user(para);
        if (user == null) return Backend.fail("Invalid user.");
        Bump found = bump(user, number(para, "user_daily_bump_id"));
        if (found == null) return Backend.fail("Daily bump not found.");
        if (user.pregnancy == null || user.pregnancy.id != found.pregnancyId) return Backend.fail("This pregnancy is archived.");
        Bump bump = new Bump();
        bump.fileName = found.fileName;
        JsonObject failure = fill(bump, user.pregnancy, para);
        if (failure != null) return failure;
        found.fileName = bump.fileName;
        found.caption = bump.caption;
        found.feeling = bump.feeling;
        found.recordTime = bump.recordTime;
        found.week = bump.week;
        found.trimester = bump.trimester;
        return answer("Daily bump updated successfully.", found);
    }

    private JsonObject delete(JsonObject para) {
        Backend.User user = backend.user(para);
        if (user == null) return Backend.fail("Invalid user.");
        List<Bump> gone = new ArrayList<>();
        for (String id : Backend.text(para, "user_daily_bump_list").split(",")) {
            Bump bump = bump(user, parse(id));
            if (bump == null) return Backend.fail("Daily bump not found.");
            gone.add(bump);
        }
        bumps.removeAll(gone);
        return Backend.ok(gone.size() == 1 ? "Daily bump deleted successfully." : "Daily bumps deleted successfully.", null);
    }

    private static int parse(String id) {
        try {
            return Integer.parseInt(id.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
