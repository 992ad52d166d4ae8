// Stand-in for the backend web service (ASMX JSON methods). Helpers for the wire format: JSON
// values with defaults, ASMX dates "/Date(ms)/", the BooleanResponse shape.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class Wire {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Wire() {
    }

    static JsonElement tree(Object value) {
        return value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value);
    }

    /** A JSON text that may be empty or broken: an empty object then. */
    static JsonObject parseObject(String text) {
        if (text == null || text.trim().isEmpty()) return new JsonObject();
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException ex) {
            return new JsonObject();
        }
    }

    /** UTC milliseconds as the app parses them: the number between "(" and ")", no offset. */
    public static String date(long ms) {
        return "/Date(" + ms + ")/";
    }

    /** Milliseconds of a "/Date(ms)/" text, -1 when absent or unreadable. */
    public static long dateMs(JsonObject o, String key) {
        String s = text(o, key, "");
        int in = s.indexOf('('), fi = s.indexOf(')');
        if (in < 0 || fi < in) return -1;
        try {
            return Long.parseLong(s.substring(in + 1, fi));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static int integer(JsonObject o, String key, int def) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || !e.isJsonPrimitive()) return def;
        try {
            return e.getAsJsonPrimitive().isNumber() ? e.getAsInt() : Integer.parseInt(e.getAsString().trim());
        } catch (RuntimeException ex) {
            return def;
        }
    }

    public static long number(JsonObject o, String key, long def) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || !e.isJsonPrimitive()) return def;
        try {
            return e.getAsJsonPrimitive().isNumber() ? e.getAsLong() : Long.parseLong(e.getAsString().trim());
        } catch (RuntimeException ex) {
            return def;
        }
    }

    public static double decimal(JsonObject o, String key, double def) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || !e.isJsonPrimitive()) return def;
        try {
            return e.getAsDouble();
        } catch (RuntimeException ex) {
            return def;
        }
    }

    public static String text(JsonObject o, String key, String def) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? def : e.getAsString();
    }

    public static boolean flag(JsonObject o, String key, boolean def) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || !e.isJsonPrimitive()) return def;
        return e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : Boolean.parseBoolean(e.getAsString());
    }

    /** {HasError, HasWarning, Rollback, ErrorMessage, WarningMessage}; null message = success. */
    public static JsonObject booleanResponse(String errorMessage) {
        JsonObject o = new JsonObject();
        o.addProperty("HasError", errorMessage != null);
        o.addProperty("HasWarning", false);
        o.addProperty("Rollback", errorMessage != null);
        o.addProperty("ErrorMessage", errorMessage == null ? "" : errorMessage);
        o.addProperty("WarningMessage", "");
        return o;
    }
}
