/*
 * Drives TransaccionesPagosCustomActivity, a Navigation-hosted sequence of steps, under
 * Robolectric against a StubServer that setUp starts, logs into and loads trips from, and tearDown
 * stops. Helpers open the screen for stop 2093 and transition 903, read the current destination
 * from the NavHostFragment, press the shared continue button, and lay out RecyclerViews so their
 * rows exist before they are read. A single stop goes through delivery, pickup, collection,
 * receipt and order; opening by address adds the recoleccion_envase step and settles receipt and
 * order per order card. Tests check the result intent, the requests in the Room queue read through
 * RequestsObjectController, and in one case the server's items after the stop's state change is
 * sent.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional.ui_heineken;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.feature_mlkit.presentation.StillImageActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.constants.Constants;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.CamposExtra;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.controllers.RequestsObjectController;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.data_room.RequestsObject;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.StubSession;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.jobs.PullJobRunner;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities.CambioEstadoParada;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities.StopsFixture;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities.ValidacionCantidades;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional.PaymentsFixture;
import backend.StubServer;

/**
 * payments-wizard: TransaccionesPagosCustomActivity with hnk_pagos_navigation, opened by its action
 * from stop 2093 ("Entrega y cobranza", transition 903). Delivery (two boxes), pickup (the crate),
 * collection (a perfect order: the 20000 agreed in cash), receipt and order numbers typed; the
 * requests go to the Room queue and the stop comes back with its payments and quantities. A
 * receipt may be read by text recognition instead of typed.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentsWizardTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = PaymentsFixture.startServer();
        PaymentsFixture.login();
        PaymentsFixture.loadTrips();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Tests that call open all start from seed stop 2093 and transition 903; tests that need a
     * changed stop build their own intent.
     */
    private TransaccionesPagosCustomActivity open() {
        return PaymentsFixture.start(PaymentsFixture.transitionIntent(PaymentsFixture.stop(2093), 903), TransaccionesPagosCustomActivity.class);
    }

    private static int step(TransaccionesPagosCustomActivity activity) {
        // The nav host is looked up by its container id, and the current destination's id names
        // the step on screen.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.transacciones_pagos_nav_host_fragment);
        return host.getNavController().getCurrentDestination().getId();
    }

    private static void next(TransaccionesPagosCustomActivity activity) {
        // One continue button serves every step; each press is followed by idle before the next
        // step is read.
        activity.findViewById(R.id.transacciones_pagos_custom_bt_continue).performClick();
        PaymentsFixture.idle();
    }

    private static RecyclerView items(TransaccionesPagosCustomActivity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        // A RecyclerView creates rows only after measure and layout; 480 wide and up to 4000 high
        // gives room for the rows these tests read, so findViewHolderForAdapterPosition can return
        // them.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return list;
    }

    /** Delivery (two boxes), pickup, collection (cash), up to the receipt step. */
    private TransaccionesPagosCustomActivity toReceipt() {
        TransaccionesPagosCustomActivity activity = open();
        assertEquals(R.id.heineken_transacciones_entrega, step(activity));
        // The delivery list holds two rows, the two boxes of the order.
        assertEquals(2, items(activity, R.id.fragment_entrega_rv_items).getAdapter().getItemCount());

        next(activity);
        assertEquals(R.id.heineken_transacciones_recoleccion, step(activity));
        next(activity);
        assertEquals(R.id.heineken_transacciones_cobranza, step(activity));
        // Collection lists cash among its methods; for this perfect order its amount is left as
        // prefilled.
        assertTrue(PaymentsFixture.texts(activity.findViewById(R.id.content_pagos_ll_contenedor_cobros)).contains("Efectivo"));

        next(activity);
        assertEquals(R.id.heineken_transacciones_recibo, step(activity));
        return activity;
    }

    @Test
    public void deliversPicksUpCollectsAndQueuesTheRequests() {
        TransaccionesPagosCustomActivity activity = toReceipt();
        ((EditText) activity.findViewById(R.id.fragment_recibo_et_recibo)).setText("0001-00009931");
        next(activity);
        assertEquals(R.id.heineken_transacciones_orden, step(activity));
        ((EditText) activity.findViewById(R.id.fragment_orden_et_orden)).setText("OC-2093");
        next(activity);

        // RESULT_OK with the stop carrying the 20000 agreed in cash as its first payment.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        Parada back = (Parada) result.getSerializableExtra("Parada");
        assertEquals(20000, back.pagos.get(0).getCantidadPactada(), 0.001);
        ArrayList<String> cantidades = result.getStringArrayListExtra("Cantidades");
        // Cantidades entries are matched as exact strings, so a change in how the screen formats
        // them fails this check.
        assertTrue(cantidades.toString(), cantidades.contains("30931_10.0_0"));
        // With nothing scanned, paradaOCR is an empty JSON array; the scan test below expects it
        // filled.
        assertEquals("[]", result.getStringExtra("paradaOCR"));

        List<String> queued = new ArrayList<>();
        // Each queued row is flattened to its method and JSON body so the checks below can match
        // on substrings.
        for (RequestsObject r : RequestsObjectController.get(activity).getRequestsObjects()) queued.add(r.getMethod_to_send() + " " + r.getJson_data());
        // Matching "\"IdParada\":2093" depends on the JSON having no space after the colon.
        assertTrue(queued.toString(), queued.stream().anyMatch(q -> q.startsWith("registrarPagos") && q.contains("\"IdParada\":2093")));
        assertTrue(queued.toString(), queued.stream().anyMatch(q -> q.startsWith("guardarOrdenDyn") && q.contains("OC-2093") && q.contains("0001-00009931")));
        // Besides the payments and the order data, an entity update for 90933 is queued.
        assertTrue(queued.toString(), queued.stream().anyMatch(q -> q.startsWith("guardarEntidadDyn") && q.contains("\"IdEntidad\":90933")));
    }

    @Test
    public void aFailedQuantityCheckQueuesNoPayment() {
        // 10.5 boxes agreed: the delivered quantity is whole, so the perfect order's check fails.
        ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ViajeParadaItem.getInstance().getParadaItem(30931).setCantidad(10.5);
        // The changed item quantity is in place before the screen opens, so the whole run uses it.
        TransaccionesPagosCustomActivity activity = toReceipt();
        ((EditText) activity.findViewById(R.id.fragment_recibo_et_recibo)).setText("0001-00009931");
        next(activity);
        ((EditText) activity.findViewById(R.id.fragment_orden_et_orden)).setText("OC-2093");
        next(activity);

        // The final press returns RESULT_CANCELED, and neither payment nor order data is in the
        // queue.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        List<String> queued = new ArrayList<>();
        for (RequestsObject r : RequestsObjectController.get(activity).getRequestsObjects()) queued.add(r.getMethod_to_send());
        assertTrue(queued.toString(), !queued.contains("registrarPagos") && !queued.contains("guardarOrdenDyn"));
    }

    /**
     * From the stop's state change: the wizard's per-item data (an exchange of 3 boxes) is queued
     * and goes to the server once the change is sent, when the send job runs.
     */
    @Test
    public void theItemsDataReachesTheServerOnceTheStopsChangeIsSent() throws Exception {
        // Starts from the stop's state change screen instead of opening the payments screen
        // directly, so the item data follows the whole change.
        CambioEstadoParada wizard = StopsFixture.wizard(2093);
        StopsFixture.pick(wizard, 903);
        // The state change screen starts the payments screen for a result; the same intent is
        // later passed to receiveResult so the answer reaches that request.
        ShadowActivity.IntentForResult custom = shadowOf(wizard).getNextStartedActivityForResult();
        assertEquals(7017, custom.requestCode);
        // A copy of that intent starts the payments screen under test.
        TransaccionesPagosCustomActivity activity = PaymentsFixture.start(new Intent(custom.intent), TransaccionesPagosCustomActivity.class);

        // The first item's exchange is turned on with the second unit, then its exchange quantity
        // is set to 3 in the dialog below.
        chooseExchangeUnit(items(activity, R.id.fragment_entrega_rv_items));
        items(activity, R.id.fragment_entrega_rv_items).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.parada_item_row_bt_cantidad_canje).performClick();
        PaymentsFixture.idle();
        AlertDialog quantity = (AlertDialog) ShadowDialog.getLatestDialog();
        StopsFixture.firstOf(quantity.getWindow().getDecorView(), EditText.class).setText("3");
        quantity.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        PaymentsFixture.idle();
        for (int step = 0; step < 3; step++) next(activity); // pickup, collection, receipt
        ((EditText) activity.findViewById(R.id.fragment_recibo_et_recibo)).setText("0001-00009931");
        next(activity);
        ((EditText) activity.findViewById(R.id.fragment_orden_et_orden)).setText("OC-2093");
        next(activity);
        // The payments result is handed back to the state change screen by hand, with the code and
        // intent the payments screen set.
        shadowOf(wizard).receiveResult(custom.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        PaymentsFixture.idle();

        Intent step = shadowOf(wizard).getNextStartedActivityForResult().intent; // the quantities, as delivered
        ValidacionCantidades quantities = StopsFixture.start(ValidacionCantidades.class, step);
        quantities.findViewById(R.id.cambio_estado_b_borrar).performClick(); // Continuar
        shadowOf(wizard).receiveResult(step, shadowOf(quantities).getResultCode(), shadowOf(quantities).getResultIntent());
        PaymentsFixture.idle();
        StopsFixture.send(shadowOf(wizard).getNextStartedActivityForResult().intent);
        // The stop's new state is already on the server here; the item data checked next is
        // expected only once the send job runs.
        assertEquals(3, server.store().stopState(2093));
        PullJobRunner.sendData(); // the send job the change enqueued
        // String.valueOf turns a missing OrdenItemDyn into "null", which holds neither value, so
        // polling goes on until both the unit and the quantity 3 typed above are present.
        StubSession.idleUntil("the item's exchange on the server", () -> {
            for (JsonElement e : server.store().snapshot("paradaItems")) {
                JsonObject item = e.getAsJsonObject();
                String dyn = String.valueOf(item.get("OrdenItemDyn"));
                // Only item 90931 decides the result; if it is not in the snapshot the lambda
                // returns false and polling continues.
                if (item.get("IdOrdenItem").getAsInt() == 90931) return dyn.contains("\"IdUnidadMedidaCanje\",\"Value\":\"2\"")
                        && dyn.contains("\"CantidadCanje\",\"Value\":\"3\"");
            }
            return false;
        }, 20000);
    }

    /** Taps the collection's amount button showing that amount and types the new one. */
    private static void collect(TransaccionesPagosCustomActivity activity, double shown, String typed) {
        // Buttons are found by their text in Constants.CURRENCY_FORMAT, so shown must be the
        // amount the button displays now: 20000 first, 100 after the correction.
        PaymentsFixture.withText(activity.findViewById(R.id.content_pagos_ll_contenedor_cobros), Constants.CURRENCY_FORMAT.format(shown)).performClick();
        PaymentsFixture.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        StopsFixture.firstOf(dialog.getWindow().getDecorView(), EditText.class).setText(typed);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        PaymentsFixture.idle();
    }

    @Test
    public void theReceiptAndOrderTypedStayAfterTheAmountIsCorrected() {
        TransaccionesPagosCustomActivity activity = open();
        // Two presses pass delivery and pickup untouched, reaching collection.
        next(activity);
        next(activity);
        // 100 replaces the prefilled 20000, below the agreed amount.
        collect(activity, 20000, "100");
        next(activity);
        ((EditText) activity.findViewById(R.id.fragment_recibo_et_recibo)).setText("0001-00009931");
        next(activity);
        ((EditText) activity.findViewById(R.id.fragment_orden_et_orden)).setText("OC-2093");
        next(activity);
        // Less than the 20000 agreed: back to the collection; the numbers typed are shown again.
        assertEquals(R.id.heineken_transacciones_cobranza, step(activity));
        // The button now shows 100; restoring 20000 lets the following steps finish.
        collect(activity, 100, "20000");
        // Collection, receipt and order are passed with three presses and no retyping, since the
        // numbers typed earlier are still in place.
        next(activity);
        next(activity);
        next(activity);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<String> queued = new ArrayList<>();
        for (RequestsObject r : RequestsObjectController.get(activity).getRequestsObjects()) queued.add(r.getMethod_to_send() + " " + r.getJson_data());
        // The queued order data carries the numbers typed before the amount was corrected.
        assertTrue(queued.toString(), queued.stream().anyMatch(q -> q.startsWith("guardarOrdenDyn") && q.contains("OC-2093") && q.contains("0001-00009931")));
    }

    @Test
    public void aReceiptReadByTextRecognitionGoesBackWithTheStop() {
        TransaccionesPagosCustomActivity activity = toReceipt();
        // The scan button starts StillImageActivity for a result and tells it the reference kind
        // through ETipoRef.
        activity.findViewById(R.id.fragment_recibo_btn_scan_ref).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(StillImageActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(Constants.ETIPOREF.ER_RECIBO, scan.intent.getSerializableExtra("ETipoRef"));

        // What the text recognition screen hands back: its extras and the text it read.
        Intent read = new Intent(scan.intent).putExtra("textResponse", "RECIBO 0001-00009931");
        // receiveResult is given the intent that was started, so the answer is matched to the scan
        // request.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, read);
        PaymentsFixture.idle();
        // No receipt is typed: the recognised text alone lets the step move on to the order.
        next(activity);
        assertEquals(R.id.heineken_transacciones_orden, step(activity));
        ((EditText) activity.findViewById(R.id.fragment_orden_et_orden)).setText("OC-2093");
        next(activity);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String ocr = shadowOf(activity).getResultIntent().getStringExtra("paradaOCR");
        // paradaOCR now carries the read text together with the stop id, instead of the empty
        // array of the typed case.
        assertTrue(ocr, ocr.contains("RECIBO 0001-00009931") && ocr.contains("HNK_RECEP") && ocr.contains("2093"));
    }

    @Test
    public void anExchangeUnitWithoutQuantityHoldsTheDeliveryStep() {
        TransaccionesPagosCustomActivity activity = open();
        // An exchange unit is chosen for the first item but no exchange quantity is entered.
        chooseExchangeUnit(items(activity, R.id.fragment_entrega_rv_items));

        next(activity);
        // Continue stays on the delivery step and shows an error naming the item's code and the
        // chosen unit.
        assertEquals(R.id.heineken_transacciones_entrega, step(activity));
        assertTrue(PaymentsFixture.texts(activity.getWindow().getDecorView()).contains(
                "Cantidad de canje Inválida en \"7793147000012\" con Unidad de Medida: Caja"));
    }
    /** The second item's unit dialog accepted untouched, after the first item's unit was chosen: it keeps no unit. */
    @Test
    public void anUntouchedUnitDialogKeepsTheItemsUnit() {
        TransaccionesPagosCustomActivity activity = open();
        // The first row gets a unit first, so the check below can show it is not carried over to
        // the second row.
        chooseExchangeUnit(items(activity, R.id.fragment_entrega_rv_items));
        View row = items(activity, R.id.fragment_entrega_rv_items).findViewHolderForAdapterPosition(1).itemView;
        // The second row's exchange is turned on and its unit dialog opened, then accepted below
        // without picking anything.
        row.findViewById(R.id.parada_item_row_bt_canje).performClick();
        row.findViewById(R.id.parada_item_row_bt_unidad_medida).performClick();
        PaymentsFixture.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        PaymentsFixture.idle();

        RecyclerView list = items(activity, R.id.fragment_entrega_rv_items);
        // The first row keeps Caja and the second shows "-": accepting without a pick leaves that
        // row with no unit.
        assertEquals("Caja", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.parada_item_row_bt_unidad_medida)).getText().toString());
        assertEquals("-", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.parada_item_row_bt_unidad_medida)).getText().toString());
    }

    /** An order that is not perfect, a box short: a tap on the item's red chip picks the reason. */
    @Test
    public void aShortItemsChipPicksTheReason() {
        Parada parada = PaymentsFixture.stop(2093);
        // ped_perf is set to "0" on this Parada before it goes into the intent, so the screen sees
        // an order that is not perfect.
        for (CamposExtra campo : parada.ordenDyn) if (campo.getKey().equals("ped_perf")) campo.setValue("0");
        TransaccionesPagosCustomActivity activity = PaymentsFixture.start(PaymentsFixture.transitionIntent(parada, 903), TransaccionesPagosCustomActivity.class);
        items(activity, R.id.fragment_entrega_rv_items).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.parada_item_cantidad_entregada).performClick();
        PaymentsFixture.idle();
        AlertDialog quantity = (AlertDialog) ShadowDialog.getLatestDialog();
        // 9 is entered as the delivered quantity, one box short.
        StopsFixture.firstOf(quantity.getWindow().getDecorView(), EditText.class).setText("9");
        quantity.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        PaymentsFixture.idle();

        TextView chip = items(activity, R.id.fragment_entrega_rv_items).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.parada_item_cantidad_tv_status);
        // The status chip opens a platform AlertDialog, read through ShadowAlertDialog rather than
        // the androidx dialogs used elsewhere.
        chip.performClick();
        android.app.AlertDialog motivos = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("the reasons dialog", motivos);
        // Picking the second reason in the list sets the chip's text to Faltante.
        shadowOf(motivos).clickOnItem(1);
        PaymentsFixture.idle();
        assertEquals("Faltante", chip.getText().toString());
    }

    /** Turns on the first item's exchange and picks the second unit of measure in its dialog. */
    private static void chooseExchangeUnit(RecyclerView list) {
        // Only the first row is used; it exists because items() measured and laid out the list.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.parada_item_row_bt_canje).performClick();
        row.findViewById(R.id.parada_item_row_bt_unidad_medida).performClick();
        PaymentsFixture.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // performItemClick with position and id 1 selects the second unit; getChildAt(1) needs the
        // dialog's list to have created its rows.
        dialog.getListView().performItemClick(dialog.getListView().getChildAt(1), 1, 1);
        // The choice takes effect only once the positive button is pressed.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        PaymentsFixture.idle();
    }

    /** Types a reference in the dialog a receipt/order button of an order opens. */
    private static void typeReference(View button, String text) {
        button.performClick();
        PaymentsFixture.idle();
        // This is a plain Dialog with its own search field and button, not an AlertDialog with a
        // positive button.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_search_value)).setText(text);
        dialog.findViewById(R.id.btn_search_ref).performClick();
        PaymentsFixture.idle();
    }

    @Test
    public void theVisitsOfAnAddressAreSettledOrderByOrder() {
        // The grouped stop list has grouped trip 1001's stops by address; the state change of
        // address 7093 sends its id.
        ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ViajeParadaItem.getInstance().getMapDomicilioParadas(1001);
        // Adding IdDomicilio makes the screen settle every order of address 7093, so the path adds
        // the recoleccion_envase step and ends at recibo_orden instead of separate receipt and
        // order steps.
        Intent intent = PaymentsFixture.transitionIntent(PaymentsFixture.stop(2093), 903).putExtra("IdDomicilio", 7093);
        TransaccionesPagosCustomActivity activity = PaymentsFixture.start(intent, TransaccionesPagosCustomActivity.class);
        assertEquals(R.id.heineken_transacciones_entrega, step(activity));
        // One card per order of the address.
        assertEquals(2, items(activity, R.id.fragment_entrega_rv_items).getAdapter().getItemCount());

        next(activity);
        assertEquals(R.id.heineken_transacciones_recoleccion_envase, step(activity));
        // The container pickup list has at least one row.
        assertTrue(items(activity, R.id.fragment_recoleccion_rv_items).getAdapter().getItemCount() > 0);
        next(activity);
        assertEquals(R.id.heineken_transacciones_recoleccion, step(activity));
        next(activity);
        assertEquals(R.id.heineken_transacciones_cobranza, step(activity));
        next(activity);
        assertEquals(R.id.heineken_transacciones_recibo_orden, step(activity));

        // One card per order of the address, each with its own order and receipt buttons.
        RecyclerView orders = items(activity, R.id.recibo_orden_fragment_items);
        assertEquals(2, orders.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            View card = orders.findViewHolderForAdapterPosition(i).itemView;
            // Cards 0 and 1 get OC-0/R-0 and OC-1/R-1, so the later check for OC-1 shows the
            // second card's number reached the queue.
            typeReference(card.findViewById(R.id.fragment_recibo_bt_orden), "OC-" + i);
            typeReference(card.findViewById(R.id.fragment_recibo_bt_recibo), "R-" + i);
        }
        next(activity);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Parada back = (Parada) shadowOf(activity).getResultIntent().getSerializableExtra("Parada");
        double total = 0;
        // Sums the received amounts, not the agreed ones read in the other tests, across the
        // payments of both orders: 28000 in all.
        for (ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Liquidacion l : back.pagos) total += l.getCantidadRecibida();
        assertEquals(28000, total, 0.001);
        List<String> queued = new ArrayList<>();
        for (RequestsObject r : RequestsObjectController.get(activity).getRequestsObjects()) queued.add(r.getMethod_to_send() + " " + r.getJson_data());
        // Payments are queued for 2096 too, the address's second order, not only for the stop the
        // screen was opened with.
        assertTrue(queued.toString(), queued.stream().anyMatch(q -> q.startsWith("registrarPagos") && q.contains("\"IdParada\":2096")));
        assertTrue(queued.toString(), queued.stream().anyMatch(q -> q.startsWith("guardarOrdenDyn") && q.contains("OC-1")));
    }
}
