/*
 * Checks the route-state screen end to end against a stub server logged in through
 * TripsTestSupport. Route 801 is fetched through obtenerRuta and handed to RouteStateActivity as
 * the "Ruta" extra. The screen must then show the route's id, reference and current state, with
 * exactly one allowed next state. Tapping that state must finish the activity, store the new state
 * on the server and show the success toast.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.rutas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ruta.Ruta;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.viajes.TripsTestSupport;
import backend.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** route-state: the route found by a scanned code, its allowed next states and the change. */
@RunWith(RobolectricTestRunner.class)
public class RouteStateActivityTest {

    /**
     * The stub server for one test, returned by the login in setUp and stopped in tearDown.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TripsTestSupport.login();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Reads a route's stored IdEstadoRuta from a snapshot of the "rutas" rows. It returns -1 when
     * no row has that id, so a missing route fails the later equality check instead of throwing.
     */
    private int routeState(int idRuta) {
        for (JsonElement e : server.store().snapshot("rutas")) {
            if (e.getAsJsonObject().get("IdRuta").getAsInt() == idRuta) return e.getAsJsonObject().get("IdEstadoRuta").getAsInt();
        }
        return -1;
    }

    @Test
    public void aRouteMovesToTheStateItsTransitionsAllow() throws Exception {
        // As BusquedaYQRRecursoActivity hands it over: the route read with obtenerRuta.
        String answer = TripsTestSupport.post(server, "obtenerRuta", "{\"IdRuta\":\"801\"}");
        // The route is held in the answer's "d" member, and Gson maps it onto Ruta so the screen
        // receives the same object shape the caller would pass.
        Ruta ruta = new Gson().fromJson(JsonParser.parseString(answer).getAsJsonObject().get("d"), Ruta.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RouteStateActivity.class).putExtra("Ruta", ruta);
        RouteStateActivity activity = Robolectric.buildActivity(RouteStateActivity.class, intent).setup().get();

        RecyclerView estados = activity.findViewById(R.id.ruta_list_estados_posibles);
        // The field checks below run only after the content form has turned visible.
        TripsTestSupport.waitUntil(() -> activity.findViewById(R.id.recursos_content_form).getVisibility() == android.view.View.VISIBLE);
        assertEquals("801", ((TextView) activity.findViewById(R.id.ruta_id)).getText().toString());
        assertEquals("RUTA-801", ((TextView) activity.findViewById(R.id.ruta_referencia_externa)).getText().toString());
        assertEquals("Planificada", ((TextView) activity.findViewById(R.id.ruta_estado_estado_actual)).getText().toString());
        // From "Planificada" exactly one next state is offered, and the next lines check that it
        // is "En carga".
        assertEquals(1, estados.getAdapter().getItemCount());
        // The list is laid out so that row views and view holders exist; without that, reading
        // texts or findViewHolderForAdapterPosition(0) finds nothing.
        TripsTestSupport.layout(estados);
        assertTrue(TripsTestSupport.texts(estados).contains("En carga"));

        estados.findViewHolderForAdapterPosition(0).itemView.performClick();
        TripsTestSupport.waitUntil(activity::isFinishing);
        // After the tap, the server's stored state for route 801 must be 2.
        assertEquals(2, routeState(801));
        assertEquals(activity.getString(R.string.msg_cambio_estado_ok), ShadowToast.getTextOfLatestToast());
    }
}
