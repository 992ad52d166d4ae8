/*
 * Robolectric tests for PendingRequestsService. handOver starts the service the way CambiarEstado
 * does and then runs its lifecycle by hand. stored() counts the rows left in PendingDataSource. An
 * accepted change must update the stub server's stop state, remove the row and confirm the photos
 * queued for that stop. A refused change must stay stored. The static processing_cep flag is
 * shared by service instances and must be false again after a resend. With nothing pending, the
 * service broadcasts ar.alvavio.REFRESH and stops itself.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.PendingDataSource;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

/**
 * pending-stop-changes: a stop change made offline is handed to PendingRequestsService (extras
 * cambio_estado and files, as CambiarEstado passes them), stored, and sent when it can.
 */
@RunWith(RobolectricTestRunner.class)
public class PendingRequestsServiceTest {
    private StubSession session;
    private Application app;
    private ServiceController<PendingRequestsService> service;

    @Before
    public void setUp() throws Exception {
        session = StubSession.login("chofer1", "1234");
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Stops any service a test started, so it cannot keep sending into the next test.
        if (service != null) service.get().stop_my_service();
        session.stop();
    }

    /**
     * Builds a change in the shape CambiarEstado hands over: IdMotivo and id_encuesta of -1, empty
     * lists, and the current time and a fixed position.
     */
    private static JSONObject change(int idParada, int idEstado, int idTransicion) throws Exception {
        return new JSONObject().put("IdParada", idParada).put("IdEstado", idEstado).put("IdMotivo", -1)
                .put("observaciones", "").put("valor_control", "").put("ticks_utc", System.currentTimeMillis())
                .put("latitud", -34.5597).put("longitud", -58.4583).put("id_encuesta", -1)
                .put("respuestas", new JSONArray()).put("pics", new JSONArray()).put("etiquetas", new JSONArray())
                .put("idTransicionEstadoParada", idTransicion).put("otros_ids", new JSONArray());
    }

    /** Starts the service as CambiarEstado does and runs it as Android would. */
    private void handOver(JSONObject change) {
        // startService only records the intent. Robolectric does not run the service by itself, so
        // the recorded intent is built into the service and taken through create and startCommand.
        app.startService(new Intent(app, PendingRequestsService.class)
                .putExtra("cambio_estado", change.toString()).putExtra("files", "[]"));
        Intent started = shadowOf(app).getNextStartedService();
        service = Robolectric.buildService(PendingRequestsService.class, started).create().startCommand(0, 1);
    }

    private int stored() {
        // A new data source is opened each time, so every call reads the current rows.
        PendingDataSource rows = new PendingDataSource(app);
        rows.open();
        return rows.getAllPending().size();
    }

    @Test
    public void changeMadeOfflineIsSentThenDroppedAndItsPhotosConfirmed() throws Exception {
        // An archive upload for stop 2002 is queued first. This lets the test check that sending
        // the change confirms it and schedules SendDataJob as job 1002.
        RequestUtils.addSendDataJob("{\"archivoEntidad\":{}}", "guardarArchivoEntidad", "Parada", 2002);
        handOver(change(2002, 3, 102));

        // The server must move stop 2002 to state 3 before the local row is expected to disappear.
        StubSession.idleUntil("the stop to change", () -> session.server.store().stopState(2002) == 3, 20000);
        StubSession.idleUntil("the stored change to go", () -> stored() == 0, 10000);
        assertTrue(ShadowToast.getTextOfLatestToast().contains(app.getString(R.string.msg_estado_cambiado)));
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertNotNull("the confirmed photos go with SendDataJob", shadowOf(jobs).getPendingJob(1002));
        assertEquals(1, ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.controllers.RequestsObjectController.get(app)
                .getRequestsObjects().get(0).getConfirmed());
    }

    @Test
    public void changeTheServerRefusesStaysStored() throws Exception {
        // The stub server refuses the change to stop 2003, so its state stays 1 and the row stays
        // stored.
        handOver(change(2003, 4, 103));

        StubSession.idleUntil("the refusal", () -> ShadowToast.getTextOfLatestToast() != null, 20000);
        assertTrue(ShadowToast.getTextOfLatestToast().contains(app.getString(R.string.error_estado_no_cambiado)));
        assertEquals(1, stored());
        assertEquals(1, session.server.store().stopState(2003));
    }

    /** The pending list's resend of a change the service has meanwhile sent leaves later sends going. */
    @Test
    public void resendingAChangeAlreadySentKeepsTheQueueGoing() {
        // processing_cep is static, so it is reset first to keep other tests from affecting the
        // check. Id 999 stands for a change not in the freshly loaded list.
        PendingRequestsService.processing_cep = false;
        PendingRequestsService list = new PendingRequestsService();
        list.obtenerListadoParadaPendiente(app);
        list.enviar(999, app);
        assertFalse(PendingRequestsService.processing_cep);
    }

    @Test
    public void nothingLeftBroadcastsTheRefreshAndStops() throws Exception {
        // Started with no extras, so there is nothing to store, only the existing queue to
        // process.
        service = Robolectric.buildService(PendingRequestsService.class, new Intent(app, PendingRequestsService.class))
                .create().startCommand(0, 1);

        StubSession.idleUntil("the refresh", () -> shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "ar.alvavio.REFRESH".equals(i.getAction())), 10000);
        StubSession.idleUntil("the service to stop", () -> shadowOf(service.get()).isStoppedBySelf(), 5000);
    }
}
