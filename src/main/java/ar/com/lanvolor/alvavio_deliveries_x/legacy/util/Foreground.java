package ar.com.lanvolor.alvavio_deliveries_x.legacy.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells whether any activity of the app is on screen, from the application's activity lifecycle
 * callbacks. Listeners hear when the app comes to the foreground (the first activity resumed
 * after none was) and when it goes to the background (no activity resumed again within
 * CHECK_DELAY ms of the last pause, so moving from one screen to the next is not a background).
 */
public class Foreground implements Application.ActivityLifecycleCallbacks {

    public static final long CHECK_DELAY = 500;
    private static final String TAG = "Foreground";

    public interface Listener {
        void onBecameForeground();

        void onBecameBackground();
    }

    private static Foreground instance;

    private final Application application;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private boolean foreground = false;
    private boolean paused = true;
    private Runnable check;

    private Foreground(Application application) {
        this.application = application;
    }

    /**
     * The tracker of this application, registered for its activity callbacks on the first call.
     */
    public static synchronized Foreground get(Application application) {
        if (instance == null || instance.application != application) {
            if (instance != null) {
                instance.application.unregisterActivityLifecycleCallbacks(instance);
            }
            instance = new Foreground(application);
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        paused = false;
        boolean wasBackground = !foreground;
        foreground = true;

        if (check != null) {
            handler.removeCallbacks(check);
        }

        if (wasBackground) {
            for (Listener l : listeners) {
                try {
                    l.onBecameForeground();
                } catch (Exception e) {
                    Log.e(TAG, "Listener threw", e);
                }
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        paused = true;

        if (check != null) {
            handler.removeCallbacks(check);
        }

        handler.postDelayed(check = () -> {
            if (foreground && paused) {
                foreground = false;
                for (Listener l : listeners) {
                    try {
                        l.onBecameBackground();
                    } catch (Exception e) {
                        Log.e(TAG, "Listener threw", e);
                    }
                }
            }
        }, CHECK_DELAY);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
