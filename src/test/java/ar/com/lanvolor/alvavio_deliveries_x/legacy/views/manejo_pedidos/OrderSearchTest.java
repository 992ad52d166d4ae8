/*
 * Drives the order search screen through Robolectric against a server that each test starts. A
 * scanned or typed order code loads the order's fields, the change-state button opens
 * CambioEstadoPedido, and picking a possible state sends the change. The tests then read the
 * server's "pedidos" and "pedidoTrazas" rows to see what was stored. stateChangeOf is the shared
 * path from scan to state screen. It keeps the launching intent in cambio so a test can later hand
 * a result back to the search screen.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.manejo_pedidos;

import static ar.com.lanvolor.alvavio_deliveries_x.DriverSession.await;
import static ar.com.lanvolor.alvavio_deliveries_x.DriverSession.awaitToast;
import static ar.com.lanvolor.alvavio_deliveries_x.DriverSession.nextStarted;
import static ar.com.lanvolor.alvavio_deliveries_x.DriverSession.rows;
import static ar.com.lanvolor.alvavio_deliveries_x.DriverSession.scanned;
import static ar.com.lanvolor.alvavio_deliveries_x.DriverSession.screen;
import static ar.com.lanvolor.alvavio_deliveries_x.DriverSession.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import ar.com.lanvolor.alvavio_deliveries_x.DriverSession;
import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.jobs.PullJobRunner;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.bin_scanner.QRGeneratorActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities.ObservacionCambioEstado;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import backend.BarcodeHandlers;
import backend.StubServer;

/** order-search-qr (main menu card 1010) → order-state-change. */
@RunWith(RobolectricTestRunner.class)
public class OrderSearchTest {

    /**
     * Started in setUp and stopped in tearDown, so each test gets its own server; its store is
     * read directly to check what the screens sent.
     */
    private StubServer server;
    private BusquedaYQRPedidoActivity screen;
    /**
     * Intent that started CambioEstadoPedido, set by stateChangeOf; scannedOrderGoesToItsNextState
     * returns a result against it so the search screen reloads the order.
     */
    private Intent cambio;

    @Before
    public void setUp() throws Exception {
        server = DriverSession.start();
        screen = Robolectric.buildActivity(BusquedaYQRPedidoActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Joins every detail value with "|" so one contains() check can match any field; it gives an
     * empty string when no order is loaded, which typedAndScannedInputIsChecked asserts.
     */
    private String valores() {
        return String.join("|", texts(screen.findViewById(R.id.content_detalle_pedido__campo_ll_valor)));
    }

    /** The order scanned, then its state change screen. */
    private CambioEstadoPedido stateChangeOf(int idPedido) {
        screen.findViewById(R.id.busquedayqr_pedidos_bt_escanear).performClick();
        // The scanned code has the shape "PEDIDO|id|PED-id", so 5031 gives "PEDIDO|5031|PED-5031";
        // the wait looks for "PED-5031" because the change-state button is only pressed once the
        // order is shown.
        scanned(screen, "PEDIDO|" + idPedido + "|PED-" + idPedido);
        await("order " + idPedido + " shown", () -> valores().contains("PED-" + idPedido));
        screen.findViewById(R.id.busquedayqr_pedidos_bt_cambiar_estado).performClick();
        // nextStarted yields the intent the search screen launched; the class check makes a
        // different next screen fail here with its name before it is built.
        cambio = nextStarted(screen);
        assertEquals(CambioEstadoPedido.class.getName(), cambio.getComponent().getClassName());
        return Robolectric.buildActivity(CambioEstadoPedido.class, cambio).setup().get();
    }

    @Test
    public void scannedOrderGoesToItsNextState() {
        CambioEstadoPedido estados = stateChangeOf(5031);
        assertEquals(true, valores().contains("Pendiente"));
        ListView posibles = estados.findViewById(R.id.list_estados_pedido_posibles);
        // Order 5031 starts in Pendiente and offers two states; item 0 is the one taken below.
        assertEquals(2, posibles.getAdapter().getCount());
        // Pendiente → En preparación asks for nothing.
        posibles.performItemClick(posibles.getAdapter().getView(0, null, posibles), 0, 0);
        // The screen finishes once the change is accepted, and only then is the success toast
        // awaited.
        await("the change sent", estados::isFinishing);
        awaitToast(estados.getString(R.string.msg_cambio_estado_pedido_ok));
        // IdEstadoPedido 2 in the server row proves the change was stored and not only shown.
        assertEquals(2, rows(server, "pedidos", "IdPedido", 5031).get(0).get("IdEstadoPedido").getAsInt());

        // Back on the search, the order is read again.
        shadowOf(screen).receiveResult(cambio, Activity.RESULT_CANCELED, null);
        // A canceled result with no data is enough here; the wait matches the new state's name
        // rather than its id.
        await("the new state shown", () -> valores().contains("En preparación"));
    }

    /** Despachado → Entregado asks an observation and the customer's signature, given on the contactless page. */
    @Test
    public void orderDeliveredWithTheContactlessSignature() throws Exception {
        // Order 5001 is in Despachado, and its first possible state needs two extra screens before
        // the change is sent.
        CambioEstadoPedido estados = stateChangeOf(5001);
        ListView posibles = estados.findViewById(R.id.list_estados_pedido_posibles);
        posibles.performItemClick(posibles.getAdapter().getView(0, null, posibles), 0, 0);
        // Exactly two passes, one per requested input; each pass takes whichever screen
        // CambioEstadoPedido started next, so the loop does not depend on whether the observation
        // or the QR comes first.
        for (int step = 0; step < 2; step++) {
            // The next screen is started asynchronously, so the loop waits for it before taking
            // it.
            await("the next step", () -> shadowOf(estados).peekNextStartedActivity() != null);
            Intent next = nextStarted(estados);
            if (next.getComponent().getClassName().equals(ObservacionCambioEstado.class.getName())) {
                // The observation screen is never built; its result is handed straight back with
                // the "Observacion" extra, the text checked in the last trace below.
                shadowOf(estados).receiveResult(next, Activity.RESULT_OK, new Intent().putExtra("Observacion", "Recibió el encargado"));
                continue;
            }
            assertEquals(QRGeneratorActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("Pedido", next.getStringExtra("Entidad"));
            // The QR screen is built from the very intent estados sent; its IdEntidad extra is a
            // string and is parsed to int for the poll below.
            QRGeneratorActivity qr = Robolectric.buildActivity(QRGeneratorActivity.class, next).setup().get();
            TextView estado = qr.findViewById(R.id.txt_nombre_conductor);
            await("the QR drawn and the poll started", () -> qr.findViewById(R.id.cv_qr_datos).getVisibility() == View.VISIBLE);
            // The signature is written into the server store before the poll starts, so the poll
            // can find it.
            BarcodeHandlers.firmarPedido(server.store(), 5001);
            // The signature poll, as QRGeneratorActivity enqueues it for an order.
            Thread job = PullJobRunner.run(new Intent().putExtra("maxCountValue", 300)
                    .putExtra("IdEntidad", Integer.parseInt(next.getStringExtra("IdEntidad"))).putExtra("Entidad", "Pedido"));
            // The driver-name view is where the QR screen reports the outcome; it must read
            // msg_operacion_ok.
            await("the signature seen", () -> estado.getText().toString().equals(qr.getString(R.string.msg_operacion_ok)));
            // Bounded join so a poll that never ends cannot hang the test.
            job.join(5000);
            qr.findViewById(R.id.activity_qr_generator_bt_siguiente).performClick();
            // Returns the QR screen's own result code and intent to estados, as the system would
            // after it finishes.
            shadowOf(estados).receiveResult(next, shadowOf(qr).getResultCode(), shadowOf(qr).getResultIntent());
        }
        await("the change sent", estados::isFinishing);
        JsonObject pedido = rows(server, "pedidos", "IdPedido", 5001).get(0);
        // State 4 is the one the test expects after Entregado.
        assertEquals(4, pedido.get("IdEstadoPedido").getAsInt());
        JsonArray trazas = server.store().snapshot("pedidoTrazas");
        // The newest trace row must carry the observation given in the first step.
        assertEquals("Recibió el encargado", trazas.get(trazas.size() - 1).getAsJsonObject().get("Observaciones").getAsString());
    }

    @Test
    public void unreachableServerLeavesTheStatesToChooseAgain() {
        CambioEstadoPedido estados = stateChangeOf(5031);
        // Points the server URL at port 1 on loopback so the request cannot connect; commit()
        // writes it before the item click reads it.
        PreferenceManager.getDefaultSharedPreferences(estados).edit().putString("_app_server_url", "http://127.0.0.1:1/").commit();
        ListView posibles = estados.findViewById(R.id.list_estados_pedido_posibles);
        posibles.performItemClick(posibles.getAdapter().getView(0, null, posibles), 0, 0);
        awaitToast(estados.getString(R.string.error_no_network_retry));
        // Gives the main looper a second so the screen can swap the loading view back to the form
        // after the error.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, estados.findViewById(R.id.cambio_estado_pedido_content_form).getVisibility());
        assertEquals(View.GONE, estados.findViewById(R.id.cambio_estado_pedidos_loading_form).getVisibility());
        // The server row still holds state 1, so nothing was sent.
        assertEquals(1, rows(server, "pedidos", "IdPedido", 5031).get(0).get("IdEstadoPedido").getAsInt());
    }

    @Test
    public void typedAndScannedInputIsChecked() {
        // Pressed with the id field still empty.
        screen.findViewById(R.id.busquedayqr_pedidos_bt_buscar_manual).performClick();
        await("empty search refused", () -> screen(screen).contains(screen.getString(R.string.msg_ingresar_pedido)));
        // Each message replaces the last once its bar has slid away.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        ((EditText) screen.findViewById(R.id.busquedayqr_pedido_id)).setText("50A1");
        screen.findViewById(R.id.busquedayqr_pedidos_bt_buscar_manual).performClick();
        await("non-numeric id refused", () -> screen(screen).contains(screen.getString(R.string.error_id_pedido_numerico)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        screen.findViewById(R.id.busquedayqr_pedidos_bt_escanear).performClick();
        // The code is well formed but starts with VIAJE, not PEDIDO, so no order is loaded.
        scanned(screen, "VIAJE|1001|x");
        await("other code refused", () -> screen(screen).contains(screen.getString(R.string.error_codigo_pedido_escaneado)));
        // Every refusal above left the detail empty.
        assertEquals("", valores());
    }
}
