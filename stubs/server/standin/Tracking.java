package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;

/** The stand-in's endpoints for baby movement sessions and bump time tracks. */
public class Tracking {

    static final int PAGE_SIZE = 10;
    /** Where the tracks' audio is said to be; the app's player reaches it through the proxy. */
    public static final String TRACKS = "http://203.0.113.10/rest/server/tracks/";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern(Backend.DATE_TIME);

    /** One move of a session: the session's timer when it came, and the time since the one before. */
    public static class Move {
        public int id, number;
        public String duration, gap;
    }

    public static class Session {
        public int id, userId, pregnancyId;
        public LocalDateTime start, end;
        /** In the order they came. */
        public final List<Move> moves = new ArrayList<>();
    }

    final Backend backend;
    public final List<Session> sessions = new ArrayList<>();
    /** The bump time tracks, from the data file's "PlaybackLinks" section. */
    public final JsonArray tracks = new JsonArray();

    Tracking(Backend backend) throws IOException {
        this.backend = backend;
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/reference-data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement link : data.getAsJsonArray("PlaybackLinks")) {
            JsonObject track = link.getAsJsonObject().deepCopy();
            track.addProperty("url", TRACKS + track.remove("file").getAsString());
            tracks.add(track);
        }
    }

    static void register(Backend backend) throws IOException {
        Tracking tracking = new Tracking(backend);
        backend.areas.put(Tracking.class, tracking);
        backend.handlers.put("movement_tracking", tracking::movementTracking);
        backend.handlers.put("get_movement_trackings", tracking::getMovementTrackings);
        backend.handlers.put("get_playback_links", tracking::getPlaybackLinks);
    }

    /** Seconds of a timer text "mm:ss" or "hh:mm:ss", or -1 when it is not one. */
    static int seconds(String text) {
        if (!text.matches("\\d{1,2}(:\\d{2}){1,2}")) return -1;
        int seconds = 0;
        for (String part : text.split(":")) seconds = seconds * 60 + Integer.parseInt(part);
        return seconds;
    }

    static int number(JsonObject para, String key) {
        try {
            return Integer.parseInt(Backend.text(para, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** "mm:ss", with the hours in front when there are any. */
    static String timer(long seconds) {
        String text = String.format("%02d:%02d", seconds / 60 % 60, seconds % 60);
        return seconds >= 3600 ? String.format("%02d:", seconds / 3600) + text : text;
    }

    private JsonObject movementTracking(JsonObject para) {
        Backend.User user = backend.user(para);
        if (user == null) return Backend.fail("Invalid user.");
        if (user.pregnancy == null) return Backend.fail("No current pregnancy.");
        Session session = new Session();
        try {
            session.start = LocalDateTime.parse(Backend.text(para, "start_tracking_time"), TIME);
            session.end = LocalDateTime.parse(Backend.text(para, "end_tracking_time"), TIME);
        } catch (DateTimeParseException e) {
            return Backend.fail("Invalid tracking time.");
        }
        if (session.end.isBefore(session.start)) return Backend.fail("The tracking cannot end before it starts.");
        JsonArray data = para.has("data") && para.get("data").isJsonArray() ? para.getAsJsonArray("data") : new JsonArray();
        if (data.size() == 0) return Backend.fail("There is no movement tracking data.");
        // The app sends the newest move first; the moves are kept in the order they came.
        for (int i = data.size() - 1; i >= 0; i--) {
            JsonObject kick = data.get(i).getAsJsonObject();
            Move move = new Move();
            move.duration = Backend.text(kick, "duration");
            int at = seconds(move.duration);
            if (at < 0) return Backend.fail("Invalid movement duration.");
            int before = session.moves.isEmpty() ? at : seconds(session.moves.get(session.moves.size() - 1).duration);
            if (at < before) return Backend.fail("Movements must come in order.");
            move.gap = timer(at - before);
            move.number = session.moves.size() + 1;
            session.moves.add(move);
        }
        session.id = backend.nextId();
        session.userId = user.id;
        session.pregnancyId = user.pregnancy.id;
        for (Move move : session.moves) move.id = backend.nextId();
        sessions.add(session);
        return Backend.ok("Movement tracking saved successfully.", null);
    }

    private JsonObject getMovementTrackings(JsonObject para) {
        Backend.User user = backend.user(para);
        if (user == null) return Backend.fail("Invalid user.");
        int asked = number(para, "pregnancy_id");
        int pregnancy = asked != 0 ? asked : user.pregnancy == null ? 0 : user.pregnancy.id;
        if (pregnancy != (user.pregnancy == null ? 0 : user.pregnancy.id) && user.archived.stream().noneMatch(p -> p.id == asked)) {
            return Backend.fail("Pregnancy not found.");
        }
        List<JsonObject> rows = new ArrayList<>();
        long seconds = 0;
        int moves = 0;
        for (int i = sessions.size() - 1; i >= 0; i--) {
            Session session = sessions.get(i);
            if (session.userId != user.id || session.pregnancyId != pregnancy) continue;
            long duration = Duration.between(session.start, session.end).getSeconds();
            seconds += duration;
            moves += session.moves.size();
            JsonObject row = new JsonObject();
            row.addProperty("id", session.id);
            row.addProperty("tracking_start_time", session.start.format(TIME));
            row.addProperty("tracking_end_time", session.end.format(TIME));
            row.addProperty("status", 1);
            row.addProperty("tracking_duration", timer(duration));
            row.addProperty("moves", session.moves.size());
            JsonArray kicks = new JsonArray();
            for (Move move : session.moves) {
                JsonObject kick = new JsonObject();
                kick.addProperty("id", move.id);
                kick.addProperty("user_movement_tracking_id", session.id);
                kick.addProperty("duration", move.duration);
                kick.addProperty("kick_number", move.number);
                kick.addProperty("status", 1);
                kick.addProperty("gap", move.gap);
                kicks.add(kick);
            }
            row.add("user_movement_histories", kicks);
            rows.add(row);
        }
        int page = Math.max(1, number(para, "current_page"));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) data.add(rows.get(i));
        JsonObject answer = Backend.ok("Movement trackings found.", data);
        answer.addProperty("current_page", page);
        answer.addProperty("total_pages", Math.max(1, (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        JsonObject statistics = new JsonObject();
        statistics.addProperty("total_duration", timer(seconds));
        statistics.addProperty("total_moves", moves);
        statistics.addProperty("avg_moves_per_hour", seconds == 0 ? 0 : (int) (moves * 3600L / seconds));
        answer.add("statistics", statistics);
        answer.addProperty("total_movement_tracking", rows.size());
        return answer;
    }

    private JsonObject getPlaybackLinks(JsonObject para) {
        if (backend.user(para) == null) return Backend.fail("Invalid user.");
        return Backend.ok("Playback links found.", tracks.deepCopy());
    }
}
