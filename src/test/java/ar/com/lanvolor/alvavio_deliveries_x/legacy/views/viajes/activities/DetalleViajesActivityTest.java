/*
 * Robolectric tests that drive the trip-detail screen against a local test server, which
 * TripsTestSupport.login starts and logs into before each test and tearDown stops after it. Most
 * tests reach the detail the way a user does, from the trip list's card button. They then act
 * through dialogs, the state sheet, menus and the resource rendition screen, and assert on the
 * server's stored tables as read by snapshot. Requests complete asynchronously, so outcomes are
 * awaited with TripsTestSupport.waitUntil rather than checked right after a click. Tests needing a
 * different seed stop the shared server, start a reseeded one and log in again before opening any
 * screen.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.viajes.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.StandInMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.TestSession;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Viaje;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ViajeParadaItem;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.TomarFotoActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.DibujosListAdapter;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities.Firma;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities.KmlActivityMap;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities.ValidaRecursos;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.adapters.SearchBaseAdapter;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.user.activities.Settings;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.viajes.EstadoListDialogFragment;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.viajes.TripsTestSupport;
import backend.StubServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** trip-detail: opened from a trip card; the state change through the transition's steps. */
@RunWith(RobolectricTestRunner.class)
public class DetalleViajesActivityTest {

    /**
     * The server for the current test. Some tests replace it with a reseeded instance, so tearDown
     * stops whichever instance is current.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Every test begins logged in, with the seeded trips that openDetail expects on the list.
        server = TripsTestSupport.login();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * A trip whose vehicle domain the tracker already follows must still change state and close
     * the detail. The preference is written after the QR setup, so it is already present when the
     * detail opens.
     */
    @Test
    public void underTheDynamicGpsDomainATripStartedWithItsDomainAlreadyActiveStillClosesTheDetail() throws Exception {
        scanDynamicDomainQr();
        // The tracker already follows trip 1002's vehicle, AD456FG.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("_dominio_dyn_activo", "AD456FG").commit();
        DetalleViajesActivity detail = openDetail(1002).get();
        chooseState(detail, "En curso");
        // The optional survey is declined, then the transition's message is accepted.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The confirmation is an androidx AlertDialog, unlike the framework survey dialog, so it
        // is found through ShadowDialog. It is awaited because it appears only after the survey is
        // answered.
        TripsTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // State 2 on the server is the "En curso" state chosen on the sheet.
        TripsTestSupport.waitUntil(detail::isFinishing);
        assertEquals(2, trip(1002).get("IdEstadoViaje").getAsInt());
    }

    /** The dynamic domain configured by a scanned QR in Settings, as the main menu opens it. */
    private void scanDynamicDomainQr() throws Exception {
        // Settings is fully set up so its QR button can start the scanner for a result.
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        settings.findViewById(R.id.settings_QR).performClick();
        // The scanner's intent is read back so the result can be delivered against it.
        Intent scan = shadowOf(settings).getNextStartedActivityForResult().intent;
        // The QR payload points the app at this test server's URL and turns on the dynamic GPS
        // domain.
        String qr = new JSONObject().put("url", server.baseUrl()).put("_gps_tracker_dominio_dyn", true).toString();
        shadowOf(settings).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", qr));
    }

    /** The trip list, then the card's info button of the trip: the detail as ViajesAdapter starts it. */
    private ActivityController<DetalleViajesActivity> openDetail(int idViaje) {
        // The list loads its trips from the server. The wait for exactly two items assumes the
        // seeded trip count, so with any other count the condition never holds.
        ListadoViajesGrid grid = Robolectric.buildActivity(ListadoViajesGrid.class,
                new Intent(RuntimeEnvironment.getApplication(), ListadoViajesGrid.class)).setup().get();
        RecyclerView rv = grid.findViewById(R.id.listado_viajes_rv);
        TripsTestSupport.waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        // Laying out the list creates the view holders; without them
        // findViewHolderForAdapterPosition returns null.
        TripsTestSupport.layout(rv);
        // The position is found in the ViajeParadaItem singleton's trip list, which is assumed to
        // share the adapter's order. An id that is not present runs the index past the end and
        // throws.
        int pos = 0;
        while (ViajeParadaItem.getInstance().getViajes().get(pos).getIdViaje() != idViaje) pos++;
        rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.item_viaje_detalle_viaje).performClick();
        // The card starts the detail for a result. Its intent is read back and the detail is built
        // from it, so the detail gets exactly the extras the list set.
        Intent intent = shadowOf(grid).getNextStartedActivityForResult().intent;
        assertEquals(DetalleViajesActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(DetalleViajesActivity.class, intent).setup();
    }

    /** Opens the states sheet and taps the state with that name. */
    private static void chooseState(DetalleViajesActivity detail, String estado) {
        // The FAB opens the states sheet. idle runs the fragment transaction so the sheet's view
        // exists before tapState reads it.
        detail.findViewById(R.id.activity_detalle_viaje_fab).performClick();
        TripsTestSupport.idle();
        tapState(estado);
    }

    /** Taps the state with that name on the states sheet shown. */
    private static void tapState(String estado) {
        // The sheet is reached through its static instance, so it must be the one just shown.
        EstadoListDialogFragment sheet = EstadoListDialogFragment.getInstance();
        RecyclerView states = sheet.getView().findViewById(R.id.rv_states_list);
        // The rows are laid out so every position has a view holder to read texts from.
        TripsTestSupport.layout(states);
        for (int i = 0; i < states.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = states.findViewHolderForAdapterPosition(i);
            // The first row carrying the state's name is tapped. idle then lets the dialogs or
            // requests it triggers start before the method returns.
            if (TripsTestSupport.texts(h.itemView).contains(estado)) {
                h.itemView.findViewById(R.id.item_state_ll_main).performClick();
                TripsTestSupport.idle();
                return;
            }
        }
        // The failure lists every text on the sheet, showing which states the transition actually
        // offered.
        throw new AssertionError("no state " + estado + " in " + TripsTestSupport.texts(states));
    }

    /**
     * Scans the server's stored "viajes" for the row with that IdViaje. It returns null when the
     * row is absent, so a caller chaining get() would throw NullPointerException.
     */
    private JsonObject trip(int idViaje) {
        for (JsonElement e : server.store().snapshot("viajes")) {
            if (e.getAsJsonObject().get("IdViaje").getAsInt() == idViaje) return e.getAsJsonObject();
        }
        return null;
    }

    /**
     * The last stored row of viajeTrazas is read as the trace of the latest change. It is null
     * when no trace exists yet.
     */
    private JsonObject lastTrace() {
        JsonArray rows = server.store().snapshot("viajeTrazas");
        return rows.size() == 0 ? null : rows.get(rows.size() - 1).getAsJsonObject();
    }

    /**
     * Cancels trip 1002 from Planificado. The assertions tie the dialog's first motive to IdMotivo
     * 21 and the cancelled state to IdEstadoViaje 4.
     */
    @Test
    public void aPlannedTripIsCancelledWithTheMotiveTheTransitionAsksFor() {
        DetalleViajesActivity detail = openDetail(1002).get();
        chooseState(detail, "Anulado");

        // The transition requires a motive: the executor asks for it.
        AlertDialog motivos = ShadowAlertDialog.getLatestAlertDialog();
        ListView lista = motivos.getListView();
        assertEquals("Falta de unidad", lista.getAdapter().getItem(0).toString());
        shadowOf(lista).performItemClick(0);

        // The server state is awaited before the trace is read, so the trace row for this change
        // exists by then.
        TripsTestSupport.waitUntil(() -> trip(1002).get("IdEstadoViaje").getAsInt() == 4);
        assertEquals(21, lastTrace().get("IdMotivo").getAsInt());
        assertEquals("cambiarEstadoViajeTransicionMotivo", lastTrace().get("Metodo").getAsString());
        // The toast is checked only after the detail finishes, once the whole change has
        // completed.
        TripsTestSupport.waitUntil(detail::isFinishing);
        assertEquals(detail.getString(R.string.msg_operacion_ok), ShadowToast.getTextOfLatestToast());
    }

    /**
     * This is the same cancellation, with the dynamic GPS domain on. The detail must broadcast the
     * tracker's SETUP action and clear the stored active domain.
     */
    @Test
    public void underTheDynamicGpsDomainTheChangeTellsTheTracker() throws Exception {
        scanDynamicDomainQr();

        DetalleViajesActivity detail = openDetail(1002).get();
        chooseState(detail, "Anulado");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog().getListView()).performItemClick(0);
        TripsTestSupport.waitUntil(detail::isFinishing);
        assertEquals(4, trip(1002).get("IdEstadoViaje").getAsInt());
        // Only the last broadcast is checked, so any broadcast sent after the tracker setup would
        // make this fail.
        java.util.List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("com.lanvolor.alvavio.gpstracker.SETUP", sent.get(sent.size() - 1).getAction());
        // The null default tells an unset preference apart from one cleared to empty.
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(detail).getString("_dominio_dyn_activo", null));
    }

    /**
     * Finishing trip 1001 asks for a photo. Once the camera result is delivered, the server must
     * hold state 3 with one photo counted in the trace.
     */
    @Test
    public void finishingATripSendsThePhotoTheTransitionAsksFor() throws Exception {
        DetalleViajesActivity detail = openDetail(1001).get();
        chooseState(detail, "Finalizado");

        Intent camara = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(TomarFotoActivity.class.getName(), camara.getComponent().getClassName());
        // The photo path is in the app's files directory. Its later disappearance shows the trip's
        // photos were cleaned up.
        File foto = new File(RuntimeEnvironment.getApplication().getFilesDir(), "viaje_1001.jpg");
        shadowOf(detail).receiveResult(camara, Activity.RESULT_OK, TestSession.photoTaken(foto));

        TripsTestSupport.waitUntil(() -> trip(1001).get("IdEstadoViaje").getAsInt() == 3);
        assertEquals(1, lastTrace().get("CantidadFotos").getAsInt());
        // The trip's photo files are removed once the server took them.
        TripsTestSupport.waitUntil(() -> !foto.exists());
    }

    /**
     * A cancellation that the server refuses because the trip has already moved on.
     */
    @Test
    public void aChangeTheServerRefusesShowsItsReasonAndTheTripStays() throws Exception {
        DetalleViajesActivity detail = openDetail(1002).get();
        // Meanwhile the trip was started from another device: the cancellation no longer applies.
        TripsTestSupport.post(server, "cambiarEstadoViaje", "{\"IdEstado\":2,\"IdViaje\":1002}");
        chooseState(detail, "Anulado");
        // Any listed motive will do here; the second entry is picked.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog().getListView()).performItemClick(1);

        TripsTestSupport.waitUntil(() -> TripsTestSupport.snackbarText(detail) != null);
        // The snackbar text is passed as the assertion message, so a failure shows what was
        // displayed instead of the refusal.
        assertTrue(TripsTestSupport.snackbarText(detail), TripsTestSupport.snackbarText(detail).contains("no puede pasar de En curso a Anulado"));
        // The refused change leaves the server at state 2 and the detail open for another try.
        assertEquals(2, trip(1002).get("IdEstadoViaje").getAsInt());
        assertTrue(!detail.isFinishing());
    }

    /**
     * The external reference is edited through the menu dialog. The header row then shows it after
     * a "- " separator, and a snackbar confirms the change.
     */
    @Test
    public void theExternalReferenceIsEditedOnTheServerAndShownInTheHeader() {
        DetalleViajesActivity detail = openDetail(1002).get();
        shadowOf(detail).clickMenuItem(R.id.action_editar_referenciaexterna);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's custom view is the EditText itself, hence the direct cast.
        EditText ref = (EditText) shadowOf(dialog).getView();
        ref.setText("RET-GBA-77");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The server value and the header are awaited separately, because the header changes
        // asynchronously after the request.
        TripsTestSupport.waitUntil(() -> "RET-GBA-77".equals(trip(1002).get("ReferenciaExterna").getAsString()));
        TextView header = detail.findViewById(R.id.custom_layout_detail_row_2);
        TripsTestSupport.waitUntil(() -> header.getText().toString().endsWith("- RET-GBA-77"));
        assertEquals(detail.getString(R.string.referencia_modificada), TripsTestSupport.snackbarText(detail));
    }

    /** With PermanecerDetalleViajes the detail stays open, showing the trip in its new state and that state's transitions. */
    @Test
    public void aCancelledTripStaysOnScreenInItsNewState() throws Exception {
        // The shared server is replaced by one seeded with PermanecerDetalleViajes. The login is
        // repeated so the session talks to the new instance.
        server.stop();
        server = TestSession.startServer(seed -> seed.getAsJsonObject("configuracion").addProperty("PermanecerDetalleViajes", true));
        TestSession.login("chofer1", "1234");
        DetalleViajesActivity detail = openDetail(1002).get();
        TextView estado = detail.findViewById(R.id.custom_layout_detail_row_1);
        // The header row is confirmed at Planificado before the change.
        assertEquals("Planificado", estado.getText().toString());
        chooseState(detail, "Anulado");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog().getListView()).performItemClick(0);

        TripsTestSupport.waitUntil(() -> "Anulado".equals(estado.getText().toString()));
        assertEquals(4, trip(1002).get("IdEstadoViaje").getAsInt());
        assertTrue(!detail.isFinishing());
        // Reopening the sheet after the change lists Anulado's transitions. There are none, so the
        // empty-list text is shown instead.
        detail.findViewById(R.id.activity_detalle_viaje_fab).performClick();
        TripsTestSupport.idle();
        RecyclerView states = EstadoListDialogFragment.getInstance().getView().findViewById(R.id.rv_states_list);
        assertEquals(0, states.getAdapter().getItemCount());
        TextView vacio = EstadoListDialogFragment.getInstance().getView().findViewById(R.id.txt_states_list);
        assertTrue(vacio.isShown());
        assertEquals("No hay estados disponibles", vacio.getText().toString());
        // The sheet is dismissed and idled so no dialog stays open when the test ends.
        EstadoListDialogFragment.getInstance().dismiss();
        TripsTestSupport.idle();
    }

    @Test
    public void refreshShowsAResourceAssignedMeanwhile() throws Exception {
        DetalleViajesActivity detail = openDetail(1002).get();
        // Assigned from another device while the detail is open.
        TripsTestSupport.post(server, "asignarRecursosAViaje", "{\"IdsRecursos\":[203],\"IdViaje\":1002}");
        // The refresh menu item reloads the trip after the server-side assignment of resource 203.
        shadowOf(detail).clickMenuItem(R.id.action_bar_refresh);
        androidx.viewpager2.widget.ViewPager2 pages = detail.findViewById(R.id.custom_layout_dot_viewpager_viewpager);
        // Selecting and laying out the page inside the condition repeats it on every poll, until
        // the assigned resource's domain appears on page 1.
        TripsTestSupport.waitUntil(() -> {
            pages.setCurrentItem(1, false);
            TripsTestSupport.layout(pages);
            return TripsTestSupport.texts(pages).stream().anyMatch(t -> t.startsWith("AF789HJ"));
        });
    }

    /** The next screen started from the detail: its class, and the intent for the extras. */
    private static Intent next(DetalleViajesActivity detail, String clase) {
        // getNextStartedActivity returns null when nothing was started, and the next line then
        // throws.
        Intent i = shadowOf(detail).getNextStartedActivity();
        // Explicit intents are matched by class name and implicit ones by action, so clase may be
        // either.
        assertEquals(clase, i.getComponent() != null ? i.getComponent().getClassName() : i.getAction());
        return i;
    }

    /**
     * Every menu entry and button of trip 1001's detail is clicked in turn. Each started intent is
     * taken with next() before the following click, so each check reads exactly one screen.
     */
    @Test
    public void theMenuAndButtonsOpenTheTripsScreensWithTheExtrasTheyRead() {
        DetalleViajesActivity d = openDetail(1001).get();
        // Screen classes not imported here are compared by their full name, built from this
        // package prefix.
        String pkg = "ar.com.lanvolor.alvavio_deliveries_x.legacy.views.";
        shadowOf(d).clickMenuItem(R.id.action_map_detail);
        assertEquals("1001", next(d, pkg + "paradas.activities.KmlActivityMap").getStringExtra("idViaje"));
        shadowOf(d).clickMenuItem(R.id.action_ver_documentos);
        assertTrue(next(d, pkg + "paradas.activities.ParadaArchivosActivity").getBooleanExtra("isDocuments", false));
        shadowOf(d).clickMenuItem(R.id.action_bar_historial_incidencia);
        assertEquals(1001, next(d, pkg + "incidencias.activity.HistorialIncidencia").getIntExtra("IdViaje", 0));
        shadowOf(d).clickMenuItem(R.id.action_bar_incidencia);
        assertEquals("Viaje", next(d, pkg + "paradas.activities.CargaIncidencia").getStringExtra("entidad"));

        // The session's ActionIntents entry for trips, an implicit intent with the trip's ids.
        androidx.appcompat.widget.Toolbar toolbar = d.findViewById(R.id.content_detalle_viajes_toolbar);
        // The custom entry is found by its title among the toolbar's items. If no item has that
        // title, custom stays null and invoke throws.
        android.view.MenuItem custom = null;
        for (int i = 0; i < toolbar.getMenu().size(); i++) {
            if ("Resumen de cobros".contentEquals(toolbar.getMenu().getItem(i).getTitle())) custom = toolbar.getMenu().getItem(i);
        }
        ((androidx.appcompat.view.menu.MenuItemImpl) custom).invoke();
        assertEquals(1001, next(d, "ar.com.lanvolor.alvavio_deliveries.RESUMEN_TRANSACCIONAL").getIntExtra("IdViaje", 0));

        // Each remaining button is checked for the extras its screen reads: the search type for
        // the scanner, an int IdViaje for most, and the whole Viaje for the disposables screen.
        d.findViewById(R.id.activity_detalle_viaje_bt_busqueda_escaner).performClick();
        assertEquals(ar.com.lanvolor.alvavio_deliveries_x.legacy.views.manejo_recursos.BusquedaYQRRecursoActivity.SEARCH_TYPE.SCANNED,
                next(d, pkg + "manejo_recursos.BusquedaYQRRecursoActivity").getSerializableExtra("tipo_busqueda"));
        d.findViewById(R.id.activity_detalle_viaje_bt_doc_ctrl).performClick();
        assertEquals(1001, next(d, ControlDocumentacionActivity.class.getName()).getIntExtra("IdViaje", 0));
        d.findViewById(R.id.activity_detalle_viaje_bt_asignar_recursos).performClick();
        assertEquals(1001, next(d, AsignarRecursosNoNominadosViajeActivity.class.getName()).getIntExtra("IdViaje", 0));
        d.findViewById(R.id.activity_detalle_viaje_bt_admin_descartables).performClick();
        assertEquals(1001, ((Viaje) next(d, AdministrarRecursosDescartablesActivity.class.getName()).getSerializableExtra("Viaje")).getIdViaje());
    }

    /**
     * The trip map started from the detail is brought up, and its map fragment is polled until
     * trip 1001's two drawings are polygons.
     */
    @Test
    public void theTripMapAddsTheTripsDrawingsAsLayers() {
        DetalleViajesActivity d = openDetail(1001).get();
        shadowOf(d).clickMenuItem(R.id.action_map_detail);
        // The started intent is handed to TestSession.show, which returns the running map
        // activity.
        KmlActivityMap kml = TestSession.show(shadowOf(d).getNextStartedActivity());
        StandInMap map = ((SupportMapFragment) kml.getSupportFragmentManager().findFragmentById(R.id.map)).standIn();
        TripsTestSupport.waitUntil(() -> map.polygons().size() == 2);
        // One polygon must pass through this coordinate, which ties a layer to the trip's
        // drawings.
        assertTrue(map.polygons().stream().anyMatch(p -> p.getPoints().contains(new LatLng(-34.55, -58.47))));
    }

    /** The map's layer search before any layer is listed: a search finds nothing. */
    @Test
    public void aLayerSearchWithNoLayersFindsNothing() {
        // The same empty list backs both the drawing list adapter and the search adapter.
        java.util.List<String> capas = new java.util.ArrayList<>();
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        // The one-element array lets the filter callback write its count from inside the lambda.
        // The -1 marks "no result yet", because the filter reports back asynchronously.
        int[] halladas = {-1};
        new SearchBaseAdapter<>(new DibujosListAdapter(ctx, capas, capa -> { }), capas, ctx).getFilter().filter("zona", n -> halladas[0] = n);
        TripsTestSupport.waitUntil(() -> halladas[0] >= 0);
        // With no layers listed, "zona" matches zero entries.
        assertEquals(0, halladas[0]);
    }

    /** "Rendir recursos" on the detail of trip 1001, finished meanwhile: the rendition it starts, with the trip's resources. */
    private ValidaRecursos rendition(DetalleViajesActivity detail) {
        // Precondition: trip 1001 is already in state 3 on the server, which every caller posts
        // first.
        detail.findViewById(R.id.activity_detalle_viaje_bt_rendir_recursos).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivityForResult().intent;
        // The Modo extra is checked on the intent before the screen is built from that same
        // intent.
        assertEquals(3, intent.getIntExtra("Modo", 0));
        ValidaRecursos screen = Robolectric.buildActivity(ValidaRecursos.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Four rows must load before check can tap any of them.
        TripsTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 4);
        return screen;
    }

    /** Taps the resource's row; a quantity, when given, is typed where it is asked. */
    private static void check(ValidaRecursos screen, String descripcion, String cantidad) {
        // The rows are laid out first so every position has a view holder.
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        TripsTestSupport.layout(list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            android.view.View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (!descripcion.equals(((TextView) row.findViewById(R.id.seleccion_recursos_row_descripcion)).getText().toString())) continue;
            // Tapping toggles the row's check. A row tapped twice ends unchecked, which the resent
            // rendition relies on.
            row.performClick();
            // With a quantity, the row asks for it in a dialog whose view is the EditText. For
            // example, 5 of trip 1001's 8 pallets go to the destination and 3 stay as the
            // transport's leftover.
            if (cantidad != null) {
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                ((EditText) shadowOf(dialog).getView()).setText(cantidad);
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
            TripsTestSupport.idle();
            return;
        }
        // A missing exact description fails the test instead of silently tapping nothing.
        throw new AssertionError("no row " + descripcion);
    }

    /** The list laid out, the row showing the resource. */
    private static android.view.View row(RecyclerView list, String descripcion) {
        // The list is laid out again because checking can reorder the rows, so a view held from
        // earlier may now show another resource.
        TripsTestSupport.layout(list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            android.view.View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (descripcion.equals(((TextView) row.findViewById(R.id.seleccion_recursos_row_descripcion)).getText().toString())) return row;
        }
        throw new AssertionError("no row " + descripcion);
    }

    /** With the company's rendition photos on, a checked resource offers its photo button. */
    @Test
    public void aCheckedResourceOffersItsPhotoInTheRendition() throws Exception {
        // Trip 1001 is finished on the server first, the precondition rendition() relies on.
        TripsTestSupport.post(server, "cambiarEstadoViaje", "{\"IdEstado\":3,\"IdViaje\":1001}");
        ValidaRecursos screen = rendition(openDetail(1001).get());
        check(screen, "Precinto 000451", null);
        // The photo button is read from a freshly found row, since the checked row may have moved.
        assertTrue(row(screen.findViewById(R.id.recycler_view), "Precinto 000451").findViewById(R.id.bnt_foto_recurso).isShown());
    }

    /** A photo taken for a checked resource stays on its row when checking another moves the rows. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the photo is decoded
    public void aResourcesPhotoStaysOnItsRowAsTheRowsMove() throws Exception {
        TripsTestSupport.post(server, "cambiarEstadoViaje", "{\"IdEstado\":3,\"IdViaje\":1001}");
        ValidaRecursos screen = rendition(openDetail(1001).get());
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        check(screen, "Precinto 000451", null);
        // The photo button of the checked 451 row starts the camera screen for a result.
        row(list, "Precinto 000451").findViewById(R.id.bnt_foto_recurso).performClick();
        Intent camara = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(TomarFotoActivity.class.getName(), camara.getComponent().getClassName());
        // A temporary file is delivered as the photo taken.
        shadowOf(screen).receiveResult(camara, Activity.RESULT_OK, TestSession.photoTaken(File.createTempFile("recurso", ".jpg")));
        // Checking 453 moves the rows, which is the change the photo must survive.
        check(screen, "Precinto 000453", null);

        // The photo marker follows the resource: it is visible on 451's row and gone on 453's.
        assertEquals(android.view.View.VISIBLE, row(list, "Precinto 000451").findViewById(R.id.foto_presente).getVisibility());
        assertEquals(android.view.View.GONE, row(list, "Precinto 000453").findViewById(R.id.foto_presente).getVisibility());
    }

    /** Continues, confirming that not all the trip's resources are rendered. */
    private static void send(ValidaRecursos screen) {
        // Continue asks for confirmation when only part of the resources is rendered. That dialog
        // is an androidx one, found as the latest dialog.
        screen.findViewById(R.id.activity_valida_recursos_continuar).performClick();
        TripsTestSupport.idle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TripsTestSupport.idle();
    }

    /** The resources at a place of the stand-in, as "IdRecurso x Cantidad". */
    private java.util.List<String> at(String tabla, String clave, int id) {
        // Collects the rows of the given table whose clave column equals id, in stored order,
        // formatted so tests can compare whole lists.
        java.util.List<String> out = new java.util.ArrayList<>();
        for (JsonElement e : server.store().snapshot(tabla)) {
            JsonObject row = e.getAsJsonObject();
            // A row lacking clave, IdRecurso or Cantidad makes getAsInt throw here.
            if (row.get(clave).getAsInt() == id) out.add(row.get("IdRecurso").getAsInt() + "x" + row.get("Cantidad").getAsInt());
        }
        return out;
    }

    /**
     * With RendirRecursosYCambiarEstadoViaje off, the rendition is sent on its own, without a
     * state change.
     */
    @Test
    public void twoResourcesRenderedToTheChosenStopAreThereAndNoLongerListed() throws Exception {
        server.stop();
        server = TestSession.startServer(seed -> seed.getAsJsonObject("configuracion").addProperty("RendirRecursosYCambiarEstadoViaje", false));
        TestSession.login("chofer1", "1234");
        TripsTestSupport.post(server, "cambiarEstadoViaje", "{\"IdEstado\":3,\"IdViaje\":1001}");
        ValidaRecursos screen = rendition(openDetail(1001).get());
        android.widget.Spinner destinos = screen.findViewById(R.id.sp_destino_rendicion);
        // More than three destinations must load before the search. The loop below has no bound
        // and runs past the last entry if no name matches.
        TripsTestSupport.waitUntil(() -> destinos.getAdapter() != null && destinos.getAdapter().getCount() > 3);
        assertEquals("Depósito Central Barracas", destinos.getAdapter().getItem(0).toString()); // the trip's arrival depot
        int i = 0;
        while (!destinos.getAdapter().getItem(i).toString().startsWith("Supermercado Los Andes")) i++;
        // Selecting the stop makes it the rendition's destination.
        destinos.setSelection(i);
        check(screen, "Precinto 000452", null);
        check(screen, "Precinto 000453", null);
        send(screen);

        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // The two moved seals leave the list, so four rows become two.
        TripsTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(screen.getString(R.string.msg_recursos_movidos_ok), ShadowToast.getTextOfLatestToast());
        // Seals 232 and 233 now sit at stop 2005. The trip keeps 201, 211, all 8 pallets of 221
        // and seal 231.
        assertEquals(java.util.Arrays.asList("232x1", "233x1"), at("paradaRecursos", "IdParada", 2005));
        assertEquals(java.util.Arrays.asList("201x1", "211x1", "221x8", "231x1"), at("viajeRecursos", "IdViaje", 1001));
    }

    /** Refused as one of its resources was rendered meanwhile, the rendition sent again returns the same leftover to the transport. */
    @Test
    public void aRenditionSentAgainAfterARefusalReturnsTheSameLeftoverToTheTransport() throws Exception {
        // Same seed as the previous test, so the rendition is sent without a state change.
        server.stop();
        server = TestSession.startServer(seed -> seed.getAsJsonObject("configuracion").addProperty("RendirRecursosYCambiarEstadoViaje", false));
        TestSession.login("chofer1", "1234");
        java.util.List<String> transporte = new java.util.ArrayList<>();
        // A listener on the shared request queue records each rendirRecursos request's
        // recursos_transporte as "IdRecursoxCantidad" words. This lets the test see what each
        // attempt returned to the transport.
        RequestManager.getInstance().queue().addRequestFinishedListener(request -> {
            if (!request.getUrl().endsWith("/rendirRecursos")) return;
            try {
                org.json.JSONArray a = new JSONObject(new String(request.getBody(), "UTF-8")).getJSONArray("recursos_transporte");
                StringBuilder enviados = new StringBuilder();
                for (int i = 0; i < a.length(); i++) enviados.append(a.getJSONObject(i).getInt("IdRecurso")).append("x").append(a.getJSONObject(i).getInt("Cantidad")).append(" ");
                transporte.add(enviados.toString().trim());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        TripsTestSupport.post(server, "cambiarEstadoViaje", "{\"IdEstado\":3,\"IdViaje\":1001}");
        ValidaRecursos screen = rendition(openDetail(1001).get());
        // Five pallets go to the destination and the other 3 remain as the transport's leftover.
        check(screen, "Pallet Arlog 1,00 x 1,20", "5");
        check(screen, "Precinto 000451", null);
        // Meanwhile the seal is rendered from another device: the server refuses the rendition.
        TripsTestSupport.post(server, "rendirRecursos", "{\"IdViaje\":1001,\"destino\":{\"IdDeposito\":1,\"IdParada\":-1},\"recursos_destino\":[{\"IdRecurso\":231,\"Cantidad\":1}]}");
        // This first send is refused, because seal 231 has already left the trip.
        send(screen);
        // The wait is for one captured request and for the refusal toast naming the reason.
        TripsTestSupport.waitUntil(() -> transporte.size() == 1 && String.valueOf(ShadowToast.getTextOfLatestToast()).contains("no está en el viaje"));
        // Tapping the seal again unchecks it, so the second attempt sends it to the transport too.
        check(screen, "Precinto 000451", null);
        send(screen);

        TripsTestSupport.waitUntil(() -> screen.getString(R.string.msg_recursos_movidos_ok).equals(ShadowToast.getTextOfLatestToast()));
        // Both attempts return the leftover 221x3. The second also carries 231 with 232 and 233.
        // Depot 1 ends with the 231 rendered elsewhere and the 5 pallets.
        assertEquals(java.util.Arrays.asList("232x1 233x1 221x3", "231x1 232x1 233x1 221x3"), transporte);
        assertEquals(java.util.Arrays.asList("231x1", "221x5"), at("depositoRecursos", "IdDeposito", 1));
    }

    /**
     * Under the default seed, the rendition and the state change go together: after sending, the
     * state sheet is shown and Rendido is chosen on it.
     */
    @Test
    public void theTripsStateChangeMovesTheRenderedResourcesAndTheTripReadsBackRendered() throws Exception {
        TripsTestSupport.post(server, "cambiarEstadoViaje", "{\"IdEstado\":3,\"IdViaje\":1001}");
        DetalleViajesActivity detail = openDetail(1001).get();
        ValidaRecursos screen = rendition(detail);
        check(screen, "Pallet Arlog 1,00 x 1,20", "5");
        check(screen, "Precinto 000451", null);
        send(screen);
        // The sheet is already shown by the rendition, so tapState uses it directly without the
        // FAB.
        tapState("Rendido");

        TripsTestSupport.waitUntil(screen::isFinishing);
        assertEquals(5, trip(1001).get("IdEstadoViaje").getAsInt());
        assertEquals("cambiarEstadoViajeYMoverRecursosADestino", lastTrace().get("Metodo").getAsString());
        // Depot 1 holds the 5 pallets and seal 231. The trip keeps 3 pallets and the unchecked 232
        // and 233.
        assertEquals(java.util.Arrays.asList("221x5", "231x1"), at("depositoRecursos", "IdDeposito", 1));
        assertEquals(java.util.Arrays.asList("201x1", "211x1", "221x3", "232x1", "233x1"), at("viajeRecursos", "IdViaje", 1001));
        // Back on the detail, the trip list is read again.
        shadowOf(detail).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // After the rendition's result reaches the detail, the detail reads the trips again and
        // its header row must show Rendido.
        TextView estado = detail.findViewById(R.id.custom_layout_detail_row_1);
        TripsTestSupport.waitUntil(() -> "Rendido".equals(estado.getText().toString()));
        // The sheet is dismissed and idled so no dialog outlives the test.
        EstadoListDialogFragment.getInstance().dismiss();
        TripsTestSupport.idle();
    }

    /** With the transport's signature asked, the rendition goes out signed once it is taken. */
    @Test
    public void theRenditionGoesOutSignedOnceTheTransportsSignatureIsTaken() throws Exception {
        // The seed turns on the transport's signature for renditions; login is repeated against
        // the new server.
        server.stop();
        server = TestSession.startServer(seed -> seed.getAsJsonObject("configuracion").addProperty("PermiteFirmarRendicionRecursosTransporte", true));
        TestSession.login("chofer1", "1234");
        TripsTestSupport.post(server, "cambiarEstadoViaje", "{\"IdEstado\":3,\"IdViaje\":1001}");
        ValidaRecursos screen = rendition(openDetail(1001).get());
        check(screen, "Pallet Arlog 1,00 x 1,20", "5"); // the other 3 go back to the transport
        check(screen, "Precinto 000451", null);
        send(screen);
        tapState("Rendido");

        // Choosing Rendido starts the signature screen for a result.
        org.robolectric.shadows.ShadowActivity.IntentForResult firma = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Firma.class.getName(), firma.intent.getComponent().getClassName());
        File signed = File.createTempFile("firma", ".jpg");
        // The signature result carries the image path under PATH_FIRMA, with result code 8000.
        shadowOf(screen).receiveResult(firma.intent, 8000, new Intent().putExtra("PATH_FIRMA", signed.getAbsolutePath()));
        TripsTestSupport.waitUntil(screen::isFinishing);
        assertEquals(5, trip(1001).get("IdEstadoViaje").getAsInt());
        // The trace names the signed variant of the combined change.
        assertEquals("cambiarEstadoViajeYMoverRecursosADestinoConFirma", lastTrace().get("Metodo").getAsString());
        EstadoListDialogFragment.getInstance().dismiss();
        TripsTestSupport.idle();
    }

    @Test
    public void withNoDestinationToChooseTheRenditionAsksForOne() throws Exception {
        // The shared server is replaced, so login below is needed again.
        server.stop();
        // A company without depots and trips without stops: the rendition has no destination to offer.
        server = TestSession.startServer(seed -> {
            seed.add("depositos", new JsonArray());
            seed.add("paradas", new JsonArray());
        });
        TestSession.login("chofer1", "1234");
        TripsTestSupport.post(server, "cambiarEstadoViaje", "{\"IdEstado\":3,\"IdViaje\":1001}");
        ValidaRecursos screen = rendition(openDetail(1001).get());
        check(screen, "Precinto 000452", null);
        send(screen);
        tapState("Rendido");

        // Without a destination, the rendition stops with the selection error, and the form stays
        // visible for another choice.
        assertEquals(screen.getString(R.string.error_seleccionar_deposito), TripsTestSupport.snackbarText(screen));
        assertTrue(screen.findViewById(R.id.valida_recursos_content_form).isShown());
        // Nothing changed on the server: the trip stays at state 3 and seal 232 is still on it.
        assertEquals(3, trip(1001).get("IdEstadoViaje").getAsInt());
        assertTrue(at("viajeRecursos", "IdViaje", 1001).contains("232x1"));
        EstadoListDialogFragment.getInstance().dismiss();
        TripsTestSupport.idle();
    }

    /** Back on the QR page after the resources page, its share button still sends the trip's QR text. */
    @Test
    public void theQrPageSharesItsTextAfterPagingBackToIt() {
        DetalleViajesActivity detail = openDetail(1001).get();
        androidx.viewpager2.widget.ViewPager2 pages = detail.findViewById(R.id.custom_layout_dot_viewpager_viewpager);
        // Paging 2, 1 and 2 leaves the QR page and returns to it, laying out after each move.
        for (int page : new int[]{2, 1, 2}) {
            pages.setCurrentItem(page, false);
            TripsTestSupport.layout(pages);
        }
        while (shadowOf(detail).getNextStartedActivity() != null) ;
        pages.findViewById(R.id.content_detalle_page_info_bt_share).performClick();
        Intent share = shadowOf(detail).getNextStartedActivity();
        // The share goes through a chooser whose EXTRA_INTENT carries the text. That text must
        // begin with the trip's QR prefix and id.
        assertTrue(share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT).startsWith("VIAJE|1001|"));
    }
}
