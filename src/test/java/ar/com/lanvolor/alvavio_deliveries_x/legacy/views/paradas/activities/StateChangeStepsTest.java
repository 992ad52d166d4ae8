/*
 * Robolectric tests that start each step of the state-change wizard on its own, with the intent
 * extras the wizard passes, and then check what the step returns: result codes and intents,
 * toasts, dialogs, snackbars, and the rows left in the StubServer store. JUnit builds a new test
 * instance for each test, so the server field gives every test its own server, logged-in driver
 * and loaded trips, and the @After method stops that server. The private helpers start a screen
 * and act on it the way a user would. They rely on StopsFixture's start, idle and waitFor, so
 * every answer the screen posts to the main looper has run before a test asserts on it.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities;

import static ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities.StopsFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ParadaItem;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.adapters.ParadaItemCantidadAdapter;
import backend.StubServer;

/**
 * The wizard's steps as it opens them: the stop's items and their edit, the delivered
 * quantities, the open items, the ticket control, the collection, the
 * labels, the observation and the signature.
 */
@RunWith(RobolectricTestRunner.class)
public class StateChangeStepsTest {

    private final StubServer server = session();

    @After
    public void stopServer() {
        // This runs after each test, including failed ones, so no server from one test is left
        // running into the next.
        server.stop();
    }

    /** The stop's items as the stop detail opens them (request 7008), with item editing on for the company. */
    private static ListadoParadaItems items(int idParada) {
        // commit() writes the flag synchronously, so the preference is already set when
        // ListadoParadaItems is built on the next lines and reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_session", Context.MODE_PRIVATE).edit()
                .putBoolean("EditarItemParada", true).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListadoParadaItems.class)
                .putExtra("IdParada", idParada).putExtra("DescripcionParada", stop(idParada).getIdentificacion())
                .putExtra("tipo_orden", stop(idParada).getTipo_Orden());
        // start() builds the activity through setup() and then idles the main looper, so the items
        // requested from the server are listed before the caller looks at them.
        return start(ListadoParadaItems.class, intent);
    }

    /** A long press on the first item opens its editor with the item's values. */
    private static ParadaItemActivity edit(ListadoParadaItems list) {
        ListView lv = list.findViewById(R.id.list_parada_items_main);
        lv.measure(0, 0);
        // The long-click listener is called directly with a null view and position 0, so only the
        // position reaches the list's handler, and the first item is the one that gets edited.
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0);
        // This takes the pending started-for-result intent off the shadow's queue, and the
        // assertion checks that it opens ParadaItemActivity before a copy of that screen is
        // started with the same intent.
        Intent editor = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(ParadaItemActivity.class.getName(), editor.getComponent().getClassName());
        return start(ParadaItemActivity.class, editor);
    }

    /**
     * This only sets the field's text and clicks nothing, so any result appears only through the
     * screen's own text listeners or a later button press.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void anEditedStopItemIsStoredOnTheServer() {
        ListadoParadaItems list = items(2003);
        ParadaItemActivity editor = edit(list);
        // The editor has to open with the seed's quantity for item 3005, 20.0, under the title
        // "Cantidad".
        assertEquals("20.0", ((EditText) editor.findViewById(R.id.agregar_item_cantidad)).getText().toString());
        assertEquals("Cantidad", ((TextView) editor.findViewById(R.id.agregar_item_cantidad_title)).getText().toString());
        type(editor, R.id.agregar_item_cantidad, "18");
        type(editor, R.id.agregar_item_largo, "0.4");
        type(editor, R.id.agregar_item_ancho, "0.3");
        type(editor, R.id.agregar_item_alto, "0.5");
        type(editor, R.id.agregar_item_peso, "7.2");
        // The expected 1.08 equals 18 × 0.4 × 0.3 × 0.5, so the volume field has to follow the
        // quantity and the three measures just typed, with no button pressed.
        assertEquals("1.08", ((EditText) editor.findViewById(R.id.agregar_item_volumen)).getText().toString());
        editor.findViewById(R.id.guardar_parada_item_boton).performClick();

        // The save goes through the server, and its answer arrives on the main looper, so the test
        // runs the looper until the editor finishes instead of checking right after the click.
        waitFor("the item saved", editor::isFinishing);
        JsonObject item = null;
        // The loop keeps the last row with IdParadaItem 3005. If the server holds no such row,
        // item stays null and the next assertion fails with a NullPointerException instead of an
        // assertion message.
        for (com.google.gson.JsonElement e : server.store().snapshot("paradaItems")) {
            if (e.getAsJsonObject().get("IdParadaItem").getAsInt() == 3005) item = e.getAsJsonObject();
        }
        assertEquals(18, item.get("Cantidad").getAsDouble(), 1e-9);
        assertEquals(1.08, item.get("Volumen").getAsDouble(), 1e-6);
        assertEquals("Operación OK", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
    }

    @Test
    public void anItemWithAMeasureMissingIsNotSent() {
        ParadaItemActivity editor = edit(items(2003)); // the seed's item has no dimensions
        editor.findViewById(R.id.guardar_parada_item_boton).performClick();
        // Idling lets any posted work run, so a screen that wrongly sent the item would have
        // finished or shown a different toast by the time of the assertions.
        idle();
        assertEquals("Los campos son obligatorios, ninguno debe permanecer vacío", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
    }

    /** The delivered quantities as the wizard opens them for a delivery of stop 2002 (request 7011). */
    private static ValidacionCantidades quantities() {
        // The extras mirror a delivery: IdEstadoParada 3 for stop 2002, with
        // PermiteVisualizarCantidades on, so the row shows its quantity blocks.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ValidacionCantidades.class)
                .putExtra("IdParada", 2002).putExtra("IdEstadoParada", 3).putExtra("PermiteVisualizarCantidades", true);
        return start(ValidacionCantidades.class, intent);
    }

    /**
     * Each call asks the adapter for a new view at the position instead of reading an attached
     * child. The row therefore reflects the adapter's current data, and clicks land on the
     * listeners the adapter sets when it binds the row.
     */
    private static View row(ValidacionCantidades screen, int position) {
        ListView list = screen.findViewById(R.id.validacion_cantidades_main);
        return list.getAdapter().getView(position, null, list);
    }

    /** Taps the row's delivered quantity and types a value in the dialog. */
    private static void deliver(ValidacionCantidades screen, String quantity) {
        row(screen, 0).findViewById(R.id.bloque_entregado).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // firstOf walks the dialog's view tree depth-first, so the value goes into the dialog's
        // first EditText, the only input the helper expects.
        firstOf(dialog.getWindow().getDecorView(), EditText.class).setText(quantity);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button's work, and any error dialog it opens, is run before the caller
        // continues.
        idle();
    }

    @Test
    public void aShortDeliveryWithItsReasonGoesBackToTheWizard() {
        ValidacionCantidades screen = quantities();
        // This confirms that row 0 is the seed's item for stop 2002 before it is changed.
        assertEquals("Alcohol en gel 250 ml", ((TextView) row(screen, 0).findViewById(R.id.cambio_estado_tile)).getText().toString());
        deliver(screen, "20");
        row(screen, 0).findViewById(R.id.bloque_motivo).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog().getListView()).performItemClick(1); // Faltante
        idle();

        screen.findViewById(R.id.cambio_estado_b_borrar).performClick(); // the footer's Continuar
        assertTrue(screen.isFinishing());
        // The extra's key is the full literal string the screen uses, so it has to match character
        // for character for the list to be found.
        List<String> cantidades = shadowOf(screen).getResultIntent()
                .getStringArrayListExtra("ar.com.lanvolor.alvavio_mobile.views.paradas.activities.Cantidades");
        // Only the start and the end of the first entry are checked. Both messages include the
        // whole list, so a failure shows every entry the screen returned.
        assertTrue(cantidades.toString(), cantidades.get(0).startsWith("3003_20.0_1_24.0"));
        assertTrue(cantidades.toString(), cantidades.get(0).endsWith("_36300.0")); // 20 x $1500 plus IVA 21%
    }

    @Test
    public void moreThanTheAgreedQuantityIsRejected() {
        ValidacionCantidades screen = quantities();
        // 30 is above what the seed allows for the row, so the dialog's positive button does not
        // accept it. The error appears as a new AlertDialog, whose message view is the platform's
        // android.R.id.message.
        deliver(screen, "30");
        TextView message = ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message);
        assertEquals(screen.getString(R.string.error_cantidad_superior_a_pactada), message.getText().toString());
    }

    /** The observation as the wizard opens it (request 7012). */
    private static ObservacionCambioEstado observation() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ObservacionCambioEstado.class)
                .putExtra("transitionType", ObservacionCambioEstado.TRANSITION_TYPE.STOP).putExtra("Parada", stop(2002));
        return start(ObservacionCambioEstado.class, intent);
    }

    @Test
    public void theObservationTypedGoesBackToTheWizard() {
        ObservacionCambioEstado screen = observation();
        type(screen, R.id.cambio_estado_text, "Dejado en portería");
        screen.findViewById(R.id.cambio_estado_b_continuar).performClick();
        assertTrue(screen.isFinishing());
        // contains() is used instead of equals(), so the test still passes if the screen adds
        // other text around what was typed.
        assertTrue(shadowOf(screen).getResultIntent().getStringExtra("Observacion").contains("Dejado en portería"));
    }

    @Test
    public void anEmptyObservationIsNotAccepted() {
        ObservacionCambioEstado screen = observation();
        screen.findViewById(R.id.cambio_estado_b_continuar).performClick();
        // With nothing typed, the screen stays open and shows only this toast.
        assertEquals("Se requieren Observaciones.", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    /** The open items as the wizard opens them (request 7029): select all, continue with their value. */
    @Test
    public void selectingAllOpenItemsReturnsTheirValue() {
        // Stop 2013 is the seed stop that has an open invoice balance.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PartidasAbiertasActivity.class).putExtra("IdParada", 2013);
        PartidasAbiertasActivity screen = start(PartidasAbiertasActivity.class, intent);
        androidx.recyclerview.widget.RecyclerView list = screen.findViewById(R.id.partidas_abiertas_list);
        assertEquals(1, rows(list).size()); // the invoice balance; product items are not open items
        menu(screen, R.id.action_select_all);
        screen.findViewById(R.id.partidas_abiertas_continuar).performClick();
        assertTrue(screen.isFinishing());
        Intent result = shadowOf(screen).getResultIntent();
        // 5400.0 is the value of that single open item, which is returned once every item is
        // selected.
        assertEquals(5400.0, result.getDoubleExtra("valorCobrable", 0), 1e-9);
        assertEquals(1, result.getStringArrayListExtra("ListaPartidasValidadas").size());
    }

    /** The open items: a tap on an open item's box ticks the item, and its value counts. */
    @Test
    public void aTappedOpenItemBoxIsCounted() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PartidasAbiertasActivity.class).putExtra("IdParada", 2013);
        PartidasAbiertasActivity screen = start(PartidasAbiertasActivity.class, intent);
        // rows() lays the list out at 1080 px before it returns children, so the box has a real
        // size and position for the touch below.
        View row = rows(screen.findViewById(R.id.partidas_abiertas_list)).get(0);
        View box = row.findViewById(R.id.cb_partida_abierta);
        // The touch point is the box's centre in the row's coordinates. It starts at half the
        // box's size and adds each view's left and top offset up to the row. For a 40 × 40 box at
        // left 900 inside a child at left 16, x becomes 20 + 900 + 16 = 936.
        float x = box.getWidth() / 2f, y = box.getHeight() / 2f;
        for (View v = box; v != row; v = (View) v.getParent()) {
            x += v.getLeft();
            y += v.getTop();
        }
        // Both events share the down time t. The up event comes 50 ms later, a short tap rather
        // than a long press.
        long t = SystemClock.uptimeMillis();
        // The events are dispatched to the row, not to the box, so the row's own touch routing
        // decides which child gets the tap, as it would on a device.
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        assertTrue(((android.widget.CheckBox) box).isChecked());
        screen.findViewById(R.id.partidas_abiertas_continuar).performClick();
        assertEquals(5400.0, shadowOf(screen).getResultIntent().getDoubleExtra("valorCobrable", 0), 1e-9);
    }

    /** The labels as the wizard opens them (request 7016): each camera read is kept, then the package count. */
    @Test
    public void scannedLabelsAndThePackageCountGoBackToTheWizard() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListadoEtiquetas.class).putExtra("Parada", stop(2003));
        ListadoEtiquetas screen = start(ListadoEtiquetas.class, intent);
        // The loading block must be gone before the add button is used.
        assertEquals(View.GONE, screen.findViewById(R.id.resumen_registro_loading_form).getVisibility());
        screen.findViewById(R.id.agregarEtiqueta).performClick();
        Intent scanner = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The scanner's answer is handed back as SCAN_RESULT with RESULT_OK, so the screen keeps
        // "ETQ3005" as one read.
        shadowOf(screen).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "ETQ3005"));
        Intent again = shadowOf(screen).getNextStartedActivityForResult().intent; // the scanner reopens
        // A cancel with null data ends the scanning loop, leaving exactly the one kept label.
        shadowOf(screen).receiveResult(again, Activity.RESULT_CANCELED, null);
        assertEquals(1, ((ListView) screen.findViewById(R.id.list_etiquetas)).getCount());

        type(screen, R.id.bultos, "2");
        screen.findViewById(R.id.etiqueta_continuar).performClick();
        // The continue button uses the typed package count, 2, and the scanned labels as the
        // result.
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(2, result.getIntExtra("bul", 0));
        assertEquals(java.util.Collections.singletonList("ETQ3005"), result.getStringArrayListExtra("etiquetas"));
    }

    /** The labels by laser: a read of only its closing '*' is an empty label, refused with its message. */
    @Test
    public void anEmptyLaserReadIsRefusedAndNotSent() {
        ListadoEtiquetas screen = start(ListadoEtiquetas.class, new Intent(RuntimeEnvironment.getApplication(), ListadoEtiquetas.class).putExtra("Parada", stop(2003)));
        screen.findViewById(R.id.laserEtiqueta).performClick();
        for (String read : new String[]{"PKG-2004-A*", " *", "PKG-2004-C*"}) { // the laser ends each read with '*'
            type(screen, R.id.escaneo_lasser, read);
            // An ACTION_UP of the star key is what the test sends after each text, as the laser's
            // terminator.
            screen.findViewById(R.id.escaneo_lasser).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_STAR));
        }
        assertEquals(screen.getString(R.string.error_etiqueta_vacia), ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.etiqueta_continuar).performClick();
        // The two readable reads come back with their trailing '*' removed, and the empty " *"
        // read leaves no entry between them.
        assertEquals(java.util.Arrays.asList("PKG-2004-A", "PKG-2004-C"), shadowOf(screen).getResultIntent().getStringArrayListExtra("etiquetas"));
    }

    /** The signature as the wizard opens it (request 7003). */
    private static Firma signature() {
        // The three signature options and the grouped-stop flag are all off, so the screen's own
        // defaults decide what it asks for.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Firma.class).putExtra("Parada", stop(2003))
                .putExtra("nombreFirma", false).putExtra("infoFirma", false).putExtra("textoFirma", false)
                .putExtra("ParadasAgrupadasHNK", false);
        return start(Firma.class, intent);
    }

    @Test
    public void aSignatureIsSavedWithTheSignersName() {
        // The device's shared storage, where the signature picture is written, is mounted.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        Firma screen = signature();
        android.gesture.GestureOverlayView pad = screen.findViewById(R.id.signaturePad);
        // Laying the pad out at 600 × 300 gives it bounds, so the touch coordinates below fall
        // inside it.
        pad.layout(0, 0, 600, 300);
        long t = android.os.SystemClock.uptimeMillis();
        // The stroke starts at (50, 150). Move events follow every 20 px from x = 60 to x = 500,
        // with y = 150 + x % 40, so y alternates between 170 (x = 60, 100 and so on) and 150 (x =
        // 80, 120 and so on). Each event's time is t plus x ms, so the times increase.
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 50, 150, 0));
        for (int x = 60; x <= 500; x += 20) {
            pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + x, android.view.MotionEvent.ACTION_MOVE, x, 150 + (x % 40), 0));
        }
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 600, android.view.MotionEvent.ACTION_UP, 500, 150, 0));
        // A stroke of positive length proves the pad recorded the gesture before continue is
        // pressed.
        assertTrue("stroke drawn", pad.getGesture() != null && pad.getGesture().getLength() > 0);
        screen.findViewById(R.id.cambio_estado_firma_continuar).performClick();
        AlertDialog name = ShadowAlertDialog.getLatestAlertDialog(); // the company asks who signs
        // The failure message carries the latest toast, so a refusal such as the empty-pad toast
        // shows why no name prompt appeared.
        assertNotNull("name prompt; toast: " + ShadowToast.getTextOfLatestToast(), name);
        firstOf(name.getWindow().getDecorView(), EditText.class).setText("juan perez");
        name.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        // The step ends with result code 8000, not RESULT_OK.
        assertEquals(8000, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        // The name is returned upper-cased: "juan perez" comes back as "JUAN PEREZ".
        assertEquals("JUAN PEREZ", result.getStringExtra("nombreFirma"));
        // File.length() is 0 for a missing file, so this checks that the picture was both written
        // and not empty.
        assertTrue(new java.io.File(result.getStringExtra("PATH_FIRMA")).length() > 0);
    }

    @Test
    public void anEmptyPadIsNotAccepted() {
        Firma screen = signature();
        screen.findViewById(R.id.cambio_estado_firma_continuar).performClick();
        assertEquals(screen.getString(R.string.debe_firmar), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        List<String> shown = texts(screen.getWindow().getDecorView()); // each value right after its label
        // Each value must sit at the index right after its label in the depth-first list of
        // visible texts.
        assertEquals(shown.indexOf("Cliente") + 1, shown.indexOf(stop(2003).getDescripcion()));
        assertEquals(shown.indexOf("Ítems devueltos") + 1, shown.indexOf("0.0"));
        View pad = screen.findViewById(R.id.signaturePad), toggle = screen.findViewById(R.id.ll_signature_toggle);
        toggle.performClick(); // the signature toggle hides the pad and shows it again
        // isShown() also looks at the view's parents, so this holds whether the toggle hides the
        // pad itself or a container around it.
        assertFalse(pad.isShown());
        toggle.performClick();
        assertTrue(pad.isShown());
    }

    /** The collection as the wizard opens it (request 7030) after the open items step set their value. */
    private static ConfirmacionCobranzaParadaActivity collection() {
        ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada parada = stop(2013);
        // The Parada from stop() is given 5400, the value the open-items step returns for stop
        // 2013, as the amount of open items to collect.
        parada.setValorACobrarPartidasAbiertas(5400);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmacionCobranzaParadaActivity.class)
                .putExtra("Parada", parada).putExtra("MostrarPartidasAbiertas", true)
                .putExtra("MostrarCantidadesValidadas", false).putExtra("CalcularCobroItems", false);
        return start(ConfirmacionCobranzaParadaActivity.class, intent);
    }

    /** Types the amount collected and continues. */
    private static void collect(ConfirmacionCobranzaParadaActivity screen, String amount) {
        screen.findViewById(R.id.content_conf_cobranza_parada_tv_cobrado_val).performClick();
        // This screen's amount dialog is an androidx AlertDialog, so it is found with
        // ShadowDialog.getLatestDialog and cast, rather than through ShadowAlertDialog.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        firstOf(dialog.getWindow().getDecorView(), EditText.class).setText(amount);
        // BUTTON_POSITIVE comes from DialogInterface, so the android.app constant also names the
        // androidx dialog's positive button.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Continue is pressed only after the dialog's answer has been idled in, so the amount just
        // typed is the one checked.
        screen.findViewById(R.id.conf_cobranza_parada_continuar).performClick();
        idle();
    }

    @Test
    public void theAmountCollectedGoesBackToTheWizard() {
        ConfirmacionCobranzaParadaActivity screen = collection();
        // The amount label must be the app's "cobrado" string before the amount is typed.
        assertEquals(screen.getString(R.string.lbl_cobrado), ((TextView) screen.findViewById(R.id.content_conf_cobranza_parada_tv_cobrado_tit)).getText().toString());
        assertFalse("validated items off", screen.findViewById(R.id.tv_a_cobrar_items_validados).isShown());
        assertTrue("open items on", screen.findViewById(R.id.tv_a_cobrar_partidas_abiertas).isShown());
        collect(screen, "5400");
        assertTrue(screen.isFinishing());
        Intent result = shadowOf(screen).getResultIntent();
        // Both the collected total and the amount to collect come back as 5400.0, the open items'
        // value typed in full.
        assertEquals(5400.0, result.getDoubleExtra("ValorCobradoTotal", 0), 1e-9);
        assertEquals(5400.0, result.getDoubleExtra("ValorACobrar", 0), 1e-9);
    }

    /** The company does not ask for the exact total, but the open items must be covered. */
    @Test
    public void anAmountBelowTheOpenItemsIsNotAccepted() {
        ConfirmacionCobranzaParadaActivity screen = collection();
        // 5000 is below the 5400 of open items, so the screen has to stay open.
        collect(screen, "5000");
        assertFalse(screen.isFinishing());
        // The refusal is a Material snackbar, whose text view is looked up in the window by
        // Material's snackbar_text id.
        TextView message = screen.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertNotNull("the message", message);
        assertEquals(screen.getString(R.string.error_valor_cobrado_menos_partidas_abiertas), message.getText().toString());
    }

    /** The collection's items with their taxes (type 1, IVA 21 %) add up to the total to collect. */
    @Test
    public void theItemsValuesAddUpToTheTotalToCollect() {
        List<ParadaItem> items = new ArrayList<>();
        double[][] priceAndTax = {{100, 0}, {0.5, 1}, {0.5, 1}}; // the largest without taxes
        for (double[] p : priceAndTax) {
            ParadaItem item = new ParadaItem();
            item.setIdParadaItem(3100 + items.size());
            item.setCantidad(1);
            item.setValorUnitario(p[0]);
            // The tax list is set only when a tax type is given, so the untaxed first item keeps
            // whatever tax list ParadaItem has by default.
            if (p[1] > 0) item.setTiposImpuesto(Collections.singletonList((int) p[1]));
            items.add(item);
        }
        // A one-element array serves as the out-parameter the test expects
        // generarArrayParseableItems to fill with the total.
        Double[] total = new Double[1];
        double sum = 0;
        for (String item : ParadaItemCantidadAdapter.generarArrayParseableItems(items, true, null, total)) {
            // Each entry's value including tax is the text after its last '_'. These values must
            // add up to the same total, so no item is left out or counted twice.
            sum += Double.parseDouble(item.substring(item.lastIndexOf('_') + 1));
        }
        assertEquals(101.21, total[0], 1e-9); // 101 and 21 % of the taxed 1.00
        assertEquals(total[0], sum, 1e-9);
    }

    /** The ticket control as the wizard opens it (request 7036) for the stop. */
    private static Activity ticketControl(int idParada) {
        Class<? extends Activity> type = ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.gestionTicket.presentation.activity.TicketControlActivity.class;
        // The helper is typed as a plain Activity, and the activity class is named in full,
        // because the only thing read from it is views by id.
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra("IdParada", idParada));
    }

    /** The ticket control as the wizard opens it (request 7036): the stop's ticket items, confirmed. */
    @Test
    public void theStopsTicketItemsGoBackToTheWizard() {
        Activity screen = ticketControl(2012);
        androidx.recyclerview.widget.RecyclerView list = screen.findViewById(R.id.a_ticket_control_recycler_view);
        // The screen loads its items from the server, so the test waits until the adapter exists
        // and shows the one ticket item for stop 2012.
        waitFor("the ticket items", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        screen.findViewById(R.id.a_ticket_control_floating_button).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The floating button returns the confirmed items as a serializable list, and here it
        // holds the single item.
        assertEquals(1, ((List<?>) shadowOf(screen).getResultIntent().getSerializableExtra("checkedItems")).size());
    }

    @Test
    public void aStopWithoutTicketItemsSkipsTheStep() {
        Activity screen = ticketControl(2003);
        // Stop 2003 has no ticket items, so the screen finishes with no tap, and the test only
        // waits for that.
        waitFor("the answer", screen::isFinishing);
        assertEquals(8000, shadowOf(screen).getResultCode());
    }
    /** The resources step as the wizard opens it for a pick-up at stop 2002 (request 7013), its two resources listed. */
    private static ValidaRecursos collecting() {
        ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina.Transicion entrega = null;
        // The last transition with id 102 is kept. If none matches, a null Transicion goes into
        // the intent and the screen opens without one.
        for (ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina.Transicion t : stop(2002).getTransiciones(trip(TRIP))) {
            if (t.getIdEstadoParadaTransicion() == 102) entrega = t;
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ValidaRecursos.class).putExtra("Parada", stop(2002))
                .putExtra("Transicion", entrega).putExtra("Modo", 1).putExtra("CantidadParadasViaje", 11);
        // resources() waits for the two seed resources of stop 2002 to be listed before the test
        // touches any row.
        return resources(intent, 2);
    }

    /** The resources step: the stop's resources, checked. */
    @Test
    public void theResourcesCollectedAtTheStopGoBackToTheWizard() {
        ValidaRecursos screen = collecting();
        assertFalse(screen.findViewById(R.id.cb_mover_a_transporte).isShown()); // a rendition option
        tick(screen, "Pallet", "3"); // not nominated: the quantity is asked
        tick(screen, "Precinto", null); // rows move as they are checked
        screen.findViewById(R.id.activity_valida_recursos_continuar).performClick();
        assertTrue(screen.isFinishing());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(1, result.getIntExtra("modo", 0));
        StringBuilder got = new StringBuilder();
        for (Object o : (List<?>) result.getSerializableExtra("recursos")) {
            ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.RecursoTransicion r = (ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.RecursoTransicion) o;
            got.append(r.getIdRecurso()).append('x').append(r.getCantidad()).append(' ');
        }
        // sorted() turns "221x3 232x1 " into the list form, so the check does not depend on the
        // order of the returned list.
        assertEquals("[221x3, 232x1]", sorted(got.toString()));
    }

    /** Reads a code with the camera the screen started, as the scanner app hands it back. */
    private static void scan(ValidaRecursos screen, String code) {
        org.robolectric.shadows.ShadowActivity.IntentForResult scanner = null;
        while (scanner == null || scanner.requestCode != 5001) { // the login's late main menu is not the scanner
            // This waits until a started-for-result intent is pending and then takes it, so a
            // scanner started late by the screen is still caught.
            waitFor("the scanner", () -> shadowOf(screen).peekNextStartedActivityForResult() != null);
            scanner = shadowOf(screen).getNextStartedActivityForResult();
        }
        // A null code answers with RESULT_CANCELED and no data, which ends the scanning, as the
        // final scan call does.
        shadowOf(screen).receiveResult(scanner.intent, code == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                code == null ? null : new Intent().putExtra("SCAN_RESULT", code));
    }

    /** The resources step's scanner: cages read and not at the stop, and one read that is unknown and created, come to the stop. */
    @Test
    public void scannedResourcesAndANewOneAreLeftAtTheStopToCollect() {
        ValidaRecursos screen = collecting();
        menu(screen, R.id.menu_valida_recursos_scan);
        // The menu item opens a dialog, and this keeps it so that its buttons can be pressed after
        // the scanner reads.
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.btnScanResources).performClick();
        scan(screen, "JAU-0101");
        scan(screen, "JAU-0102");
        scan(screen, "JAU-0150"); // unknown: the screen offers to create it
        // A new latest dialog, different from the sheet, means the unknown reference's create
        // dialog has opened.
        waitFor("the new resource dialog", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != sheet);
        android.app.Dialog nuevo = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("Referencia del recurso: JAU-0150", ((TextView) nuevo.findViewById(R.id.tv_dialog_recurso_ref)).getText().toString());
        nuevo.findViewById(R.id.btn_ok_dialog_new_resource).performClick(); // as a Jaula rodante, the one nominated type
        scan(screen, null);
        sheet.findViewById(R.id.btnAcceptResources).performClick();
        androidx.recyclerview.widget.RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Five rows means the two seed resources plus the three that were read.
        waitFor("the stop's resources again", () -> list.getAdapter().getItemCount() == 5);

        // held() returns the sorted IdRecurso x Cantidad of every row for stop 2002, so both the
        // old and the new resources are checked as they sit in the server's table.
        assertEquals("[221x3, 232x1, 261x1, 262x1, 263x1]", held(server, "paradaRecursos", "IdParada", 2002));
        // The created resource is taken as the last row of the recursos table, so the check relies
        // on the server appending new rows at the end.
        JsonObject nuevoRecurso = server.store().snapshot("recursos").get(server.store().snapshot("recursos").size() - 1).getAsJsonObject();
        // The reference and the type id are joined with a space so that a single assertion
        // compares both.
        assertEquals("JAU-0150 7", nuevoRecurso.get("ReferenciaExterna").getAsString() + " " + nuevoRecurso.get("IdTipoRecurso").getAsInt());
        screen.findViewById(R.id.activity_valida_recursos_continuar).performClick(); // the three come checked
        StringBuilder got = new StringBuilder();
        for (Object o : (List<?>) shadowOf(screen).getResultIntent().getSerializableExtra("recursos")) {
            got.append(((ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.RecursoTransicion) o).getIdRecurso()).append(' ');
        }
        // Only the three new resources come back checked. The seed's 221 and 232 are listed but
        // not in the result.
        assertEquals("[261, 262, 263]", sorted(got.toString()));
    }

    /** A new resource whose reference another of its type has is refused with the app's message. */
    @Test
    public void aNewResourceWithATakenReferenceIsRefused() {
        // This preference turns on adding resources that do not exist yet, which the screen's add
        // menu item needs in order to be shown.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_session", Context.MODE_PRIVATE).edit()
                .putBoolean("PermiteAgregarRecursosNoExistentes", true).commit();
        ValidaRecursos screen = collecting();
        // menu() asserts that the item is visible, so a missing flag fails here instead of later.
        menu(screen, R.id.menu_valida_recursos_agregar);
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.fragment_new_resource_referencia_ed)).setText("JAU-0101");
        ((TextView) sheet.findViewById(R.id.fragment_new_resource_descripcion_ed)).setText("Jaula azul");
        sheet.findViewById(R.id.fragment_new_resource_bt_save).performClick();
        // The refusal comes in the server's answer, so the test waits for the toast text instead
        // of checking once after the click.
        waitFor("the answer", () -> screen.getString(R.string.err_recurso_existente).equals(ShadowToast.getTextOfLatestToast()));
        // The paradaRecursos table must still hold its 3 seed rows, so the refused resource added
        // nothing.
        assertEquals(3, server.store().snapshot("paradaRecursos").size());
    }

    /**
     * The entries are split on single spaces after trimming and sorted as strings, not as numbers.
     * For example, "232x1 221x3 " becomes "[221x3, 232x1]".
     */
    private static String sorted(String items) {
        String[] parts = items.trim().split(" ");
        java.util.Arrays.sort(parts);
        return java.util.Arrays.toString(parts);
    }
}
