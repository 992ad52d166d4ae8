/*
 * Drives the order-base screens under Robolectric against the stub server that DriverSession
 * starts for each test. Each test opens ListOrderBaseActivity as the barcode menu does and feeds
 * it a scanned label or reference. It then follows each intent that screen starts, building the
 * next activity (orders detail, items, or the create/edit form) from that intent. Assertions check
 * both what the screen shows and the rows the server stored, so a change on screen and its saved
 * result are verified together. The spinner property set in setUp is cleared in tearDown.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedido.activitiy;

import static ar.com.lanvolor.alvavio_deliveries_x.DriverSession.await;
import static ar.com.lanvolor.alvavio_deliveries_x.DriverSession.awaitToast;
import static ar.com.lanvolor.alvavio_deliveries_x.DriverSession.nextStarted;
import static ar.com.lanvolor.alvavio_deliveries_x.DriverSession.rows;
import static ar.com.lanvolor.alvavio_deliveries_x.DriverSession.scanned;
import static ar.com.lanvolor.alvavio_deliveries_x.DriverSession.screen;
import static ar.com.lanvolor.alvavio_deliveries_x.DriverSession.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.DriverSession;
import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Domicilio;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.creacionviajes.activities.ListadoDomicilios;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedidoItems.presentation.activity.OrderBaseItemActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.StubServer;

/**
 * order-base-search (barcode menu: identify order base labels / edit order), order-base-orders,
 * order-base-items and order-base-create/edit.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderBaseTest {

    /**
     * One stub server per test, started in setUp and stopped in tearDown; tests read its stored
     * rows to check what the app saved.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = DriverSession.start();
        // A spinner selects as on a device (on layout, an invalid position ignored), not at once.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void tearDown() {
        // System properties are JVM-wide, so clearing this keeps real spinner selection from
        // carrying over into other test classes run in the same process.
        System.clearProperty("robolectric.useRealSpinnerSelection");
        server.stop();
    }

    /** As the barcode menu opens it, with a label handed back by the scanner. */
    private ListOrderBaseActivity searched(boolean isOrderBaseSearch, String label) {
        // With true, the scanned text is treated as an order base label (the tests pass PAQ
        // labels); with false, it is a reference searched to edit an order (PED references).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListOrderBaseActivity.class)
                .putExtra("isOrderBaseSearch", isOrderBaseSearch);
        ListOrderBaseActivity list = Robolectric.buildActivity(ListOrderBaseActivity.class, intent).setup().get();
        // The scanner menu item is clicked first, and scanned then hands back the label as the
        // answer to that scan.
        shadowOf(list).clickMenuItem(R.id.menu_codigo_barras_scanner_action);
        scanned(list, label);
        return list;
    }

    /**
     * Returns the first row view, which a RecyclerView does not create until it is measured and
     * laid out. It waits for at least one adapter item, measures at a fixed 1080 px width with up
     * to 4000 px height, lays out to the measured height, and returns child 0.
     */
    private static View firstRow(RecyclerView rv) {
        await("a row", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.getChildAt(0);
    }

    @Test
    public void labelOfAOneItemOrderIsReadAndItsOrdersListed() {
        ListOrderBaseActivity list = searched(true, "PAQ5002-1");
        // Reading the label of the one-item order 5002 must record exactly one read (Lecturas ==
        // 1) on its only item, 50021.
        await("the item's label read", () -> rows(server, "pedidoItems", "IdPedidoItem", 50021).get(0).get("Lecturas").getAsInt() == 1);
        View row = firstRow(list.findViewById(R.id.a_list_order_base_recycler));
        assertTrue(texts(row).toString(), texts(row).contains("PED-5002"));
        assertTrue(texts(row).toString(), texts(row).contains("Muelle de salida")); // its route rows labelled

        // The row's orders button starts DetailOrderBaseActivity; nextStarted returns that intent
        // so the screen can be built from it.
        row.findViewById(R.id.a_order_base_orders_button).performClick();
        Intent ordenes = nextStarted(list);
        assertEquals(DetailOrderBaseActivity.class.getName(), ordenes.getComponent().getClassName());
        DetailOrderBaseActivity detail = Robolectric.buildActivity(DetailOrderBaseActivity.class, ordenes).setup().get();
        RecyclerView orders = detail.findViewById(R.id.a_list_orders);
        // The expected count comes from the server's stored orders for order base 5002. The later
        // expected > 0 check keeps the test from passing when both lists are empty.
        int expected = rows(server, "ordenes", "IdPedido", 5002).size();
        await("the order base's orders", () -> orders.getAdapter() != null && orders.getAdapter().getItemCount() == expected);
        assertTrue(expected > 0);
    }

    @Test
    public void labelOfASeveralItemOrderOpensItsItemsWhereScanningItAgainValidatesIt() {
        ListOrderBaseActivity list = searched(true, "PAQ5001-1");
        // A label of an order with several items opens the items screen instead of listing the
        // order, and the scanned label travels in the "barcode" extra.
        await("the items screen", () -> shadowOf(list).peekNextStartedActivity() != null);
        Intent itemsIntent = nextStarted(list);
        assertEquals(OrderBaseItemActivity.class.getName(), itemsIntent.getComponent().getClassName());
        assertEquals("PAQ5001-1", itemsIntent.getStringExtra("barcode"));

        OrderBaseItemActivity items = Robolectric.buildActivity(OrderBaseItemActivity.class, itemsIntent).setup().get();
        TextView faltantes = items.findViewById(R.id.a_order_base_item_detail_missing_text_view);
        // Before any scan both items are missing: "Faltantes ( 2 )".
        await("the two items", () -> faltantes.getText().toString().equals("Faltantes ( 2 )"));
        shadowOf(items).clickMenuItem(R.id.menu_codigo_barras_scanner_action);
        scanned(items, "PAQ5001-1");
        // Scanning PAQ5001-1 again validates only item 50011; the next line checks that 50012
        // stays unvalidated, so one scan validates one item.
        await("the label validated", () -> rows(server, "pedidoItems", "IdPedidoItem", 50011).get(0).get("Validada").getAsBoolean());
        assertEquals(false, rows(server, "pedidoItems", "IdPedidoItem", 50012).get(0).get("Validada").getAsBoolean());
        TextView validadas = items.findViewById(R.id.a_order_base_item_detail_scanned_text_view);
        // The counts move from 0 validated and 2 missing to 1 and 1.
        await("the screen's counts", () -> validadas.getText().toString().equals("Validadas ( 1 )") && faltantes.getText().toString().equals("Faltantes ( 1 )"));
        assertTrue(screen(items), screen(items).contains("Etiqueta leída"));
        assertTrue(screen(items), screen(items).contains("Documento\nDOC-5001-")); // the item's document labelled as the seed configures it
    }

    @Test
    public void foundOrderBaseIsEdited() {
        // Search mode is off, so PED-5031 is looked up as a reference, and tapping the row
        // container opens the edit form.
        ListOrderBaseActivity list = searched(false, "PED-5031");
        firstRow(list.findViewById(R.id.a_list_order_base_recycler)).findViewById(R.id.i_order_base_container).performClick();
        Intent edit = nextStarted(list);
        assertEquals(CreateOrderBaseActivity.class.getName(), edit.getComponent().getClassName());

        CreateOrderBaseActivity form = Robolectric.buildActivity(CreateOrderBaseActivity.class, edit).setup().get();
        EditText descripcion = form.findViewById(R.id.crear_pedido_descripcion);
        // Waiting until the loaded reference appears makes sure the form has been filled before
        // the description is typed, so the typed text is what gets saved.
        await("the form filled", () -> ((EditText) form.findViewById(R.id.crear_pedido_ref_ext)).getText().toString().equals("PED-5031"));
        descripcion.setText("Pedido reprogramado");
        form.findViewById(R.id.crear_pedido_boton).performClick();
        // A successful save finishes the form, shows a toast naming order 5031, and stores the new
        // description.
        await("the order base saved", form::isFinishing);
        awaitToast("Pedido 5031 guardado correctamente");
        assertEquals("Pedido reprogramado", rows(server, "pedidos", "IdPedido", 5031).get(0).get("Descripcion").getAsString());
    }

    @Test
    public void orderBaseOpenedForEditIsFilledWhenTheOperationsCannotBeHad() {
        ListOrderBaseActivity list = searched(false, "PED-5031");
        firstRow(list.findViewById(R.id.a_list_order_base_recycler)).findViewById(R.id.i_order_base_container).performClick();
        Intent edit = nextStarted(list);
        // Stopping the server before the form is built makes its operations request fail. tearDown
        // stops it again.
        server.stop(); // the operations request fails

        CreateOrderBaseActivity form = Robolectric.buildActivity(CreateOrderBaseActivity.class, edit).setup().get();
        await("the operations failed", () -> screen(form).contains("Error al obtener operaciones"));
        // The reference is still filled in even though loading operations failed, so filling the
        // form does not depend on that request.
        assertEquals("PED-5031", ((EditText) form.findViewById(R.id.crear_pedido_ref_ext)).getText().toString());
    }

    @Test
    public void newOrderBaseNeedsReferenceAndDate() throws Exception {
        org.robolectric.android.controller.ActivityController<CreateOrderBaseActivity> firstForm =
                Robolectric.buildActivity(CreateOrderBaseActivity.class).setup();
        CreateOrderBaseActivity first = firstForm.get();
        // Two operations must reach the spinner before saving is tried; saving with an empty
        // reference must show the required-reference message.
        await("the operations", () -> ((android.widget.Spinner) first.findViewById(R.id.agregar_operacion_pedido_spinner)).getCount() == 2);
        first.findViewById(R.id.crear_pedido_boton).performClick();
        await("reference required", () -> screen(first).contains(first.getString(R.string.error_referencia_externa_obligatorio)));

        // The message stays until its screen goes, and the next one waits for it: a new form for the date.
        firstForm.pause().stop().destroy();
        // Running the pending main-looper tasks lets the first form's teardown and its message
        // finish before the second form is built.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        CreateOrderBaseActivity form = Robolectric.buildActivity(CreateOrderBaseActivity.class).setup().get();
        await("the operations", () -> ((android.widget.Spinner) form.findViewById(R.id.agregar_operacion_pedido_spinner)).getCount() == 2);
        ((EditText) form.findViewById(R.id.crear_pedido_ref_ext)).setText("PED-7777");
        // With a reference but no date, saving must show the required-date message instead.
        form.findViewById(R.id.crear_pedido_boton).performClick();
        await("date required", () -> screen(form).contains(form.getString(R.string.error_fecha_obligatorio)));

        // The address comes from the address picker.
        shadowOf(form).clickMenuItem(R.id.menu_order_base_address_list);
        // The address menu starts ListadoDomicilios. Its result is built here from stored address
        // 7003 as a Domicilio extra, and the form must copy that address's locality ("Palermo")
        // into its field.
        Intent picker = nextStarted(form);
        assertEquals(ListadoDomicilios.class.getName(), picker.getComponent().getClassName());
        JsonObject dom = rows(server, "domicilios", "IdDomicilioOrden", 7003).get(0);
        shadowOf(form).receiveResult(picker, android.app.Activity.RESULT_OK,
                new Intent().putExtra("Domicilio", new Domicilio(new JSONObject(dom.toString()))));
        assertEquals("Palermo", ((EditText) form.findViewById(R.id.crear_pedido_localidad)).getText().toString());
        ((EditText) form.findViewById(R.id.crear_pedido_descripcion)).setText("Pedido nuevo");

        // The date is written inside the row whose tap opens the picker.
        assertEquals(form.findViewById(R.id.crear_pedido_re_fecha_ext), form.findViewById(R.id.crear_pedido_fecha_text).getParent());
        form.findViewById(R.id.crear_pedido_re_fecha_ext).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the date dialog must write a non-empty date into the text inside the tapped
        // row.
        await("the date chosen", () -> !((TextView) form.findViewById(R.id.crear_pedido_fecha_text)).getText().toString().isEmpty());
        form.findViewById(R.id.crear_pedido_boton).performClick();
        // The wait ends on either a finish or any "Error" text, so a failed save stops the wait
        // and the next assertion prints the screen.
        await("the answer", () -> form.isFinishing() || screen(form).contains("Error"));
        assertTrue(screen(form), form.isFinishing());
        JsonObject nuevo = null;
        // Looks up the row with reference PED-7777 in the stored orders; if none exists, nuevo
        // stays null and the next line fails with a NullPointerException.
        for (JsonElement e : server.store().snapshot("pedidos")) {
            if ("PED-7777".equals(e.getAsJsonObject().get("ReferenciaExterna").getAsString())) nuevo = e.getAsJsonObject();
        }
        assertEquals("Pedido nuevo", nuevo.get("Descripcion").getAsString());
        // The saved order must carry operation 1 and the picked address id 7003.
        assertEquals(1, nuevo.get("IdOperacion").getAsInt());
        assertEquals(7003, nuevo.get("IdDomicilioOrden").getAsInt());
    }
}
