package ar.com.lanvolor.alvavio_deliveries_x.features.location.domain.repository

import android.location.Location
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Source of location updates. The implementation owns the two mutable flows; observers read them
 * through the read-only views [getLastLocation] and [isReceivingLocationUpdates].
 */
interface LocationRepository {
    val _lastLocation: MutableStateFlow<Location?>
    val _isReceivingUpdates: MutableStateFlow<Boolean>

    fun startLocationUpdates()

    fun stopLocationUpdates()

    /**
     * The last fix received, null before the first one and after updates stop.
     */
    fun getLastLocation(): StateFlow<Location?> = _lastLocation.asStateFlow()

    fun isReceivingLocationUpdates(): StateFlow<Boolean> = _isReceivingUpdates.asStateFlow()
}
