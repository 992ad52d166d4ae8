package ar.com.lanvolor.alvavio_deliveries_x.features.location.domain.repository

/**
 * Tells whether the services location updates rely on are available on this device.
 */
interface ServiceAvailabilityChecker {
    suspend fun isServicesAvailable(): Boolean
}
