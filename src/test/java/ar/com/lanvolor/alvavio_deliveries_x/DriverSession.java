package ar.com.lanvolor.alvavio_deliveries_x;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.StubServer;

/**
 * What the resource, BIN, QR, geocoding, barcode and order tests share on top of TestSession: the
 * stand-in with chofer1 logged in, waiting for the app's requests, the scanner app answering, and
 * reading the screen.
 */
public final class DriverSession {

    private DriverSession() {
    }

    /** Starts the stand-in, points the app at it and logs chofer1 in through the login screen. */
    public static StubServer start() throws Exception {
        // TestSession drops the static databases and job enqueuers an earlier test's application left.
        StubServer server = TestSession.startServer();
        TestSession.login("chofer1", "1234");
        // The device's notification sound, which the screens play on a scan.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Settings.System.DEFAULT_NOTIFICATION_URI), new ShadowMediaPlayer.MediaInfo());
        return server;
    }

    /** A login flag as the login stores it (user_session). */
    public static void flag(String name, boolean value) {
        RuntimeEnvironment.getApplication().getSharedPreferences("user_session", 0).edit().putBoolean(name, value).commit();
    }

    /** Runs the main looper (where the app's replies land) until the condition holds. */
    public static void await(String what, BooleanSupplier condition) {
        TestSession.waitUntil(what, condition);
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
        TestSession.idle();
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
