/*
 * Robolectric tests cover ShipmentItemsControlActivity in its two entry modes. In the first, the
 * activity is opened with a trip id as a trip state change would open it; in the second, it is
 * opened with no extras, as from the barcode menu, where a trip must be searched first. Scans
 * update the screen, the validate button sends them, and the outcome is read back from each
 * label's Validada flag in the stub server's store. The statically imported DriverSession helpers
 * wait for screen texts and toasts and feed scanner results into the activity.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.codigobarras;

import static ar.com.lanvolor.alvavio_deliveries_x.DriverSession.await;
import static ar.com.lanvolor.alvavio_deliveries_x.DriverSession.awaitToast;
import static ar.com.lanvolor.alvavio_deliveries_x.DriverSession.nextStarted;
import static ar.com.lanvolor.alvavio_deliveries_x.DriverSession.scanned;
import static ar.com.lanvolor.alvavio_deliveries_x.DriverSession.screen;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import ar.com.lanvolor.alvavio_deliveries_x.DriverSession;
import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.codigobarras.activities.ShipmentItemsControlActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.StubServer;

/** shipment-items-control: from a trip state change that requires it, and from the barcode menu. */
@RunWith(RobolectricTestRunner.class)
public class ShipmentItemsControlTest {

    /**
     * A fresh stub server for each test, stopped in tearDown.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = DriverSession.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns the Validada flag of the named label, searching the Etiquetas of every stop item in
     * the store. An unknown label throws instead of returning false, so a mistyped name fails the
     * test instead of passing as not validated.
     */
    private boolean validada(String etiqueta) {
        for (JsonElement i : server.store().snapshot("paradaItems")) {
            for (JsonElement e : i.getAsJsonObject().getAsJsonArray("Etiquetas")) {
                JsonObject l = e.getAsJsonObject();
                if (etiqueta.equals(l.get("Etiqueta").getAsString())) return l.get("Validada").getAsBoolean();
            }
        }
        throw new AssertionError("no label " + etiqueta);
    }

    /**
     * Reads the trip information line, which shows the trip id once the trip's items have loaded.
     */
    private static String info(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_items_control_shipment_info)).getText().toString();
    }

    /** As MaquinaTransactionExecutor opens it for a trip state change that asks for item control. */
    @Test
    public void scannedLabelsOfTheTripAreValidated() {
        // Passing the transition flag together with IdViaje 1001 starts the screen already bound
        // to that trip.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShipmentItemsControlActivity.class)
                .putExtra("modoTransicionEstadoViaje", true).putExtra("IdViaje", 1001);
        ShipmentItemsControlActivity screen = Robolectric.buildActivity(ShipmentItemsControlActivity.class, intent).setup().get();
        await("the trip's items", () -> info(screen).contains("1001"));
        assertEquals(false, screen.findViewById(R.id.etShipmentID).isShown()); // the trip comes from the state change
        screen.findViewById(R.id.shipment_items_control_validate).performClick();
        // Validating before anything has been scanned only shows the error; no labels are changed.
        await("nothing to validate", () -> screen(screen).contains(screen.getString(R.string.error_sin_etiquetas_a_validar)));

        // The search menu item starts the scanner.
        shadowOf(screen).clickMenuItem(R.id.action_search_CB);
        scanned(screen, "ETQ3001");
        // The scanner opens again for the next label until the driver leaves it.
        shadowOf(screen).receiveResult(nextStarted(screen), Activity.RESULT_CANCELED, null);
        // Only ETQ3001 has been scanned at this point, so it is the only label sent.
        screen.findViewById(R.id.shipment_items_control_validate).performClick();
        awaitToast(screen.getString(R.string.msg_etiquetas_actualizadas_ok));
        assertEquals(true, validada("ETQ3001"));
        // ETQ3002 was not scanned and stays unvalidated in the store.
        assertEquals(false, validada("ETQ3002"));

        // Ending with labels left asks first, then lets the state change go on.
        screen.findViewById(R.id.shipment_items_control_end).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the dialog closes the screen with RESULT_OK, which lets the state change
        // continue.
        await("the screen closed", screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void fromTheMenuATripMustBeFoundFirst() {
        // Built without extras, as from the menu, so no trip is bound yet.
        ShipmentItemsControlActivity screen = Robolectric.buildActivity(ShipmentItemsControlActivity.class).setup().get();
        screen.findViewById(R.id.shipment_items_control_validate).performClick();
        await("no trip yet", () -> screen(screen).contains(screen.getString(R.string.error_sin_info_viaje)));
        shadowOf(screen).clickMenuItem(R.id.action_search_CB);
        // Scanning is refused as well until a trip has been found.
        await("no scan without a trip", () -> screen(screen).contains(screen.getString(R.string.msg_viaje_no_seleccionado)));

        ((EditText) screen.findViewById(R.id.etShipmentID)).setText("HR-1001");
        screen.findViewById(R.id.btn_search_manual_shipment).performClick();
        // The search asks how to look up the trip; the test checks the second radio option, the
        // dialog it names porReferencia, before confirming.
        AlertDialog porReferencia = (AlertDialog) ShadowDialog.getLatestDialog();
        ((RadioButton) porReferencia.findViewById(R.id.id_dialog_radio_buttons_btn2)).setChecked(true);
        porReferencia.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Once the search has answered, trip 1001's items are shown, as in the state-change mode.
        await("the trip's items", () -> info(screen).contains("1001"));
    }

    @Test
    public void endingBeforeATripIsFoundAsksForOne() {
        ShipmentItemsControlActivity screen = Robolectric.buildActivity(ShipmentItemsControlActivity.class).setup().get();
        // Ending with no trip shows a message instead of closing the screen.
        screen.findViewById(R.id.shipment_items_control_end).performClick();
        await("no trip yet", () -> screen(screen).contains(screen.getString(R.string.msg_viaje_no_seleccionado)));
        assertEquals(false, screen.isFinishing());
    }
}
