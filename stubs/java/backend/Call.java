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
    /** The request's URI (its query string for pages); null when made by another handler. */
    java.net.URI uri;

    Call(String method, JsonObject body, Headers headers, Store store, Store.Session session) {
        this.method = method;
        this.body = body;
        this.headers = headers;
        this.store = store;
        this.session = session;
    }

    /** A parameter of the request's query string (pages such as Dibujos.aspx?idDibujo=...), or "". */
    public String query(String name) {
        String q = uri == null ? null : uri.getRawQuery();
        if (q == null) return "";
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            if (k.equals(name)) return java.net.URLDecoder.decode(eq < 0 ? "" : pair.substring(eq + 1), java.nio.charset.StandardCharsets.UTF_8);
        }
        return "";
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
