package ar.com.lanvolor.alvavio_deliveries_x.features.location.domain

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager

import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Represents permissions required to access to location service basis.
 */
internal val locationPermissions: Array<String> = arrayOf(
    Manifest.permission.ACCESS_COARSE_LOCATION,
    Manifest.permission.ACCESS_FINE_LOCATION
)

/**
 * a function of a generic object(Context) that checks if it has been granted a specific
 * permission.
 *
 * The function receives a permission parameter of type String.
 * The meaning of the function is that it receives a permission as a String and returns true if you
 * have been granted that permission, and false otherwise.
 *
 * We use an extension function since Context doesn't have by default the functionality of this
 * function.
 *
 * @param permission permission body string
 */
fun Context.hasPermission(permission: String): Boolean =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

/**
 * A function of a generic object (Activity) that checks if it is necessary to
 * show the explanation of a permission.
 *
 * @param permission A string that represents permission to access user Data.
 */
fun Activity.shouldShowRationaleFor(permission: String) =
    ActivityCompat.shouldShowRequestPermissionRationale(this, permission)

/**
 * State of the location permissions of an activity, with the launcher that asks for them. It must
 * be created before the activity is started (in onCreate), since it registers an activity result.
 * After every answer of the permission request, [onResult] is called with this state.
 *
 * @param activity the activity that asks
 * @param onResult called after the user answered the request
 */
class LocationPermissionState(
    private val activity: ComponentActivity,
    private val onResult: (LocationPermissionState) -> Unit
) {
    /**
     * True once the user has answered the request without granting any location permission:
     * the screen then works without location instead of asking again.
     */
    var showDegradedExperience: Boolean = false
        private set

    private val permissionLauncher =
        activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            showDegradedExperience = !hasPermission()
            onResult(this)
        }

    /**
     * Coarse or fine location is granted.
     */
    fun hasPermission(): Boolean = locationPermissions.any { activity.hasPermission(it) }

    /**
     * No location permission is granted and the system advises explaining why before asking.
     */
    fun shouldShowRationale(): Boolean =
        !hasPermission() && locationPermissions.any { activity.shouldShowRationaleFor(it) }

    fun requestPermissions() {
        permissionLauncher.launch(locationPermissions)
    }
}
