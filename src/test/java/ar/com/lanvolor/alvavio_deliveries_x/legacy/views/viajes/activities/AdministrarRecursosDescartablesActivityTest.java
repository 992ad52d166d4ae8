/*
 * Drives AdministrarRecursosDescartablesActivity under Robolectric against the StubServer that
 * TripsTestSupport.login starts and logs in to before each test, and tearDown stops after it. Each
 * test loads trip 1001 through a ViajeParadaItemReq and passes it in the launch Intent. It then
 * clicks a row's keep or use button and the continue button. Outcomes are read from the server's
 * stored rows (viajes, viajeRecursos), from the activity's result Intent or from the snackbar.
 * Helpers find a list row by the text it shows and fetch one trip-resource row from the store
 * snapshot.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.viajes.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Viaje;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ViajeParadaItem;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ViajeParadaItemReq;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager;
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

/** trip-disposables: the trip's disposable resources, the one in use and the stops kept for them. */
@RunWith(RobolectricTestRunner.class)
public class AdministrarRecursosDescartablesActivityTest {

    /**
     * Assigned in setUp from TripsTestSupport.login; tearDown stops whichever instance it holds.
     */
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
     * Queues a ViajeParadaItemReq whose success callback sets the one-element array, since a
     * lambda cannot assign a local. It waits on the main looper until that flag is set and only
     * then reads trip 1001 from the ViajeParadaItem singleton, so the read comes after the
     * response has been handled.
     */
    private static Viaje trip1001() {
        boolean[] done = {false};
        RequestManager.getInstance().queue().add(new ViajeParadaItemReq(ok -> done[0] = true, null));
        TripsTestSupport.waitUntil(() -> done[0]);
        return ViajeParadaItem.getInstance().getViaje(1001);
    }

    /**
     * Lays the RecyclerView out first so its holders are bound, then returns the first row whose
     * texts include descripcion, or fails with every text in the list. It relies on each position
     * being bound by that 1080-wide layout.
     */
    private static RecyclerView.ViewHolder row(AdministrarRecursosDescartablesActivity a, String descripcion) {
        RecyclerView rv = a.findViewById(R.id.rv_adm_descartables);
        TripsTestSupport.layout(rv);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            if (TripsTestSupport.texts(h.itemView).contains(descripcion)) return h;
        }
        throw new AssertionError(descripcion + " not in " + TripsTestSupport.texts(rv));
    }

    /**
     * Scans the store's viajeRecursos snapshot for trip 1001's row of the given resource, or
     * returns null when there is none.
     */
    private JsonObject assignment(int idRecurso) {
        for (JsonElement e : server.store().snapshot("viajeRecursos")) {
            JsonObject vr = e.getAsJsonObject();
            if (vr.get("IdViaje").getAsInt() == 1001 && vr.get("IdRecurso").getAsInt() == idRecurso) return vr;
        }
        return null;
    }

    /**
     * Keeps seal 000452 for a stop, makes it the one in use and confirms. The server must then
     * hold resource 232 in use on trip 1001, 232 kept for stop order 7005 and resource 231 marked
     * discarded, and the result Intent must carry 232.
     */
    @Test
    public void aDisposableIsKeptForAStopAndThenUsedInPlaceOfTheOneInUse() {
        // As DetalleViajesActivity.administrarRecursosDescartables starts it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdministrarRecursosDescartablesActivity.class)
                .putExtra("Viaje", trip1001());
        AdministrarRecursosDescartablesActivity a = Robolectric.buildActivity(AdministrarRecursosDescartablesActivity.class, intent).setup().get();

        // Keep seal 000452 for the stop that needs one on delivery.
        row(a, "Precinto 000452").itemView.findViewById(R.id.btn_recurso_descartable_asignar).performClick();
        // The keep button opens a sheet dialog whose accept button records the keep.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.btn_acepar_asignar_recurso_domicilio).performClick();
        // ... and use it now.
        row(a, "Precinto 000452").itemView.findViewById(R.id.btn_recurso_descartable_usar).performClick();

        // Continue opens the confirmation dialog, and the idle lets it show before it is fetched.
        a.findViewById(R.id.activity_adm_descartables_continuar).performClick();
        TripsTestSupport.idle();
        Dialog confirmar = ShadowDialog.getLatestDialog();
        Spinner visitar = confirmar.findViewById(R.id.sp_domicilio_visitar);
        // The stops-to-visit spinner must preselect stop order 7005, the stop the seal was kept
        // for.
        assertEquals(7005, ((Parada) visitar.getSelectedItem()).getIdDomicilioOrdenOK());
        assertFalse(confirmar.findViewById(R.id.tv_dialog_recurso_descartable_elegido_error).isShown());
        TripsTestSupport.idle();
        confirmar.findViewById(R.id.btn_confirmar_recurso_descartable).performClick();

        // Waits on the main looper until the activity finishes, before the store is read.
        TripsTestSupport.waitUntil(a::isFinishing);
        JsonObject viaje = null;
        // The last viajes row with IdViaje 1001 wins, and viaje stays null if there is none.
        for (JsonElement e : server.store().snapshot("viajes")) if (e.getAsJsonObject().get("IdViaje").getAsInt() == 1001) viaje = e.getAsJsonObject();
        assertEquals(232, viaje.get("IdRecursoEnUso").getAsInt());
        assertEquals(7005, assignment(232).get("IdDomicilioOrden").getAsInt());
        assertTrue(assignment(231).get("Descartado").getAsBoolean());
        assertEquals(232, shadowOf(a).getResultIntent().getIntExtra("IdRecursoSeleccionado", 0));
    }

    /**
     * Keeps resource 232 for stop order 7005 through the service, then opens the screen in
     * delivery mode and uses the seal. IdDomicilioOrden must come back as a long extra:
     * getLongExtra returns its default 0 for an extra stored as an int, so the 7005L check fails
     * if the extra's type changes.
     */
    @Test
    public void onADeliveryTheStopChosenComesBackAsTheLongTheStopChangeReads() throws Exception {
        // Posted before trip1001 runs below, so the trip read for the Intent already carries the
        // keep.
        TripsTestSupport.post(server, "establecerRecursoEnUsoYPreasignadosDomicilio",
                "{\"recurso_descartable_a_usar\":{\"IdViaje\":1001,\"IdRecurso\":0,\"IdDomicilioOrden\":0,\"DescartarUtilizado\":false,\"Fotos\":[]},"
                        + "\"recursos_domicilio\":[{\"IdRecurso\":232,\"IdDomicilioOrden\":7005}]}");
        // As CambioEstadoParada starts it for a stop whose delivery takes a disposable.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdministrarRecursosDescartablesActivity.class)
                .putExtra("Viaje", trip1001())
                .putExtra("modoEntregaDomicilio", true)
                .putExtra("IdDomicilioActual", 0);
        AdministrarRecursosDescartablesActivity a = Robolectric.buildActivity(AdministrarRecursosDescartablesActivity.class, intent).setup().get();
        row(a, "Precinto 000452").itemView.findViewById(R.id.btn_recurso_descartable_usar).performClick();
        a.findViewById(R.id.activity_adm_descartables_continuar).performClick();
        TripsTestSupport.idle();
        Dialog confirmar = ShadowDialog.getLatestDialog();
        TripsTestSupport.idle();
        confirmar.findViewById(R.id.btn_confirmar_recurso_descartable).performClick();

        // Only the result is checked here, not the store.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        assertEquals(232, result.getIntExtra("IdNuevoRecursoDescartableAUsar", 0));
        assertEquals(7005L, result.getLongExtra("IdDomicilioOrden", 0));
    }

    /**
     * Choosing seal 000451, the one already in use, and continuing must bring up the being-used
     * snackbar.
     */
    @Test
    public void theResourceAlreadyInUseIsNotChosenAgain() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdministrarRecursosDescartablesActivity.class)
                .putExtra("Viaje", trip1001());
        AdministrarRecursosDescartablesActivity a = Robolectric.buildActivity(AdministrarRecursosDescartablesActivity.class, intent).setup().get();
        row(a, "Precinto 000451").itemView.findViewById(R.id.btn_recurso_descartable_usar).performClick();
        a.findViewById(R.id.activity_adm_descartables_continuar).performClick();
        TripsTestSupport.idle();
        assertEquals(a.getString(R.string.msg_recurso_descartable_siendo_utilizado), TripsTestSupport.snackbarText(a));
    }
}
