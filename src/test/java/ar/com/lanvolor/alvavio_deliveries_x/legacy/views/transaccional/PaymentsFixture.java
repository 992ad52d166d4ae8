package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import ar.com.lanvolor.alvavio_deliveries_x.TestSession;
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Viaje;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities.StopsFixture;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ViajeParadaItem;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.StubSession;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina;
import backend.StubServer;

/**
 * What the payment screens' tests share: the stand-in and the driver logged in through the login
 * screen (TestSession), the trips loaded as the trip list loads them, and the custom intent a stop transition
 * sends (CambioEstadoParada.dispatchCustomIntent), resolved through the manifest.
 */
public final class PaymentsFixture {

    private PaymentsFixture() {
    }

    /**
     * The stand-in, set as the server the way Settings stores it; the app's database singletons
     * that an earlier test's application left behind are dropped first.
     */
    public static StubServer startServer() throws Exception {
        return TestSession.startServer();
    }

    public static StubServer useServer(StubServer server) {
        StubSession.forgetSingletons();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("_app_server_url", server.baseUrl()).commit();
        return server;
    }

    /** chofer1 logs in on the login screen; the app keeps its session and configuration. */
    public static void login() {
        TestSession.login("chofer1", "1234");
        waitFor("login", () -> UNIApp.isLogged() && Maquina.getTransicion(901) != null);
    }

    /** The driver's trips with their stops and items, as the trip list downloads them. */
    public static void loadTrips() {
        StopsFixture.loadTrips();
    }

    public static Parada stop(int idParada) {
        return StopsFixture.stop(idParada);
    }

    public static Viaje trip(int idViaje) {
        return ViajeParadaItem.getInstance().getViaje(idViaje);
    }

    /**
     * The intent CambioEstadoParada sends for a transition with a custom action: the action
     * without its |POST/|PRE mark, Parada, IdTransicion, Viaje (and IdDomicilio in the visits
     * grouping mode).
     */
    public static Intent transitionIntent(Parada parada, int idTransicion) {
        Maquina.Transicion t = Maquina.getTransicion(idTransicion);
        assertNotNull("transition " + idTransicion, t);
        Intent intent = new Intent();
        intent.putExtra("Token", UNIApp.getToken());
        intent.putExtra("Parada", parada);
        intent.putExtra("IdTransicion", t.getIdEstadoParadaTransicion());
        intent.putExtra("Configuracion", "{}");
        intent.putExtra("Viaje", trip(parada.getIdViaje()));
        intent.setAction(t.getActionIntent().replace("|POST", "").replace("|PRE", ""));
        return intent;
    }

    /** Starts the activity the manifest names for the intent's action, as the system would. */
    public static <A extends Activity> A start(Intent intent, Class<A> expected) {
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        assertNotNull("no activity for " + intent.getAction(), info);
        assertEquals(expected.getName(), info.activityInfo.name);
        intent.setClassName(app, info.activityInfo.name);
        A activity = Robolectric.buildActivity(expected, intent).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        TestSession.idle();
    }

    /** Runs the main looper (where Volley delivers answers) until the condition holds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        TestSession.waitUntil(what, condition);
    }

    /** The texts shown under a view, in order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The visible view showing exactly that text. */
    public static TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
