/*
 * Exercises the TransaccionesPagos screen under Robolectric against a StubServer started for each
 * test. setUp starts the server, logs in and loads trips in that order, since both later steps
 * talk to the running server, and tearDown stops it so no server outlives its test. Each test
 * builds a transition intent for stop 2092 with the shared fixture, fills amount, receipt and
 * order through the dialogs their views open, and presses continue. One test follows the queued
 * requests through SendQueuedData into the server's store; the other checks that a missing receipt
 * stops the screen from returning anything.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional;

import static ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional.PaymentsFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.NumberFormat;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.SendQueuedData;
import backend.StubServer;

/**
 * payments-legacy: TransaccionesPagos, opened by its action from stop 2092 ("Entrega con
 * recibo", transition 902). The order's fields give the agreed amount (prom_pago 12500), a non
 * perfect order (ped_perf 0) and ask for a receipt and an order number; continue queues
 * registrarPagos and guardarOrdenDyn, which reach the server.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentsLegacyTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        login();
        loadTrips();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Expected texts use the default-locale currency format, so the assertions carry no hard-coded
     * symbol or separators and 12500 is compared as that locale prints it.
     */
    private static String money(double v) {
        return NumberFormat.getCurrencyInstance().format(v);
    }

    /** Taps the view and types the text in the dialog it opens. */
    private static void type(View tap, String text) {
        // The tap opens an AlertDialog; getLatestDialog returns the most recently shown dialog, so
        // this relies on the tap showing one new dialog before the lookup.
        tap.performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The input is found by searching the dialog's layout rather than by id, so whichever
        // EditText comes first depth-first receives the text.
        EditText input = firstEditText(dialog.getWindow().getDecorView());
        input.setText(text);
        // Only the positive button commits the typed value; setting the text alone leaves the
        // screen's field as it was.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Pre-order depth-first search: the view itself is checked first, then each child in index
     * order, returning the first EditText found or null when the tree has none.
     */
    private static EditText firstEditText(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                EditText e = firstEditText(((android.view.ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    @Test
    public void collectsWithReceiptAndOrderNumbersAndQueuesThem() throws Exception {
        TransaccionesPagos activity = start(transitionIntent(stop(2092), 902), TransaccionesPagos.class);
        assertEquals(money(12500), ((TextView) activity.findViewById(R.id.txt_monto_pactado)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_dato_recibo).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_dato_orden).getVisibility());
        assertEquals("Recibo", ((TextView) activity.findViewById(R.id.txt_Recibo)).getText().toString());

        // The cash amount view is taken as the first child of ll_forma_de_pago_montos, so
        // reordering the payment methods there changes which method this test fills.
        TextView efectivo = (TextView) ((android.view.ViewGroup) activity.findViewById(R.id.ll_forma_de_pago_montos)).getChildAt(0);
        type(efectivo, "12500");
        type(activity.findViewById(R.id.txt_dato_recibo), "0001-00004211");
        type(activity.findViewById(R.id.txt_dato_orden), "OC-778");
        // Typing 12500 in cash makes the real amount match the agreed 12500 asserted above.
        assertEquals(money(12500), ((TextView) activity.findViewById(R.id.txt_monto_real)).getText().toString());
        assertEquals("0001-00004211", ((TextView) activity.findViewById(R.id.txt_dato_recibo)).getText().toString());

        activity.findViewById(R.id.transacciones_continuar).performClick();
        idle();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        int[] toConfirm = result.getIntArrayExtra("toConfirm");
        // One id per queued request, and both must be positive here; the simple payments screen
        // leaves the second slot at -1 when no order data is queued.
        assertTrue(toConfirm[0] > 0 && toConfirm[1] > 0);
        Parada back = (Parada) result.getSerializableExtra("Parada");
        assertEquals(12500, back.pagos.get(0).getCantidadPactada(), 0.001);

        // The send service is started by hand with start id 1; nothing else in this test drains
        // the queue.
        Robolectric.buildService(SendQueuedData.class).create().startCommand(0, 1);
        // field returns null until the OrdenDyn entry arrives, and "OC-778".equals(null) is false,
        // so waitFor keeps polling instead of throwing.
        waitFor("receipt and order at the server", () -> "OC-778".equals(field(server.store().stop(2092), "NumeroOrden")));
        assertEquals("0001-00004211", field(server.store().stop(2092), "NumeroRecibo"));
        // 12500 is exactly representable as a double, so the exact == comparison can match.
        waitFor("payment at the server", () -> server.store().stop(2092).get("ValorCobrado").getAsDouble() == 12500);
    }

    /**
     * Scans the stop's OrdenDyn array of Name/Value objects and returns the Value of the first
     * entry whose Name matches, or null when none does.
     */
    private static String field(JsonObject stop, String name) {
        for (JsonElement e : stop.getAsJsonArray("OrdenDyn")) {
            if (name.equals(e.getAsJsonObject().get("Name").getAsString())) return e.getAsJsonObject().get("Value").getAsString();
        }
        return null;
    }

    @Test
    public void theReceiptItAsksForMustBeTyped() {
        // The same steps as the test above, minus the receipt this order asks for.
        TransaccionesPagos activity = start(transitionIntent(stop(2092), 902), TransaccionesPagos.class);
        TextView efectivo = (TextView) ((android.view.ViewGroup) activity.findViewById(R.id.ll_forma_de_pago_montos)).getChildAt(0);
        type(efectivo, "12500");
        type(activity.findViewById(R.id.txt_dato_orden), "OC-778");

        activity.findViewById(R.id.transacciones_continuar).performClick();
        idle();
        assertEquals(activity.getString(R.string.error_recibo_obligatoria), ShadowToast.getTextOfLatestToast());
        // The screen stays open and sets no result intent, so nothing is handed back to the
        // caller.
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getResultIntent());
    }
}
