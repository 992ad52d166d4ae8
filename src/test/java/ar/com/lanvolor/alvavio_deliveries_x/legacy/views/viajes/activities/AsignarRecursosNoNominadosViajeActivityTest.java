/*
 * Exercises AsignarRecursosNoNominadosViajeActivity for trip 1002 against a StubServer logged in
 * before each test. A quantity is typed per resource type in an AlertDialog opened from the list's
 * rows, and continue sends the quantities. The tests check the server's viajeTiposRecurso rows and
 * the result code, the snackbar when nothing was typed, and that the filter dialog still closes
 * after the owner list failed to load.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.viajes.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.TestSession;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.viajes.TripsTestSupport;
import backend.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** trip-assign-non-nominated: quantities of the non-nominated resource types for a trip. */
@RunWith(RobolectricTestRunner.class)
public class AsignarRecursosNoNominadosViajeActivityTest {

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
     * Restarts the server with ChequearRecursoPropietario set in its configuration, logs in and
     * then stops it, so the owner-list request fails. The filter's OK with an empty filter must
     * still dismiss the dialog.
     */
    @Test
    public void withOwnersCheckedAndTheOwnerListUnreachableTheEmptyFilterStillCloses() throws Exception {
        // The server from setUp is stopped so a new one can start from the edited seed.
        server.stop();
        server = TestSession.startServer(seed -> seed.getAsJsonObject("configuracion").addProperty("ChequearRecursoPropietario", true));
        TestSession.login("chofer1", "1234");
        // The connection is lost before the owner list is asked for.
        server.stop();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AsignarRecursosNoNominadosViajeActivity.class).putExtra("IdViaje", 1002);
        AsignarRecursosNoNominadosViajeActivity a = Robolectric.buildActivity(AsignarRecursosNoNominadosViajeActivity.class, intent).setup().get();
        // The retry toast shows the request has failed before the filter is opened.
        TripsTestSupport.waitUntil(() -> a.getString(R.string.error_no_network_retry).equals(ShadowToast.getTextOfLatestToast()));

        shadowOf(a).clickMenuItem(R.id.action_filter);
        Dialog filtro = ShadowDialog.getLatestDialog();
        filtro.findViewById(R.id.btn_ok_dialog_filter_recurso_nn).performClick();
        assertFalse(filtro.isShowing());
    }

    /**
     * Types 3 for the second row and continues. The store must get one viajeTiposRecurso row for
     * trip 1002 with IdTipoRecurso 4 and Cantidad 3, and the OK of the warning dialog that follows
     * must set RESULT_OK.
     */
    @Test
    public void theQuantityTypedForATypeIsAssignedToTheTrip() {
        // As DetalleViajesActivity.asignarRecursos starts it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AsignarRecursosNoNominadosViajeActivity.class).putExtra("IdViaje", 1002);
        AsignarRecursosNoNominadosViajeActivity a = Robolectric.buildActivity(AsignarRecursosNoNominadosViajeActivity.class, intent).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_no_nominados_seleccionados);
        TripsTestSupport.layout(rv);
        // Pallet and Cajón plástico, by description.
        assertEquals(2, rv.getAdapter().getItemCount());
        // Row 1 is the second type by description, the one asserted below as IdTipoRecurso 4.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        AlertDialog cantidad = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(cantidad).getView()).setText("3");
        cantidad.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TripsTestSupport.idle();

        a.findViewById(R.id.activity_asignar_recursos_no_nominados_continuar).performClick();
        // Waits on the store rather than the UI, since the row exists only once the request
        // reaches the server.
        TripsTestSupport.waitUntil(() -> server.store().snapshot("viajeTiposRecurso").size() == 1);
        JsonObject row = server.store().snapshot("viajeTiposRecurso").get(0).getAsJsonObject();
        assertEquals(1002, row.get("IdViaje").getAsInt());
        assertEquals(4, row.get("IdTipoRecurso").getAsInt());
        assertEquals(3, row.get("Cantidad").getAsInt());

        // The warning is detected by identity: once the latest dialog is no longer the quantity
        // dialog, the next one has opened.
        TripsTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != cantidad);
        ((Button) ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok_dialog_recursos_nn_wrn)).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    /**
     * Continuing with no quantity typed must show the warning snackbar and leave viajeTiposRecurso
     * empty.
     */
    @Test
    public void withNoQuantityNothingIsSent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AsignarRecursosNoNominadosViajeActivity.class).putExtra("IdViaje", 1002);
        AsignarRecursosNoNominadosViajeActivity a = Robolectric.buildActivity(AsignarRecursosNoNominadosViajeActivity.class, intent).setup().get();
        a.findViewById(R.id.activity_asignar_recursos_no_nominados_continuar).performClick();
        TripsTestSupport.idle();
        assertEquals(a.getString(R.string.wrn_agregar_recurso_no_nominado), TripsTestSupport.snackbarText(a));
        JsonArray rows = server.store().snapshot("viajeTiposRecurso");
        assertEquals(0, rows.size());
    }
}
