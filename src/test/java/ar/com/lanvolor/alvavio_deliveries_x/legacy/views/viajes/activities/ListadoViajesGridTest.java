/*
 * Robolectric tests for the trips-list activity, each run against a stub backend that is started
 * and logged into before the test and stopped after it. Each test opens the activity with an
 * Intent and waits until the list adapter holds the two seeded trips. It lays out the list when it
 * needs view holders. Then it clicks cards, the find button or date-picker buttons, and checks the
 * views and the Intent that was started. Two tests swap in a server whose seed JSON they change
 * first, so they must log in again before opening the screen. The stop-block test plays the job
 * scheduler by hand: it waits for pending job 1003, cancels it and calls the job service's work
 * method by reflection.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.viajes.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.TestSession;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.jobs.PullJobObtenerParadasPorId;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Viaje;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ViajeParadaItem;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities.ListadoParadas;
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

/** trips-list: the driver's trips from the main menu's card, the day filter, a card opens the stops. */
@RunWith(RobolectricTestRunner.class)
public class ListadoViajesGridTest {

    /**
     * Backend for the current test. Tests that reseed reassign this field, so tearDown stops the
     * replacement server and not the one that is already stopped.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Starts the stub backend and logs in before each test, so every activity opened below
        // finds a session.
        server = TripsTestSupport.login();
    }

    @After
    public void tearDown() {
        // Stopping the server here keeps one test's backend from serving the next test.
        server.stop();
    }

    private ListadoViajesGrid open(Intent intent) {
        // setup() takes the activity through create, start and resume, so its service binding and
        // first load have begun before the test inspects it.
        ListadoViajesGrid grid = Robolectric.buildActivity(ListadoViajesGrid.class, intent).setup().get();
        return grid;
    }

    private static RecyclerView list(ListadoViajesGrid grid) {
        // The adapter of this list can be null until the first load arrives, which is why every
        // wait condition checks it for null before counting items.
        return grid.findViewById(R.id.listado_viajes_rv);
    }

    @Test
    public void listsTheDriversTripsAndACardOpensTheTripsStops() {
        // Card 1001 of the main menu starts the screen without extras.
        ListadoViajesGrid grid = open(new Intent(RuntimeEnvironment.getApplication(), ListadoViajesGrid.class));
        // Bound while shown, through its injected connection, as the main menu does.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().contains(grid.serviceConnection));
        RecyclerView rv = list(grid);
        // Count 2 is the default seed's two trips, HR-1001 and HR-1002, which are checked by text
        // below.
        TripsTestSupport.waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        // Without a layout pass no view holders exist, and findViewHolderForAdapterPosition would
        // return null.
        TripsTestSupport.layout(rv);

        List<String> texts = TripsTestSupport.texts(rv);
        assertTrue(texts.toString(), texts.contains("HR-1001") && texts.contains("HR-1002"));
        View hr1001 = rv.findViewHolderForAdapterPosition(0).itemView; // its untreated alarms 7001 and 7002
        assertEquals(View.VISIBLE, hr1001.findViewById(R.id.item_alarm_treatment_container).getVisibility());
        // The main counter must show exactly the number of untreated alarms named on the card line
        // above.
        assertEquals("2", ((TextView) hr1001.findViewById(R.id.item_alarm_main_counter_textview)).getText().toString());
        assertNotNull(((ImageView) hr1001.findViewById(R.id.item_viaje_alarm_icon)).getDrawable());

        // Clicking the first card must start the stops screen and pass along the trip's id and its
        // stop count.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(grid).getNextStartedActivity();
        assertEquals(ListadoParadas.class.getName(), next.getComponent().getClassName());
        // Adapter position 0 is compared with index 0 of the shared ViajeParadaItem singleton, so
        // the list must keep the singleton's order.
        Viaje primero = ViajeParadaItem.getInstance().getViajes().get(0);
        assertEquals(primero.getIdViaje(), next.getIntExtra("IdViaje", 0));
        assertEquals(primero.getNumeroDeParadas(), next.getIntExtra("cantidad_paradas", 0));
    }

    /** Stops by blocks: the stop list opened before the blocks arrive shows them once they are in. */
    @Test
    public void theStopListOpenedDuringTheBlockDownloadShowsTheStopsOnceIn() throws Exception {
        server.stop();
        // The reseeded configuration sets Paradas_Por_Bloques to 20, so stops arrive in blocks
        // through the job rather than with the trip list.
        server = TestSession.startServer(seed -> seed.getAsJsonObject("configuracion").addProperty("Paradas_Por_Bloques", 20));
        // The new server has no session, so the test logs in again before the activity opens.
        TestSession.login("chofer1", "1234");
        ListadoViajesGrid grid = open(new Intent(RuntimeEnvironment.getApplication(), ListadoViajesGrid.class));
        RecyclerView rv = list(grid);
        TripsTestSupport.waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        TripsTestSupport.layout(rv);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        // TestSession.show starts the stops activity from the Intent that the card click recorded.
        ListadoParadas stops = TestSession.show(shadowOf(grid).getNextStartedActivity());
        RecyclerView rows = stops.findViewById(R.id.list_paradas_main);
        // Before any block is processed, the stops list is either unbound or empty.
        assertTrue(rows.getAdapter() == null || rows.getAdapter().getItemCount() == 0);

        // Plays JobScheduler: the download's blocks, then its end.
        JobScheduler jobs = (JobScheduler) grid.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // onHandleWork is not public, so the test reaches it by reflection with setAccessible.
        java.lang.reflect.Method work = PullJobObtenerParadasPorId.class.getDeclaredMethod("onHandleWork", Intent.class);
        work.setAccessible(true);
        // Each of the two passes waits for job 1003 to be pending and cancels it so the
        // scheduler's own copy cannot also run. It then runs one round of work on a fresh service
        // instance with an empty Intent.
        for (int block = 0; block < 2; block++) {
            TripsTestSupport.waitUntil(() -> shadowOf(jobs).getPendingJob(1003) != null);
            jobs.cancel(1003);
            work.invoke(Robolectric.buildService(PullJobObtenerParadasPorId.class).create().get(), new Intent());
        }
        // The stops screen that is already open must refresh by itself once the blocks are stored.
        // Its row count must equal the stops the singleton holds for the trip id the screen
        // received.
        TripsTestSupport.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        assertEquals(ViajeParadaItem.getInstance().getParadasByIdViaje(stops.getIntent().getIntExtra("IdViaje", 0)).size(),
                rows.getAdapter().getItemCount());
    }

    @Test
    public void theSearchBoxShowsOnlyTheTripsOfTheDayPicked() {
        ListadoViajesGrid grid = open(new Intent(RuntimeEnvironment.getApplication(), ListadoViajesGrid.class));
        RecyclerView rv = list(grid);
        TripsTestSupport.waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);

        // The find button opens a DatePickerDialog, which getLatestDialog then returns.
        grid.findViewById(R.id.button_find).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // No seeded trip falls on yesterday, so filtering by that day must empty the list and show
        // the status message.
        Calendar ayer = Calendar.getInstance();
        ayer.add(Calendar.DAY_OF_MONTH, -1);
        dialog.updateDate(ayer.get(Calendar.YEAR), ayer.get(Calendar.MONTH), ayer.get(Calendar.DAY_OF_MONTH));
        // The positive button applies the picked day. idle() lets the posted work finish before
        // the assertions run.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TripsTestSupport.idle();
        assertEquals(0, rv.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, grid.findViewById(R.id.viajes_status_message).getVisibility());

        grid.findViewById(R.id.button_find).performClick();
        dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The neutral button clears the day filter: both trips come back and the date label shows
        // the all-dates string.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        TripsTestSupport.idle();
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals(grid.getString(R.string.txt_viajes_todas_las_fechas),
                ((TextView) grid.findViewById(R.id.fecha_viajes)).getText().toString());
    }

    /** After the day filter, the trip with no alarms (HR-1002) shows no alarm counter. */
    @Test
    public void aTripWithoutAlarmsShowsNoCounterAfterTheDayFilter() {
        ListadoViajesGrid grid = open(new Intent(RuntimeEnvironment.getApplication(), ListadoViajesGrid.class));
        RecyclerView rv = list(grid);
        TripsTestSupport.waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        TripsTestSupport.layout(rv);
        grid.findViewById(R.id.button_find).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // today
        TripsTestSupport.idle();
        TripsTestSupport.layout(rv);
        // After filtering to today, position 1 must still be HR-1002, which the text check
        // confirms. isShown is false if the view or any ancestor is hidden.
        View hr1002 = rv.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(TripsTestSupport.texts(hr1002).contains("HR-1002"));
        assertFalse(hr1002.findViewById(R.id.item_alarm_counter_textview).isShown());
        assertFalse(hr1002.findViewById(R.id.item_alarm_main_counter_textview).isShown());
        assertFalse(hr1002.findViewById(R.id.item_alarm_info_button).isShown());
    }

    @Test
    public void theTripsMatchedByAScannedCodeAreShownAsGivenInTheMonitor() {
        // BusquedaYQRRecursoActivity passes the trips its search found.
        ListadoViajesGrid first = open(new Intent(RuntimeEnvironment.getApplication(), ListadoViajesGrid.class));
        // This first screen loads the driver's trips into the singleton, so index 1 exists and can
        // be handed to the monitor screen.
        TripsTestSupport.waitUntil(() -> list(first).getAdapter().getItemCount() == 2);
        ArrayList<Viaje> encontrados = new ArrayList<>();
        encontrados.add(ViajeParadaItem.getInstance().getViajes().get(1));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListadoViajesGrid.class);
        // With "viajes" and "esMonitoreo" set, the screen must list only the trips passed in, one
        // here, and title its toolbar with the monitoring menu string.
        intent.putExtra("viajes", encontrados);
        intent.putExtra("esMonitoreo", true);
        ListadoViajesGrid grid = open(intent);
        TripsTestSupport.idle();
        assertEquals(1, list(grid).getAdapter().getItemCount());
        assertEquals(grid.getString(R.string.menu_principal_monitoreo_viajes),
                ((androidx.appcompat.widget.Toolbar) grid.findViewById(R.id.activity_listado_viajes_toolbar)).getTitle().toString());
    }

    /** An expanded card with an odd number of label/value pairs keeps each label with its value. */
    @Test
    public void anExpandedCardKeepsEachLabelWithItsValue() throws Exception {
        server.stop();
        // Only trip 1002 gets a Varchar3 value, which adds one more label/value pair to its
        // expanded card.
        server = TestSession.startServer(seed -> {
            for (com.google.gson.JsonElement e : seed.getAsJsonArray("viajes")) {
                if (e.getAsJsonObject().get("IdViaje").getAsInt() == 1002) e.getAsJsonObject().addProperty("Varchar3", "Tocar timbre");
            }
        });
        TestSession.login("chofer1", "1234");
        ListadoViajesGrid grid = open(new Intent(RuntimeEnvironment.getApplication(), ListadoViajesGrid.class));
        RecyclerView rv = list(grid);
        TripsTestSupport.waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        TripsTestSupport.layout(rv);
        View card = rv.findViewHolderForAdapterPosition(1).itemView;
        // The toggle expands the card's detail. The left column is read as labels and the right as
        // values.
        card.findViewById(R.id.toggle_button_info).performClick();
        List<String> izquierda = TripsTestSupport.texts(card.findViewById(R.id.detalle_viaje_izquierdo));
        List<String> derecha = TripsTestSupport.texts(card.findViewById(R.id.detalle_viaje_derecho));
        assertTrue(derecha.contains("Tocar timbre"));
        // The failure message prints both columns. The check itself only requires the left column
        // to hold an even number of texts.
        assertEquals(izquierda + " / " + derecha, 0, izquierda.size() % 2);
    }
}
