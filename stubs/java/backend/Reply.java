// Stand-in for the backend web service (ASMX JSON methods). One answer: HTTP status, JSON body
// (normally the ASMX envelope {"d": ...}) and extra response headers.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Reply {
    final int status;
    final JsonObject body;
    /** A body that is not JSON (an .aspx page's text); null for the JSON replies. */
    private String text;
    final Map<String, String> headers = new LinkedHashMap<>();
    private byte[] bytes;

    private Reply(int status, JsonObject body) {
        this.status = status;
        this.body = body;
    }

    /** HTTP 200 {"d": value}; value is a JsonElement or anything Gson can turn into one. */
    public static Reply d(Object value) {
        JsonObject o = new JsonObject();
        o.add("d", value == null ? JsonNull.INSTANCE : Wire.tree(value));
        return new Reply(200, o);
    }

    /** HTTP 200 with a body that is not the envelope (no "d"). */
    public static Reply bare(JsonObject body) {
        return new Reply(200, body);
    }

    /** Any status with that body (an outside service's own error shapes). */
    public static Reply status(int status, JsonObject body) {
        return new Reply(status, body);
    }

    /** HTTP 200 with this text as the body, as a page (not a web method) writes it. */
    public static Reply text(String text) {
        Reply r = new Reply(200, new JsonObject());
        r.text = text;
        return r;
    }

    /** ASMX fault: the given status with {"Message": text}. */
    public static Reply fault(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Message", message);
        return new Reply(status, o);
    }

    /** The {"d": {HasError, HasWarning, Rollback, ErrorMessage, WarningMessage}} answer. */
    public static Reply booleanResponse(String errorMessage) {
        return d(Wire.booleanResponse(errorMessage));
    }

    public Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    /** The body as sent; fixed on the first call (StubServer makes it under the store's lock). */
    byte[] bytes() {
        if (bytes == null) bytes = (text != null ? text : body.toString()).getBytes(StandardCharsets.UTF_8);
        return bytes;
    }

    public JsonElement d() {
        return body.get("d");
    }
}
