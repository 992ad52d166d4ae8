// Stand-in for the backend web service (ASMX JSON methods). One incoming call: method name,
// JSON body (the bare parameter object the app posts), request headers, the caller's session.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

public final class Call {
    public final String method;
    public final JsonObject body;
    public final Headers headers;
    public final Store store;
    /** Null for methods registered as open (login). */
    public final Store.Session session;

    Call(String method, JsonObject body, Headers headers, Store store, Store.Session session) {
        this.method = method;
        this.body = body;
        this.headers = headers;
        this.store = store;
        this.session = session;
    }

    public String header(String name) {
        return headers.getFirst(name);
    }

    public int integer(String key, int def) {
        return Wire.integer(body, key, def);
    }

    public long number(String key, long def) {
        return Wire.number(body, key, def);
    }

    public String text(String key, String def) {
        return Wire.text(body, key, def);
    }

    public JsonArray array(String key) {
        JsonElement e = body.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    public JsonObject object(String key) {
        JsonElement e = body.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }
}
