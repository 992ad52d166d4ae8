/*
 * Reports whether Google Play services can be used by asking GoogleApiAvailability with the
 * application context, off the caller's thread.
 */
package ar.com.lanvolor.alvavio_deliveries_x.features.location.data.service

import android.content.Context

import ar.com.lanvolor.alvavio_deliveries_x.features.location.domain.repository.ServiceAvailabilityChecker

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Checks if google play services are available.
 */
class PlayServiceAvailabilityChecker @Inject constructor(
    @ApplicationContext private val context: Context,
    private val googleApiAvailability: GoogleApiAvailability
) : ServiceAvailabilityChecker {

    /**
     * The check runs on Dispatchers.Default and must be called from a coroutine.
     */
    override suspend fun isServicesAvailable(): Boolean = withContext(Dispatchers.Default) {
        // Any result other than ConnectionResult.SUCCESS, such as services missing or needing an
        // update, makes this return false.
        googleApiAvailability.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
    }
}
