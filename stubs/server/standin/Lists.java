package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The stand-in's endpoints for checklists and baby names. */
public class Lists {

    static final int PAGE_SIZE = 10;
    /** The default checklist of each trimester, shown to every user; it can be ticked but not deleted. */
    static final String[][] DEFAULTS = {
            {"Start taking folic acid", "Book your first antenatal appointment", "Have your dating scan"},
            {"Have your anomaly scan", "Start pelvic floor exercises", "Plan your maternity leave"},
            {"Pack your hospital bag", "Write your birth plan", "Fit the baby car seat"}};

    /** A checklist item; userId is 0 for the default ones. */
    public static class Item {
        public int id, userId, pregnancyId, trimester;
        public String title;
    }

    public static class Name {
        public int id, userId;
        public String gender, name;
    }

    final Backend backend;
    public final List<Item> checklists = new ArrayList<>();
    /** Ticked items, as "userId/pregnancyId/itemId". */
    public final Set<String> ticks = new HashSet<>();
    public final List<Name> names = new ArrayList<>();

    Lists(Backend backend) {
        this.backend = backend;
        for (int t = 0; t < DEFAULTS.length; t++) {
            for (String title : DEFAULTS[t]) {
                Item item = new Item();
                item.id = backend.nextId();
                item.trimester = t + 1;
                item.title = title;
                checklists.add(item);
            }
        }
    }

    static void register(Backend backend) {
        Lists lists = new Lists(backend);
        backend.areas.put(Lists.class, lists);
        backend.handlers.put("get_checklists", lists::getChecklists);
        backend.handlers.put("add_checklists", lists::addChecklists);
        backend.handlers.put("mark_checklist", lists::markChecklist);
        backend.handlers.put("delete_checklists", lists::deleteChecklists);
        backend.handlers.put("get_baby_names", lists::getBabyNames);
        backend.handlers.put("add_baby_name", lists::addBabyName);
        backend.handlers.put("delete_baby_name", lists::deleteBabyName);
    }

    /** Whether the user ticked the item for the current pregnancy. */
    public boolean ticked(Backend.User user, int itemId) {
        return ticks.contains(user.id + "/" + pregnancyOf(user) + "/" + itemId);
    }

    static int pregnancyOf(Backend.User user) {
        return user.pregnancy == null ? 0 : user.pregnancy.id;
    }

    static int number(JsonObject para, String key) {
        try {
            return Integer.parseInt(Backend.text(para, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** One page of rows, with the paging fields ApiResponse reads. */
    static JsonObject page(String message, List<JsonObject> rows, JsonObject para) {
        int total = Math.max(1, (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        int page = Math.max(1, number(para, "current_page"));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) data.add(rows.get(i));
        JsonObject answer = Backend.ok(message, data);
        answer.addProperty("current_page", page);
        answer.addProperty("total_pages", total);
        return answer;
    }

    /** The ids of a comma-separated list, or null when one isn't a number. */
    static List<Integer> ids(JsonObject para, String key) {
        List<Integer> ids = new ArrayList<>();
        for (String id : Backend.text(para, key).split(",")) {
            try {
                ids.add(Integer.parseInt(id.trim()));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return ids;
    }

    Item item(Backend.User user, int id) {
        for (Item item : checklists) {
            if (item.id == id && (item.userId == 0 || item.userId == user.id)) return item;
        }
        return null;
    }

    private JsonObject getChecklists(JsonObject para) {
        Backend.User user = backend.user(para);
        if (user == null) return Backend.fail("Invalid user.");
        int trimester = number(para, "trimester");
        if (trimester < 1 || trimester > 3) return Backend.fail("Invalid trimester.");
        int asked = number(para, "pregnancy_id");
        int pregnancy = asked == 0 ? pregnancyOf(user) : asked;
        if (asked != 0 && asked != pregnancyOf(user) && user.archived.stream().noneMatch(p -> p.id == asked)) {
            return Backend.fail("Pregnancy not found.");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Item item : checklists) {
            if (item.trimester != trimester || (item.userId != 0 && (item.userId != user.id || item.pregnancyId != pregnancy))) continue;
            JsonObject row = new JsonObject();
            row.addProperty("id", item.id);
            row.addProperty("user_master_id", String.valueOf(item.userId));
            row.addProperty("title", item.title);
            row.addProperty("trimester", item.trimester);
            row.addProperty("status", 1);
            row.addProperty("allow_delete", item.userId == 0 ? 0 : 1);
            row.addProperty("is_ticked", ticks.contains(user.id + "/" + pregnancy + "/" + item.id) ? 1 : 0);
            rows.add(row);
        }
        return page("Checklist found.", rows, para);
    }

    private JsonObject addChecklists(JsonObject para) {
        Backend.User user = backend.user(para);
        if (user == null) return Backend.fail("Invalid user.");
        int trimester = number(para, "trimester");
        if (trimester < 1 || trimester > 3) return Backend.fail("Invalid trimester.");
        JsonArray titles = para.has("checklists") && para.get("checklists").isJsonArray() ? para.getAsJsonArray("checklists") : new JsonArray();
        if (titles.size() == 0) return Backend.fail("Please add at least one checklist.");
        for (JsonElement title : titles) {
            if (title.isJsonNull() || title.getAsString().trim().isEmpty()) return Backend.fail("A checklist cannot be empty.");
        }
        for (JsonElement title : titles) {
            Item item = new Item();
            item.id = backend.nextId();
            item.userId = user.id;
            item.pregnancyId = pregnancyOf(user);
            item.trimester = trimester;
            item.title = title.getAsString().trim();
            checklists.add(item);
        }
        return Backend.ok("Checklist added successfully.", null);
    }

    private JsonObject markChecklist(JsonObject para) {
        Backend.User user = backend.user(para);
        if (user == null) return Backend.fail("Invalid user.");
        String ticked = Backend.text(para, "is_ticked");
        if (!ticked.equals("1") && !ticked.equals("0")) return Backend.fail("Invalid status.");
        Item item = item(user, number(para, "checklist_list"));
        if (item == null) return Backend.fail("Checklist not found.");
        String key = user.id + "/" + pregnancyOf(user) + "/" + item.id;
        if (ticked.equals("1")) ticks.add(key); else ticks.remove(key);
        return Backend.ok(ticked.equals("1") ? "Checklist ticked." : "Checklist unticked.", null);
    }

    private JsonObject deleteChecklists(JsonObject para) {
        Backend.User user = backend.user(para);
        if (user == null) return Backend.fail("Invalid user.");
        List<Integer> ids = ids(para, "checklist_list");
        if (ids == null) return Backend.fail("Checklist not found.");
        List<Item> gone = new ArrayList<>();
        for (int id : ids) {
            Item item = item(user, id);
            if (item == null) return Backend.fail("Checklist not found.");
            if (item.userId == 0) return Backend.fail("You can only delete checklist added by you.");
            gone.add(item);
        }
        checklists.removeAll(gone);
        for (Item item : gone) ticks.remove(user.id + "/" + item.pregnancyId + "/" + item.id);
        return Backend.ok("Checklist deleted successfully.", null);
    }

    private JsonObject getBabyNames(JsonObject para) {
        Backend.User user = backend.user(para);
        if (user == null) return Backend.fail("Invalid user.");
        String gender = Backend.text(para, "gender");
        if (!gender.equals("F") && !gender.equals("M")) return Backend.fail("Invalid gender.");
        List<JsonObject> rows = new ArrayList<>();
        for (Name name : names) {
            if (name.userId != user.id || !name.gender.equals(gender)) continue;
            JsonObject row = new JsonObject();
            row.addProperty("id", name.id);
            row.addProperty("gender", name.gender);
            row.addProperty("name", name.name);
            rows.add(row);
        }
        return page("Baby names found.", rows, para);
    }

    private JsonObject addBabyName(JsonObject para) {
        Backend.User user = backend.user(para);
        if (user == null) return Backend.fail("Invalid user.");
        String gender = Backend.text(para, "gender");
        if (!gender.equals("F") && !gender.equals("M")) return Backend.fail("Invalid gender.");
        JsonArray given = para.has("name") && para.get("name").isJsonArray() ? para.getAsJsonArray("name") : new JsonArray();
        if (given.size() == 0) return Backend.fail("Please add at least one baby name.");
        for (JsonElement name : given) {
            if (name.isJsonNull() || name.getAsString().trim().isEmpty()) return Backend.fail("A baby name cannot be empty.");
        }
        for (JsonElement each : given) {
            Name name = new Name();
            name.id = backend.nextId();
            name.userId = user.id;
            name.gender = gender;
            name.name = each.getAsString().trim();
            names.add(name);
        }
        return Backend.ok("Baby name added successfully.", null);
    }

    private JsonObject deleteBabyName(JsonObject para) {
        Backend.User user = backend.user(para);
        if (user == null) return Backend.fail("Invalid user.");
        List<Integer> ids = ids(para, "baby_name_list");
        if (ids == null) return Backend.fail("Baby name not found.");
        List<Name> gone = new ArrayList<>();
        for (int id : ids) {
            Name found = null;
            for (Name name : names) {
                if (name.id == id && name.userId == user.id) found = name;
            }
            if (found == null) return Backend.fail("Baby name not found.");
            gone.add(found);
        }
        names.removeAll(gone);
        return Backend.ok("Baby name deleted successfully.", null);
    }
}
