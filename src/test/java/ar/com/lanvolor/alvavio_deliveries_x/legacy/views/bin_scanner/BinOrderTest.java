/*
 * Exercises the BIN menu's two flows against a StubServer that DriverSession starts: building a
 * top-level order and looking up a BIN. fromMenu clicks a menu icon and returns the Intent it
 * started, from which the tests build the next activity. atBinStep takes the wizard past the depot
 * step by waiting for three depots and then two order types. From there the tests enter or scan a
 * BIN and labels, check toasts and on-screen texts, and finally read the server's
 * "ordenesNivelSuperior" table. Labels are typed into the AlertDialog the items step keeps open,
 * and its EditText is located by walking the view tree with find.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.bin_scanner;

import static ar.com.lanvolor.alvavio_deliveries_x.DriverSession.await;
import static ar.com.lanvolor.alvavio_deliveries_x.DriverSession.awaitToast;
import static ar.com.lanvolor.alvavio_deliveries_x.DriverSession.nextStarted;
import static ar.com.lanvolor.alvavio_deliveries_x.DriverSession.scan;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.bin_scanner.consulta.BinConsultaDireccion;
import ar.com.lanvolor.alvavio_deliveries_x.DriverSession;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.StubServer;

/** bin-menu (main menu card 1004) → bin-build-order and bin-lookup. */
@RunWith(RobolectricTestRunner.class)
public class BinOrderTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = DriverSession.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Intent fromMenu(int icon) {
        BinMenu menu = Robolectric.buildActivity(BinMenu.class).setup().get();
        menu.findViewById(icon).performClick();
        // Under Robolectric the click only records the started Intent, which is returned so
        // callers can build the target activity with its extras.
        return nextStarted(menu);
    }

    /** The wizard up to its BIN step: the depot (the first one) chosen. */
    private BinActivity atBinStep() {
        BinActivity wizard = Robolectric.buildActivity(BinActivity.class, fromMenu(R.id.ivcodigo)).setup().get();
        Spinner depositos = wizard.findViewById(R.id.spinner_selection_deposito);
        // The depot spinner fills asynchronously and the test data holds three depots; the first
        // stays selected when the wizard continues.
        await("the depots", () -> depositos.getAdapter() != null && depositos.getAdapter().getCount() == 3);
        wizard.findViewById(R.id.sButton).performClick();
        // The order-type spinner is looked up inside the poll because it only exists once the next
        // step has been inflated.
        await("the order types", () -> {
            Spinner tipos = wizard.findViewById(R.id.spinner_tipo_orden);
            return tipos != null && tipos.getAdapter() != null && tipos.getAdapter().getCount() == 2;
        });
        return wizard;
    }

    /** Types a label into the input dialog the items step keeps open. */
    private static void label(String text) {
        // Assumes the most recent dialog is the items step's label dialog; a dialog opened later
        // would receive the text instead.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) find(dialog.getWindow().getDecorView(), EditText.class)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void typedBinAndLabelsMakeTheTopLevelOrder() {
        BinActivity wizard = atBinStep();
        // Continuing with no BIN entered must be refused with a toast.
        wizard.findViewById(R.id.sButton).performClick();
        awaitToast("Debe ingresar un Bin");

        ((EditText) wizard.findViewById(R.id.input_text_bin)).setText("BIN-0100");
        wizard.findViewById(R.id.sButton).performClick();
        // A BIN the server does not know is created and announced with a toast.
        awaitToast("Bin BIN-0100 creado");
        // textDestino only exists after the items step is inflated, so its presence marks the
        // change of step.
        await("the items step", () -> wizard.findViewById(R.id.textDestino) != null);

        // Setting the whole label at once is enough to start its lookup, and the first accepted
        // order sets the BIN's destination.
        label("PED-5003");
        await("the first order's destination", () -> text(wizard, R.id.textDestino).equals("Gorriti 4800, Palermo"));
        assertEquals("Destino", text(wizard, R.id.labelDestino));
        label("PED-5004");
        await("two orders listed", () -> ((ListView) wizard.findViewById(R.id.list_etiquetas)).getAdapter().getCount() == 2);
        // Repeating an already listed label is refused with a toast, and the list stays at two.
        label("PED-5004");
        awaitToast("El pedido ya fue escaneado");
        // An order whose destination differs from the first order's is refused.
        label("PED-5005");
        awaitToast("El pedido PED-5005 tiene otro destino.");

        // Continuing creates the order, and the summary shows the BIN, order OT-6102 and the
        // shared destination.
        wizard.findViewById(R.id.sButton).performClick();
        await("the summary", () -> wizard.findViewById(R.id.textview_ot) != null);
        assertEquals("BIN-0100", text(wizard, R.id.textview_bin));
        assertEquals("OT-6102", text(wizard, R.id.textview_ot));
        assertEquals("OT", text(wizard, R.id.label_ot));
        assertEquals("Gorriti 4800, Palermo", text(wizard, R.id.textview_destino));

        JsonObject orden = null;
        // The last row with IdOrden 6102 wins. If none exists, orden stays null and the next line
        // throws.
        for (JsonElement e : server.store().snapshot("ordenesNivelSuperior")) {
            if (e.getAsJsonObject().get("IdOrden").getAsInt() == 6102) orden = e.getAsJsonObject();
        }
        // Only the two accepted orders belong to the new order; the repeated label and the order
        // with another destination are absent.
        assertEquals("[5003,5004]", orden.get("Pedidos").toString());
        assertEquals(11, orden.get("IdTipoOrden").getAsInt());
    }

    /** A label typed key by key is looked up whole once Aceptar is pressed. */
    @Test
    public void aLabelTypedByHandIsLookedUpOnAccept() {
        BinActivity wizard = atBinStep();
        ((EditText) wizard.findViewById(R.id.input_text_bin)).setText("BIN-0100");
        wizard.findViewById(R.id.sButton).performClick();
        await("the items step", () -> wizard.findViewById(R.id.textDestino) != null);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText input = (EditText) find(dialog.getWindow().getDecorView(), EditText.class);
        // Appending one character at a time imitates typing, and the dialog must still be open
        // afterwards.
        for (char c : "PED-5003".toCharArray()) input.append(String.valueOf(c));
        assertTrue(dialog.isShowing());
        // Pressing Aceptar sends the whole label for lookup.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await("the order's destination", () -> text(wizard, R.id.textDestino).equals("Gorriti 4800, Palermo"));
        // Exactly one order is listed, so only the whole label was added and none of the partial
        // texts.
        assertEquals(1, ((ListView) wizard.findViewById(R.id.list_etiquetas)).getAdapter().getCount());
    }

    @Test
    public void cameraScansReachTheBinAndTheLabelSteps() {
        BinActivity wizard = atBinStep();
        // The add button starts the scanner. Its result is delivered by hand through
        // receiveResult, with a scan Intent carrying the code.
        wizard.findViewById(R.id.button_agregar_bin).performClick();
        shadowOf(wizard).receiveResult(nextStarted(wizard), Activity.RESULT_OK, scan("BIN-0001"));
        // BIN-0001 already exists on the server, so it is found and its orders load along with
        // their destination.
        awaitToast("Bin BIN-0001 encontrado");
        await("the BIN's orders", () -> wizard.findViewById(R.id.textDestino) != null
                && text(wizard, R.id.textDestino).equals("Av. Mitre 750, Avellaneda"));

        // Cancels the label dialog so the camera scan button can be used instead of typing.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        wizard.findViewById(R.id.button_scan_nueva_etiqueta).performClick();
        shadowOf(wizard).receiveResult(nextStarted(wizard), Activity.RESULT_OK, scan("PED-5021"));
        // PED-5021 already belongs to BIN-0001, so scanning it again is refused.
        awaitToast("El pedido ya fue escaneado");

        // A new order scanned and deleted again: the BIN keeps only the order it had.
        label("PED-5023");
        ListView etiquetas = wizard.findViewById(R.id.list_etiquetas);
        // The new order joins the one the BIN already had, making two rows.
        await("the new order listed", () -> etiquetas.getAdapter().getCount() == 2);
        // The ListView creates no child rows until it is measured and laid out; without this,
        // getChildAt(0) would have no row to click.
        etiquetas.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        etiquetas.layout(0, 0, 1080, etiquetas.getMeasuredHeight());
        // Row 0 holds the newly added order here, as the row left after deletion is PED-5021.
        etiquetas.getChildAt(0).findViewById(R.id.btn_eliminar_codigo_row).performClick();
        // Deletion asks for confirmation, and the positive button carries it out.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await("the order deleted", () -> etiquetas.getAdapter().getCount() == 1);
        // getView builds the row from the adapter's current data, so its text reflects the list
        // after deletion.
        assertEquals("PED-5021", ((TextView) etiquetas.getAdapter().getView(0, null, etiquetas).findViewById(R.id.textview_descripcion_row)).getText().toString());

        wizard.findViewById(R.id.sButton).performClick();
        // Once the only new order has been deleted, continuing is refused because no new order
        // remains.
        awaitToast("Debe escanear algún Pedido nuevo");
    }

    @Test
    public void lookupShowsTheBinsOrders() {
        // The geo icon opens the lookup screen, built here from the Intent the menu started.
        BinConsultaDireccion consulta = Robolectric.buildActivity(BinConsultaDireccion.class, fromMenu(R.id.ivgeo)).setup().get();
        consulta.findViewById(R.id.bconsultar_direccion).performClick();
        // An empty BIN field is refused with a toast.
        awaitToast("Debe ingresar un BIN a consultar");

        ((EditText) consulta.findViewById(R.id.etconsultar_direccion)).setText("BIN-0001");
        consulta.findViewById(R.id.bconsultar_direccion).performClick();
        await("the result", () -> text(consulta, R.id.tvresultado).startsWith("Paquetes"));
        // The result line is compared in full, including its trailing space, so any change to its
        // format breaks this assertion.
        assertEquals("Paquetes: 1 | Resultado: Bin 0001 | BIN-0001 (ID: 6101) ", text(consulta, R.id.tvresultado));
        RecyclerView pedidos = consulta.findViewById(R.id.rvresultado);
        assertEquals(1, pedidos.getAdapter().getItemCount());
        assertTrue(consulta.findViewById(R.id.tvPedidos).getVisibility() == View.VISIBLE);
    }

    /**
     * Depth-first search over the view tree that returns the first view of the given type, or null
     * when there is none. The label dialog's EditText is found this way because the tests locate
     * it by type, not by id.
     */
    private static View find(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }
}
