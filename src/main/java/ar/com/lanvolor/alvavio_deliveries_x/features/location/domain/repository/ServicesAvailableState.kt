package ar.com.lanvolor.alvavio_deliveries_x.features.location.domain.repository

/**
 * Result of the services check: Initializing until it has run, then one of the other two.
 */
sealed class ServicesAvailableState {
    object Initializing : ServicesAvailableState()
    object ServicesAvailable : ServicesAvailableState()
    object ServicesUnavailable : ServicesAvailableState()
}
