/*
 * Tests BusquedaYQRRecursoActivity in ASSIGN mode for a trip. The screen gets the trip as a Viaje
 * built from the server's "viajes" rows. The resource code comes from the typed dialog or a scan,
 * and the assign button opens a sheet whose chosen action changes the trip's rows in
 * "viajeRecursos". openForTrip must show the resource before action can open the sheet, and
 * shownActions measures and lays out the sheet's list so its rows can be read and clicked. The
 * last test calls BusquedaYQRRecursosInteractor directly with Errores, which records every
 * callback in order.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.manejo_recursos;

import static ar.com.lanvolor.alvavio_deliveries_x.DriverSession.await;
import static ar.com.lanvolor.alvavio_deliveries_x.DriverSession.awaitToast;
import static ar.com.lanvolor.alvavio_deliveries_x.DriverSession.scanned;
import static ar.com.lanvolor.alvavio_deliveries_x.DriverSession.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.DriverSession;
import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.RecursoW;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Viaje;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.model.m_recursos.BusquedaYQRRecursosInteractor;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.StubServer;

/** resource-assign-to-trip: the resource search opened from a trip's detail to change or add its resources. */
@RunWith(RobolectricTestRunner.class)
public class ResourceAssignToTripTest {

    private StubServer server;
    private BusquedaYQRRecursoActivity screen;
    /**
     * Kept so the rotation test can recreate the same activity.
     */
    private ActivityController<BusquedaYQRRecursoActivity> controller;

    @Before
    public void setUp() throws Exception {
        // The screen is not built here, because each test chooses its own intent.
        server = DriverSession.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Walks every trip row and keeps the last one whose IdViaje matches; if none matches, the
     * "Viaje" extra is null.
     */
    private Intent assignTo(int idViaje) {
        Viaje viaje = null;
        for (JsonElement e : server.store().snapshot("viajes")) {
            if (e.getAsJsonObject().get("IdViaje").getAsInt() == idViaje) viaje = new Gson().fromJson(e, Viaje.class);
        }
        return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), BusquedaYQRRecursoActivity.class)
                .putExtra("Comportamiento", BusquedaYQRRecursoActivity.BEHAVIOR_TYPE.ASSIGN)
                .putExtra("Viaje", viaje);
    }

    private String valores() {
        return String.join("|", texts(screen.findViewById(R.id.content_detalle_page_info_field_values)));
    }

    /** As DetalleViajesActivity.agregarRecurso starts it: ASSIGN with the trip, the code typed. */
    private void openForTrip(int idViaje, String codigo) {
        // setup() runs the activity up to resumed, at which point the screen shows a dialog asking
        // for the code; the latest dialog is taken to be that one.
        controller = Robolectric.buildActivity(BusquedaYQRRecursoActivity.class, assignTo(idViaje)).setup();
        screen = controller.get();
        AlertDialog typed = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) find(typed.getWindow().getDecorView(), EditText.class)).setText(codigo);
        // The positive button submits the code, and the wait needs the code among the shown values
        // before any action is tapped.
        typed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await("resource " + codigo + " shown", () -> String.join("|",
                texts(screen.findViewById(R.id.content_detalle_page_info_field_values))).contains(codigo));
    }

    /** Taps an action of the sheet the assign button opens. */
    private void action(int label) {
        // Taps the assign button, then compares each laid-out row's text with the label's string;
        // the first match is clicked.
        screen.findViewById(R.id.busquedayqr_bt_asignar_recurso).performClick();
        RecyclerView acciones = shownActions();
        for (int i = 0; i < acciones.getChildCount(); i++) {
            View row = acciones.getChildAt(i).findViewById(R.id.text);
            if (((android.widget.TextView) row).getText().toString().equals(screen.getString(label))) {
                row.performClick();
                return;
            }
        }
        // Reached only when no row matches; the message lists the labels that were there.
        throw new AssertionError("no action " + screen.getString(label) + " in " + texts(acciones));
    }

    /** The action list of the sheet on screen, laid out. */
    private RecyclerView shownActions() {
        // Waits for the fragment tagged "dialog" and for its view too, since the fragment can be
        // found before its view exists.
        await("the action sheet", () -> screen.getSupportFragmentManager().findFragmentByTag("dialog") != null
                && ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("dialog")).getView() != null);
        View sheet = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("dialog")).getView();
        RecyclerView acciones = sheet.findViewById(R.id.rv_actions_list);
        // Width exactly 1080 and height at most 1920, then layout to the measured height; without
        // this pass the RecyclerView has no child rows and action finds nothing.
        acciones.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        acciones.layout(0, 0, 1080, acciones.getMeasuredHeight());
        return acciones;
    }

    @Test
    public void theActionSheetKeepsItsActionsWhenTheScreenRotates() {
        // Trip 1001 with vehicle code AC321BA, the same pair the vehicle-change test uses.
        openForTrip(1001, "AC321BA");
        screen.findViewById(R.id.busquedayqr_bt_asignar_recurso).performClick();
        List<String> antes = texts(shownActions());
        assertTrue(antes.toString(), antes.contains(screen.getString(R.string.cambiar_vehiculo)));
        // recreate() destroys and rebuilds the activity; the sheet must come back listing the same
        // labels in the same order.
        screen = controller.recreate().get();
        RecyclerView acciones = shownActions();
        assertEquals(antes, texts(acciones));
        // Any action must close the sheet, so the first row is enough here.
        acciones.getChildAt(0).findViewById(R.id.text).performClick();
        await("the sheet closed", () -> screen.getSupportFragmentManager().findFragmentByTag("dialog") == null);
    }

    @Test
    public void typedVehicleBecomesTheTripsVehicle() {
        openForTrip(1001, "AC321BA");
        assertFalse(screen.findViewById(R.id.busquedayqr_ed_valor_a_buscar).isShown()); // no manual search when assigning
        action(R.string.cambiar_vehiculo);
        await("the change sent", screen::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // objRecurso names the kind of resource that changed, for the screen that started this
        // one.
        assertEquals("VehiculoRecurso", shadowOf(screen).getResultIntent().getStringExtra("objRecurso"));
        List<Integer> vehiculos = new ArrayList<>();
        for (JsonElement e : server.store().snapshot("viajeRecursos")) {
            JsonObject vr = e.getAsJsonObject();
            // Integer division keeps ids 200 to 209, e.g. 204 / 10 = 20; exactly one such id, 204,
            // must remain on trip 1001, so the old one was replaced rather than joined.
            if (vr.get("IdViaje").getAsInt() == 1001 && (vr.get("IdRecurso").getAsInt() / 10 == 20)) vehiculos.add(vr.get("IdRecurso").getAsInt());
        }
        assertEquals(List.of(204), vehiculos);
    }

    /** As DetalleViajesActivity.scanRecurso starts it: the scanner opens at once. */
    @Test
    public void scannedDriverBecomesTheTripsDriver() {
        // SCANNED opens the scanner at once, so there is no typed-code dialog, and scanned()
        // answers the scanner directly.
        Intent intent = assignTo(1001).putExtra("tipo_busqueda", BusquedaYQRRecursoActivity.SEARCH_TYPE.SCANNED);
        screen = Robolectric.buildActivity(BusquedaYQRRecursoActivity.class, intent).setup().get();
        // The third part is the server's own base URL; ResourceSearchTest shows a different base
        // being refused.
        scanned(screen, "CONDUCTOR|502|" + server.baseUrl());
        // The driver's document number 30987654 must appear among the values before acting.
        await("driver 502 shown", () -> valores().contains("30987654"));
        action(R.string.cambiar_conductor);
        await("the change sent", screen::isFinishing);

        assertEquals("ConductorRecurso", shadowOf(screen).getResultIntent().getStringExtra("objRecurso"));
        List<Integer> conductores = new ArrayList<>();
        for (JsonElement e : server.store().snapshot("viajeRecursos")) {
            JsonObject vr = e.getAsJsonObject();
            // Here / 10 == 21 keeps ids 210 to 219, and 212 must be the only one left on the trip.
            if (vr.get("IdViaje").getAsInt() == 1001 && vr.get("IdRecurso").getAsInt() / 10 == 21) conductores.add(vr.get("IdRecurso").getAsInt());
        }
        assertEquals(List.of(212), conductores);
    }

    @Test
    public void newResourceNeedsAQuantityOfOneOrMoreAndGoesOnTheTrip() {
        openForTrip(1001, "PAL-ARLOG");
        // The new-resource action opens a dialog, taken as the latest one.
        action(R.string.agregar_recurso_nuevo);
        Dialog hoja = ShadowDialog.getLatestDialog();
        View v = hoja.getWindow().getDecorView();
        Spinner tipos = v.findViewById(R.id.sp_tipo_recurso);
        int contenedor = -1;
        // Finds the type's position by its label text; if no label matches, contenedor stays -1.
        for (int i = 0; i < tipos.getCount(); i++) if (tipos.getItemAtPosition(i).toString().equals("Contenedor")) contenedor = i;
        tipos.setSelection(contenedor);
        // The check box appears only once the chosen type is applied, so it serves as the signal
        // to go on.
        await("the type chosen", () -> ((CheckBox) v.findViewById(R.id.cb_mover_a_deposito)).getVisibility() == View.VISIBLE);
        assertFalse(v.findViewById(R.id.cb_mover_existentes).isShown()); // the stop's option
        assertTrue(v.findViewById(R.id.fragment_new_resource_referencia).isShown()); // a nominated type asks its reference
        ((EditText) v.findViewById(R.id.fragment_new_resource_referencia_ed)).setText("CONT-0099");
        ((EditText) v.findViewById(R.id.fragment_new_resource_descripcion_ed)).setText("Contenedor seco 99");
        EditText cantidad = v.findViewById(R.id.fragment_new_resource_cantidad);

        // Three saves: empty quantity gives msg_error_ingresar_cantidad, "0" gives
        // error_cantidad_no_valida, and "1" passes.
        cantidad.setText("");
        v.findViewById(R.id.fragment_new_resource_bt_save).performClick();
        awaitToast(screen.getString(R.string.msg_error_ingresar_cantidad));
        cantidad.setText("0");
        v.findViewById(R.id.fragment_new_resource_bt_save).performClick();
        awaitToast(screen.getString(R.string.error_cantidad_no_valida));

        cantidad.setText("1");
        ((CheckBox) v.findViewById(R.id.cb_mover_a_deposito)).setChecked(true);
        v.findViewById(R.id.fragment_new_resource_bt_save).performClick();
        // After a good save the screen shows the new resource, found by its reference.
        await("the new resource shown", () -> String.join("|",
                texts(screen.findViewById(R.id.content_detalle_page_info_field_values))).contains("CONT-0099"));
        // Stays -1 if no row has the reference, so the final assertion fails on id > 0.
        int id = -1;
        for (JsonElement e : server.store().snapshot("recursos")) {
            if ("CONT-0099".equals(e.getAsJsonObject().get("ReferenciaExterna").getAsString())) id = e.getAsJsonObject().get("IdRecurso").getAsInt();
        }
        boolean enElViaje = false;
        for (JsonElement e : server.store().snapshot("viajeRecursos")) {
            JsonObject vr = e.getAsJsonObject();
            // OR-accumulates so any matching row sets it, whatever its position.
            enElViaje |= vr.get("IdViaje").getAsInt() == 1001 && vr.get("IdRecurso").getAsInt() == id;
        }
        assertTrue("CONT-0099 (" + id + ") on trip 1001", id > 0 && enElViaje);
    }

    /** The checks every create method of the interactor (used by the stop screens too) runs first. */
    @Test
    public void createForAStopChecksWhatWasTyped() {
        // A plain Activity is enough as the context these calls need.
        Activity any = Robolectric.buildActivity(Activity.class).setup().get();
        String url = server.baseUrl();
        Errores errores = new Errores();
        BusquedaYQRRecursosInteractor interactor = new BusquedaYQRRecursosInteractor();
        // Five calls, each with one bad input: quantity 0, quantity null, description " ", type 0,
        // and a base URL other than the server's. The expected list pins one message per call, in
        // call order, and no "ok".
        interactor.CreateNewTransitionStopResource(any, 4, "Pallet", "PAL-9", 0, url, 2001, true, errores);
        interactor.CreateNewTransitionStopResource(any, 4, "Pallet", "PAL-9", null, url, 2001, true, errores);
        // A description of a single space counts as missing.
        interactor.CreateNewTransitionStopResource(any, 4, " ", "PAL-9", 1, url, 2001, true, errores);
        interactor.CreateNewTransitionStopResource(any, 0, "Pallet", "PAL-9", 1, url, 2001, true, errores);
        interactor.CreateNewTransitionStopResource(any, 4, "Pallet", "PAL-9", 1, "https://otro.example/", 2001, true, errores);
        assertEquals(List.of(any.getString(R.string.error_cantidad_no_valida), any.getString(R.string.msg_error_ingresar_cantidad),
                any.getString(R.string.error_descripcion_invalida), any.getString(R.string.error_tipo_recurso_no_seleccionado),
                any.getString(R.string.eror_recurso_invalido)), errores.mensajes);
    }

    /**
     * Depth-first search that returns the first view of the type in pre-order, or null; it finds
     * the dialog's EditText without knowing its id.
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

    /**
     * Records each callback's message; the success callbacks add "ok", so an unexpected success
     * breaks the list assertion.
     */
    private static final class Errores implements BusquedaYQRRecursosInteractor.OnTransaccionalFinishedListener {
        final List<String> mensajes = new ArrayList<>();

        @Override public void onErrorShow(String mensaje) { mensajes.add(mensaje); }
        @Override public void onWarningShow(String mensaje) { mensajes.add(mensaje); }
        @Override public void onGetDataError(String mensaje) { mensajes.add(mensaje); }
        @Override public void onGetChangeResourceSuccess() { mensajes.add("ok"); }
        @Override public void onGetDataSuccess(BusquedaYQRRecursosInteractor.ERecurso e, List<Pair<String, String>> d, JSONObject r) { mensajes.add("ok"); }
        @Override public void onGetDataSuccess(List<Viaje> viajes) { mensajes.add("ok"); }
        @Override public void onGetRoutesSuccess(List<ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ruta.Ruta> rutas) { mensajes.add("ok"); }
        @Override public void onGetResourcesSuccess(List<RecursoW> recursos) { mensajes.add("ok"); }
    }
}
