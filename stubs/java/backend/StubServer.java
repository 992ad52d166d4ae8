// Stand-in for the backend web service the app talks to (ASMX-style JSON page methods under
// Apps/Mobile/Service/Service.asmx and Mapi/SOAP/GPS/Service.asmx), which cannot be had here.
// An HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver) answering from the in-memory Store
// seeded from stubs/seed.json. Run alone: java -cp <classes>:<gson.jar> backend.StubServer [port] [seed]
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    /** In the ErrorMessage header (ASCII: header values travel as ISO-8859-1) and in the body. */
    static final String INVALID_SESSION = "Vuelva a ingresar con su usuario y clave.";

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final MethodTable methods = MethodTable.standard();

    private StubServer(int port, Store store) throws IOException {
        this.store = store;
        this.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        this.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        });
        http.createContext("/", this::serve);
        http.setExecutor(pool);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path seed = args.length > 1 ? Paths.get(args[1]) : Store.defaultSeed();
        StubServer s = start(port, seed);
        System.out.println("Backend stand-in (seed " + seed.toAbsolutePath() + ") at " + s.baseUrl());
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with stubs/seed.json. */
    public static StubServer start(int port) throws IOException {
        return start(port, Store.defaultSeed());
    }

    public static StubServer start(int port, Path seed) throws IOException {
        StubServer s = new StubServer(port, Store.load(seed));
        s.http.start();
        s.store.resolveServerUrl(s.baseUrl());
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** What Settings stores in _app_server_url, e.g. http://127.0.0.1:8080/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ---------------------------------------------------------------- one exchange

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = dispatch(ex);
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.fault(500, e.toString());
        }
        byte[] out = reply.bytes();
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        for (Map.Entry<String, String> h : reply.headers.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
        ex.sendResponseHeaders(reply.status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Method = the path segment after ".asmx/" (main service or location service alike). */
    private Reply dispatch(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getPath();
        int at = path.toLowerCase().indexOf(".asmx/");
        String method;
        if (at >= 0) method = path.substring(at + ".asmx/".length());
        // A page (e.g. Data/KML/Dibujos.aspx) is registered under its file name.
        else if (path.toLowerCase().endsWith(".aspx")) method = path.substring(path.lastIndexOf('/') + 1);
        // An outside service the seed points here is registered under its whole path.
        else if (methods.get(path) != null) method = path;
        else return Reply.fault(404, "No existe: " + path);
        if (method.endsWith("/")) method = method.substring(0, method.length() - 1);

        MethodTable.Entry entry = methods.get(method);
        if (entry == null) {
            System.err.println("backend stand-in: unknown web method " + method);
            return Reply.fault(500, "Unknown web method " + method + ".");
        }
        JsonObject body = readBody(ex);
        synchronized (store) {
            Store.Session session = store.session(ex.getRequestHeaders().getFirst("Token"));
            if (entry.access != MethodTable.Access.OPEN && !allowed(session, entry.access)) {
                // RequestUtils.check_response sends the app to the login screen when "d" is missing.
                JsonObject refused = new JsonObject();
                refused.addProperty("Message", "Sesión inválida o vencida. " + INVALID_SESSION);
                return Reply.bare(refused).header("ErrorMessage", INVALID_SESSION);
            }
            Call call = new Call(method, body, ex.getRequestHeaders(), store, session);
            call.uri = ex.getRequestURI();
            Reply reply = entry.handler.handle(call);
            reply.bytes(); // rendered while the data cannot change under it
            return reply;
        }
    }

    private boolean allowed(Store.Session session, MethodTable.Access access) {
        if (session == null) return false;
        JsonObject user = store.userRow(session.login);
        if (user == null) return false;
        return access == MethodTable.Access.ANY_SESSION || !Wire.flag(user, "modificar_password", false);
    }

    private static JsonObject readBody(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) return new JsonObject();
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }
    }
}
