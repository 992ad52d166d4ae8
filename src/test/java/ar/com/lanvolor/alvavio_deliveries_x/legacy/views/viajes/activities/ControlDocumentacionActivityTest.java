/*
 * Covers ControlDocumentacionActivity for trip 1001 and its NuevoDocumentoControlActivity form
 * against a StubServer logged in before each test. open builds the screen through an
 * ActivityController kept in a field so a test can recreate it, and loaded waits for the four rows
 * the list shows. receivedForm taps the first row, picks Recibido in the states sheet and returns
 * the state form that opens. The tests change one or two documents' state, create a document,
 * recreate the activity while the sheet is open, refuse an oversized quantity and filter by
 * number. Each is checked against the store's viajeControlDocumentacion rows or the views.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.viajes.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.TestSession;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.viajes.TripsTestSupport;
import backend.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** doc-control and doc-control-new: a trip's controllable documents, a state change, a new one. */
@RunWith(RobolectricTestRunner.class)
public class ControlDocumentacionActivityTest {

    private StubServer server;
    /**
     * Set by each open call and kept so a test can recreate that same activity.
     */
    private ActivityController<ControlDocumentacionActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = TripsTestSupport.login();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aQuantityTooLongForANumberIsRefusedAndTheDocumentKeepsItsState() throws Exception {
        // A document with no IdDocumento: the state form asks for its quantity.
        server.stop();
        // Sets IdDocumento to 0 on the first seeded document, so its state form asks for a
        // quantity.
        server = TestSession.startServer(seed -> seed.getAsJsonArray("viajeControlDocumentacion").get(0).getAsJsonObject().addProperty("IdDocumento", 0));
        TestSession.login("chofer1", "1234");
        ControlDocumentacionActivity a = open();
        Dialog form = receivedForm(a);
        // The show-more box reveals the form's extra fields, the quantity field among them.
        form.findViewById(R.id.cb_mostrar_mas_ctrl_doc).performClick();
        ((EditText) form.findViewById(R.id.et_ctrl_doc_cantidad)).setText("12345678901");
        form.findViewById(R.id.btn_ok_dialog_change_status_ctrl_doc).performClick();
        TripsTestSupport.idle();
        // The invalid-quantity toast must show and document 901 must stay in state 1.
        assertEquals(a.getString(R.string.error_cantidad_invalida), ShadowToast.getTextOfLatestToast());
        assertEquals(1, document(901).get("IdEstadoViajeControlDocumentacion").getAsInt());
    }

    /** As DetalleViajesActivity.verControlDeDocumentacion starts it for trip 1001. */
    private ControlDocumentacionActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ControlDocumentacionActivity.class)
                .putExtra("IdViaje", 1001).putExtra("IdOperacion", 1).putExtra("IdTipoViaje", 1);
        // setup takes the activity through create, start and resume; the controller is stored for
        // recreate.
        controller = Robolectric.buildActivity(ControlDocumentacionActivity.class, intent).setup();
        return loaded(controller.get());
    }

    private static ControlDocumentacionActivity loaded(ControlDocumentacionActivity a) {
        RecyclerView rv = a.findViewById(R.id.rv_documentation_ctrl_list);
        // Waits until the adapter is set and holds four rows. A seed with a different count makes
        // the 15-second wait run out.
        TripsTestSupport.waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 4);
        return a;
    }

    /**
     * Finds the stored document by IdViajeControlDocumentacion, or returns null.
     */
    private JsonObject document(int id) {
        for (JsonElement e : server.store().snapshot("viajeControlDocumentacion")) {
            if (e.getAsJsonObject().get("IdViajeControlDocumentacion").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    /** The first document's state sheet, with "Recibido" picked: the state form it opens. */
    private Dialog receivedForm(ControlDocumentacionActivity a) {
        RecyclerView rv = a.findViewById(R.id.rv_documentation_ctrl_list);
        TripsTestSupport.layout(rv);
        // Tapping a row opens the states sheet as a fragment tagged "dialog"; the idle lets that
        // transaction run before pickState looks the fragment up.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        TripsTestSupport.idle();
        pickState(a, "Recibido");
        TripsTestSupport.idle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Picks Recibido from Inicial, reveals the observations field, types into it and saves.
     * Document 901 must reach state 2 with the typed observations stored.
     */
    @Test
    public void aDocumentIsReceivedThroughTheStatesItsTransitionsAllow() {
        // From Inicial the document may go to Recibido or Recibido parcial.
        Dialog form = receivedForm(open());
        // Observations stay hidden until the show-more box is ticked.
        assertFalse(form.findViewById(R.id.et_observaciones).isShown());
        form.findViewById(R.id.cb_mostrar_mas_ctrl_doc).performClick();
        assertTrue(form.findViewById(R.id.et_observaciones).isShown());
        ((EditText) form.findViewById(R.id.et_observaciones)).setText("Firmado por el cliente");
        form.findViewById(R.id.btn_ok_dialog_change_status_ctrl_doc).performClick();
        TripsTestSupport.waitUntil(() -> document(901).get("IdEstadoViajeControlDocumentacion").getAsInt() == 2);
        assertEquals("Firmado por el cliente", document(901).get("Observaciones").getAsString());
    }

    @Test
    public void aNewDocumentIsCreatedForAStopOfTheTrip() {
        ControlDocumentacionActivity a = open();
        // The add menu starts NuevoDocumentoControlActivity for a result, and the form is built
        // from that Intent.
        shadowOf(a).clickMenuItem(R.id.action_add_paradaitem);
        Intent nuevo = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(NuevoDocumentoControlActivity.class.getName(), nuevo.getComponent().getClassName());
        NuevoDocumentoControlActivity form = Robolectric.buildActivity(NuevoDocumentoControlActivity.class, nuevo).setup().get();
        Spinner paradas = form.findViewById(R.id.sp_entregar_en_parada);
        // The stops spinner is filled after loading, so the test waits for its adapter before
        // selecting.
        TripsTestSupport.waitUntil(() -> paradas.getAdapter() != null && paradas.getAdapter().getCount() > 0);

        ((EditText) form.findViewById(R.id.ti_nuevo_documento_nro)).setText("R-0001-00099999");
        ((Spinner) form.findViewById(R.id.sp_dialog_tipo_documento)).setSelection(1);
        // Position 0 is the "deliver at stop" placeholder; 1 is the trip's first stop.
        paradas.setSelection(1);
        // The stop id is read from the selection, so the assert below does not rest on a fixed id.
        int idParada = ((Parada) paradas.getSelectedItem()).getIdParada();
        // Emission today and expiry 30 days later.
        pickDate(form, R.id.fecha_emision_doc, 0);
        pickDate(form, R.id.fecha_expiracion_doc, 30);
        form.findViewById(R.id.btn_ok_dialog_nuevo_documento).performClick();
        TripsTestSupport.waitUntil(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        JsonArray docs = server.store().snapshot("viajeControlDocumentacion");
        // The new document is taken to be the last stored row.
        JsonObject creado = docs.get(docs.size() - 1).getAsJsonObject();
        assertEquals("R-0001-00099999", creado.get("NroDocumento").getAsString());
        assertEquals(1001, creado.get("IdViaje").getAsInt());
        assertEquals(idParada, creado.get("IdParada").getAsInt());
        // A document created from this form must be stored with Requerido true.
        assertTrue(creado.get("Requerido").getAsBoolean());
    }

    /** In the states sheet, which offers the two states Inicial allows, taps the one named. */
    private static void pickState(ControlDocumentacionActivity a, String estado) {
        EstadoViajeControlDocumentacionDialogFragment sheet = (EstadoViajeControlDocumentacionDialogFragment)
                a.getSupportFragmentManager().findFragmentByTag("dialog");
        // The sheet is found by the "dialog" tag; its states list is laid out so both rows are
        // bound.
        RecyclerView estados = sheet.getView().findViewById(R.id.rv_states_list);
        TripsTestSupport.layout(estados);
        // From Inicial exactly two states are offered. The loop taps item_state_ll_main in every
        // row whose texts include the name.
        assertEquals(2, estados.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            View fila = estados.findViewHolderForAdapterPosition(i).itemView;
            if (TripsTestSupport.texts(fila).contains(estado)) fila.findViewById(R.id.item_state_ll_main).performClick();
        }
    }

    @Test
    public void theStatesSheetOpenWhenTheScreenRotatesClosesAndOpensAgain() {
        ControlDocumentacionActivity a = open();
        RecyclerView rv = a.findViewById(R.id.rv_documentation_ctrl_list);
        TripsTestSupport.layout(rv);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        TripsTestSupport.idle();
        // The recreated activity is a new instance, so its list is waited for again.
        ControlDocumentacionActivity rotated = loaded(controller.recreate().get());
        TripsTestSupport.idle();
        assertNull(rotated.getSupportFragmentManager().findFragmentByTag("dialog"));
        receivedForm(rotated).findViewById(R.id.btn_ok_dialog_change_status_ctrl_doc).performClick();
        TripsTestSupport.waitUntil(() -> document(901).get("IdEstadoViajeControlDocumentacion").getAsInt() == 2);
    }

    @Test
    public void twoCheckedDocumentsChangeStateTogether() {
        ControlDocumentacionActivity a = open();
        RecyclerView rv = a.findViewById(R.id.rv_documentation_ctrl_list);
        TripsTestSupport.layout(rv);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_seleccionar_dc).performClick();
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_seleccionar_dc).performClick();
        shadowOf(a).clickMenuItem(R.id.action_done_all);
        TripsTestSupport.idle();
        pickState(a, "Recibido");
        TripsTestSupport.waitUntil(() -> document(901).get("IdEstadoViajeControlDocumentacion").getAsInt() == 2
                && document(902).get("IdEstadoViajeControlDocumentacion").getAsInt() == 2);
        // Document 903 was not checked and must stay in state 1.
        assertEquals(1, document(903).get("IdEstadoViajeControlDocumentacion").getAsInt());
    }

    @Test
    public void aBulkChangeNeedsTwoCheckedDocuments() {
        ControlDocumentacionActivity a = open();
        shadowOf(a).clickMenuItem(R.id.action_done_all);
        TripsTestSupport.idle();
        assertEquals(a.getString(R.string.msg_cambio_vcd_masivo_warning), TripsTestSupport.snackbarText(a));
    }

    /**
     * Opens the date box's picker through its button_find. Calendar.add moves the date
     * daysFromToday ahead and rolls month and year over, so 30 days from the 15th of a 31-day
     * month gives the 14th of the next month. The positive button then accepts the date.
     */
    private static void pickDate(NuevoDocumentoControlActivity form, int box, int daysFromToday) {
        form.findViewById(box).findViewById(R.id.button_find).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, daysFromToday);
        dialog.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the picked date reach the form before the next step.
        TripsTestSupport.idle();
    }

    /** The filter shows a document with no linked document nor client in the row of another one. */
    @Test
    public void aFilteredDocumentShowsItsQuantitiesAndNoOtherDocumentsClient() throws Exception {
        server.stop();
        // Only document 903 loses its linked document and client.
        server = TestSession.startServer(seed -> {
            for (JsonElement e : seed.getAsJsonArray("viajeControlDocumentacion")) {
                if (e.getAsJsonObject().get("IdViajeControlDocumentacion").getAsInt() != 903) continue;
                e.getAsJsonObject().addProperty("IdDocumento", 0);
                e.getAsJsonObject().addProperty("IdCliente", 0);
            }
        });
        TestSession.login("chofer1", "1234");
        ControlDocumentacionActivity a = open();
        RecyclerView rv = a.findViewById(R.id.rv_documentation_ctrl_list);
        TripsTestSupport.layout(rv);
        shadowOf(a).clickMenuItem(R.id.action_filter);
        Dialog filtro = ShadowDialog.getLatestDialog();
        ((EditText) filtro.findViewById(R.id.et_dialog_filter_nro_doc)).setText("F-A");
        // The "F-A" number filter must leave a single row. That row shows its received quantity
        // and keeps the client line hidden.
        filtro.findViewById(R.id.btn_ok_dialog_filter_vcd).performClick();
        // Laid out again after filtering so the remaining row is bound.
        TripsTestSupport.layout(rv);
        assertEquals(1, rv.getAdapter().getItemCount());
        View fila = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, fila.findViewById(R.id.tv_ctrl_doc_recibida).getVisibility());
        assertEquals(View.GONE, fila.findViewById(R.id.tv_doc_ctrl_cliente).getVisibility());
    }
}
