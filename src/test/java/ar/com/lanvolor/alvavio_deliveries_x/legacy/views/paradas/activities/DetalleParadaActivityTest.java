/*
 * Drives the stop detail screen under Robolectric against a stub backend, clicking its buttons and
 * menu items and checking the intent it starts, the text it shows or what the stub server stored.
 * Each test opens the screen for one fixture stop (2001, 2002 or 2003) through the statically
 * imported helpers, then follows the started intent into the next screen when the flow goes on
 * there. Server state is read through the store's snapshots, and asynchronous work is awaited with
 * waitFor before asserting. The server belongs to the test instance and is stopped after each
 * test.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities;

import static ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities.StopsFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada;
import backend.StubServer;
import backend.Wire;

/** The stop detail: header, delivery, masked and direct calls, visit time edit. */
@RunWith(RobolectricTestRunner.class)
public class DetalleParadaActivityTest {

    /**
     * JUnit builds a fresh instance for each test method, so every test gets its own server from
     * session().
     */
    private final StubServer server = session();

    @After
    public void stop() {
        // Stopping it after every test keeps one test's server from carrying over into the next.
        server.stop();
    }

    @Test
    public void showsTheStopAndOpensTheStateChangeWithTheTrip() {
        DetalleParadaActivity screen = start(DetalleParadaActivity.class, stopDetail(2003));
        // Rows 1, 3 and 4 of the header hold the state, the name and the address; row 2 is not
        // checked.
        assertEquals("Pendiente", ((TextView) screen.findViewById(R.id.custom_layout_detail_row_1)).getText().toString());
        assertEquals("Kiosco La Esquina", ((TextView) screen.findViewById(R.id.custom_layout_detail_row_3)).getText().toString());
        assertEquals("Gorriti 4800, Palermo", ((TextView) screen.findViewById(R.id.custom_layout_detail_row_4)).getText().toString());

        screen.findViewById(R.id.detalle_parada_bt_entrega).performClick();
        // The delivery button starts the state change for a result, so it is read with
        // getNextStartedActivityForResult rather than getNextStartedActivity.
        Intent wizard = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(CambioEstadoParada.class.getName(), wizard.getComponent().getClassName());
        assertEquals(2003, ((Parada) wizard.getSerializableExtra("Parada")).getIdParada());
        // A missing extra reads as 0 here, so the assertion fails unless the trip really travels
        // with the intent.
        assertEquals(TRIP, wizard.getIntExtra("IdViaje", 0));
        assertNotNull(wizard.getSerializableExtra("Viaje"));
    }

    @Test
    public void theMapButtonShowsTheStopsMarker() {
        DetalleParadaActivity screen = start(DetalleParadaActivity.class, stopDetail(2003));
        screen.findViewById(R.id.detalle_parada_mapa_box).performClick();
        // The captured intent is passed to start so the map screen is built with the same extras
        // the detail put in it.
        Map map = start(Map.class, shadowOf(screen).getNextStartedActivity());
        List<Marker> markers = ((SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.map)).standIn().markers();
        // A single stop must give exactly one marker, titled with the stop's name and placed at
        // its location.
        assertEquals(1, markers.size());
        assertEquals("Kiosco La Esquina", markers.get(0).getTitle());
        assertEquals(StopsFixture.stop(2003).getLocation(), markers.get(0).getPosition());
    }

    /** A number the masking pattern accepts is dialled through the number the server lends. */
    @Test
    public void callingACustomerWhoseNumberIsMaskedDialsTheLentNumber() {
        Application app = RuntimeEnvironment.getApplication();
        // The phone-state permission is granted before the screen starts, so the masked call path
        // is not stopped by a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        DetalleParadaActivity screen = start(DetalleParadaActivity.class, stopDetail(2002));
        screen.findViewById(R.id.detalle_parada_llamar_box).performClick();
        // The masked call first goes through the server, so the dial intent appears only after
        // that round trip; waitFor polls until it does.
        waitFor("the dialer", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0800 345 0101", dial.getDataString());
        // The request recorded under llamadasMedularis carries the customer's own number as
        // telefono2, while the dialer gets the lent number.
        JsonArray calls = server.store().snapshot("llamadasMedularis");
        assertEquals(1, calls.size());
        assertEquals("01148245566", Wire.text(calls.get(0).getAsJsonObject(), "telefono2", ""));
    }

    @Test
    public void callingACustomerWhoseNumberIsNotMaskedDialsItDirectly() {
        DetalleParadaActivity screen = start(DetalleParadaActivity.class, stopDetail(2001));
        screen.findViewById(R.id.detalle_parada_llamar_box).performClick();
        AlertDialog phones = ShadowAlertDialog.getLatestAlertDialog();
        // If a list of phones is showing, its first entry is clicked; otherwise the dial intent is
        // expected straight from the click.
        if (phones != null && phones.isShowing()) shadowOf(phones.getListView()).performItemClick(0);
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01147812233", dial.getDataString());
        // No recorded call shows the direct path never asked the server for a lent number.
        assertEquals(0, server.store().snapshot("llamadasMedularis").size());
    }

    /** The visit time edit: the date, then the time picker; the visit start is stored on the server. */
    @Test
    public void editingTheVisitStartStoresThePickedTime() {
        DetalleParadaActivity screen = start(DetalleParadaActivity.class, stopDetail(2003));
        // The window runs a minute either side of the test's clock, since OK is pressed on both
        // pickers without changing the time they offer.
        long before = System.currentTimeMillis() - 60_000;
        menu(screen, R.id.action_editar_inicio_visita);
        // The date picker must be confirmed before the time picker exists, so the two calls keep
        // this order.
        ok(screen, "Datepickerdialog");
        ok(screen, "Timepickerdialog");
        // dateMs reads above 0 only once the server has stored the field.
        waitFor("the visit start", () -> Wire.dateMs(server.store().stop(2003), "InicioVisitaReal") > 0);
        long stored = Wire.dateMs(server.store().stop(2003), "InicioVisitaReal");
        assertTrue(stored >= before && stored <= System.currentTimeMillis() + 60_000);
        waitFor("the confirmation", () -> screen.getString(R.string.msg_operacion_ok).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** An incident with a value and the customer's signature, from the detail's menu. */
    @Test
    public void anIncidentWithItsValueAndSignatureIsStoredForTheStop() throws Exception {
        DetalleParadaActivity screen = start(DetalleParadaActivity.class, stopDetail(2003));
        menu(screen, R.id.action_bar_incidencia);
        CargaIncidencia form = start(CargaIncidencia.class, shadowOf(screen).getNextStartedActivityForResult().intent);
        android.widget.Spinner types = form.findViewById(R.id.eleccion_tipo_incidencia);
        // Stays -1 if no type has IdTipoIncidencia 2; when several match, the loop keeps the last
        // one.
        int estadia = -1;
        for (int i = 0; i < types.getAdapter().getCount(); i++) {
            if (((ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina.TipoIncidencia) types.getAdapter().getItem(i)).IdTipoIncidencia == 2) estadia = i;
        }
        types.setSelection(estadia);
        // The listener is called directly so the form reacts to the choice before the click below,
        // rather than waiting for a layout pass.
        types.getOnItemSelectedListener().onItemSelected(types, null, estadia, estadia); // "Cobro de estadía"
        android.widget.Spinner values = form.findViewById(R.id.combo_valores);
        values.getOnItemSelectedListener().onItemSelected(values, null, 0, 0); // "Hasta 1 hora"
        ((android.widget.EditText) form.findViewById(R.id.carga_incidencia_obs)).setText("Esperó 40 minutos");
        form.findViewById(R.id.b_cargar_incidencia).performClick();

        // Loading an incident that needs a signature opens the signature screen for a result, and
        // the form waits for it.
        org.robolectric.shadows.ShadowActivity.IntentForResult firma = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(Firma.class.getName(), firma.intent.getComponent().getClassName());
        java.io.File signed = java.io.File.createTempFile("firma", ".jpg");
        // An empty temp file gives the form a real path for the signed image; the request code and
        // the two extras are what the form reads back.
        shadowOf(form).receiveResult(firma.intent, 8000, new Intent().putExtra("PATH_FIRMA", signed.getAbsolutePath()).putExtra("nombreFirma", "JUAN PEREZ"));
        // The store may already hold incidents, so it waits until the newest one carries this
        // test's observation.
        waitFor("the incident", () -> server.store().snapshot("incidencias").size() > 0
                && server.store().snapshot("incidencias").get(server.store().snapshot("incidencias").size() - 1).getAsJsonObject().get("Observaciones").getAsString().equals("Esperó 40 minutos"));
        JsonArray all = server.store().snapshot("incidencias");
        JsonObject stored = all.get(all.size() - 1).getAsJsonObject();
        assertEquals(2003, stored.get("IdParada").getAsInt());
        assertEquals(2, stored.get("IdTipoIncidencia").getAsInt());
        // 1500 is the value stored for the first option picked in the values spinner.
        assertEquals(1500, stored.get("Valor").getAsInt());
        assertTrue(stored.get("ConFirma").getAsBoolean());
    }

    @Test
    public void anIncidentWithoutItsTypeIsNotSent() {
        DetalleParadaActivity screen = start(DetalleParadaActivity.class, stopDetail(2003));
        menu(screen, R.id.action_bar_incidencia);
        CargaIncidencia form = start(CargaIncidencia.class, shadowOf(screen).getNextStartedActivityForResult().intent);
        assertEquals("Carga de incidencia", form.getSupportActionBar().getTitle().toString());
        // An open form must not show its progress bar before anything is sent.
        assertTrue("no spinner on the open form", !form.findViewById(R.id.progressBar2).isShown());
        int before = server.store().snapshot("incidencias").size();
        form.findViewById(R.id.b_cargar_incidencia).performClick();
        assertEquals(form.getString(R.string.error_complete_todos_campos), ShadowToast.getTextOfLatestToast());
        // idle runs any queued work, so a send that slipped through would reach the server before
        // the count is compared.
        idle();
        assertEquals(before, server.store().snapshot("incidencias").size());
    }

    /** The stop's files, downloaded from the files screen's menu. */
    @Test
    public void theStopsFilesAreDownloadedAndListed() {
        // The device's shared storage and media store, as the surveys' tests play them, and Picasso's
        // provider, which a device creates at the app's start (the rows load their pictures).
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // The media store provider from the documents test is registered under the platform's
        // MediaStore authority.
        org.robolectric.Robolectric.setupContentProvider(
                ar.com.lanvolor.alvavio_deliveries_x.legacy.views.notificacion_documentos.DocumentosTest.MediaStoreProvider.class,
                android.provider.MediaStore.AUTHORITY);
        // Picasso's provider is registered under the app's package followed by its own name, as a
        // device would register it at start.
        org.robolectric.Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "ar.com.lanvolor.alvavio_deliveries_x.com.squareup.picasso");
        DetalleParadaActivity screen = start(DetalleParadaActivity.class, stopDetail(2001));
        menu(screen, R.id.action_ver_archivos);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(ParadaArchivosActivity.class.getName(), intent.getComponent().getClassName());
        ParadaArchivosActivity files = start(ParadaArchivosActivity.class, intent);
        androidx.recyclerview.widget.RecyclerView grid = files.findViewById(R.id.content_parada_archivos_rv_archivos);
        menu(files, R.id.action_bar_refresh); // "Descargar archivos"
        waitFor("the files", () -> grid.getAdapter() != null);
        // Counts the server's files that belong to stop 2001, so the expected total follows the
        // fixture data.
        int expected = 0;
        for (com.google.gson.JsonElement e : server.store().snapshot("archivos")) {
            if (e.getAsJsonObject().get("IdParada").getAsInt() == 2001) expected++;
        }
        assertEquals(expected, grid.getAdapter().getItemCount());
        // Matching the child count shows every row was laid out on screen, not only counted by the
        // adapter.
        assertEquals("rows on the screen", expected, grid.getChildCount());
        // The bar shows the stop as its title, drawn in the room it has above its toolbar.
        com.google.android.material.appbar.CollapsingToolbarLayout bar = files.findViewById(R.id.activity_paradas_archivos_toolbar_layout);
        // The bar must show a non-empty title and be taller than its collapsed minimum, so it is
        // drawn expanded.
        assertTrue(bar.getTitle().length() > 0 && bar.getHeight() > bar.getMinimumHeight());
    }

    /**
     * Idles first so the dialog fragment is added, finds it by tag, presses the picker library's
     * OK button and idles again so the next dialog or request gets posted.
     */
    private static void ok(DetalleParadaActivity screen, String tag) {
        idle();
        DialogFragment picker = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, picker);
        View ok = picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok);
        ok.performClick();
        idle();
    }
}
