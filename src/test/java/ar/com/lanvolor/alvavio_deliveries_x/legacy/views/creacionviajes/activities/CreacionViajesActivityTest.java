/*
 * Robolectric tests create trips through CreacionViajesActivity against a stub backend that
 * TripsTestSupport.login starts, and check the trips and stops stored on the server. Stops collect
 * in the ParadasACrear singleton while they move between screens: the address picker
 * ListadoDomicilios, the stop list ListadoParadasCreadas, the items editor
 * ListadoParadaItemsCreados and the manual form AgregarParadaActivity. Each of these returns its
 * result through receiveResult on the screen that started it, so the singleton is cleared at the
 * start of the tests that use it. A new trip is detected by the store's trip count growing by one,
 * and is then read as the last stored trip.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.creacionviajes.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities.AgregarParadaActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.model.ParadasACrear;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.viajes.TripsTestSupport;
import backend.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * trip-create and trip-create-stops: a trip without stops; a trip whose stops come from the
 * address picker, a scanned order and typed items.
 */
@RunWith(RobolectricTestRunner.class)
public class CreacionViajesActivityTest {

    /**
     * A fresh stub server for each test, stopped in tearDown.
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
     * Opens trip creation with an explicit intent and fills the dominio field with AE123CD, which
     * the stub accepts; one test overwrites it to get a refusal.
     */
    private CreacionViajesActivity open() {
        // Card 1005 of the main menu.
        CreacionViajesActivity a = Robolectric.buildActivity(CreacionViajesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreacionViajesActivity.class)).setup().get();
        ((EditText) a.findViewById(R.id.creacion_viajes_dominio_edittxt)).setText("AE123CD");
        return a;
    }

    /**
     * The newest trip in the store; tests read it only after the trip count has grown by one, and
     * take it as the trip just created.
     */
    private JsonObject lastTrip() {
        JsonArray viajes = server.store().snapshot("viajes");
        return viajes.get(viajes.size() - 1).getAsJsonObject();
    }

    /**
     * "Nuevas paradas": picks DOM-7031 in the address picker with several choices; returns what the
     * trip creation starts next.
     */
    private Intent pickAddressDom7031(CreacionViajesActivity creacion) {
        // Started for a result, so the picked addresses can be handed back to the creation screen.
        creacion.findViewById(R.id.creacion_viajes_btn_nuevas_paradas).performClick();
        Intent pick = shadowOf(creacion).getNextStartedActivityForResult().intent;
        assertTrue(pick.getBooleanExtra("crear_multiples_paradas", false));
        ListadoDomicilios domicilios = Robolectric.buildActivity(ListadoDomicilios.class, pick).setup().get();
        RecyclerView rv = domicilios.findViewById(R.id.recyclerlist_domicilios_main);
        // The list loads every address on opening; its answer must not land after the search's.
        TripsTestSupport.waitUntil(() -> domicilios.findViewById(R.id.domicilios_loading_form).getVisibility() == android.view.View.GONE);
        ((EditText) domicilios.findViewById(R.id.buscar_domicilios_editText)).setText("DOM-7031");
        domicilios.findViewById(R.id.buscar_domicilios_button).performClick();
        // The search for DOM-7031 narrows the list to a single row.
        TripsTestSupport.waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        // Laying out the list makes the view holder at position 0 exist before it is clicked.
        TripsTestSupport.layout(rv);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Confirming sets the picker's result intent, which holds the chosen address.
        shadowOf(domicilios).clickMenuItem(R.id.action_confirmar_domicilios);
        // Returning that result makes the creation screen start the next screen, which this method
        // hands back.
        shadowOf(creacion).receiveResult(pick, Activity.RESULT_OK, shadowOf(domicilios).getResultIntent());
        return shadowOf(creacion).getNextStartedActivity();
    }

    @Test
    public void aTripWithoutStopsIsCreatedForTheVehicleAndDepots() {
        // The count before creation lets the wait below detect exactly one new trip.
        int antes = server.store().snapshot("viajes").size();
        CreacionViajesActivity a = open();
        assertEquals("Depósito de llegada", ((TextView) a.findViewById(R.id.creacion_viajes_deposito_fin_title)).getText().toString());
        assertEquals("Tipo de operación", ((TextView) a.findViewById(R.id.creacion_viajes_tipooperacion_title)).getText().toString());
        // The hidden progress bar shows the screen has finished loading its choices.
        assertEquals(android.view.View.GONE, a.findViewById(R.id.creacion_viajes_progress_bar).getVisibility());
        a.findViewById(R.id.creacion_viajes_btn_nuevo_viaje).performClick();
        TripsTestSupport.waitUntil(() -> server.store().snapshot("viajes").size() == antes + 1);
        JsonObject viaje = lastTrip();
        // The stored trip carries depot 1 and operation type 1, the choices preselected on the
        // form.
        assertEquals(1, viaje.get("IdDepositoSalida").getAsInt());
        assertEquals(1, viaje.get("IdTipoOperacion").getAsInt());
    }

    @Test
    public void anUnknownVehicleIsRefusedWithTheServersReason() {
        int antes = server.store().snapshot("viajes").size();
        CreacionViajesActivity a = open();
        ((EditText) a.findViewById(R.id.creacion_viajes_dominio_edittxt)).setText("ZZ999ZZ");
        a.findViewById(R.id.creacion_viajes_btn_nuevo_viaje).performClick();
        // The toast carries the server's reason, which names the refused dominio.
        TripsTestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().contains("ZZ999ZZ"));
        // No trip is stored when the dominio is refused.
        assertEquals(antes, server.store().snapshot("viajes").size());
    }

    @Test
    public void aTripIsCreatedWithPickedAddressesAScannedOrderAndItsItems() {
        // The singleton outlives the activities, so it is cleared to keep stops from earlier tests
        // out of the counts.
        ParadasACrear.getInstance(RuntimeEnvironment.getApplication()).clear();
        Intent paradasIntent = pickAddressDom7031(open());
        assertEquals(ListadoParadasCreadas.class.getName(), paradasIntent.getComponent().getClassName());
        ListadoParadasCreadas paradas = Robolectric.buildActivity(ListadoParadasCreadas.class, paradasIntent).setup().get();
        assertEquals(1, ParadasACrear.getInstance(paradas).size());
        // The picked address becomes the first stop, with IdDomicilioOrden 7031.
        assertEquals(7031, ParadasACrear.getInstance(paradas).get(0).getIdDomicilioOrden());

        // A scanned order becomes a second stop, with the order's items.
        paradas.findViewById(R.id.scan_order_button).performClick();
        Intent scan = shadowOf(paradas).getNextStartedActivityForResult().intent;
        // The scanner's answer is delivered as the SCAN_RESULT extra of a RESULT_OK result.
        shadowOf(paradas).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "REM-0001-00014031"));
        // The confirmation dialog shows only after the scanned order has been looked up.
        TripsTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog confirmar = ShadowDialog.getLatestDialog();
        assertTrue(TripsTestSupport.texts(confirmar.getWindow().getDecorView()).contains("Ref: REM-0001-00014031"));
        ((Button) confirmar.findViewById(R.id.btn_ok_dialog_new_stop)).performClick();
        TripsTestSupport.waitUntil(() -> ParadasACrear.getInstance(paradas).size() == 2);
        // The scanned order's two items come along with its stop.
        assertEquals(2, ParadasACrear.getInstance(paradas).get(1).paradaItems.size());

        // The first stop's items, typed in the items editor.
        RecyclerView lista = paradas.findViewById(R.id.list_paradas_main);
        // A layout pass makes the first row's view holder available for the click.
        TripsTestSupport.layout(lista);
        lista.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent editor = shadowOf(paradas).getNextStartedActivityForResult().intent;
        assertEquals(ListadoParadaItemsCreados.class.getName(), editor.getComponent().getClassName());
        ListadoParadaItemsCreados itemsActivity = Robolectric.buildActivity(ListadoParadaItemsCreados.class, editor).setup().get();
        ((EditText) itemsActivity.findViewById(R.id.parada_items_creados_et_item)).setText("CAJA-01");
        itemsActivity.findViewById(R.id.parada_items_creados_bt_agregar).performClick();
        // Continue returns the typed items as the editor's result intent.
        itemsActivity.findViewById(R.id.parada_items_creados_bt_continuar).performClick();
        shadowOf(paradas).receiveResult(editor, Activity.RESULT_OK, shadowOf(itemsActivity).getResultIntent());
        // The typed item is stored as the first stop's external reference.
        assertEquals("CAJA-01", ParadasACrear.getInstance(paradas).get(0).paradaItems.get(0).getReferenciaExterna());

        int antes = server.store().snapshot("viajes").size();
        paradas.findViewById(R.id.crear_viaje_boton).performClick();
        TripsTestSupport.waitUntil(() -> server.store().snapshot("viajes").size() == antes + 1);
        int idViaje = lastTrip().get("IdViaje").getAsInt();
        int stops = 0;
        for (JsonElement p : server.store().snapshot("paradas")) {
            if (p.getAsJsonObject().get("IdViaje").getAsInt() == idViaje) stops++;
        }
        // Both stops, the picked address and the scanned order, are stored against the new trip.
        assertEquals(2, stops);
        // After the trip is created, the pending stops are emptied.
        TripsTestSupport.waitUntil(() -> ParadasACrear.getInstance(paradas).isEmpty());
    }

    @Test
    public void aStopFromAPickedAddressIsCreatedAtItsAddressCoordinates() {
        ParadasACrear.getInstance(RuntimeEnvironment.getApplication()).clear();
        ListadoParadasCreadas paradas = Robolectric.buildActivity(ListadoParadasCreadas.class, pickAddressDom7031(open())).setup().get();

        int antes = server.store().snapshot("viajes").size();
        paradas.findViewById(R.id.crear_viaje_boton).performClick();
        TripsTestSupport.waitUntil(() -> server.store().snapshot("viajes").size() == antes + 1);
        int idViaje = lastTrip().get("IdViaje").getAsInt();
        JsonObject parada = null;
        for (JsonElement p : server.store().snapshot("paradas")) {
            // The loop keeps the last stop of the new trip; this trip has only the one from the
            // picked address.
            if (p.getAsJsonObject().get("IdViaje").getAsInt() == idViaje) parada = p.getAsJsonObject();
        }
        // The seed's DOM-7031, Av. Corrientes 3900.
        assertEquals(-34.6038, parada.get("Latitud").getAsDouble(), 1e-9);
        assertEquals(-58.4201, parada.get("Longitud").getAsDouble(), 1e-9);
    }

    @Test
    public void aTripIsCreatedWithAStopTypedByHand() {
        ParadasACrear.getInstance(RuntimeEnvironment.getApplication()).clear();
        CreacionViajesActivity creacion = open();
        // This button opens the stop list directly, without the address picker.
        creacion.findViewById(R.id.creacion_viajes_btn_nueva_parada).performClick();
        Intent paradasIntent = shadowOf(creacion).getNextStartedActivity();
        assertEquals(ListadoParadasCreadas.class.getName(), paradasIntent.getComponent().getClassName());
        ListadoParadasCreadas paradas = Robolectric.buildActivity(ListadoParadasCreadas.class, paradasIntent).setup().get();
        assertEquals("Paradas a crear", paradas.getSupportActionBar().getTitle().toString());

        paradas.findViewById(R.id.agregar_parada_button).performClick();
        Intent alta = shadowOf(paradas).getNextStartedActivityForResult().intent;
        AgregarParadaActivity form = Robolectric.buildActivity(AgregarParadaActivity.class, alta).setup().get();
        ((EditText) form.findViewById(R.id.agregar_parada_ref_ext)).setText("PED-77");
        ((EditText) form.findViewById(R.id.agregar_parada_ref_dom_ext)).setText("Av. Corrientes 1234");
        ((EditText) form.findViewById(R.id.agregar_parada_descripcion)).setText("Kiosco Don Pepe");
        ((EditText) form.findViewById(R.id.agregar_parada_localidad)).setText("CABA");
        form.findViewById(R.id.agregar_parada_boton).performClick();
        // Saving a filled form finishes it at once with the new stop as its result.
        assertTrue(form.isFinishing());
        shadowOf(paradas).receiveResult(alta, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        // The typed stop is the single stop pending.
        assertEquals(1, ParadasACrear.getInstance(paradas).size());

        int antes = server.store().snapshot("viajes").size();
        paradas.findViewById(R.id.crear_viaje_boton).performClick();
        TripsTestSupport.waitUntil(() -> server.store().snapshot("viajes").size() == antes + 1);
        int idViaje = lastTrip().get("IdViaje").getAsInt();
        JsonObject parada = null;
        for (JsonElement p : server.store().snapshot("paradas")) {
            if (p.getAsJsonObject().get("IdViaje").getAsInt() == idViaje) parada = p.getAsJsonObject();
        }
        // The stored stop keeps the typed description and address unchanged.
        assertEquals("Kiosco Don Pepe", parada.get("Descripcion").getAsString());
        assertEquals("Av. Corrientes 1234", parada.get("Direccion").getAsString());
    }
}
