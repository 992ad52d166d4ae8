package ar.com.lanvolor.alvavio_deliveries_x.legacy.location;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.location.LocationManager;
import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.Priority;
import com.google.android.gms.location.SettingsClient;

/**
 * Asks for the GPS to be on. When it already is, the listener hears true at once. Otherwise Google
 * Play services' location settings check runs: if the settings are fine the listener hears true;
 * if the user can fix them, the system dialog is shown and its answer comes back to the activity
 * as onActivityResult(Constants.GPS_REQUEST = 1001, RESULT_OK or not); if nothing can be done the
 * listener hears false.
 */
public class GPSUtils {

    private static final String TAG = "GPSUtils";
    /** Constants.GPS_REQUEST: the request code the screens handle in onActivityResult. */
    private static final int GPS_REQUEST = 1001;

    public interface OnGpsListener {
        void gpsStatus(boolean isGPSEnable);
    }

    private final Context context;
    private final LocationManager locationManager;

    public GPSUtils(Context context) {
        this.context = context;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @SuppressWarnings("deprecation")
    public void turnGPSOn(OnGpsListener onGpsListener) {
        if (locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (onGpsListener != null) onGpsListener.gpsStatus(true);
            return;
        }

        LocationRequest locationRequest = LocationRequest.create()
                .setPriority(Priority.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
                .setAlwaysShow(true)
                .build();
        SettingsClient settingsClient = LocationServices.getSettingsClient(context);

        settingsClient.checkLocationSettings(settingsRequest)
                .addOnSuccessListener(response -> {
                    if (onGpsListener != null) onGpsListener.gpsStatus(true);
                })
                .addOnFailureListener(e -> {
                    int statusCode = (e instanceof ApiException) ? ((ApiException) e).getStatusCode()
                            : LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE;
                    if (statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED
                            && e instanceof ResolvableApiException && context instanceof Activity) {
                        try {
                            // The answer arrives in the activity's onActivityResult.
                            ((ResolvableApiException) e).startResolutionForResult((Activity) context, GPS_REQUEST);
                            return;
                        } catch (IntentSender.SendIntentException sie) {
                            Log.i(TAG, "PendingIntent unable to execute request.");
                        }
                    } else {
                        Log.e(TAG, "Location settings can't be fixed here: " + e.getMessage());
                    }
                    if (onGpsListener != null) onGpsListener.gpsStatus(false);
                });
    }
}
