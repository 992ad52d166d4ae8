// Stand-in for the backend web service (ASMX JSON methods). The dispatch table: method name ->
// handler. Each handler file registers its own methods; adding a file is one line in standard().
package backend;

import java.util.HashMap;
import java.util.Map;

public final class MethodTable {

    /** The methods the stand-in answers: one line per handler file. */
    static MethodTable standard() {
        MethodTable t = new MethodTable();
        SessionHandlers.register(t);
        TripStopHandlers.register(t);
        BackgroundHandlers.register(t);
        StopsHandlers.register(t);
        ResourcesHandlers.register(t);
        TripsHandlers.register(t);
        SurveysHandlers.register(t);
        PaymentsHandlers.register(t);
        BarcodeHandlers.register(t);
        StateChangeHandlers.register(t);
        return t;
    }

    /** Who may call a method. */
    enum Access {
        /** No session needed (login, logout). */
        OPEN,
        /** A valid token of a user in good standing. */
        SESSION,
        /** A valid token, even one whose password must be changed first (cambiarPassword). */
        ANY_SESSION
    }

    static final class Entry {
        final Handler handler;
        final Access access;

        Entry(Handler handler, Access access) {
            this.handler = handler;
            this.access = access;
        }
    }

    private final Map<String, Entry> entries = new HashMap<>();

    /** A method that needs a valid session token. */
    public void session(String method, Handler handler) {
        put(method, handler, Access.SESSION);
    }

    public void open(String method, Handler handler) {
        put(method, handler, Access.OPEN);
    }

    public void anySession(String method, Handler handler) {
        put(method, handler, Access.ANY_SESSION);
    }

    private void put(String method, Handler handler, Access access) {
        if (entries.putIfAbsent(method, new Entry(handler, access)) != null) {
            throw new IllegalStateException("method registered twice: " + method);
        }
    }

    Entry get(String method) {
        return entries.get(method);
    }
}
