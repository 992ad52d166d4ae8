package ar.com.lanvolor.alvavio_deliveries_x.features.location.data.repository

import android.location.Location
import android.os.Looper

import ar.com.lanvolor.alvavio_deliveries_x.features.location.domain.repository.LocationPreferencesRepository
import ar.com.lanvolor.alvavio_deliveries_x.features.location.domain.repository.LocationRepository
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.SharedPreferencesHelper

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@Singleton
class LocationRepositoryImpl @Inject constructor(
    private val fusedLocationProviderClient: FusedLocationProviderClient,
    private val locationPreferences: LocationPreferencesRepository,
) : LocationRepository {

    //Initialize and define initial value for external observables.
    override val _lastLocation: MutableStateFlow<Location?> = MutableStateFlow(null)
    override val _isReceivingUpdates: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Represents a RequestCallback to handle the response of FusedLocationProviderClient, will
     * update the current lastLocation and store the last known coordinates.
     */
    private val callback: Callback = Callback()

    /**
     * Requests FusedLocationProviderClient to start receiving location updates based on predefined
     * request configuration.
     * Attached to provided callback and Looper.getMainLooper
     */
    override fun startLocationUpdates() {
        // Updates start only when the "_gps_status" preference is true; a missing key counts as
        // false, so nothing is requested and _isReceivingUpdates keeps its value.
        if (!SharedPreferencesHelper.getBoolean("_gps_status", false)) return

        val locationRequest = LocationRequest.create().apply {
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            // 10000L milliseconds, so an update is requested about every 10 seconds.
            interval = LOCATION_INTERVAL
        }

        fusedLocationProviderClient.requestLocationUpdates(
            locationRequest,
            callback,
            Looper.getMainLooper()
        )
        // Set as soon as the request is issued, before any fix has arrived.
        _isReceivingUpdates.value = true
    }

    /**
     * FusedLocationProviderClient will stop sending updates to callback, will emit
     * false through [_isReceivingUpdates] and clear [_lastLocation].
     */
    override fun stopLocationUpdates() {
        // Removal matches the callback instance passed to requestLocationUpdates, which is why one
        // Callback field is reused for both calls.
        fusedLocationProviderClient.removeLocationUpdates(callback)
        _isReceivingUpdates.value = false
        _lastLocation.value = null
    }

    /**
     * Represents an inner class wrapper for callback of FusedLocationProviderClient requestLocationUpdates
     * and will provide clean and easy handling for location changes.
     */
    private inner class Callback : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            //Stop updates if the GPS service has been disabled.
            if (!SharedPreferencesHelper.getBoolean("_gps_status", false))
                // The flag is rechecked on every result, so turning it off stops updates at the
                // next delivery and that result is dropped.
                return stopLocationUpdates()

            _lastLocation.value = result.lastLocation

            //Persist the last known coordinates in the background.
            GlobalScope.launch(Dispatchers.IO) {
                // Runs in GlobalScope, so the write outlives any caller; latitude and longitude
                // are stored by two separate calls.
                locationPreferences.setLastKnownLat(result.lastLocation!!.latitude)
                locationPreferences.setLastKnownLng(result.lastLocation!!.longitude)
            }
        }
    }

    companion object {
        /**
         * Time interval for requesting location updates.
         */
        private const val LOCATION_INTERVAL = 10000L
    }
}
