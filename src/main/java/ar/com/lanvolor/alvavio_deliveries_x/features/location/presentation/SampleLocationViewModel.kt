/*
 * Turns a Play services check, the repository's location flows and a bound foreground service into
 * state for a screen. The services check runs once, starting when the view model is built, and its
 * answer is also copied into LiveData. Each last location updates a LiveData copy and picks the
 * button caption. Toggling reads the current update state, calls the service, then saves the
 * on/off choice in preferences on viewModelScope.
 */
package ar.com.lanvolor.alvavio_deliveries_x.features.location.presentation

import android.location.Location
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ar.com.lanvolor.alvavio_deliveries_x.R
import ar.com.lanvolor.alvavio_deliveries_x.features.location.data.service.PlayServiceAvailabilityChecker
import ar.com.lanvolor.alvavio_deliveries_x.features.location.domain.repository.LocationPreferencesRepository
import ar.com.lanvolor.alvavio_deliveries_x.features.location.domain.repository.LocationRepository
import ar.com.lanvolor.alvavio_deliveries_x.features.location.domain.repository.ServicesAvailableState
import ar.com.lanvolor.alvavio_deliveries_x.features.location.domain.service.ForegroundLocationServiceConnection

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class SampleLocationViewModel @Inject constructor(
    playServicesAvailabilityChecker: PlayServiceAvailabilityChecker,
    locationRepository: LocationRepository,
    val serviceConnection: ForegroundLocationServiceConnection,
    private val locationPreferences: LocationPreferencesRepository,
) : ViewModel() {

    /**
     * Emits Initializing until isServicesAvailable() returns, then exactly one of
     * ServicesAvailable or ServicesUnavailable; Eagerly starts the check at construction rather
     * than waiting for a collector.
     */
    val servicesAvailableState = flow {
        val servicesAvailable = playServicesAvailabilityChecker.isServicesAvailable()
        emit(if (servicesAvailable) ServicesAvailableState.ServicesAvailable else ServicesAvailableState.ServicesUnavailable)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, ServicesAvailableState.Initializing)

    /**
     * Only its current value is read, by toggleLocationUpdates.
     */
    private val isReceivingLocationUpdates: StateFlow<Boolean> =
        locationRepository.isReceivingLocationUpdates()

    val lastLocation = locationRepository.getLastLocation()

    private val _buttonCaption = MutableLiveData<Int>()
    val buttonCaption: LiveData<Int> get() = _buttonCaption

    private val _lastLocationLD = MutableLiveData<Location?>()
    val lastLocationLD: MutableLiveData<Location?> get() = _lastLocationLD

    private val _serviceAvailable = MutableLiveData<ServicesAvailableState>()
    val serviceAvailable: MutableLiveData<ServicesAvailableState> get() = _serviceAvailable

    init {
        // A second call to getLastLocation(), separate from lastLocation; any non-null location
        // sets the caption to the stop text and null sets the start text, so the caption follows
        // the location, not isReceivingLocationUpdates.
        locationRepository.getLastLocation().onEach {
            _lastLocationLD.value = it
            if (it != null) {
                _buttonCaption.value = R.string.stop
            } else _buttonCaption.value = R.string.start
        }.launchIn(viewModelScope)
        // Follows servicesAvailableState, so the check's answer reaches serviceAvailable too.
        servicesAvailableState.onEach { serviceAvailable.value = it }.launchIn(viewModelScope)
    }

    fun toggleLocationUpdates() {
        // Reads the StateFlow's value at the moment of the call, so each tap starts or stops based
        // on the repository's latest state.
        if (isReceivingLocationUpdates.value) {
            stopLocationUpdates()
        } else {
            startLocationUpdates()
        }
    }

    fun startLocationUpdates() {
        // If getService() returns null no updates start, but the preference below is still set to
        // true.
        serviceConnection.getService()?.startLocationUpdates()
        viewModelScope.launch {
            locationPreferences.setLocationTurnedOn(true)
        }
    }

    fun getLastStoredLatitude() {
        viewModelScope.launch {
            // first() suspends until the preference flow emits, then logs that single value;
            // nothing is returned to the caller.
            val latitude = locationPreferences.lastKnownLat.first()
            Log.e(TAG, "getLastStoredLatitude: $latitude")
        }
    }

    fun getLastStoredLongitude() {
        viewModelScope.launch {
            val longitude = locationPreferences.lastKnownLng.first()
            Log.e(TAG, "getLastStoredLongitude: $longitude")
        }
    }

    private fun stopLocationUpdates() {
        // As in startLocationUpdates, the preference becomes false even when getService() returns
        // null.
        serviceConnection.getService()?.stopLocationUpdates()
        viewModelScope.launch {
            locationPreferences.setLocationTurnedOn(false)
        }
    }

    companion object {
        private var TAG = "SampleLocationViewModel"
    }

}
