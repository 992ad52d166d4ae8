/*
 * Stand-in for com.google.android.gms.location.LocationServices of play-services-location 21.0.1
 * (which it replaces on the class path). The library's clients talk to the Google Play services app,
 * which is not there under Robolectric: every request fails with "API: LocationServices.API is not
 * available on this device". These clients do the same work from Android's LocationManager (which a
 * run or test feeds), so the app's own location code runs. Only the entry points the app calls.
 */
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;

public class LocationServices {

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new StandInFusedLocationProviderClient(activity);
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new StandInFusedLocationProviderClient(context);
    }

    public static SettingsClient getSettingsClient(Activity activity) {
        return new StandInSettingsClient(activity);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new StandInSettingsClient(context);
    }
}
