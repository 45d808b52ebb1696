package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend, which can't be had: a small HTTP server on 127.0.0.1 that keeps
 * its data in memory and answers the app's protocol. Every call is a POST of
 * {"request": endpoint, "para": {...}} and is answered {"status": "1"|"0", "message", "data", ...}.
 * The app reaches it through the JVM's proxy setting (http.proxyHost/http.proxyPort), so the
 * address written in the app is never dialled. Each endpoint is a handler under its name.
 */
public class Backend {

    public interface Handler {
        JsonObject handle(JsonObject para);
    }

    public static final String API_TOKEN = "mepreg-app-secret";
    static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    /** Where stored images are served; the app reaches this address through the proxy. */
    public static final String IMAGES = "http://203.0.113.10/rest/server/images/";
    public static final String DEFAULT_AVATAR = IMAGES + "default.png";
    private static final String AVATAR_PNG = "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mPYsO8oSYhhVMOohuGrAQA4kjMf26XwGQAAAABJRU5ErkJggg==";

    /** A user and what the areas keep for them (each area keeps its own rows under the user's id). */
    public static class User {
        public int id;
        public String email, password, name, token;
        public boolean verified;
        /** Profile fields as the app sends and reads them (PatientProfile's keys). */
        public JsonObject profile = new JsonObject();
        /** The current pregnancy, null when there is none. */
        public Pregnancy pregnancy;
        public final List<Pregnancy> archived = new ArrayList<>();
    }

    public static class Pregnancy {
        public int id;
        /** The first day of the last period; due = start + 280 days. */
        public LocalDate start;
        public boolean dateGivenByDoctor;
        /** Everything else the app sends or reads of it (end type, reason, baby details...). */
        public JsonObject fields = new JsonObject();
    }

    public final List<User> users = new ArrayList<>();
    int nextId = 1;
    final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    public final Map<String, JsonObject> lastRequests = new HashMap<>();
    /** Each area's object by its class, so tests can read what the stand-in holds. */
    public final Map<Class<?>, Object> areas = new HashMap<>();
    private final JsonObject reference;
    private final String referenceDate;
    private HttpServer server;

    public Backend() throws IOException {
        reference = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/reference-data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        referenceDate = reference.remove("modified").getAsString();
        reference.remove("PlaybackLinks");
        images.put("default.png", Base64.getDecoder().decode(AVATAR_PNG));
        handlers.put("meta_sync", this::metaSync);
        Accounts.register(this);
        Pregnancies.register(this);
        Team.register(this);
        Appointments.register(this);
        Bumps.register(this);
        Lists.register(this);
        Tracking.register(this);
    }

    /** Starts on 127.0.0.1 at the given port (0: a free one) and points the JVM's HTTP proxy at it. */
    public Backend start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/rest/server/", this::serve);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Keeps an uploaded Base64 image and answers the address it is served at. */
    public synchronized String storeImage(String base64, String extension) {
        String name = images.size() + "." + (extension.isEmpty() ? "png" : extension);
        images.put(name, Base64.getMimeDecoder().decode(base64));
        return IMAGES + name;
    }

    private void serve(HttpExchange exchange) throws IOException {
        if ("GET".equals(exchange.getRequestMethod())) {
            byte[] image = images.get(exchange.getRequestURI().getPath().replace("/rest/server/images/", ""));
            exchange.sendResponseHeaders(image == null ? 404 : 200, image == null ? -1 : image.length);
            if (image != null) exchange.getResponseBody().write(image);
            exchange.close();
            return;
        }
        JsonObject answer;
        try {
            JsonObject body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
            String request = body.get("request").getAsString();
            JsonObject para = body.has("para") ? body.getAsJsonObject("para") : new JsonObject();
            synchronized (this) {
                lastRequests.put(request, para);
                Handler handler = handlers.get(request);
                if (handler == null) {
                    answer = fail("Unknown request " + request);
                } else if (!API_TOKEN.equals(text(para, "api_token"))) {
                    answer = fail("Invalid api token.");
                } else {
                    answer = handler.handle(para);
                }
            }
        } catch (RuntimeException e) {
            answer = fail("Bad request: " + e.getMessage());
        }
        byte[] bytes = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static JsonObject ok(String message, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "1");
        answer.addProperty("message", message);
        if (data != null) answer.add("data", data);
        return answer;
    }

    static JsonObject fail(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "0");
        answer.addProperty("message", message);
        return answer;
    }

    /** The user the call's api_auth_token and user_id name, or null. */
    User user(JsonObject para) {
        String token = text(para, "api_auth_token");
        for (User user : users) {
            if (user.token != null && user.token.equals(token) && String.valueOf(user.id).equals(text(para, "user_id"))) return user;
        }
        return null;
    }

    int nextId() {
        return nextId++;
    }

    static String text(JsonObject para, String key) {
        JsonElement value = para.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The reference lists; a sync that sends a date at or after the data's last change gets empty lists. */
    private JsonObject metaSync(JsonObject para) {
        String since = text(para, "last_sync_date");
        JsonObject data = reference.deepCopy();
        if (!since.isEmpty() && since.compareTo(referenceDate) >= 0) {
            for (String key : reference.keySet()) data.add(key, new JsonArray());
        }
        JsonObject answer = ok("Data synced.", data);
        answer.addProperty("last_sync_date", new SimpleDateFormat(DATE_TIME).format(new Date()));
        return answer;
    }
}
