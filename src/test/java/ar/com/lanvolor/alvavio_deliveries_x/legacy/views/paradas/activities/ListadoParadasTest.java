/*
 * Exercises the trip's stop list against a stub backend: listing and searching, the bulk state
 * change for one address, PDF export, reordering by drag both online and offline, adding a stop,
 * raising an alarm, and how the refresh receiver is registered. Each test starts ListadoParadas
 * from the fixture's trip intent and drives it through menu items and dialogs. Each test then
 * checks either the intents that Robolectric recorded for the screen or the data the server
 * stored. Background work is awaited by polling with waitFor before any assertion. A fresh server
 * serves each test and is stopped in stop().
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities;

import static ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities.StopsFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.controllers.RequestsObjectController;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.data_room.RequestsObject;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.swipe_helper.SimpleItemTouchHelperCallback;
import backend.StubServer;

/** The trip's stop list and its menu: bulk state change, PDF export, reordering. */
@RunWith(RobolectricTestRunner.class)
public class ListadoParadasTest {

    private StubServer server = session();

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Returns the view with the given id inside the row at the given position, and throws if the
     * list has no row at that position.
     */
    private static TextView row(RecyclerView list, int position, int id) {
        return rows(list).get(position).findViewById(id);
    }

    @Test
    public void showsTheTripsStopsAndFiltersThemBySearchText() {
        ListadoParadas screen = start(ListadoParadas.class, stopList(TRIP));
        RecyclerView list = screen.findViewById(R.id.list_paradas_main);
        // The expected row count comes from the server's stored stops for this trip, so the
        // assertion follows the fixture data rather than a fixed number.
        int stops = 0;
        for (com.google.gson.JsonElement e : server.store().snapshot("paradas")) {
            if (e.getAsJsonObject().get("IdViaje").getAsInt() == TRIP) stops++;
        }
        assertEquals(stops, rows(list).size());
        assertEquals("Almacén Don Luis", row(list, 0, R.id.custom_layout_detail_row_1).getText().toString());
        assertEquals("Entregado", row(list, 0, R.id.parada_list_row_estado_parada_desc).getText().toString());

        menu(screen, R.id.action_search);
        // The search item opens a platform AlertDialog that holds an EditText; the test types the
        // text there and confirms with the positive button.
        AlertDialog search = ShadowAlertDialog.getLatestAlertDialog();
        firstOf(search.getWindow().getDecorView(), EditText.class).setText("kiosco");
        search.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Filtering is applied through the main looper, so the looper is idled before the rows are
        // counted.
        idle();

        assertEquals(3, rows(list).size()); // 2003, 2004 and 2092, by their order
        assertEquals("Kiosco La Esquina", row(list, 0, R.id.custom_layout_detail_row_1).getText().toString());
        // An applied search adds a chip that contains the search text and switches the header
        // label to "Filtros aplicados".
        Chip chip = (Chip) ((ChipGroup) screen.findViewById(R.id.filter_row_chip_group)).getChildAt(0);
        assertTrue(chip.getText().toString().contains("kiosco"));
        assertEquals("Filtros aplicados", ((TextView) screen.findViewById(R.id.textViewApplyFilter)).getText().toString());

        // The second filtered row is stop 2004, and tapping it starts the detail screen with the
        // stop serialized under "Parada" and the trip id under "IdViaje".
        rows(list).get(1).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(DetalleParadaActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2004, ((ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada) detail.getSerializableExtra("Parada")).getIdParada());
        assertEquals(TRIP, detail.getIntExtra("IdViaje", 0));
    }

    /** The bulk state change: the picked stops move to the state chosen, sent with the last position the app stored. */
    @Test
    public void bulkStateChangeSendsTheCheckedStopsWithTheLastStoredPosition() {
        // Grouped mode is set before the screen is created, and address 7011 is passed in the
        // intent below to narrow the list to that address.
        UNIApp.paradasAgrupadas = true;
        // LocationSave keeps the last position in the default preferences.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("_gps_latitud", "-34.5736").putString("_gps_longitud", "-58.5372").commit();
        // Trip 1002 at address 7011 gives one row, stop 2011, and the preferences above were
        // written with commit() so they are stored before the screen starts.
        Intent intent = stopList(1002).putExtra("IdDomicilioOrden", 7011);
        ListadoParadas screen = start(ListadoParadas.class, intent);
        RecyclerView list = screen.findViewById(R.id.list_paradas_main);
        assertEquals(1, rows(list).size());
        CheckBox check = rows(list).get(0).findViewById(R.id.chkEnviar);
        assertEquals(View.VISIBLE, check.getVisibility());
        check.setChecked(true);

        // For this stop the state picker offers exactly one state, Retirado; the test selects that
        // item first and then confirms with the positive button.
        menu(screen, R.id.action_send_cep);
        androidx.appcompat.app.AlertDialog pick = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ListView states = pick.getListView();
        assertEquals(1, states.getCount());
        assertEquals("Retirado", states.getItemAtPosition(0).toString());
        shadowOf(states).performItemClick(0);
        pick.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // The change is sent in the background, so the test polls the store until stop 2011 holds
        // state 6.
        waitFor("the bulk change", () -> server.store().stopState(2011) == 6);
        List<JsonObject> changes = server.store().stopChanges(2011);
        // The last change the server received for the stop carries the position under "Solicitud",
        // and it must equal the stored strings parsed as doubles, within 1e-9.
        JsonObject sent = changes.get(changes.size() - 1).getAsJsonObject("Solicitud");
        assertEquals(-34.5736, sent.get("latitud").getAsDouble(), 1e-9);
        assertEquals(-58.5372, sent.get("longitud").getAsDouble(), 1e-9);
    }

    @Test
    public void bulkStateChangeWithNothingCheckedSendsNothing() {
        UNIApp.paradasAgrupadas = true;
        ListadoParadas screen = start(ListadoParadas.class, stopList(1002).putExtra("IdDomicilioOrden", 7011));
        menu(screen, R.id.action_send_cep);
        // With no row checked, the menu shows the error_no_selecciono_parada toast, and the server
        // records no change for the stop.
        assertEquals(screen.getString(R.string.error_no_selecciono_parada), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(server.store().stopChanges(2011).isEmpty());
    }

    /** The PDF export: the trip's PDF goes to a browser. */
    @Test
    public void exportHandsTheTripsPdfToABrowser() {
        ListadoParadas screen = start(ListadoParadas.class, stopList(TRIP));
        menu(screen, R.id.action_Exportar);
        Intent browser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The expected URL is the server's base URL plus the export path, with the trip id as its
        // query, so the browser opens this server's PDF for the trip.
        assertEquals(server.baseUrl() + "/Apps/Mobile/pdf/Exportar.aspx?IdViaje=" + TRIP, browser.getDataString());
    }

    /** The reordering: drag a stop, recalculate the estimates, save the new order. */
    @Test
    public void reorderingRecalculatesTheEstimatesAndSavesTheNewOrder() throws Exception {
        ListadoParadas screen = start(ListadoParadas.class, stopList(TRIP));
        RecyclerView list = screen.findViewById(R.id.list_paradas_main);
        View save = screen.findViewById(R.id.activity_listado_paradas_ordenar);
        View recalculate = screen.findViewById(R.id.activity_listado_paradas_calcular);
        // Ordering mode shows the recalculate button, and save stays hidden until the estimates
        // come back.
        menu(screen, R.id.action_Ordenar_Paradas);
        assertEquals(View.VISIBLE, recalculate.getVisibility());
        assertFalse(save.isShown());

        // The drag: the touch helper moves the row at 4 (Supermercado Los Andes) over the one at 3.
        List<View> rows = rows(list);
        // ItemTouchHelper keeps its callback in the private field mCallback, and reflection
        // reaches it so the test can call onMove directly instead of simulating touch events.
        java.lang.reflect.Field f = ItemTouchHelper.class.getDeclaredField("mCallback");
        f.setAccessible(true);
        SimpleItemTouchHelperCallback drag = (SimpleItemTouchHelperCallback) f.get(itemTouchHelper(screen));
        // Moving the row at position 4 onto position 3 swaps those two rows, and the next
        // assertion reads the moved stop's name at position 3.
        drag.onMove(list, list.getChildViewHolder(rows.get(4)), list.getChildViewHolder(rows.get(3)));
        assertEquals("Supermercado Los Andes", row(list, 3, R.id.custom_layout_detail_row_1).getText().toString());

        recalculate.performClick();
        // The save button becomes visible only after the recalculation finishes, so its visibility
        // is the signal to wait for.
        waitFor("the estimates", () -> save.getVisibility() == View.VISIBLE);
        save.performClick();
        // After the swap, stop 2005 holds order 4 and stop 2004 holds order 5; the test waits for
        // the first and then checks the second.
        waitFor("the new order", () -> server.store().stop(2005).get("Orden").getAsInt() == 4);
        assertEquals(5, server.store().stop(2004).get("Orden").getAsInt());
    }

    /** The new order saved without a connection waits in the send queue. */
    @Test
    public void aNewOrderSavedWithoutAConnectionIsQueued() throws Exception {
        ListadoParadas screen = start(ListadoParadas.class, stopList(TRIP));
        RecyclerView list = screen.findViewById(R.id.list_paradas_main);
        View save = screen.findViewById(R.id.activity_listado_paradas_ordenar);
        menu(screen, R.id.action_Ordenar_Paradas);
        List<View> rows = rows(list);
        java.lang.reflect.Field f = ItemTouchHelper.class.getDeclaredField("mCallback");
        f.setAccessible(true);
        SimpleItemTouchHelperCallback drag = (SimpleItemTouchHelperCallback) f.get(itemTouchHelper(screen));
        drag.onMove(list, list.getChildViewHolder(rows.get(4)), list.getChildViewHolder(rows.get(3)));
        screen.findViewById(R.id.activity_listado_paradas_calcular).performClick();
        waitFor("the estimates", () -> save.getVisibility() == View.VISIBLE);

        // Stopping the server before the save makes sending fail, so the new order is expected to
        // go into the local request queue instead.
        server.stop();
        save.performClick();
        RequestsObjectController queue = RequestsObjectController.get(RuntimeEnvironment.getApplication());
        // The queue is read through RequestsObjectController and polled until an entry appears.
        waitFor("the new order queued", () -> !queue.getRequestsObjects().isEmpty());
        RequestsObject queued = queue.getRequestsObjects().get(0);
        assertEquals("ReordenarParadas", queued.getMethod_to_send());
        // The queued JSON must contain the moved stop's new order as exact compact text, with no
        // spaces.
        assertTrue(queued.getJson_data().contains("{\"IdParada\":2005,\"Orden\":4}"));
    }

    /** A stop added from the menu is stored on the trip, after its last one. */
    @Test
    public void aStopAddedFromTheMenuIsStoredOnTheTrip() {
        ListadoParadas screen = start(ListadoParadas.class, stopList(TRIP));
        menu(screen, R.id.action_agregar_parada);
        // The add item starts the form for a result, and the test starts the form itself from that
        // recorded intent.
        AgregarParadaActivity form = start(AgregarParadaActivity.class, shadowOf(screen).getNextStartedActivityForResult().intent);
        ((EditText) form.findViewById(R.id.agregar_parada_ref_ext)).setText("REM-0001-00019999");
        ((EditText) form.findViewById(R.id.agregar_parada_descripcion)).setText("Verdulería Doña Rosa");
        ((EditText) form.findViewById(R.id.agregar_parada_ref_dom_ext)).setText("Av. Cramer 2100");
        ((EditText) form.findViewById(R.id.agregar_parada_localidad)).setText("Belgrano");
        ((EditText) form.findViewById(R.id.agregar_parada_email)).setText("rosa@example.com");
        form.findViewById(R.id.agregar_parada_boton).performClick();
        // Waiting until the form is finishing makes the store checks below run only after the
        // submit has been handled.
        waitFor("the new stop", form::isFinishing);

        // The count includes the new stop, so its Orden equals the trip's total: a trip that had
        // five stops puts the new one at order 6.
        int stops = 0;
        JsonObject added = null;
        for (com.google.gson.JsonElement e : server.store().snapshot("paradas")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("IdViaje").getAsInt() == TRIP) stops++;
            if (p.get("Descripcion").getAsString().equals("Verdulería Doña Rosa")) added = p;
        }
        assertNotNull(added);
        assertEquals(TRIP, added.get("IdViaje").getAsInt());
        assertEquals(stops, added.get("Orden").getAsInt());
        assertEquals("REM-0001-00019999", added.get("Referencia").getAsString());
    }

    /** An alarm of the type picked, raised for the trip from the list's menu. */
    @Test
    public void anAlarmPickedFromTheMenuIsRaisedForTheTrip() {
        ListadoParadas screen = start(ListadoParadas.class, stopList(TRIP));
        menu(screen, R.id.action_bar_alarma);
        // The alarm types load asynchronously; position 1 must read "Desvío de ruta" and is
        // expected to raise an alarm of type id 2.
        AlarmaActivity alarms = start(AlarmaActivity.class, shadowOf(screen).getNextStartedActivityForResult().intent);
        ListView types = alarms.findViewById(R.id.list);
        waitFor("the alarm types", () -> types.getAdapter() != null && types.getCount() > 0);
        assertEquals("Desvío de ruta", types.getItemAtPosition(1).toString());
        shadowOf(types).performItemClick(1);
        // Picking a type opens a confirmation dialog, and its positive button raises the alarm.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the alarm", alarms::isFinishing);
        com.google.gson.JsonArray all = server.store().snapshot("alarmas");
        // The last entry in the stored alarms is the one this test just raised.
        JsonObject raised = all.get(all.size() - 1).getAsJsonObject();
        assertEquals(TRIP, raised.get("IdViaje").getAsInt());
        assertEquals(2, raised.get("IdTipoAlarma").getAsInt());
    }

    /** The refresh receiver takes only this app's broadcasts; Android 14 refuses to register one that does not say so. */
    @Test
    public void theRefreshReceiverIsNotExported() {
        start(ListadoParadas.class, stopList(TRIP));
        int found = 0;
        // Checks every receiver registered on the application, counting those that are
        // ListadoParadas.UpdateReceiver; exactly one must exist, and it must have the
        // RECEIVER_NOT_EXPORTED bit set.
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (w.getBroadcastReceiver() instanceof ListadoParadas.UpdateReceiver) {
                found++;
                assertTrue((w.flags & Context.RECEIVER_NOT_EXPORTED) != 0);
            }
        }
        assertEquals(1, found);
    }

    /**
     * Reads the screen's private mItemTouchHelper, and the assertion fails with a clear message
     * when ordering mode attached none, rather than failing later on a null.
     */
    private static ItemTouchHelper itemTouchHelper(ListadoParadas screen) throws Exception {
        java.lang.reflect.Field f = ListadoParadas.class.getDeclaredField("mItemTouchHelper");
        f.setAccessible(true);
        ItemTouchHelper helper = (ItemTouchHelper) f.get(screen);
        assertNotNull("drag helper attached", helper);
        return helper;
    }
}
