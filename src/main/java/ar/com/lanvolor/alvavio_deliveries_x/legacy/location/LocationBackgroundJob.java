/*
 * Reads the fused provider's cached last location, stores it when there is one, and schedules the
 * next run on every path. Reading the location is asynchronous, so onStartJob returns true and the
 * completion listener ends the job with jobFinished.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.util.Log;

import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;

import com.google.android.gms.location.LocationServices;

/**
 * Job 101 (scheduled by UNIApp.startServices and UNIApp.reScheduleJobGPS("G")): stores the last
 * location the device already knows, without asking the GPS for a new fix, through LocationSave with
 * event code "G", then schedules its next run after "_gps_register_timer" seconds.
 */
public class LocationBackgroundJob extends JobService {
    private static final String TAG = "LocationBackgroundJob";
    public static final String CODIGO_SEGUNDO_PLANO = "G";

    @SuppressLint("MissingPermission")
    @Override
    public boolean onStartJob(final JobParameters params) {
        final Context context = getApplicationContext();

        // Without the permission the job still reschedules itself, so the cycle keeps going.
        if (!Utils.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION, context)) {
            Log.d(TAG, "onStartJob: sin permiso de ubicación");
            UNIApp.reScheduleJobGPS(CODIGO_SEGUNDO_PLANO);
            return false;
        }

        LocationServices.getFusedLocationProviderClient(context)
                .getLastLocation()
                .addOnCompleteListener(task -> {
                    // getLastLocation can succeed with a null result when the device has no cached
                    // location; that run stores nothing.
                    if (task.isSuccessful() && task.getResult() != null) {
                        new LocationSave(context, task.getResult(), CODIGO_SEGUNDO_PLANO);
                    } else {
                        Log.d(TAG, "onStartJob: sin ubicación conocida");
                    }
                    // The next run is scheduled whether or not a location was stored, and
                    // jobFinished with false asks for no retry.
                    UNIApp.reScheduleJobGPS(CODIGO_SEGUNDO_PLANO);
                    jobFinished(params, false);
                });
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning true asks JobScheduler to run the job again if the system stops it before
        // jobFinished.
        return true;
    }
}
