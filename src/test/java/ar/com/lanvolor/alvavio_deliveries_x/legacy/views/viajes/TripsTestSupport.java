package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.viajes;

import android.app.Activity;
import android.app.Application;
import android.preference.PreferenceManager;
import android.view.View;

import java.util.function.BooleanSupplier;

import ar.com.lanvolor.alvavio_deliveries_x.TestSession;
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import backend.StubServer;

import org.robolectric.RuntimeEnvironment;

/**
 * The trips tests' start: the shared TestSession (stand-in, server setting, login through the
 * login screen), then the wait for the depots and operation types the trip creation reads.
 */
public final class TripsTestSupport {

    private TripsTestSupport() {
    }

    public static StubServer login() throws Exception {
        StubServer server = TestSession.startServer();
        TestSession.login("chofer1", "1234");
        Application app = RuntimeEnvironment.getApplication();
        waitUntil(() -> UNIApp.isLogged()
                && !PreferenceManager.getDefaultSharedPreferences(app).getString("TiposOperacion", "").isEmpty()
                && !PreferenceManager.getDefaultSharedPreferences(app).getString("Depositos", "").isEmpty());
        return server;
    }

    /** Runs the main looper (where Volley delivers) until the condition holds, 15 s at most. */
    public static void waitUntil(BooleanSupplier condition) {
        TestSession.waitUntil("the condition", condition);
    }

    public static void idle() {
        TestSession.idle();
    }

    /** Lays the view out at a phone's size, so a RecyclerView binds its rows. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /** Every text shown under the view. */
    public static java.util.List<String> texts(View view) {
        java.util.List<String> out = new java.util.ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, java.util.List<String> out) {
        if (view instanceof android.widget.TextView) out.add(((android.widget.TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** A call to the stand-in with the session's token, as another device of the same user. */
    public static String post(StubServer server, String method, String body) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                server.baseUrl() + "Apps/Mobile/Service/Service.asmx/" + method).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        c.setRequestProperty("Token", UNIApp.getToken());
        c.getOutputStream().write(body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        try (java.io.InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** The text of the snackbar shown on the activity, or null. */
    public static String snackbarText(Activity activity) {
        android.widget.TextView t = activity.getWindow().getDecorView()
                .findViewById(com.google.android.material.R.id.snackbar_text);
        return t == null ? null : t.getText().toString();
    }
}
