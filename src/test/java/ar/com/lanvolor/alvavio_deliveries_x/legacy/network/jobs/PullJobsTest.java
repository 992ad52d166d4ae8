/*
 * Runs the app's polling and download jobs by hand. Each test enqueues work, checks that the
 * JobScheduler recorded it under the job id it expects, then builds the service and calls
 * onHandleWork itself, on a worker thread where the polling job blocks. The poll tests let the job
 * poll for about three seconds and assert that nothing was broadcast yet. They then change the
 * server's store through BackgroundHandlers and wait for the broadcast and for the worker to end.
 * The download test instead replays the re-enqueued block job until the progress reaches the
 * number of stops.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.network.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ViajeParadaItem;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ViajeParadaItemReq;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.StubSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;

import backend.BackgroundHandlers;

/**
 * signature-poll, folio-poll and stops-download: jobs that repeat their request until the answer
 * they wait for, then broadcast or report progress.
 */
@RunWith(RobolectricTestRunner.class)
public class PullJobsTest {
    private StubSession session;
    private Application app;
    /**
     * The app's JobScheduler; under Robolectric it records pending jobs without running them,
     * which is why each test runs the work itself.
     */
    private JobScheduler jobs;

    @Before
    public void setUp() throws Exception {
        session = StubSession.login("chofer1", "1234");
        app = RuntimeEnvironment.getApplication();
        jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    @After
    public void tearDown() {
        session.stop();
    }

    /**
     * Returns the first broadcast with this action sent so far; Robolectric keeps every broadcast
     * sent during the test, so once one is found it stays found.
     */
    private Optional<Intent> broadcast(String action) {
        return shadowOf(app).getBroadcastIntents().stream().filter(i -> action.equals(i.getAction())).findFirst();
    }

    /** Plays JobScheduler: the enqueued job's work runs on a worker thread, as JobIntentService's does. */
    private Thread runOnWorker(Runnable work) {
        Thread worker = new Thread(work);
        worker.start();
        // Returned so the test can join it and check that the job's loop ended after its
        // broadcast.
        return worker;
    }

    @Test
    public void signaturePollBroadcastsOnceTheCustomerHasSigned() throws Exception {
        // As QRGeneratorActivity starts it for a stop.
        Intent intent = new Intent(app, PullJobIntentService.class).putExtra("maxCountValue", 300).putExtra("IdParada", 2001);
        // enqueueWork only schedules; the test reads the job back from the scheduler under id 1000
        // and checks its service class.
        PullJobIntentService.enqueueWork(app, intent);
        assertEquals(PullJobIntentService.class.getName(), shadowOf(jobs).getPendingJob(1000).getService().getClassName());
        // Built and created by Robolectric, so onHandleWork runs with a real Context while the
        // test owns the thread it runs on.
        PullJobIntentService job = Robolectric.buildService(PullJobIntentService.class).create().get();
        Thread worker = runOnWorker(() -> job.onHandleWork(intent));

        // The condition only turns true once three seconds have passed, so idleUntil simply keeps
        // the looper running for that long while the job polls; its five-second timeout leaves
        // room.
        long until = System.currentTimeMillis() + 3000;
        StubSession.idleUntil("a few polls", () -> System.currentTimeMillis() > until, 5000);
        // Before the store records a signature, no poll may report success.
        assertFalse(broadcast("ar.com.lanvolor.alvavio_deliveries.SIGNATURE_PULL_JOB_OK").isPresent());

        // Marks stop 2001 as signed in the server's store; the next poll should see it and
        // broadcast.
        BackgroundHandlers.firmar(session.server.store(), 2001);
        StubSession.idleUntil("the signature notice", () -> broadcast("ar.com.lanvolor.alvavio_deliveries.SIGNATURE_PULL_JOB_OK").isPresent(), 10000);
        // After its broadcast the job's loop must return, so the worker ends within the
        // five-second join.
        worker.join(5000);
        assertFalse(worker.isAlive());
    }

    @Test
    public void folioPollBroadcastsTheFolioOnceItsCodeArrives() throws Exception {
        // As PagosCancelacionInteractor starts it while it waits for the code.
        Intent intent = new Intent(app, Z_Job_ValidationCode.class).putExtra("maxCountValue", 9999).putExtra("IdParada", 2005);
        // Same pattern for the validation-code job, read back under id 1001, for stop 2005.
        Z_Job_ValidationCode.enqueueWork(app, intent);
        assertEquals(Z_Job_ValidationCode.class.getName(), shadowOf(jobs).getPendingJob(1001).getService().getClassName());
        Z_Job_ValidationCode job = Robolectric.buildService(Z_Job_ValidationCode.class).create().get();
        Thread worker = runOnWorker(() -> job.onHandleWork(intent));

        long until = System.currentTimeMillis() + 3000;
        StubSession.idleUntil("a few polls", () -> System.currentTimeMillis() > until, 5000);
        String action = "ar.com.lanvolor.alvavio_deliveries.PAGOS_CANCELACIONES_REENTREGA_GET_FOLIO";
        assertFalse(broadcast(action).isPresent());

        // Gives stop 2005 its dynamic Codigo; the broadcast must then carry that code along with
        // the folio fields from the server's answer.
        BackgroundHandlers.setDatoDinamico(session.server.store(), 2005, "Codigo", "7731");
        StubSession.idleUntil("the folio", () -> broadcast(action).isPresent(), 10000);
        Intent folio = broadcast(action).get();
        // The broadcast is limited to the app's own package.
        assertEquals(app.getPackageName(), folio.getPackage());
        assertEquals("F-000341", folio.getStringExtra("Folio"));
        assertEquals("7731", folio.getStringExtra("Codigo"));
        assertEquals("Solicitado", folio.getStringExtra("Estado"));
        assertEquals("Reentrega", folio.getStringExtra("Motivo"));
        worker.join(5000);
        assertFalse(worker.isAlive());
    }

    @Test
    public void stopsAreDownloadedInBlocksWithProgress() throws Exception {
        // Two stops per block, so a trip with more stops than that needs several rounds of the
        // download job.
        UNIApp.paradasPorBloque = 2;
        // Each progress call adds a {total, position} pair; the last pair tells how far the
        // download got.
        List<int[]> progress = new ArrayList<>();
        AtomicBoolean loaded = new AtomicBoolean();
        // The stop list asks for the trips; with stops by blocks it enqueues the download.
        RequestManager.getInstance().queue().add(new ViajeParadaItemReq(loaded::set,
                (total, position, msg) -> progress.add(new int[]{total, position})));
        // ViajeParadaItemReq reports through the loaded callback once the trips arrive; only then
        // are the stop ids known and the block job enqueued.
        StubSession.idleUntil("the trips", loaded::get, 20000);
        int total = ViajeParadaItem.getInstance().getIdsParadas().size();

        // At most ten rounds; the loop ends as soon as the last reported position reaches the
        // number of stop ids.
        for (int round = 0; round < 10 && (progress.isEmpty() || progress.get(progress.size() - 1)[1] < total); round++) {
            // Cancelling the pending block job before running its work by hand means that any job
            // pending after this round must have been enqueued by this round's work.
            JobInfo pending = shadowOf(jobs).getPendingJob(1003);
            assertNotNull("the next block is enqueued", pending);
            jobs.cancel(1003);
            PullJobObtenerParadasPorId job = Robolectric.buildService(PullJobObtenerParadasPorId.class).create().get();
            job.onHandleWork(new Intent(app, PullJobObtenerParadasPorId.class));
            // A round ends when the work has enqueued the next block or reported the last
            // position.
            StubSession.idleUntil("the block", () -> shadowOf(jobs).getPendingJob(1003) != null
                    || progress.get(progress.size() - 1)[1] >= total, 20000);
        }
        // The final progress must report the full total, no block job may be left pending, and
        // every stop id must have been loaded as a stop.
        int[] last = progress.get(progress.size() - 1);
        assertEquals(total, last[0]);
        assertTrue(last[1] >= total);
        assertNull("no block left", shadowOf(jobs).getPendingJob(1003));
        assertEquals(total, ViajeParadaItem.getInstance().getParadas().size());
    }

    @Test
    public void stopsDownloadAndSendQueueKeepTheirOwnJobs() {
        // Both jobs are enqueued in one test to show that they use separate job ids, so enqueuing
        // one never replaces the other in the scheduler.
        SendDataJob.enqueueWork(app, new Intent(app, SendDataJob.class));
        PullJobObtenerParadasPorId.enqueueWork(app, new Intent(app, PullJobObtenerParadasPorId.class), 0, null);

        assertEquals(SendDataJob.class.getName(), shadowOf(jobs).getPendingJob(1002).getService().getClassName());
        assertEquals(PullJobObtenerParadasPorId.class.getName(), shadowOf(jobs).getPendingJob(1003).getService().getClassName());
    }
}
