/*
 * Exercises PagosActivity under Robolectric against a StubServer that setUp starts, logs into and
 * loads trips from, in that order, and tearDown stops. Each test opens the screen through open,
 * which wraps the shared fixture's transition intent for a stop and transition, then taps amount
 * buttons found by their shown text and types values through collect. The main test follows the
 * payments from the result intent into the offline queue read through OfflineDataSource and on
 * through SendQueuedData to the server's store. The others cover a refused amount, a transition to
 * a state that takes no payment, and partial payment of a non-perfect order.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional;

import static ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional.PaymentsFixture.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Liquidacion;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.SendQueuedData;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.OfflineData;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.OfflineDataSource;
import backend.StubServer;

/**
 * payments-simple: PagosActivity, opened by the COBROS action of a stop transition (stop 2091,
 * "Entrega con cobro", transition 901 to Entregado). The amount expected is the items' quantity
 * times cost; each payment method's amount is typed in a dialog; continue queues registrarPagos,
 * returns toConfirm and the stop with its payments, and the queue reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentsSimpleTest {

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
     * The stop and transition ids pick both the seed data and the target state; transitions 901
     * and 904 of stop 2091 lead to different states with the same action.
     */
    private PagosActivity open(int idParada, int idTransicion) {
        return start(transitionIntent(stop(idParada), idTransicion), PagosActivity.class);
    }

    /** Taps the amount button of that payment method and types the amount in the dialog. */
    private void collect(PagosActivity activity, String amountShown, String typed) {
        // Buttons are found by their displayed text, so the expected amount must be formatted as
        // the screen formats it; the assert gives a clear message before the click would fail on
        // null.
        assertNotNull("amount button " + amountShown, withText(activity.getWindow().getDecorView(), amountShown));
        withText(activity.getWindow().getDecorView(), amountShown).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = findEditText(dialog.getWindow().getDecorView());
        input.setText(typed);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Checks the view itself, then its children in index order, returning the first EditText found
     * or null.
     */
    private static EditText findEditText(android.view.View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                EditText e = findEditText(((android.view.ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    /**
     * Default-locale currency format, the same text the amount buttons are looked up by.
     */
    private String money(double v) {
        return java.text.NumberFormat.getCurrencyInstance().format(v);
    }

    @Test
    public void collectsTheItemsValueInTwoMethodsAndQueuesThePayments() throws Exception {
        PagosActivity activity = open(2091, 901);
        // 6 x 1500 + 4 x 2250; a perfect order starts with it all in the first method.
        List<String> shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Efectivo"));
        assertTrue(shown.toString(), shown.contains("Cheque"));
        // 6 x 1500 and 4 x 2250 are 9000 each, which gives the 18000 expected.
        assertEquals(money(18000), ((android.widget.TextView) activity.findViewById(R.id.content_pagos_tv_valor_cobrado)).getText().toString());
        // The bar shows the amount as its title, drawn in the room it has above its toolbar.
        com.google.android.material.appbar.CollapsingToolbarLayout bar = activity.findViewById(R.id.activity_pagos_toolbar_layout);
        // The collapsing bar's title repeats the collected total.
        assertEquals(money(18000), bar.getTitle().toString());
        // Being taller than its minimum height shows the bar is expanded rather than collapsed
        // onto its toolbar.
        assertTrue(bar.getHeight() > bar.getMinimumHeight());

        // The first method starts at the full 18000, so its button is found by that text; typing
        // 10000 there leaves 8000 to place.
        collect(activity, money(18000), "10000");
        // The second method starts at 0; with 10000 + 8000 the collected total is back at 18000.
        collect(activity, money(0), "8000");
        assertEquals(money(18000), ((android.widget.TextView) activity.findViewById(R.id.content_pagos_tv_valor_cobrado)).getText().toString());

        activity.findViewById(R.id.activity_pagos_bt_continuar).performClick();
        idle();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        int[] toConfirm = result.getIntArrayExtra("toConfirm");
        // One slot per request kind; the second stays -1 because nothing here calls for
        // guardarOrdenDyn.
        assertEquals(2, toConfirm.length);
        assertEquals(-1, toConfirm[1]); // no receipt or order number: no guardarOrdenDyn
        Parada back = (Parada) result.getSerializableExtra("Parada");
        double total = 0;
        // The returned stop's payments add up to the full amount across both methods.
        for (Liquidacion l : back.pagos) total += l.getCantidadPactada();
        assertEquals(18000, total, 0.001);

        // Reads the queued request back by the first id to see what will be sent; the source is
        // opened before the read.
        OfflineDataSource queue = new OfflineDataSource(activity);
        queue.open();
        OfflineData queued = queue.getQueuedReq(toConfirm[0]);
        assertEquals("registrarPagos", queued.getMethod_to_send());
        assertEquals(2091, queued.getData().getInt("IdParada"));

        // The send queue delivers it to the server.
        Robolectric.buildService(SendQueuedData.class).create().startCommand(0, 1);
        // The count covers every payment in the store, not only this stop's, which is why the sum
        // below filters by IdParada 2091.
        waitFor("payments at the server", () -> server.store().snapshot("pagos").size() == 4);
        double atServer = 0;
        for (JsonElement e : server.store().snapshot("pagos")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("IdParada").getAsInt() == 2091) atServer += p.get("Valor").getAsDouble();
        }
        assertEquals(18000, atServer, 0.001);
        // The stop itself records the collected total as ValorCobrado.
        assertEquals(18000, server.store().stop(2091).get("ValorCobrado").getAsDouble(), 0.001);
    }

    @Test
    public void aNonNumericAmountIsRefused() {
        PagosActivity activity = open(2091, 901);
        // The typed text uses a dot and a comma as separators; the screen is expected to refuse it
        // and show error_monto_invalido.
        collect(activity, money(18000), "18.000,50");
        assertTrue(texts(activity.getWindow().getDecorView()).contains(activity.getString(R.string.error_monto_invalido)));
        // The button still shows 18000, so the refused value replaced nothing.
        assertNotNull(withText(activity.getWindow().getDecorView(), money(18000)));
    }

    @Test
    public void nothingIsCollectedWhenTheStopIsNotDelivered() {
        // Transition 904 of the collecting stop type goes to "No entregado" with the same action.
        PagosActivity activity = open(2091, 904);
        // Going to the not-delivered state prefills nothing, so the first amount button shows 0.
        withText(activity.getWindow().getDecorView(), money(0)).performClick();
        idle();
        // The refusal text is built from two string resources placed around the target state's
        // name.
        String refused = activity.getString(R.string.error_no_entregado_no_cobra1) + "No entregado" + activity.getString(R.string.error_no_entregado_no_cobra2);
        assertTrue(texts(activity.getWindow().getDecorView()).contains(refused));
        activity.findViewById(R.id.activity_pagos_bt_continuar).performClick();
        idle();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Parada back = (Parada) shadowOf(activity).getResultIntent().getSerializableExtra("Parada");
        // Continue still returns RESULT_OK, with every payment at 0.
        for (Liquidacion l : back.pagos) assertEquals(0, l.getCantidadPactada(), 0.001);
    }

    @Test
    public void anOrderThatIsNotPerfectMayBeCollectedInPart() {
        // Stop 2095's order has ped_perf 0: nothing is prefilled and less than the 9600 expected
        // is accepted.
        PagosActivity activity = open(2095, 901);
        // Nothing is prefilled for this order, so the first method's button shows 0.
        collect(activity, money(0), "5000");
        activity.findViewById(R.id.activity_pagos_bt_continuar).performClick();
        idle();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Parada back = (Parada) shadowOf(activity).getResultIntent().getSerializableExtra("Parada");
        // 5000 of the 9600 expected is accepted as the first payment.
        assertEquals(5000, back.pagos.get(0).getCantidadPactada(), 0.001);
    }
}
