package ar.com.lanvolor.alvavio_deliveries_x.features.location.domain.repository

import kotlinx.coroutines.flow.Flow

/**
 * Stored location settings: whether the user turned updates on, and the last known coordinates.
 */
interface LocationPreferencesRepository {
    val isLocationTurnedOn: Flow<Boolean>
    val lastKnownLat: Flow<Double>
    val lastKnownLng: Flow<Double>

    suspend fun setLocationTurnedOn(isStarted: Boolean)

    suspend fun setLastKnownLat(lastKnownLat: Double)

    suspend fun setLastKnownLng(lastKnownLng: Double)
}
