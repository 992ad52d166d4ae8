package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.TestSession;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Viaje;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ViajeParadaItem;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ViajeParadaItemReq;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina;
import backend.StubServer;

/**
 * What the stop screens' tests share: the backend stand-in set as the server the way Settings
 * stores it, the driver logged in on the login screen, the trips loaded as the trip list loads
 * them (viajeParadasItems), and waiting while the main looper runs what Volley posts to it.
 */
public final class StopsFixture {

    public static final int TRIP = 1001;

    private StopsFixture() {
    }

    /** The stand-in, chofer1 logged in through the login screen (TestSession), the trips loaded. */
    public static StubServer session() {
        StubServer server;
        try {
            server = TestSession.startServer();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        TestSession.login("chofer1", "1234");
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the login opened (the main menu) is not the tests' concern
        }
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) {
            // nor the services it started
        }
        // The trip singleton outlives the app between tests (a device starts it afresh).
        ViajeParadaItem.setFinderText("");
        loadTrips();
        return server;
    }

    /** viajeParadasItems into the ViajeParadaItem singleton, as the trip list does. */
    public static void loadTrips() {
        final boolean[] done = {false, false};
        RequestManager.getInstance().queue().add(new ViajeParadaItemReq(ok -> {
            done[0] = true;
            done[1] = ok;
        }, null));
        waitFor("viajeParadasItems", () -> done[0]);
        assertTrue("viajeParadasItems", done[1]);
    }

    public static Parada stop(int idParada) {
        Parada parada = ViajeParadaItem.getInstance().getParada(idParada);
        assertNotNull("stop " + idParada, parada);
        return parada;
    }

    public static Viaje trip(int idViaje) {
        Viaje viaje = ViajeParadaItem.getInstance().getViaje(idViaje);
        assertNotNull("trip " + idViaje, viaje);
        return viaje;
    }

    /** The extras the trip list passes to the stop list. */
    public static Intent stopList(int idViaje) {
        Viaje viaje = trip(idViaje);
        return new Intent(RuntimeEnvironment.getApplication(), ListadoParadas.class)
                .putExtra("IdViaje", idViaje)
                .putExtra("IdJornada", viaje.getIdJornada())
                .putExtra("TipoOperacion", viaje.getTipoOperacion())
                .putExtra("cantidad_paradas", ViajeParadaItem.getInstance().getParadasByIdViaje(idViaje).size());
    }

    /** The extras the stop list passes to the stop detail (request 4000). */
    public static Intent stopDetail(int idParada) {
        Parada parada = stop(idParada);
        Viaje viaje = trip(parada.getIdViaje());
        return new Intent(RuntimeEnvironment.getApplication(), DetalleParadaActivity.class)
                .putExtra("Parada", parada)
                .putExtra("Viaje", viaje)
                .putExtra("CantidadParadasViaje", ViajeParadaItem.getInstance().getParadasByIdViaje(viaje.getIdViaje()).size())
                .putExtra("IdViaje", viaje.getIdViaje())
                .putExtra("IdOperacion", viaje.getIdOperacion())
                .putExtra("is_nfc_readed", false);
    }

    /** The wizard as the stop detail opens it (request 7010) for the stop. */
    public static CambioEstadoParada wizard(int idParada) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CambioEstadoParada.class).putExtras(stopDetail(idParada).getExtras());
        CambioEstadoParada screen = start(CambioEstadoParada.class, intent);
        // Taps within 3.5 s of the screen's clock start are ignored as repeats.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return screen;
    }

    /** Picks the transition in the wizard's list, as a tap on it. */
    public static void pick(CambioEstadoParada screen, int idTransicion) {
        ListView list = screen.findViewById(R.id.list_estados_posibles);
        for (int i = 0; i < list.getCount(); i++) {
            if (((Maquina.Transicion) list.getItemAtPosition(i)).getIdEstadoParadaTransicion() == idTransicion) {
                shadowOf(list).performItemClick(i);
                idle();
                return;
            }
        }
        throw new AssertionError("transition " + idTransicion + " not offered");
    }

    /** Runs CambiarEstado with the intent the wizard started and waits until it answers. */
    public static Activity send(Intent intent) {
        assertEquals(CambiarEstado.class.getName(), intent.getComponent().getClassName());
        CambiarEstado screen = Robolectric.buildActivity(CambiarEstado.class, intent).setup().get();
        waitFor("the state change", screen::isFinishing);
        return screen;
    }

    public static <A extends Activity> A start(Class<A> type, Intent intent) {
        A activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Picks an item of the screen's options menu (it must be shown), as a tap on it. */
    public static void menu(Activity activity, int id) {
        idle();
        Menu menu;
        if (activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null) {
            Toolbar toolbar = firstOf(activity.getWindow().getDecorView(), Toolbar.class);
            assertNotNull("toolbar", toolbar);
            menu = toolbar.getMenu();
        } else {
            menu = shadowOf(activity).getOptionsMenu();
        }
        assertNotNull("options menu", menu);
        MenuItem item = menu.findItem(id);
        assertNotNull("menu item", item);
        assertTrue("menu item shown: " + item.getTitle(), item.isVisible());
        activity.onOptionsItemSelected(item);
        idle();
    }

    public static void idle() {
        TestSession.idle();
    }

    /** Runs the main looper (where Volley delivers answers) until the condition holds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        TestSession.waitUntil(what, condition);
    }

    /** The rows a list shows, laid out. */
    public static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(list.getChildAt(i));
        assertEquals("rows laid out", list.getAdapter() == null ? 0 : list.getAdapter().getItemCount(), out.size());
        return out;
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

    /** ValidaRecursos with the wizard's intent, once the movement types the login fetches (without waiting) are in and the rows are listed. */
    public static ValidaRecursos resources(Intent intent, int rows) {
        waitFor("the resource movement types", () -> !android.preference.PreferenceManager
                .getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("TiposRecursoMovimientos", "").isEmpty());
        ValidaRecursos screen = start(ValidaRecursos.class, intent);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        waitFor("the resources listed", () -> list.getAdapter().getItemCount() == rows);
        return screen;
    }

    /** Ticks the resource's row; a non-nominated one asks its quantity. */
    public static void tick(ValidaRecursos screen, String description, String quantity) {
        for (View row : rows(screen.findViewById(R.id.recycler_view))) {
            if (!((TextView) row.findViewById(R.id.seleccion_recursos_row_descripcion)).getText().toString().startsWith(description)) continue;
            row.performClick();
            if (quantity != null) {
                android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
                firstOf(dialog.getWindow().getDecorView(), android.widget.EditText.class).setText(quantity);
                dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
            }
            idle();
            return;
        }
        throw new AssertionError(description + " not listed");
    }

    /** What the stand-in's table holds at the place, as sorted IdRecurso x Cantidad. */
    public static String held(StubServer server, String table, String key, int id) {
        List<String> out = new ArrayList<>();
        for (com.google.gson.JsonElement e : server.store().snapshot(table)) {
            com.google.gson.JsonObject r = e.getAsJsonObject();
            if (r.get(key).getAsInt() == id) out.add(r.get("IdRecurso").getAsInt() + "x" + r.get("Cantidad").getAsInt());
        }
        java.util.Collections.sort(out);
        return out.toString();
    }

    public static <T extends View> T firstOf(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = firstOf(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
