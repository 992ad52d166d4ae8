package ar.com.lanvolor.alvavio_deliveries_x.legacy.network.jobs;

import android.content.Intent;

import org.robolectric.Robolectric;

/**
 * Plays the system's job scheduler (Robolectric records the enqueued jobs but runs none): for
 * PullJobIntentService the service's work runs on a worker thread, as JobIntentService runs it; the
 * send job's work runs at once.
 */
public final class PullJobRunner {

    private PullJobRunner() {
    }

    public static Thread run(Intent work) {
        PullJobIntentService service = Robolectric.buildService(PullJobIntentService.class).create().get();
        Thread worker = new Thread(() -> service.onHandleWork(work), "PullJobIntentService");
        worker.start();
        return worker;
    }

    /** The work of the send job (SendDataJob) the app enqueued, run on this thread. */
    public static void sendData() {
        Robolectric.buildService(SendDataJob.class).create().get().onHandleWork(new Intent());
    }
}
