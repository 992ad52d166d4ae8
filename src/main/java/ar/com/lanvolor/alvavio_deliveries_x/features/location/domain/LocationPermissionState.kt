package ar.com.lanvolor.alvavio_deliveries_x.features.location.domain

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager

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
