package ar.com.lanvolor.alvavio_deliveries_x.legacy.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.location.LocationManager;
import android.util.Log;

import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;

/**
 * Job 102 (scheduled by UNIApp.startServices and UNIApp.reScheduleJobGPS("P"/"GPS_OFF")): takes one
 * fresh high-accuracy fix and stores it through LocationSave with event code "P", then schedules its
 * next run after "_gps_register_timer" seconds. With the GPS switched off it records a "GPS_OFF" event
 * instead.
 */
public class LocationJob extends JobService {
    private static final String TAG = "LocationJob";
    public static final String CODIGO_POSICION = "P";
    public static final String CODIGO_GPS_OFF = "GPS_OFF";

    @SuppressLint("MissingPermission")
    @Override
    public boolean onStartJob(final JobParameters params) {
        final Context context = getApplicationContext();

        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            new LocationSave(context, null, CODIGO_GPS_OFF);
            UNIApp.reScheduleJobGPS(CODIGO_GPS_OFF);
            return false;
        }

        if (!Utils.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION, context)) {
            Log.d(TAG, "onStartJob: sin permiso de ubicación");
            UNIApp.reScheduleJobGPS(CODIGO_POSICION);
            return false;
        }

        // The fix arrives on the main thread; the job stays active until it is stored.
        LocationServices.getFusedLocationProviderClient(context)
                .getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, null)
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful() && task.getResult() != null) {
                        new LocationSave(context, task.getResult(), CODIGO_POSICION);
                    } else {
                        Log.d(TAG, "onStartJob: sin ubicación");
                    }
                    UNIApp.reScheduleJobGPS(CODIGO_POSICION);
                    jobFinished(params, false);
                });
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // The next run is scheduled when a fix arrives; a stopped run is tried again.
        return true;
    }
}
