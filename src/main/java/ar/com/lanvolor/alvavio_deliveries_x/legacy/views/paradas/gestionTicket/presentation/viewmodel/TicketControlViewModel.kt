/*
 * Loads the items of one shipment stop through the repository and publishes them as LiveData,
 * along with a loading flag that a screen can observe. A caller passes a stop id to retrieveItems.
 * Inside the coroutine the flag is set to true, then the repository's result is stored (it may be
 * null), and then the flag is set back to false.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.gestionTicket.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ParadaItem
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.gestionTicket.domain.repository.TicketControlRepository

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class TicketControlViewModel @Inject constructor(
    private val ticketControlRepository: TicketControlRepository
) : ViewModel() {
    private val _itemsList = MutableLiveData<List<ParadaItem>?>()
    val itemsList: LiveData<List<ParadaItem>?> = _itemsList

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    fun retrieveItems(shipmentStopId: Int) {
        viewModelScope.launch {
            // If the repository call throws, the line that resets this flag to false never runs.
            _isLoading.value = true
            _itemsList.value = ticketControlRepository.retrieveShipmentStopItems(shipmentStopId)
            _isLoading.value = false
        }
    }
}
