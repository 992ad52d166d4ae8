/*
 * Reaches BusquedaAsignacionRecursosViajeActivity the way the trip detail does. open sets the
 * list-mode session flag, loads trip 1002, builds DetalleViajesActivity, clicks its manual-search
 * button and builds the search screen from the Intent it started. One test searches by code,
 * checks the single found row and assigns it, expecting viajeRecursos to gain resource 203 for
 * trip 1002 and RESULT_OK after the warning dialog. The other assigns with nothing checked and
 * expects a snackbar and no new rows.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.viajes.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ViajeParadaItem;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ViajeParadaItemReq;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.viajes.TripsTestSupport;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager;
import backend.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** trip-search-assign-resources: resources found by code, checked and assigned to the trip. */
@RunWith(RobolectricTestRunner.class)
public class BusquedaAsignacionRecursosViajeActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TripsTestSupport.login();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The trip detail's manual-search button, with the session flag that picks the list mode. */
    private BusquedaAsignacionRecursosViajeActivity open() {
        // The flag is stored in the user_session preferences before either activity is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_session", Context.MODE_PRIVATE).edit()
                .putBoolean("MostrarListadoRecursosAlBusquedaAsignacion", true).commit();
        // Same wait as the other tests: the trip is read from ViajeParadaItem only after the
        // request's callback has run.
        boolean[] done = {false};
        RequestManager.getInstance().queue().add(new ViajeParadaItemReq(ok -> done[0] = true, null));
        TripsTestSupport.waitUntil(() -> done[0]);
        Intent detalle = new Intent(RuntimeEnvironment.getApplication(), DetalleViajesActivity.class)
                .putExtra("Viaje", ViajeParadaItem.getInstance().getViaje(1002)).putExtra("IdViajeActivo", 0);
        DetalleViajesActivity d = Robolectric.buildActivity(DetalleViajesActivity.class, detalle).setup().get();
        d.findViewById(R.id.activity_detalle_viaje_bt_busqueda_manual).performClick();
        // Asserts the started Intent targets the search screen, then builds the screen from that
        // Intent, so it gets the extras the detail screen sets.
        Intent intent = shadowOf(d).getNextStartedActivityForResult().intent;
        assertEquals(BusquedaAsignacionRecursosViajeActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(BusquedaAsignacionRecursosViajeActivity.class, intent).setup().get();
    }

    /**
     * True when the store's viajeRecursos snapshot has a row pairing the trip with the resource.
     */
    private boolean assigned(int idViaje, int idRecurso) {
        for (JsonElement e : server.store().snapshot("viajeRecursos")) {
            JsonObject vr = e.getAsJsonObject();
            if (vr.get("IdViaje").getAsInt() == idViaje && vr.get("IdRecurso").getAsInt() == idRecurso) return true;
        }
        return false;
    }

    @Test
    public void aResourceFoundByItsCodeIsAssignedToTheTrip() {
        BusquedaAsignacionRecursosViajeActivity a = open();
        // In list mode the search dialog is open right after setup. Its code field is found by
        // type among the dialog's touchable views, and the last EditText found wins.
        AlertDialog buscar = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText codigo = null;
        for (android.view.View v : buscar.getWindow().getDecorView().getTouchables()) if (v instanceof EditText) codigo = (EditText) v;
        codigo.setText("AF789");
        buscar.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RecyclerView rv = a.findViewById(R.id.rv_busqueda_asignacion_recursos_viaje);
        // The search result comes back from the server, so the test waits for exactly one row
        // before laying out and reading its texts.
        TripsTestSupport.waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        TripsTestSupport.layout(rv);
        assertTrue(TripsTestSupport.texts(rv).contains("Renault Kangoo"));
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();

        // Assign asks for confirmation in an AlertDialog whose positive button sends the
        // assignment.
        a.findViewById(R.id.fb_asignar_recursos_viaje).performClick();
        TripsTestSupport.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TripsTestSupport.waitUntil(() -> assigned(1002, 203));
        // Waits until the latest dialog is the warning holding btn_ok_dialog_recursos_nn_wrn;
        // pressing its OK comes before the RESULT_OK check.
        TripsTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok_dialog_recursos_nn_wrn) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok_dialog_recursos_nn_wrn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void withNothingCheckedNothingIsAssigned() {
        BusquedaAsignacionRecursosViajeActivity a = open();
        // Counts rows first, so the check holds whatever the seed contains.
        int antes = server.store().snapshot("viajeRecursos").size();
        a.findViewById(R.id.fb_asignar_recursos_viaje).performClick();
        TripsTestSupport.idle();
        assertEquals(a.getString(R.string.error_seleccionar_recursos_asignar), TripsTestSupport.snackbarText(a));
        assertEquals(antes, server.store().snapshot("viajeRecursos").size());
    }
}
