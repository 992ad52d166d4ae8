package ar.com.lanvolor.alvavio_deliveries_x.legacy.network;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the one Volley queue every request of the app is added to. UNIApp.onCreate creates it with
 * the application context; getInstance() without a context returns that same queue.
 */
public class RequestManager {

    private static RequestManager instance;

    private final Context appContext;
    private final RequestQueue requestQueue;

    private RequestManager(Context appContext) {
        this.appContext = appContext;
        // Volley.newRequestQueue starts the queue's cache and network threads at once.
        this.requestQueue = Volley.newRequestQueue(appContext);
    }

    /**
     * Creates the queue on the first call. A call with another application (a new process image,
     * as a test run makes one per test) stops the old queue and starts a new one for it.
     */
    public static synchronized RequestManager getInstance(Context context) {
        Context appContext = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
        if (instance == null || instance.appContext != appContext) {
            if (instance != null) {
                instance.requestQueue.stop();
            }
            instance = new RequestManager(appContext);
        }
        return instance;
    }

    /**
     * The queue made by getInstance(Context), which UNIApp.onCreate calls before any screen or
     * service runs.
     */
    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("RequestManager.getInstance(Context) has not been called");
        }
        return instance;
    }

    public RequestQueue queue() {
        return requestQueue;
    }
}
