/*
 * Stores a location-on flag and the last known latitude and longitude in a Preferences DataStore,
 * exposing each as a Flow that emits again whenever the stored preferences change. Each setter
 * commits its own edit, so writing a latitude and then a longitude produces two separate
 * emissions.
 */
package ar.com.lanvolor.alvavio_deliveries_x.features.location.data.repository

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import ar.com.lanvolor.alvavio_deliveries_x.features.location.domain.repository.LocationPreferencesRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class LocationPreferencesRepositoryImpl @Inject constructor(
    private val dataStore: DataStore<Preferences>
): LocationPreferencesRepository {

    /**
     * Reads false until setLocationTurnedOn has stored a value.
     */
    override val isLocationTurnedOn: Flow<Boolean> =
        dataStore.data.map { preferences ->
            preferences[Companion.locationOnKey] ?: false
        }

    /**
     * An absent key yields 0.0, which a reader cannot tell apart from a stored zero coordinate.
     */
    override val lastKnownLat: Flow<Double> =
        dataStore.data.map { preferences ->
            preferences[Companion.lastKnownLatKey] ?: 0.0
        }

    override val lastKnownLng: Flow<Double> =
        dataStore.data.map { preferences ->
            preferences[Companion.lastKnownLngKey] ?: 0.0
        }

    override suspend fun setLocationTurnedOn(isStarted: Boolean) {
        // edit suspends until the change is persisted and rethrows any write failure to the
        // caller.
        dataStore.edit { preferences ->
            preferences[Companion.locationOnKey] = isStarted
        }
    }

    override suspend fun setLastKnownLat(lastKnownLat: Double) {
        dataStore.edit { preferences ->
            preferences[Companion.lastKnownLatKey] = lastKnownLat
        }
    }

    override suspend fun setLastKnownLng(lastKnownLng: Double) {
        dataStore.edit { preferences ->
            preferences[Companion.lastKnownLngKey] = lastKnownLng
        }
    }

    /**
     * These key names identify the stored values, so renaming one leaves its earlier value unread.
     */
    companion object {
        private val locationOnKey = booleanPreferencesKey("is_location_on")
        private val lastKnownLatKey = doublePreferencesKey("last_known_lat")
        private val lastKnownLngKey = doublePreferencesKey("last_known_lng")
    }
}
