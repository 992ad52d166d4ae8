package ar.com.lanvolor.alvavio_deliveries_x.legacy.network;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.preference.PreferenceManager;

import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.StubServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

/**
 * For the background-work tests: the backend stand-in on a free port, the app pointed at it as
 * Settings stores it, and a driver logged in as LoginActivity leaves the session (token, login,
 * the login configuration through UNIApp.setConf); plus waiting while the main looper runs what
 * Volley and the jobs post to it.
 */
public final class StubSession {
    public final StubServer server;

    private StubSession(StubServer server) {
        this.server = server;
    }

    public static StubSession login(String user, String password) throws Exception {
        forgetSingletons();
        StubServer server = StubServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("_app_server_url", server.baseUrl())
                .commit();
        URL url = new URL(RequestUtils.makeUrl("login"));
        HttpURLConnection http = (HttpURLConnection) url.openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = http.getOutputStream()) {
            out.write(new JSONObject().put("user", user).put("pass", password).toString().getBytes(StandardCharsets.UTF_8));
        }
        String text;
        try (InputStream in = http.getInputStream()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        JSONObject d = new JSONObject(text).getJSONObject("d");
        UNIApp.setLogin(user);
        UNIApp.setToken(d.getString("Token"));
        UNIApp.setConf(d);
        return new StubSession(server);
    }

    /** The files the app sent (the seed's "archivos" rows are the stops' own files). */
    public JsonArray uploads() {
        JsonArray sent = new JsonArray();
        for (JsonElement e : server.store().snapshot("archivos")) {
            if (e.getAsJsonObject().has("Metodo")) sent.add(e);
        }
        return sent;
    }

    public void stop() {
        server.stop();
        forgetSingletons();
    }

    /**
     * Runs the main looper (moving its clock on, so delayed posts run too) until the condition
     * holds; fails after the timeout.
     */
    public static void idleUntil(String what, BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
    }

    /**
     * The app keeps its databases in static singletons; a test's application (and its files) is
     * new, so they are dropped after each test.
     */
    public static void forgetSingletons() {
        reset("ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.controllers.RequestsObjectController", "mRequestsObjectController");
        reset("ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.controllers.LogsObjectController", "mLogsObjectController");
        reset("ar.com.lanvolor.alvavio_deliveries_x.legacy.location.LocationDataSource", "instance");
        com.j256.ormlite.android.apptools.OpenHelperManager.setHelper(null);
        reset("ar.com.lanvolor.alvavio_deliveries_x.legacy.network.jobs.PullJobObtenerParadasPorId", "isInProgress", false);
        // SendDataJob's send loop ends on a later pass, posted to a main looper that was reset.
        reset("ar.com.lanvolor.alvavio_deliveries_x.legacy.network.jobs.SendDataJob", "finished", true);
        // PendingMessages keeps its task; an earlier test's task never reaches FINISHED (its result is
        // posted to a main looper that was reset), so activateThread would start no other.
        try {
            Field f = PendingMessages.class.getDeclaredField("pendingMessages");
            f.setAccessible(true);
            PendingMessages task = (PendingMessages) f.get(null);
            if (task != null) task.cancel(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Material's SnackbarManager keeps the snackbar shown last (an earlier test's screen, never
        // dismissed there), so a new snackbar would wait behind it.
        reset("com.google.android.material.snackbar.SnackbarManager", "snackbarManager");
        // JobIntentService keeps each job's enqueuer (with the JobScheduler of the first test's app).
        try {
            Field f = androidx.core.app.JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
            f.setAccessible(true);
            ((java.util.Map<?, ?>) f.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void reset(String className, String fieldName) {
        reset(className, fieldName, null);
    }

    private static void reset(String className, String fieldName, Object value) {
        try {
            Field f = Class.forName(className).getDeclaredField(fieldName);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
