// Stand-in for the backend web service (ASMX JSON methods). The in-memory data: the tables of
// stubs/seed.json (users, login configuration, trips, stops, items, resources, orders, ...), kept
// as JSON objects with the wire field names, changed in place by the methods, plus the sessions.
// Calls run one at a time under this object's lock (StubServer), so handlers need no locking.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.UUID;

public final class Store {

    /** One logged-in user: the token the login issued. */
    public static final class Session {
        public final String token;
        public final String login;
        public final long created;

        Session(String token, String login) {
            this.token = token;
            this.login = login;
            this.created = System.currentTimeMillis();
        }
    }

    private final JsonObject data;
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    final ZoneId zone;

    Store(JsonObject seed) {
        this.data = seed;
        this.zone = ZoneId.of(Wire.text(server(), "zonaHoraria", "America/Argentina/Buenos_Aires"));
        resolveDates(data, LocalDate.now(zone));
    }

    // ---------------------------------------------------------------- seed

    /** stubs/seed.json: system property backend.seed, else stubs/seed.json in the working directory or above. */
    static Path defaultSeed() {
        String prop = System.getProperty("backend.seed");
        if (prop != null && !prop.isEmpty()) return Paths.get(prop);
        Path dir = Paths.get("").toAbsolutePath();
        while (dir != null) {
            Path p = dir.resolve("stubs").resolve("seed.json");
            if (Files.isRegularFile(p)) return p;
            dir = dir.getParent();
        }
        return Paths.get("stubs", "seed.json");
    }

    static Store load(Path seed) throws IOException {
        String text = new String(Files.readAllBytes(seed), StandardCharsets.UTF_8);
        return new Store(JsonParser.parseString(text).getAsJsonObject());
    }

    /**
     * Seed dates relative to the day the server starts: "@hoy HH:mm" becomes "/Date(ms)/" of
     * that time today in the server's zone, "@hoy:PATTERN" today's date in that pattern
     * (e.g. "@hoy:MM/dd/yyyy").
     */
    private void resolveDates(JsonElement e, LocalDate today) {
        if (e.isJsonObject()) {
            for (Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                JsonElement v = en.getValue();
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && v.getAsString().startsWith("@hoy")) {
                    en.setValue(new JsonPrimitive(resolveDate(v.getAsString(), today)));
                } else {
                    resolveDates(v, today);
                }
            }
        } else if (e.isJsonArray()) {
            for (JsonElement v : e.getAsJsonArray()) resolveDates(v, today);
        }
    }

    private String resolveDate(String s, LocalDate today) {
        if (s.startsWith("@hoy:")) return today.format(DateTimeFormatter.ofPattern(s.substring(5)));
        String hhmm = s.substring(4).trim();
        LocalTime t = hhmm.isEmpty() ? LocalTime.MIDNIGHT : LocalTime.parse(hhmm);
        return Wire.date(ZonedDateTime.of(today, t, zone).toInstant().toEpochMilli());
    }

    /**
     * Seed texts naming this server: "@servidor/" anywhere in a text (e.g. inside a trip's
     * ConfiguracionCustom) becomes the server's base URL, known once it listens.
     */
    synchronized void resolveServerUrl(String baseUrl) {
        resolveServerUrl(data, baseUrl);
    }

    private static void resolveServerUrl(JsonElement e, String baseUrl) {
        if (e.isJsonObject()) {
            for (Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                JsonElement v = en.getValue();
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && v.getAsString().contains("@servidor/")) {
                    en.setValue(new JsonPrimitive(v.getAsString().replace("@servidor/", baseUrl)));
                } else {
                    resolveServerUrl(v, baseUrl);
                }
            }
        } else if (e.isJsonArray()) {
            for (JsonElement v : e.getAsJsonArray()) resolveServerUrl(v, baseUrl);
        }
    }

    // ---------------------------------------------------------------- tables

    /** The server block of the seed (version, min_app_version, zone). */
    JsonObject server() {
        return object("servidor");
    }

    /** The login configuration (flags, parametros, motivos_parada_item, maquina, ...). */
    JsonObject config() {
        return object("configuracion");
    }

    JsonObject maquina() {
        JsonObject c = config();
        if (!c.has("maquina")) c.add("maquina", new JsonObject());
        return c.getAsJsonObject("maquina");
    }

    JsonObject object(String name) {
        if (!data.has(name) || !data.get(name).isJsonObject()) data.add(name, new JsonObject());
        return data.getAsJsonObject(name);
    }

    /** A top-level array of the seed, created empty when absent; live (changes stay). */
    JsonArray table(String name) {
        if (!data.has(name) || !data.get(name).isJsonArray()) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    /** A catalogue array of the configuration's "maquina" (Estados, Transiciones, ...). */
    JsonArray catalogue(String name) {
        JsonElement e = maquina().get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonObject find(JsonArray rows, String key, long id) {
        for (JsonElement e : rows) {
            if (e.isJsonObject() && Wire.number(e.getAsJsonObject(), key, Long.MIN_VALUE) == id) return e.getAsJsonObject();
        }
        return null;
    }

    static List<JsonObject> where(JsonArray rows, String key, long id) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : rows) {
            if (e.isJsonObject() && Wire.number(e.getAsJsonObject(), key, Long.MIN_VALUE) == id) out.add(e.getAsJsonObject());
        }
        return out;
    }

    JsonObject find(String table, String key, long id) {
        return find(table(table), key, id);
    }

    List<JsonObject> where(String table, String key, long id) {
        return where(table(table), key, id);
    }

    /** One more than the largest key in the table (at least `first`). */
    int nextId(String table, String key, int first) {
        int max = first - 1;
        for (JsonElement e : table(table)) {
            if (e.isJsonObject()) max = Math.max(max, Wire.integer(e.getAsJsonObject(), key, 0));
        }
        return max + 1;
    }

    // ---------------------------------------------------------------- users and sessions

    JsonObject userRow(String login) {
        if (login == null) return null;
        for (JsonElement e : table("usuarios")) {
            JsonObject u = e.getAsJsonObject();
            if (login.trim().equalsIgnoreCase(Wire.text(u, "Login", ""))) return u;
        }
        return null;
    }

    Session openSession(String login) {
        Session s = new Session(UUID.randomUUID().toString().replace("-", ""), login);
        sessions.put(s.token, s);
        return s;
    }

    Session session(String token) {
        return token == null ? null : sessions.get(token.trim());
    }

    boolean closeSession(String token) {
        return token != null && sessions.remove(token.trim()) != null;
    }

    // ---------------------------------------------------------------- reads for tests (copies)

    /** The stop as stored (without its items), or null. */
    public synchronized JsonObject stop(int idParada) {
        JsonObject p = find("paradas", "IdParada", idParada);
        return p == null ? null : p.deepCopy();
    }

    /** The stop's current IdEstadoParada, -1 for an unknown stop. */
    public synchronized int stopState(int idParada) {
        return Wire.integer(find("paradas", "IdParada", idParada), "IdEstadoParada", -1);
    }

    /** The state changes applied to the stop, oldest first (each holds the request as sent). */
    public synchronized List<JsonObject> stopChanges(int idParada) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : where("paradaTrazas", "IdParada", idParada)) out.add(t.deepCopy());
        return out;
    }

    public synchronized JsonObject user(String login) {
        JsonObject u = userRow(login);
        return u == null ? null : u.deepCopy();
    }

    /** A copy of any seed table, e.g. "viajes", "paradaItems", "encuestaRespuestas". */
    public synchronized JsonArray snapshot(String table) {
        return table(table).deepCopy();
    }

    public synchronized boolean sessionOpen(String token) {
        return session(token) != null;
    }
}
