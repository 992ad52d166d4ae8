/*
 * Tests resource state changes reached from the resource types screen. Tapping the first type
 * opens CambioEstadoRecurso, which lists that type's resources. A scanned code selects one, and
 * tapping a transition may ask for an observation and a photo before the change is sent.
 * openVehicles is the shared entry, and the tests read the server's "recursos", "recursoTrazas"
 * and "archivos" rows to check the outcome.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.manejo_recursos;

import static ar.com.lanvolor.alvavio_deliveries_x.DriverSession.await;
import static ar.com.lanvolor.alvavio_deliveries_x.DriverSession.awaitToast;
import static ar.com.lanvolor.alvavio_deliveries_x.DriverSession.nextStarted;
import static ar.com.lanvolor.alvavio_deliveries_x.DriverSession.scan;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import ar.com.lanvolor.alvavio_deliveries_x.DriverSession;
import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.TestSession;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.StubSession;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.jobs.PullJobRunner;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.TomarFotoActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities.ObservacionCambioEstado;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import backend.StubServer;

/** resource-types (main menu card 1008) → resource-state-change. */
@RunWith(RobolectricTestRunner.class)
public class ResourceStateChangeTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = DriverSession.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The types screen opens the state screen of the tapped type, which lists that type's resources. */
    private CambioEstadoRecurso openVehicles() {
        // The first row of the types list must be "Vehículo"; its generic_item_bt_borrar button is
        // what starts the state screen.
        Activity tipos = Robolectric.buildActivity(TipoRecursosActivity.class).setup().get();
        ListView list = tipos.findViewById(R.id.menu_tipos_recursos);
        View vehiculos = list.getAdapter().getView(0, null, list);
        assertEquals("Vehículo", ((TextView) vehiculos.findViewById(R.id.generic_item_tv_titulo)).getText().toString());
        vehiculos.findViewById(R.id.generic_item_bt_borrar).performClick();
        Intent next = nextStarted(tipos);
        assertEquals(CambioEstadoRecurso.class.getName(), next.getComponent().getClassName());
        CambioEstadoRecurso screen = Robolectric.buildActivity(CambioEstadoRecurso.class, next).setup().get();
        // Ready once the store has resources and the input's adapter has been set with the type's
        // list.
        await("the vehicles of the type", () -> server.store().snapshot("recursos").size() > 0
                && ((android.widget.AutoCompleteTextView) screen.findViewById(R.id.recursos_input_recurso)).getAdapter() != null);
        return screen;
    }

    @Test
    public void scannedVehicleGoesToRepairWithTheObservationAsked() {
        CambioEstadoRecurso screen = openVehicles();
        screen.findViewById(R.id.recursos_scan).performClick();
        Intent scanner = nextStarted(screen);
        // The scanner is not built; its result carries "VEHICULO|204|x".
        shadowOf(screen).receiveResult(scanner, Activity.RESULT_OK, scan("VEHICULO|204|x"));
        TextView referencia = screen.findViewById(R.id.recurso_referenciaExterna);
        // The reference text shows once vehicle 204 is loaded; it reads "-" when none is.
        await("vehicle 204 shown", () -> "AC321BA".equals(referencia.getText().toString()));
        assertEquals("Disponible", ((TextView) screen.findViewById(R.id.estado_estado_actual)).getText().toString());

        // Disponible → En reparación is the one transition of a vehicle there; it asks an observation.
        ListView transiciones = screen.findViewById(R.id.list_estados_posibles);
        // Exactly one possible transition is listed for this vehicle.
        assertEquals(1, transiciones.getAdapter().getCount());
        transiciones.performItemClick(transiciones.getAdapter().getView(0, null, transiciones), 0, 0);
        Intent observacion = nextStarted(screen);
        assertEquals(ObservacionCambioEstado.class.getName(), observacion.getComponent().getClassName());
        // Returning the observation is what lets the change go to the server.
        shadowOf(screen).receiveResult(observacion, Activity.RESULT_OK,
                new Intent().putExtra("Observacion", "Ruido en la caja de cambios"));

        await("the change sent", screen::isFinishing);
        JsonObject vehiculo = find(server.store().snapshot("recursos"), 204);
        // State 3 is expected after the change.
        assertEquals(3, vehiculo.get("IdEstadoRecurso").getAsInt());
        JsonArray trazas = server.store().snapshot("recursoTrazas");
        JsonObject traza = trazas.get(trazas.size() - 1).getAsJsonObject();
        // The newest trace row records the server method used and the observation text.
        assertEquals("cambiarEstadoRecursoEncuestaFotos", traza.get("Metodo").getAsString());
        assertEquals("Ruido en la caja de cambios", traza.get("Observaciones").getAsString());
        // The success toast is awaited only after the screen has closed.
        awaitToast(screen.getString(R.string.msg_operacion_ok));
    }

    /** A change that asks for a photo: the photo goes to the server once the change is made, when the send job runs. */
    @Test
    public void thePhotoOfAChangeIsSentOnceTheChangeIsMade() throws Exception {
        CambioEstadoRecurso screen = openVehicles();
        screen.findViewById(R.id.recursos_scan).performClick();
        // Vehicle 201 follows the same flow, but this time a photo is asked after the observation.
        shadowOf(screen).receiveResult(nextStarted(screen), Activity.RESULT_OK, scan("VEHICULO|201|x"));
        await("vehicle 201 shown", () -> "AE123CD".equals(((TextView) screen.findViewById(R.id.recurso_referenciaExterna)).getText().toString()));
        ListView transiciones = screen.findViewById(R.id.list_estados_posibles);
        transiciones.performItemClick(transiciones.getAdapter().getView(0, null, transiciones), 0, 0);
        shadowOf(screen).receiveResult(nextStarted(screen), Activity.RESULT_OK, new Intent().putExtra("Observacion", "Vuelve de ruta"));

        Intent camara = nextStarted(screen);
        assertEquals(TomarFotoActivity.class.getName(), camara.getComponent().getClassName());
        // The photo path under the app's files directory; TestSession.photoTaken builds the camera
        // result for it.
        File foto = new File(RuntimeEnvironment.getApplication().getFilesDir(), "recurso_201.jpg");
        shadowOf(screen).receiveResult(camara, Activity.RESULT_OK, TestSession.photoTaken(foto));
        await("the change sent", screen::isFinishing);
        // The state has already changed on the server before any photo is sent.
        assertEquals(3, find(server.store().snapshot("recursos"), 201).get("IdEstadoRecurso").getAsInt());

        PullJobRunner.sendData(); // the send job the screen enqueued
        // Polls up to 20 s for an "archivos" row of entity 201 with Entidad "Recurso" and a Metodo
        // field.
        StubSession.idleUntil("the photo on the server", () -> DriverSession.rows(server, "archivos", "IdEntidad", 201).stream()
                .anyMatch(a -> a.has("Metodo") && "Recurso".equals(a.get("Entidad").getAsString())), 20000);
    }

    @Test
    public void unknownScannedResourceIsReported() {
        CambioEstadoRecurso screen = openVehicles();
        screen.findViewById(R.id.recursos_scan).performClick();
        // 999 has no row in the store, so the lookup fails.
        shadowOf(screen).receiveResult(nextStarted(screen), Activity.RESULT_OK, scan("VEHICULO|999|x"));
        awaitToast(screen.getString(R.string.error_recurso_no_localizado));
        // The reference stays "-", so nothing was selected.
        assertEquals("-", ((TextView) screen.findViewById(R.id.recurso_referenciaExterna)).getText().toString());
        // Nor can a survey be answered without a resource.
        shadowOf(screen).clickMenuItem(R.id.action_select_all);
        // The menu action is refused with this literal text while no resource is selected.
        awaitToast("Debes seleccionar un recurso");
    }

    /**
     * Linear search by IdRecurso; it throws an AssertionError naming the id when none matches, so
     * a missing row fails with a clear message.
     */
    private static JsonObject find(JsonArray rows, int idRecurso) {
        for (JsonElement e : rows) {
            if (e.getAsJsonObject().get("IdRecurso").getAsInt() == idRecurso) return e.getAsJsonObject();
        }
        throw new AssertionError("no resource " + idRecurso);
    }
}
