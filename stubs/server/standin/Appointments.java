package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The stand-in's endpoints for appointments: each user's appointments (times in UTC as the app
 * sends them), listed as upcoming or past against now or for one day, paged; added, edited,
 * deleted and completed with notes. Answers carry the type's name and the team member.
 */
public class Appointments {

    static final int PAGE_SIZE = 10;
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern(Backend.DATE_TIME);

    final Backend backend;
    /** Each user's appointments by user id, as the app reads them (AppointmentDetails' keys) plus "doctor_id". */
    public final Map<Integer, List<JsonObject>> rows = new HashMap<>();
    /** Appointment type names by reference id (the meta sync's AppointmentTypes). */
    final Map<Integer, String> types = new HashMap<>();

    Appointments(Backend backend) {
        this.backend = backend;
        try {
            JsonObject reference = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/reference-data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement type : reference.getAsJsonArray("AppointmentTypes")) {
                types.put(type.getAsJsonObject().get("id").getAsInt(), type.getAsJsonObject().get("value").getAsString());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static void register(Backend backend) {
        Appointments area = new Appointments(backend);
        backend.areas.put(Appointments.class, area);
        backend.handlers.put("get_appointments", area::getAppointments);
        backend.handlers.put("add_appointment", area::addAppointment);
        backend.handlers.put("edit_appointment", area::editAppointment);
        backend.handlers.put("delete_appointment", area::deleteAppointment);
        backend.handlers.put("complete_appointment", area::completeAppointment);
    }

    /** The user's appointments, an empty list for a user with none. */
    public List<JsonObject> of(int userId) {
        return rows.computeIfAbsent(userId, id -> new ArrayList<>());
    }

    /** Deletes the user's appointments that are still to come (end_pregnancy with delete_future_appointment). */
    public void deleteFuture(int userId) {
        of(userId).removeIf(this::upcoming);
    }

    /** How many of the user's appointments fall on the day, in the device's zone (the dashboard's count). */
    public int countOn(int userId, LocalDate day) {
        return (int) of(userId).stream().filter(row -> localTime(row).toLocalDate().equals(day)).count();
    }

    static int number(JsonObject para, String key) {
        try {
            return Integer.parseInt(Backend.text(para, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static LocalDateTime utcTime(JsonObject row) {
        return LocalDateTime.parse(Backend.text(row, "appointment_time"), TIME);
    }

    /** The app and this stand-in share one JVM, so the device's zone is the default one. */
    static LocalDateTime localTime(JsonObject row) {
        return utcTime(row).atOffset(ZoneOffset.UTC).atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime();
    }

    boolean upcoming(JsonObject row) {
        return !"completed".equals(Backend.text(row, "appointment_status")) && !utcTime(row).isBefore(LocalDateTime.now(ZoneOffset.UTC));
    }

    private JsonObject find(Backend.User user, JsonObject para) {
        for (JsonObject row : of(user.id)) {
            if (Backend.text(row, "id").equals(Backend.text(para, "appointment_id"))) return row;
        }
        return null;
    }

    /** The row as the app reads it, with the member as the team holds it now. */
    private JsonObject answer(Backend.User user, JsonObject row) {
        JsonObject copy = row.deepCopy();
        copy.remove("doctor_id");
        Team team = (Team) backend.areas.get(Team.class);
        for (JsonObject member : team.of(user.id)) {
            if (Backend.text(member, "member_id").equals(Backend.text(row, "doctor_id"))) copy.add("user_healthcare_team", member.deepCopy());
        }
        return copy;
    }

    /** Checks the form's fields and copies them into the row; null when they are fine, else the failure. */
    private JsonObject fill(Backend.User user, JsonObject row, JsonObject para) {
        String title = Backend.text(para, "appointment_title").trim();
        if (title.isEmpty()) return Backend.fail("Please enter appointment title.");
        String type = types.get(number(para, "appointment_type"));
        if (type == null) return Backend.fail("Please select appointment type.");
        String time = Backend.text(para, "date_time");
        try {
            LocalDateTime.parse(time, TIME);
        } catch (DateTimeParseException e) {
            return Backend.fail("Please select appointment date and time.");
        }
        JsonObject member = null;
        for (JsonObject m : ((Team) backend.areas.get(Team.class)).of(user.id)) {
            if (Backend.text(m, "member_id").equals(Backend.text(para, "doctor_id"))) member = m;
        }
        if (member == null) return Backend.fail("Please select one health care team member.");
        row.addProperty("appointment_title", title);
        row.addProperty("appointment_type", type);
        row.addProperty("appointment_time", time);
        row.addProperty("pre_notes", Backend.text(para, "pre_notes"));
        row.addProperty("reminder", Backend.text(para, "reminder"));
        row.addProperty("doctor_id", member.get("member_id").getAsInt());
        row.add("user_healthcare_team", member.deepCopy());
        return null;
    }

    /** tab "upcoming" or "past" against now, or with no tab the appointments on selected_date; 10 a page. */
    private JsonObject getAppointments(JsonObject para) {
        Backend.User user = backend.user(para);
        if (user == null) return Backend.fail("Your session has expired. Please log in again.");
        String tab = Backend.text(para, "tab");
        String day = Backend.text(para, "selected_date");
        List<JsonObject> list;
        if (tab.equals("upcoming")) {
            list = of(user.id).stream().filter(this::upcoming).sorted(Comparator.comparing(Appointments::utcTime)).collect(Collectors.toList());
        } else if (tab.equals("past")) {
            list = of(user.id).stream().filter(row -> !upcoming(row)).sorted(Comparator.comparing(Appointments::utcTime).reversed()).collect(Collectors.toList());
        } else {
            LocalDate date;
            try {
                date = day.isEmpty() ? LocalDate.now() : LocalDate.parse(day);
            } catch (DateTimeParseException e) {
                return Backend.fail("Invalid date.");
            }
            list = of(user.id).stream().filter(row -> localTime(row).toLocalDate().equals(date)).sorted(Comparator.comparing(Appointments::utcTime)).collect(Collectors.toList());
        }
        int pages = Math.max(1, (list.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        int page = Math.max(1, number(para, "current_page"));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(list.size(), page * PAGE_SIZE); i++) data.add(answer(user, list.get(i)));
        JsonObject answer = Backend.ok("Appointments.", data);
        answer.addProperty("current_page", page);
        answer.addProperty("total_pages", pages);
        answer.addProperty("total_appointments", list.size());
        return answer;
    }

    private JsonObject addAppointment(JsonObject para) {
        Backend.User user = backend.user(para);
        if (user == null) return Backend.fail("Your session has expired. Please log in again.");
        JsonObject row = new JsonObject();
        JsonObject failure = fill(user, row, para);
        if (failure != null) return failure;
        row.addProperty("id", backend.nextId());
        row.addProperty("post_notes", "");
        row.addProperty("appointment_status", "pending");
        of(user.id).add(row);
        return Backend.ok("Appointment added successfully.", null);
    }

    private JsonObject editAppointment(JsonObject para) {
        Backend.User user = backend.user(para);
        if (user == null) return Backend.fail("Your session has expired. Please log in again.");
        JsonObject row = find(user, para);
        if (row == null) return Backend.fail("Appointment not found.");
        JsonObject edited = row.deepCopy();
        JsonObject failure = fill(user, edited, para);
        if (failure != null) return failure;
        for (String key : edited.keySet()) row.add(key, edited.get(key));
        return Backend.ok("Appointment updated successfully.", null);
    }

    private JsonObject deleteAppointment(JsonObject para) {
        Backend.User user = backend.user(para);
        if (user == null) return Backend.fail("Your session has expired. Please log in again.");
        JsonObject row = find(user, para);
        if (row == null) return Backend.fail("Appointment not found.");
        of(user.id).remove(row);
        return Backend.ok("Appointment deleted successfully.", null);
    }

    /** Keeps the notes taken after the visit and marks the appointment completed. */
    private JsonObject completeAppointment(JsonObject para) {
        Backend.User user = backend.user(para);
        if (user == null) return Backend.fail("Your session has expired. Please log in again.");
        JsonObject row = find(user, para);
        if (row == null) return Backend.fail("Appointment not found.");
        if (Backend.text(para, "post_notes").trim().isEmpty()) return Backend.fail("Please enter your notes.");
        row.addProperty("post_notes", Backend.text(para, "post_notes"));
        row.addProperty("appointment_status", "completed");
        return Backend.ok("Appointment notes saved successfully.", null);
    }
}
