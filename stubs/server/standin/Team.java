package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The stand-in's endpoints for the health care team: each user's members, listed, added, edited and deleted. */
public class Team {

    /** The Base64 the app sends as "image" when a photo is removed (AppConstants.encodedImageData): the default avatar. */
    private static final String REMOVED_PHOTO = "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mPYsO8oSYhhVMOohuGrAQA4kjMf26XwGQAAAABJRU5ErkJggg==";
    private static final String[] FIELDS = {"first_name", "last_name", "phone_number", "work_phone_number", "hospital_name", "address", "specialities"};

    final Backend backend;
    /** Each user's members by user id, as the app reads them (Doctor's keys). */
    public final Map<Integer, List<JsonObject>> members = new HashMap<>();

    Team(Backend backend) {
        this.backend = backend;
    }

    static void register(Backend backend) {
        Team team = new Team(backend);
        backend.areas.put(Team.class, team);
        backend.handlers.put("get_health_team", team::getTeam);
        backend.handlers.put("add_health_team", team::addTeam);
        backend.handlers.put("edit_health_team", team::editTeam);
        backend.handlers.put("delete_health_team", team::deleteTeam);
    }

    /** The user's members, an empty list for a user with none. */
    public List<JsonObject> of(int userId) {
        return members.computeIfAbsent(userId, id -> new ArrayList<>());
    }

    private JsonObject find(Backend.User user, JsonObject para) {
        for (JsonObject member : of(user.id)) {
            if (Backend.text(member, "member_id").equals(Backend.text(para, "member_id"))) return member;
        }
        return null;
    }

    /** Copies the request's fields into the member; a sent image is stored and its address kept. */
    private void fill(JsonObject member, JsonObject para) {
        for (String key : FIELDS) member.addProperty(key, Backend.text(para, key));
        member.addProperty("email_address", Backend.text(para, "email"));
        String image = Backend.text(para, "image").replaceAll("\\s", "");
        if (image.equals(REMOVED_PHOTO)) {
            member.addProperty("profile_picture", Backend.DEFAULT_AVATAR);
        } else if (!image.isEmpty()) {
            member.addProperty("profile_picture", backend.storeImage(image, Backend.text(para, "image_extension")));
        }
    }

    private JsonObject getTeam(JsonObject para) {
        Backend.User user = backend.user(para);
        if (user == null) return Backend.fail("Invalid user.");
        JsonArray data = new JsonArray();
        for (JsonObject member : of(user.id)) data.add(member.deepCopy());
        return Backend.ok("Health care team.", data);
    }

    private JsonObject addTeam(JsonObject para) {
        Backend.User user = backend.user(para);
        if (user == null) return Backend.fail("Invalid user.");
        if (Backend.text(para, "first_name").trim().isEmpty()) return Backend.fail("First name is required.");
        JsonObject member = new JsonObject();
        member.addProperty("member_id", backend.nextId());
        member.addProperty("profile_picture", Backend.DEFAULT_AVATAR);
        fill(member, para);
        of(user.id).add(member);
        return Backend.ok("Health care team member added successfully.", null);
    }

    private JsonObject editTeam(JsonObject para) {
        Backend.User user = backend.user(para);
        if (user == null) return Backend.fail("Invalid user.");
        JsonObject member = find(user, para);
        if (member == null) return Backend.fail("Health care team member not found.");
        if (Backend.text(para, "first_name").trim().isEmpty()) return Backend.fail("First name is required.");
        fill(member, para);
        return Backend.ok("Health care team member updated successfully.", null);
    }

    private JsonObject deleteTeam(JsonObject para) {
        Backend.User user = backend.user(para);
        if (user == null) return Backend.fail("Invalid user.");
        JsonObject member = find(user, para);
        if (member == null) return Backend.fail("Health care team member not found.");
        of(user.id).remove(member);
        return Backend.ok("Health care team member deleted successfully.", null);
    }
}
