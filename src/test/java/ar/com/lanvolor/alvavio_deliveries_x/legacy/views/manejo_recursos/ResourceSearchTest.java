/*
 * Tests the resource search screen as the main menu opens it, with no extras. A typed day and
 * reference or a scanned code fill the shown values, and the buttons then start the detail or
 * state screen that fits what was found. valores() and the local scanned() are the shared steps;
 * scanned() presses the scan button and returns the code as the scanner's result.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.manejo_recursos;

import static ar.com.lanvolor.alvavio_deliveries_x.DriverSession.await;
import static ar.com.lanvolor.alvavio_deliveries_x.DriverSession.awaitToast;
import static ar.com.lanvolor.alvavio_deliveries_x.DriverSession.nextStarted;
import static ar.com.lanvolor.alvavio_deliveries_x.DriverSession.scan;
import static ar.com.lanvolor.alvavio_deliveries_x.DriverSession.screen;
import static ar.com.lanvolor.alvavio_deliveries_x.DriverSession.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;

import ar.com.lanvolor.alvavio_deliveries_x.DriverSession;
import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.RecursoW;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Viaje;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ruta.Ruta;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.rutas.RouteStateActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.viajes.activities.DetalleViajesActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.viajes.activities.ListadoViajesGrid;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import backend.StubServer;

/** resource-search (main menu card 1009): tabs, typed or scanned input, and the actions on what was found. */
@RunWith(RobolectricTestRunner.class)
public class ResourceSearchTest {

    private StubServer server;
    private BusquedaYQRRecursoActivity screen;

    @Before
    public void setUp() throws Exception {
        server = DriverSession.start();
        // The main menu starts it with no extras.
        screen = Robolectric.buildActivity(BusquedaYQRRecursoActivity.class).setup().get();
        // The opening search with no extras must leave the screen open.
        await("the empty first search", () -> !screen.isFinishing());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String valores() {
        return String.join("|", texts(screen.findViewById(R.id.content_detalle_page_info_field_values)));
    }

    /**
     * Answers the intent the scan button started with RESULT_OK and the code wrapped by scan().
     */
    private void scanned(String text) {
        screen.findViewById(R.id.busquedayqr_bt_escanear).performClick();
        shadowOf(screen).receiveResult(nextStarted(screen), Activity.RESULT_OK, scan(text));
    }

    @Test
    public void tripOfTheDayByReferenceOpensItsDetail() {
        ((EditText) screen.findViewById(R.id.busquedayqr_ed_jornada)).setText("20");
        ((EditText) screen.findViewById(R.id.busquedayqr_ed_valor_a_buscar)).setText("HR-1001");
        // A numeric day with the full reference shows trip 1001 on this screen rather than opening
        // a list.
        screen.findViewById(R.id.busquedayqr_bt_buscar_manual).performClick();
        await("trip HR-1001 shown", () -> valores().contains("HR-1001"));
        assertTrue(valores(), valores().contains("Transportes del Plata S.A."));
        // A trip still on its way cannot return its resources.
        screen.findViewById(R.id.busquedayqr_bt_rendir_recursos).performClick();
        // Trip 1001 is still on its way, so returning resources is refused with this toast.
        awaitToast(screen.getString(R.string.msg_error_estado_rendir_recursos));

        screen.findViewById(R.id.busquedayqr_bt_cambiar_estado).performClick();
        Intent detalle = nextStarted(screen);
        assertEquals(DetalleViajesActivity.class.getName(), detalle.getComponent().getClassName());
        assertEquals(1001, ((Viaje) detalle.getSerializableExtra("Viaje")).getIdViaje());
        // The default -1 makes a missing extra fail instead of reading as 0.
        assertEquals(0, detalle.getIntExtra("IdViajeActivo", -1));
    }

    @Test
    public void nonNumericDaySearchesByReferenceAndListsTheTrips() {
        ((EditText) screen.findViewById(R.id.busquedayqr_ed_jornada)).setText("hoy");
        ((EditText) screen.findViewById(R.id.busquedayqr_ed_valor_a_buscar)).setText("HR-100");
        // "hoy" is not a number, so the search goes by reference alone; "HR-100" opens the trip
        // list, with three trips expected.
        screen.findViewById(R.id.busquedayqr_bt_buscar_manual).performClick();
        await("the trip list", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent lista = nextStarted(screen);
        assertEquals(ListadoViajesGrid.class.getName(), lista.getComponent().getClassName());
        ArrayList<?> viajes = (ArrayList<?>) lista.getSerializableExtra("viajes");
        assertEquals(3, viajes.size());
    }

    @Test
    public void scannedDriverQrShowsTheDriverAndItsStateScreen() {
        // The code carries the server's base URL, which this screen accepts.
        scanned("CONDUCTOR|501|" + server.baseUrl());
        await("driver 501 shown", () -> valores().contains("Juan"));
        assertTrue(valores(), valores().contains("chofer1"));

        screen.findViewById(R.id.busquedayqr_bt_cambiar_estado).performClick();
        Intent estado = nextStarted(screen);
        assertEquals(CambioEstadoRecurso.class.getName(), estado.getComponent().getClassName());
        RecursoW recurso = (RecursoW) estado.getSerializableExtra("recursoW");
        // The scanned 501 and the resource id 211 differ; the state screen gets the RecursoW with
        // IdRecurso 211 and type 2.
        assertEquals(211, recurso.getIdRecurso());
        assertEquals(2, recurso.getIdTipoRecurso());
    }

    @Test
    public void scannedRouteQrOpensTheRouteState() {
        scanned("RUTA|801|" + server.baseUrl());
        await("route 801 shown", () -> valores().contains("RUTA-801"));
        screen.findViewById(R.id.busquedayqr_bt_cambiar_estado).performClick();
        Intent estado = nextStarted(screen);
        assertEquals(RouteStateActivity.class.getName(), estado.getComponent().getClassName());
        assertEquals(801, ((Ruta) estado.getSerializableExtra("Ruta")).getIdRuta());
    }

    @Test
    public void colombianIdCardSearchesTheDriverByItsNumber() {
        // Padding block of 23 NUL characters; each name is padded and cut back to 23, so "PEREZ"
        // becomes 5 letters plus 18 NULs.
        char[] nul = new char[23];
        Arrays.fill(nul, '\0');
        String relleno = new String(nul);
        // A whole 23-NUL block follows the three names; 28123456 sits in the fixed part and is the
        // number the search must use.
        String codigo = "0312345678PubDSK_1" + "000000000000000000000000000000" + "0028123456"
                + ("PEREZ" + relleno).substring(0, 23) + ("GOMEZ" + relleno).substring(0, 23)
                + ("JUAN" + relleno).substring(0, 23) + relleno + "0M19800101" + "05001" + "0O+";
        scanned(codigo);
        await("driver of card 28123456 shown", () -> valores().contains("28123456"));
        // The value shown is "Pérez" with its accent, so it does not come straight from the
        // uppercase card text.
        assertTrue(valores(), valores().contains("Pérez"));
    }

    @Test
    public void codeOfAnotherServerIsRefused() {
        // The third part is not the server's base URL, so the code is refused.
        scanned("VIAJE|1001|https://otro.servidor.example/");
        await("the refusal", () -> screen(screen).contains(screen.getString(R.string.eror_recurso_invalido)));
        // The refusal leaves the values container with no children.
        assertEquals(0, ((LinearLayout) screen.findViewById(R.id.content_detalle_page_info_field_values)).getChildCount());
    }
}
