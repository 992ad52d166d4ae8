package ar.com.lanvolor.alvavio_deliveries_x.legacy.network.jobs;

import android.content.Intent;

import org.robolectric.Robolectric;

/**
 * Plays the system's job scheduler for PullJobIntentService (Robolectric records the enqueued job
 * but runs none): the service's work runs on a worker thread, as JobIntentService runs it.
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
}
