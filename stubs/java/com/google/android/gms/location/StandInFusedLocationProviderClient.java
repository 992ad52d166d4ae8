/*
 * Part of the stand-in for play-services-location's LocationServices (see LocationServices.java):
 * the fused location provider, served from Android's LocationManager. A high-accuracy request uses
 * the GPS provider, any other the network provider (the GPS one when there is no network provider).
 * The calls the app makes do their work; the others are not used by the app and throw.
 */
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

final class StandInFusedLocationProviderClient implements FusedLocationProviderClient {

    /** A known location at most this old answers getCurrentLocation at once. */
    private static final long FRESH_MS = 30_000;
    /** getCurrentLocation gives up (null, as the fused provider does) after this long without a fix. */
    private static final long CURRENT_LOCATION_TIMEOUT_MS = 30_000;

    /** Callbacks of all clients, so a new client can remove what another one requested. */
    private static final Map<LocationCallback, LocationListener> LISTENERS = new HashMap<>();

    private final LocationManager locationManager;

    StandInFusedLocationProviderClient(Context context) {
        this.locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    private String providerFor(int priority) {
        // A single LocationManager provider serves each request in this stub, whereas the
        // library's fused provider combines its location sources.
        if (priority == Priority.PRIORITY_HIGH_ACCURACY || !locationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        }
        return LocationManager.NETWORK_PROVIDER;
    }

    /** The most recent location any provider knows, or null. */
    private Location lastKnown() {
        Location best = null;
        for (String provider : locationManager.getAllProviders()) {
            Location l = locationManager.getLastKnownLocation(provider);
            if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
        }
        return best;
    }

    @Override
    public Task<Location> getLastLocation() {
        try {
            return Tasks.forResult(lastKnown());
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }

    @Override
    public Task<Location> getLastLocation(LastLocationRequest request) {
        return getLastLocation();
    }

    @Override
    public Task<Location> getCurrentLocation(int priority, CancellationToken token) {
        TaskCompletionSource<Location> result = new TaskCompletionSource<>();
        try {
            Location known = lastKnown();
            if (known != null && System.currentTimeMillis() - known.getTime() <= FRESH_MS) {
                result.setResult(known);
                return result.getTask();
            }
            Handler handler = new Handler(Looper.getMainLooper());
            LocationListener listener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    locationManager.removeUpdates(this);
                    result.trySetResult(location);
                }
            };
            locationManager.requestLocationUpdates(providerFor(priority), 0L, 0f, listener, Looper.getMainLooper());
            handler.postDelayed(() -> {
                locationManager.removeUpdates(listener);
                result.trySetResult(null);
            }, CURRENT_LOCATION_TIMEOUT_MS);
            if (token != null) {
                token.onCanceledRequested(() -> {
                    locationManager.removeUpdates(listener);
                    result.trySetResult(null);
                });
            }
        } catch (SecurityException | IllegalArgumentException e) {
            result.trySetException(e);
        }
        return result.getTask();
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        try {
            LocationListener listener = location -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            synchronized (LISTENERS) {
                LocationListener previous = LISTENERS.put(callback, listener);
                if (previous != null) locationManager.removeUpdates(previous);
            }
            // Only the request's priority and interval reach LocationManager here, with a minimum
            // distance of 0; the library's client also applies the request's other settings, such
            // as its minimum update distance.
            locationManager.requestLocationUpdates(providerFor(request.getPriority()), request.getIntervalMillis(), 0f,
                    listener, looper != null ? looper : Looper.getMainLooper());
            return Tasks.forResult(null);
        } catch (SecurityException | IllegalArgumentException e) {
            return Tasks.forException(e);
        }
    }

    @Override
    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener;
        synchronized (LISTENERS) {
            listener = LISTENERS.remove(callback);
        }
        if (listener != null) locationManager.removeUpdates(listener);
        return Tasks.forResult(null);
    }

    // ---------------------------------------------------------------- not used by the app

    private static <T> T unused() {
        // Every method routed here throws UnsupportedOperationException in this stub, whereas the
        // library's client carries out flushLocations, mock mode, PendingIntent and listener
        // requests and the other calls.
        throw new UnsupportedOperationException("Not used by the app");
    }

    @Override
    public Task<Void> flushLocations() {
        return unused();
    }

    @Override
    public Task<Location> getCurrentLocation(CurrentLocationRequest request, CancellationToken token) {
        return unused();
    }

    @Override
    public Task<LocationAvailability> getLocationAvailability() {
        return unused();
    }

    @Override
    public Task<Void> removeLocationUpdates(PendingIntent pendingIntent) {
        return unused();
    }

    @Override
    public Task<Void> removeLocationUpdates(com.google.android.gms.location.LocationListener listener) {
        return unused();
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, PendingIntent pendingIntent) {
        return unused();
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, com.google.android.gms.location.LocationListener listener, Looper looper) {
        return unused();
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, Executor executor, LocationCallback callback) {
        return unused();
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, Executor executor, com.google.android.gms.location.LocationListener listener) {
        return unused();
    }

    @Override
    public Task<Void> setMockLocation(Location location) {
        return unused();
    }

    @Override
    public Task<Void> setMockMode(boolean mockMode) {
        return unused();
    }

    @Override
    public ApiKey<Api.ApiOptions.NoOptions> getApiKey() {
        return unused();
    }
}
