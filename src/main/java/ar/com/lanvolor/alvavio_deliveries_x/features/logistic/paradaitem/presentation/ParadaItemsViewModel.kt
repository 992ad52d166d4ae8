/*
 * Loads a header detail, as a list of string pairs, and the ParadaItem list for either a whole
 * viaje or a single parada from the repository, and publishes both through read-only LiveData.
 * setViaje and setParada each launch one coroutine in viewModelScope that sets the header first
 * and the items second. setParadaItemChecked changes a flag inside the list already held without
 * assigning a new value, so observers are not notified by it.
 */
package ar.com.lanvolor.alvavio_deliveries_x.features.logistic.paradaitem.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ar.com.lanvolor.alvavio_deliveries_x.features.logistic.paradaitem.domain.repository.ParadaItemRepository
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ParadaItem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ParadaItemsViewModel @Inject constructor(val paradaItemRepository: ParadaItemRepository) :
    ViewModel() {
    private val _headerDetail = MutableLiveData<List<Pair<String,String>>>()
    val headerDetail: LiveData<List<Pair<String, String>>> = _headerDetail
    private val _paradaItems = MutableLiveData<List<ParadaItem>>()
    val paradaItems: LiveData<List<ParadaItem>> = _paradaItems

    /**
     * Both values are set one after the other in the same coroutine, so an observer can briefly
     * see the new header next to the previous items.
     */
    fun setViaje(idViaje: Int) {
        viewModelScope.launch {
            _headerDetail.value = paradaItemRepository.getViajeHeaderDetail(idViaje)
            _paradaItems.value = paradaItemRepository.getParadaItemByViaje(idViaje)
        }
    }

    fun setParada(idParada: Int) {
        viewModelScope.launch {
            _headerDetail.value = paradaItemRepository.getParadaHeaderDetail(idParada)
            _paradaItems.value = paradaItemRepository.getParadaItemByParada(idParada)
        }
    }


    fun setParadaItemChecked(paradaItem: ParadaItem) {
        // Does nothing until a list has been loaded.
        val paradaItems = _paradaItems.value ?: return
        // Only the first item whose idParadaItem matches is changed. Its flag becomes the opposite
        // of the passed item's flag, which toggles it when the passed item is that same object.
        paradaItems.filter { pi -> pi.idParadaItem == paradaItem.idParadaItem }.firstOrNull()
            ?.apply {
                isChecked = !paradaItem.isChecked
            }
    }

}
