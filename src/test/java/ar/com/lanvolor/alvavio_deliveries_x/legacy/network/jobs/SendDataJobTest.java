/*
 * Checks how SendDataJob drains the request queue against the test server. A stop's photo is
 * queued unconfirmed, confirmPendings makes it sendable and enqueues the job, and runEnqueuedJob
 * plays the scheduler by checking that the job is pending and calling onHandleWork itself. Each
 * test then waits until the queue is empty and inspects the upload rows the server recorded
 * through session.uploads(). The cases are a normal send with the file deleted afterwards, a
 * second run while sending, a duplicate file, an item from an earlier day, and an item at its last
 * attempt.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.network.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.StubSession;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.controllers.RequestsObjectController;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.data_room.RequestsObject;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.sql.Timestamp;

/**
 * send-data-queue: SendDataJob drains the Room queue pending_requests that RequestUtils fills with
 * a stop's photos (confirmed once the stop's change is confirmed), against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SendDataJobTest {
    private StubSession session;
    private Application app;
    /**
     * The app's pending-request queue, read to wait for it to empty and edited to backdate an item
     * or set its attempts.
     */
    private RequestsObjectController queue;

    @Before
    public void setUp() throws Exception {
        session = StubSession.login("chofer1", "1234");
        app = RuntimeEnvironment.getApplication();
        queue = RequestsObjectController.get(app);
    }

    @After
    public void tearDown() {
        session.stop();
    }

    /**
     * Writes a 64 by 48 JPEG of a single colour into the app's files; different colours give
     * different contents, while a byte copy of one file shares its checksum.
     */
    private File photo(String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Plays JobScheduler: the job the app enqueued runs its work. */
    private void runEnqueuedJob() throws Exception {
        // Fails unless the app enqueued SendDataJob under id 1002; nothing here cancels the job,
        // so a second call in the same test finds the same pending job.
        JobInfo job = shadowOf((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(1002);
        assertNotNull("SendDataJob enqueued", job);
        assertEquals(SendDataJob.class.getName(), job.getService().getClassName());
        // Runs the work on the test thread with an empty intent; what it posts to the main looper
        // runs later, while the caller keeps the looper going with idleUntil.
        Robolectric.buildService(SendDataJob.class).create().get().onHandleWork(new Intent());
    }

    private JsonArray storedFiles() {
        return session.uploads();
    }

    @Test
    public void stopPhotoIsSentOnceTheStopChangeIsConfirmedAndThenDeleted() throws Exception {
        File file = photo("IMG_2001_redim_uni.jpg", Color.RED);
        // Taken before sending, because the file is deleted once it has been sent.
        String checksum = Utils.fileToMD5(file.getPath());
        RequestUtils.createArchivoEntidad(2001, "Parada", file.getPath(), "Entrega", "Foto de entrega");

        // The item is queued at once, but getFirstOrderedRequestsObjects returns null while it is
        // unconfirmed, so the job would find nothing to send.
        assertEquals(1, queue.getRequestsObjects().size());
        assertNull("waits for the stop's change", queue.getFirstOrderedRequestsObjects());

        // Confirming the stop's pending items makes them sendable and enqueues SendDataJob, which
        // runEnqueuedJob then finds.
        Utils.confirmPendings(app, "Parada", 2001);
        runEnqueuedJob();

        StubSession.idleUntil("the queue to drain", () -> queue.getRequestsObjects().isEmpty(), 20000);
        JsonArray files = storedFiles();
        assertEquals(1, files.size());
        JsonObject stored = files.get(0).getAsJsonObject();
        assertEquals("guardarArchivoEntidad", stored.get("Metodo").getAsString());
        assertEquals("Parada", stored.get("Entidad").getAsString());
        assertEquals(2001, stored.get("IdEntidad").getAsInt());
        assertEquals(checksum, stored.get("Checksum").getAsString());
        // User is the login name passed to StubSession.login in setUp.
        assertEquals("chofer1", stored.get("User").getAsString());
        assertTrue("a JPEG", stored.get("Jpeg").getAsBoolean());
        StubSession.idleUntil("the sent photo to be deleted", () -> !file.exists(), 10000);
    }

    @Test
    public void workEnqueuedAgainWhileSendingSendsTheItemOnce() throws Exception {
        File file = photo("IMG_2001_again.jpg", Color.MAGENTA);
        RequestUtils.createArchivoEntidad(2001, "Parada", file.getPath(), "Entrega", "Frente");
        // The work runs twice while the first send may still be in flight; the server must still
        // end up with a single upload.
        Utils.confirmPendings(app, "Parada", 2001);
        runEnqueuedJob();
        // Another stop's change is confirmed while the first photo is on its way.
        runEnqueuedJob();

        StubSession.idleUntil("the queue to drain", () -> queue.getRequestsObjects().isEmpty(), 20000);
        // Half a second more after the queue drains, so a second upload still on its way would be
        // counted.
        Thread.sleep(500);
        assertEquals(1, storedFiles().size());
    }

    @Test
    public void fileTheServerAlreadyHasIsDroppedWithoutUpload() throws Exception {
        // The copy has the same bytes and so the same checksum; after the first photo is uploaded
        // the server already holds that content, so the copy's item leaves the queue without an
        // upload and its file stays.
        File first = photo("IMG_a.jpg", Color.BLUE);
        File copy = new File(app.getFilesDir(), "IMG_b.jpg");
        java.nio.file.Files.copy(first.toPath(), copy.toPath());
        RequestUtils.createArchivoEntidad(2001, "Parada", first.getPath(), "Entrega", "Frente");
        RequestUtils.createArchivoEntidad(2001, "Parada", copy.getPath(), "Entrega", "Frente");
        Utils.confirmPendings(app, "Parada", 2001);
        runEnqueuedJob();

        StubSession.idleUntil("the queue to drain", () -> queue.getRequestsObjects().isEmpty(), 20000);
        assertEquals(1, storedFiles().size());
        assertTrue("a file not sent is kept", copy.exists());
    }

    @Test
    public void itemFromAnEarlierDayIsDroppedUnsent() throws Exception {
        File file = photo("IMG_old.jpg", Color.GREEN);
        RequestUtils.createArchivoEntidad(2001, "Parada", file.getPath(), "Entrega", "Olvidada");
        // The only queued item is edited directly: backdated and marked confirmed without
        // confirmPendings, and SendDataJob must drop it without sending.
        RequestsObject item = queue.getRequestsObjects().get(0);
        // Left from 31 January of last year (a later day of the month than yesterday's, mostly).
        item.setCreation_date("" + Timestamp.valueOf((java.time.Year.now().getValue() - 1) + "-01-31 10:00:00"));
        item.setConfirmed(1);
        queue.updateRequestsObject(item);

        // Enqueued by hand, because nothing else in this test enqueues the job.
        SendDataJob.enqueueWork(app, new Intent());
        runEnqueuedJob();

        StubSession.idleUntil("the queue to drain", () -> queue.getRequestsObjects().isEmpty(), 10000);
        assertEquals(0, storedFiles().size());
    }

    @Test
    public void fileAtItsLastAttemptIsSentForced() throws Exception {
        File file = photo("IMG_retry.jpg", Color.YELLOW);
        RequestUtils.createArchivoEntidad(2002, "Parada", file.getPath(), "Entrega", "Reintento");
        RequestsObject item = queue.getRequestsObjects().get(0);
        // With the attempt number at its maximum, the job must send with the forced method, as the
        // check on Metodo shows.
        item.setAttempt_number(item.getMax_attempts());
        queue.updateRequestsObject(item);
        Utils.confirmPendings(app, "Parada", 2002);
        runEnqueuedJob();

        StubSession.idleUntil("the queue to drain", () -> queue.getRequestsObjects().isEmpty(), 20000);
        JsonArray files = storedFiles();
        assertEquals(1, files.size());
        assertEquals("guardarArchivoEntidadForzado", files.get(0).getAsJsonObject().get("Metodo").getAsString());
    }
}
