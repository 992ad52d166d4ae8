/*
 * Robolectric tests walk the label capture flow against a stub backend: the setup screen
 * CodigoRegistroActivity, then the capture summary ResumenRegistroActivity, then the results list
 * ListadoResultadosRegistro. Each test first writes the capture mode into the default preferences
 * with mode, because the setup screen reads it when built. Each next screen is obtained with
 * follow, which takes the intent the previous screen started. Codes enter the summary either
 * through DriverSession.scanned or as typed key events. Outcomes are checked in the server's
 * store, in the user_session preferences and in the extras passed to the results screen.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.codigobarras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import ar.com.lanvolor.alvavio_deliveries_x.DriverSession;
import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.EtiquetaControlCarga;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.codigobarras.activities.CodigoRegistroActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.codigobarras.activities.ListadoResultadosRegistro;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.codigobarras.activities.ResumenRegistroActivity;

import com.android.volley.RequestQueue;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.StubServer;

/** label-capture-setup → label-registration → registration-results. */
@RunWith(RobolectricTestRunner.class)
public class LabelRegistrationTest {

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
     * Writes the capture mode that the setup screen reads on creation: these tests use 0 for label
     * registration, 1 for load control and 3 for order state. commit() is synchronous, so the
     * value is already stored when the activity is built next.
     */
    private static void mode(int option) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("_barcode_option_selected", option).commit();
    }

    /**
     * Sends each character as a key-down and key-up pair to the activity. '*' is mapped to
     * KEYCODE_STAR by hand; every other character is looked up by name, so 'X' becomes KEYCODE_X
     * and '9' becomes KEYCODE_9.
     */
    private static void type(Activity activity, String keys) {
        for (char c : keys.toCharArray()) {
            int code = c == '*' ? KeyEvent.KEYCODE_STAR : KeyEvent.keyCodeFromString("KEYCODE_" + c);
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        }
    }

    /**
     * Takes the next intent the screen started, asserts its target class and builds that activity
     * from it with the same extras. Because the intent is consumed, successive calls follow
     * successive screens.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @Test
    public void capturedLabelsAreRegisteredAndTheResultsShown() {
        mode(0);
        CodigoRegistroActivity setup = Robolectric.buildActivity(CodigoRegistroActivity.class).setup().get();
        Spinner states = setup.findViewById(R.id.estadosOrdenRegistro_list);
        // The spinner fills from the server, so the test waits for its four states before making a
        // selection.
        DriverSession.await("the order states", () -> states.getAdapter() != null && states.getAdapter().getCount() == 4);
        states.setSelection(1); // En distribución
        setup.findViewById(R.id.codigo_registro_iniciar_btn).performClick();

        // Starting capture opens the summary screen, whose title names the mode.
        ResumenRegistroActivity summary = follow(setup, ResumenRegistroActivity.class);
        assertEquals("Registro de etiquetas", summary.getSupportActionBar().getTitle().toString());
        summary.findViewById(R.id.codigo_registro_btn).performClick();
        DriverSession.scanned(summary, "ETQ3001");
        // The typed characters followed by '*' add XYZ9 as a second code, next to the scanned
        // ETQ3001.
        type(summary, "XYZ9*");
        ListView list = summary.findViewById(R.id.list_resumen);
        assertEquals(2, list.getAdapter().getCount());
        // The counter matches the list: one scanned code plus one typed code gives 2.
        assertEquals("Cantidad de códigos leídos: 2", ((TextView) summary.findViewById(R.id.textview_resumen_contador)).getText().toString());

        summary.findViewById(R.id.allow).performClick();
        // The summary closes only after the registration request has been answered.
        DriverSession.await("the registration", summary::isFinishing);

        List<JsonObject> registered = new ArrayList<>();
        // The store keeps the registrations in the order they were sent, so index 0 is ETQ3001 and
        // index 1 is XYZ9.
        server.store().snapshot("etiquetasRegistradas").forEach(e -> registered.add(e.getAsJsonObject()));
        assertEquals(2, registered.size());
        assertTrue(registered.get(0).get("Registrada").getAsBoolean());
        // The server accepts the known label and rejects the unknown code, but both are recorded.
        assertFalse(registered.get(1).get("Registrada").getAsBoolean());
        // Order 6001 ends in state 2, the id the store holds for the state picked at spinner
        // position 1.
        assertEquals(2, DriverSession.rows(server, "ordenes", "IdOrden", 6001).get(0).get("IdEstadoOrden").getAsInt());
        // After a successful registration, the pending labels kept in user_session under
        // "etiquetas" are left as an empty JSON array.
        assertEquals("[]", RuntimeEnvironment.getApplication().getSharedPreferences("user_session", 0).getString("etiquetas", ""));

        ListadoResultadosRegistro results = follow(summary, ListadoResultadosRegistro.class);
        // This screen uses the platform action bar, not the support one.
        assertTrue(results.getActionBar().isShowing());
        // The totals agree with the store: one accepted and one rejected.
        assertEquals("Ingresados: 1 | Rechazados: 1", ((TextView) results.findViewById(R.id.textview_resumen_ing_rec)).getText().toString());
        GridView grid = results.findViewById(R.id.listado_resultados_encontrados);
        assertEquals(2, grid.getAdapter().getCount());
    }

    @Test
    public void repeatedLabelsAndAnEmptyListAreRefused() {
        mode(0);
        CodigoRegistroActivity setup = Robolectric.buildActivity(CodigoRegistroActivity.class).setup().get();
        setup.findViewById(R.id.codigo_registro_iniciar_btn).performClick();
        ResumenRegistroActivity summary = follow(setup, ResumenRegistroActivity.class);
        // Registering with nothing captured is refused with a toast and sends no request.
        summary.findViewById(R.id.allow).performClick();
        assertEquals("No hay etiquetas para registrar", ShadowToast.getTextOfLatestToast());

        summary.findViewById(R.id.codigo_registro_btn).performClick();
        DriverSession.scanned(summary, "ETQ3001");
        summary.findViewById(R.id.codigo_registro_btn).performClick();
        // The same label scanned a second time is refused rather than added.
        DriverSession.scanned(summary, "ETQ3001");
        assertEquals("La etiqueta ETQ3001 ya fue leída", ShadowToast.getTextOfLatestToast());
        // The list still holds a single entry after the duplicate.
        assertEquals(1, ((ListView) summary.findViewById(R.id.list_resumen)).getAdapter().getCount());
        assertFalse(summary.isFinishing());
    }

    @Test
    public void requiredCodeMustBeTyped() {
        mode(0);
        // With RequiereCodigoCB on, capture cannot start until the code field is filled.
        DriverSession.flag("RequiereCodigoCB", true);
        CodigoRegistroActivity setup = Robolectric.buildActivity(CodigoRegistroActivity.class).setup().get();
        setup.findViewById(R.id.codigo_registro_iniciar_btn).performClick();
        assertEquals("El campo codigo es obligatorio", ShadowToast.getTextOfLatestToast());
        // null shows that no activity was started after the refusal.
        assertNull(shadowOf(setup).getNextStartedActivity());

        // The codes the server knows fill the field's suggestions.
        setup.findViewById(R.id.codigo_tittle_complete).performClick();
        android.widget.AutoCompleteTextView codigo = setup.findViewById(R.id.autocompleteView);
        // Eleven references arrive, and each suggestion is formatted as "code - description".
        DriverSession.await("the code references", () -> codigo.getAdapter() != null && codigo.getAdapter().getCount() == 11);
        assertEquals("REM-0001-00014001 - Remito 0001-00014001", codigo.getAdapter().getItem(0));
        // Only the code part is typed; this value is what gets passed on.
        codigo.setText("REM-0001-00014001");
        setup.findViewById(R.id.codigo_registro_iniciar_btn).performClick();
        // The code reaches the summary as the "codigo" extra.
        assertEquals("REM-0001-00014001", shadowOf(setup).getNextStartedActivity().getStringExtra("codigo"));
    }

    /** Load control of a route: the route is looked up by its reference, its labels fetched. */
    @Test
    public void loadControlOfARouteLooksTheRouteUp() {
        mode(1);
        // With missing labels not allowed, registration must wait until every label of the route
        // has been read.
        DriverSession.flag("PermiteEtiquetasFaltantes", false);
        CodigoRegistroActivity setup = Robolectric.buildActivity(CodigoRegistroActivity.class).setup().get();
        // The radio button switches the lookup from a trip to a route.
        setup.findViewById(R.id.radioButtonRuta).performClick();
        ((EditText) setup.findViewById(R.id.viaje_ruta_id)).setText("RUTA-801");
        setup.findViewById(R.id.codigo_registro_iniciar_btn).performClick();
        // peekNextStartedActivity does not consume the intent, so follow can still take it once
        // the lookup has answered.
        DriverSession.await("the route lookup", () -> shadowOf(setup).peekNextStartedActivity() != null);

        ResumenRegistroActivity summary = follow(setup, ResumenRegistroActivity.class);
        // The summary shows the route's number, 801, and not the typed reference RUTA-801.
        assertEquals("Ruta: 801", ((TextView) summary.findViewById(R.id.textview_id_viaje_ruta)).getText().toString());
        TextView control = summary.findViewById(R.id.textview_control_number);
        // The route has six labels, and the counter shows them only after its labels request
        // answers.
        DriverSession.await("the route's labels", () -> control.getText().toString().equals("Etiquetas leídas: 0 de 6"));
        // Where the configuration asks for every label, none may be missing.
        summary.findViewById(R.id.codigo_registro_btn).performClick();
        DriverSession.scanned(summary, "ETQ3001");
        summary.findViewById(R.id.allow).performClick();
        // With one label read out of six, 6 - 1 = 5 remain, so the refusal names 5 and the screen
        // stays open.
        assertEquals("Faltan leer 5 etiquetas", ShadowToast.getTextOfLatestToast());
        assertFalse(summary.isFinishing());
    }

    /** Load control by a trip's QR: a second field that is not a number is refused, not searched. */
    @Test
    public void tripQrWithoutANumberIsRefused() {
        mode(1);
        CodigoRegistroActivity setup = Robolectric.buildActivity(CodigoRegistroActivity.class).setup().get();
        setup.findViewById(R.id.a_codigo_registro_qr_image_button).performClick();
        // A trip QR is scanned on the setup screen; this text is expected to be refused with the
        // valid_shipment_route message and to start nothing.
        DriverSession.scanned(setup, "VIAJE|HR-1001|x");
        assertEquals(setup.getString(R.string.valid_shipment_route), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(setup).getNextStartedActivity());
    }

    /** Mode 3: the scanned orders (pedidos) take the order state chosen. */
    @Test
    public void orderStateModeMovesTheScannedOrders() {
        mode(3);
        CodigoRegistroActivity setup = Robolectric.buildActivity(CodigoRegistroActivity.class).setup().get();
        Spinner states = setup.findViewById(R.id.estadosPedidoRegistro_list);
        int entregado = -1;
        // "Entregado" is located by its text instead of by a fixed position in the spinner.
        for (int i = 0; i < states.getCount(); i++) if ("Entregado".equals(states.getItemAtPosition(i))) entregado = i;
        states.setSelection(entregado);
        setup.findViewById(R.id.codigo_registro_iniciar_btn).performClick();

        ResumenRegistroActivity summary = follow(setup, ResumenRegistroActivity.class);
        summary.findViewById(R.id.codigo_registro_btn).performClick();
        DriverSession.scanned(summary, "PED-5031");
        summary.findViewById(R.id.allow).performClick();
        DriverSession.await("the registration", summary::isFinishing);
        // Order 5031 in the store now holds state 4, the id stored for the chosen state.
        assertEquals(4, DriverSession.rows(server, "pedidos", "IdPedido", 5031).get(0).get("IdEstadoPedido").getAsInt());
    }

    /** Load control: the trip is looked up, its labels fetched; a label of another trip is refused. */
    @Test
    public void loadControlChecksTheLabelsOfTheTrip() {
        mode(1);
        CodigoRegistroActivity setup = Robolectric.buildActivity(CodigoRegistroActivity.class).setup().get();
        ((EditText) setup.findViewById(R.id.viaje_ruta_id)).setText("HR-1001");
        // Checking this box lets LPN codes be read in place of single labels.
        setup.findViewById(R.id.permitelpn_checkbox).performClick();
        setup.findViewById(R.id.codigo_registro_iniciar_btn).performClick();
        DriverSession.await("the trip lookup", () -> shadowOf(setup).peekNextStartedActivity() != null);

        ResumenRegistroActivity summary = follow(setup, ResumenRegistroActivity.class);
        assertEquals("Control de cargas", summary.getSupportActionBar().getTitle().toString());
        TextView control = summary.findViewById(R.id.textview_control_number);
        // Until the labels request answers the screen shows "0 de 0".
        DriverSession.await("the trip's labels", () -> control.getText().toString().matches("Etiquetas leídas: 0 de [1-9]\\d*"));
        // The total is the text after the fixed prefix; for example "Etiquetas leídas: 0 de 6"
        // gives "6".
        String total = control.getText().toString().substring("Etiquetas leídas: 0 de ".length());
        assertEquals("Viaje: 1001", ((TextView) summary.findViewById(R.id.textview_id_viaje_ruta)).getText().toString());
        summary.findViewById(R.id.codigo_registro_btn).performClick();
        DriverSession.scanned(summary, "LPN-6002");
        summary.findViewById(R.id.codigo_registro_btn).performClick();
        DriverSession.scanned(summary, "ETQ3011");
        // The LPN counts for the two labels of its order; the other trip's label for none.
        assertEquals("Etiquetas leídas: 2 de " + total, control.getText().toString());

        summary.findViewById(R.id.allow).performClick();
        DriverSession.await("the registration", summary::isFinishing);
        // Peeked rather than taken, so follow can build the results screen from the same intent
        // afterwards.
        Intent results = shadowOf(summary).peekNextStartedActivity();
        // Only the label from the other trip is passed as rejected, in "registrosWrong".
        assertEquals(List.of("ETQ3011"), results.getStringArrayListExtra("registrosWrong"));
        @SuppressWarnings("unchecked")
        ArrayList<EtiquetaControlCarga> labels = (ArrayList<EtiquetaControlCarga>) results.getSerializableExtra("controlCargalista");
        // Every label of the trip travels to the results screen, so the list size equals the total
        // read earlier.
        assertEquals(Integer.parseInt(total), labels.size());
        ListadoResultadosRegistro shown = follow(summary, ListadoResultadosRegistro.class);
        // The LPN is counted as one entry accepted and the other trip's label as one rejected.
        assertEquals("Ingresados: 1 | Rechazados: 1", ((TextView) shown.findViewById(R.id.textview_resumen_ing_rec)).getText().toString());
    }

    /** Load control: "register" stays off until the trip's labels answer, as the missing-labels check needs them. */
    @Test
    public void loadControlKeepsRegisterOffUntilTheLabelsAnswer() {
        mode(1);
        CodigoRegistroActivity setup = Robolectric.buildActivity(CodigoRegistroActivity.class).setup().get();
        ((EditText) setup.findViewById(R.id.viaje_ruta_id)).setText("HR-1001");
        setup.findViewById(R.id.codigo_registro_iniciar_btn).performClick();
        DriverSession.await("the trip lookup", () -> shadowOf(setup).peekNextStartedActivity() != null);

        // The shared Volley queue of RequestManager, which the labels request goes through.
        RequestQueue queue = RequestManager.getInstance().queue();
        queue.stop(); // the labels request waits in the queue
        ResumenRegistroActivity summary = follow(setup, ResumenRegistroActivity.class);
        View register = summary.findViewById(R.id.allow);
        // The register button starts disabled while the labels request is held in the stopped
        // queue.
        assertFalse(register.isEnabled());
        // Restarting the queue dispatches the held request, and the button enables once the total
        // has arrived.
        queue.start();
        TextView control = summary.findViewById(R.id.textview_control_number);
        DriverSession.await("the trip's labels", () -> control.getText().toString().matches("Etiquetas leídas: 0 de [1-9]\\d*"));
        assertTrue(register.isEnabled());
    }
}
