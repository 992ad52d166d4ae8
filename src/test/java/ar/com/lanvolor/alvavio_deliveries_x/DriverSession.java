package ar.com.lanvolor.alvavio_deliveries_x;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.SessionManager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.StubServer;

/**
 * What the resource, BIN, QR, geocoding, barcode and order tests share: the stand-in with the app
 * pointed at it (the server setting as Settings stores it) and chofer1's session as LoginActivity
 * stores it (the login reply handed to UNIApp.setToken/setConf), waiting for the app's requests,
 * the scanner app answering, and reading the screen.
 */
public final class DriverSession {

    private DriverSession() {
    }

    /** Starts the stand-in, points the app at it and logs chofer1 in. */
    public static StubServer start() throws Exception {
        StubServer server = StubServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("_app_server_url", server.baseUrl()).commit();
        JSONObject body = new JSONObject().put("user", "chofer1").put("pass", "1234");
        JSONObject d = post(server.baseUrl() + "Apps/Mobile/Service/Service.asmx/login", body).getJSONObject("d");
        UNIApp.setLogin("chofer1");
        UNIApp.setToken(d.getString("Token"));
        UNIApp.setConf(d);
        new SessionManager(app).createSession(UNIApp.getToken());
        // The device's notification sound, which the screens play on a scan.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Settings.System.DEFAULT_NOTIFICATION_URI),
                new ShadowMediaPlayer.MediaInfo());
        return server;
    }

    private static JSONObject post(String url, JSONObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** A login flag as the login stores it (user_session). */
    public static void flag(String name, boolean value) {
        RuntimeEnvironment.getApplication().getSharedPreferences("user_session", 0).edit().putBoolean(name, value).commit();
    }

    /** Runs the main looper (where the app's replies land) until the condition holds. */
    public static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Waits until a toast with that text was shown. */
    public static void awaitToast(String text) {
        await("toast \"" + text + "\"", () -> ShadowToast.showedToast(text));
    }

    /** What a barcode scanner app hands back. */
    public static Intent scan(String text) {
        return new Intent().putExtra("SCAN_RESULT", text);
    }

    /** The scanner app hands back the read text for the intent the activity started last. */
    public static void scanned(Activity activity, String text) {
        shadowOf(activity).receiveResult(nextStarted(activity), Activity.RESULT_OK, scan(text));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity started last, with its extras; fails when none was. */
    public static Intent nextStarted(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) fail("no activity started from " + from.getClass().getSimpleName());
        return next;
    }

    /** Every text shown under the view. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** The activity's screen, as text. */
    public static String screen(Activity a) {
        return String.join("\n", texts(a.getWindow().getDecorView()));
    }

    /** The rows of a stand-in table whose key has the value. */
    public static List<JsonObject> rows(StubServer server, String table, String key, long value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : server.store().snapshot(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsLong() == value) out.add(o);
        }
        return out;
    }
}
