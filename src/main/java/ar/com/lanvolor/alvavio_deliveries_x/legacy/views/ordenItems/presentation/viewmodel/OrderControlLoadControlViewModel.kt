/*
 * Runs a delivery route's load-control screen. It looks up a route, loads the route's orders and
 * their labels, and lets the user scan label codes to mark them validated. It then submits the ids
 * of the validated labels. Repository calls run in viewModelScope and their results are pushed
 * into LiveData for the view. retrieveRoute loads the route info and then starts retrieveLabels,
 * which fills orderList, the first order's items, the flat labelsList and the missing/validated
 * pair. scanCode and loadControl both read labelsList, so scanning only matches anything once
 * labels have been loaded.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenItems.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ruta.Ruta
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenItems.data.model.LoadControlLabel
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenItems.data.model.Order
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenItems.data.model.OrderItem
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenItems.domain.OrderItemLoadControlRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class OrderControlLoadControlViewModel @Inject constructor(
    private val orderItemLoadControlRepository: OrderItemLoadControlRepository
) : ViewModel() {

    private val _orderList = MutableLiveData<List<Order>>()
    val orderList: LiveData<List<Order>> = _orderList

    private val _orderItemList = MutableLiveData<List<OrderItem>>()
    val orderItemList: LiveData<List<OrderItem>> = _orderItemList

    private val _labelsList = MutableLiveData<List<LoadControlLabel>>()
    val labelsList: LiveData<List<LoadControlLabel>> = _labelsList

    private val _route = MutableLiveData<Ruta>()
    val route: LiveData<Ruta> = _route

    private val _routeList = MutableLiveData<List<Ruta>>()
    val routeList: LiveData<List<Ruta>> = _routeList

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    private val _message = MutableLiveData<String>()
    val message: LiveData<String> = _message

    private val _isMissingSelected = MutableLiveData<Boolean>()
    val isMissingSelected: LiveData<Boolean> = _isMissingSelected

    private val _isSearchVisible = MutableLiveData<Boolean>()
    val isSearchVisible: LiveData<Boolean> = _isSearchVisible

    private val _scannedLabels = MutableLiveData<Int>()
    val scannedLabels: LiveData<Int> = _scannedLabels

    private val _missingLabels = MutableLiveData<Int>()
    val missingLabels: LiveData<Int> = _missingLabels

    /**
     * First holds the unvalidated labels and second the validated ones, the order in which
     * countLabels builds the pair.
     */
    private val _labelsCount = MutableLiveData<Pair<List<LoadControlLabel>, List<LoadControlLabel>>>()
    val labelsCount: LiveData<Pair<List<LoadControlLabel>, List<LoadControlLabel>>> = _labelsCount

    fun retrieveRoute(idRuta: Int) {
        viewModelScope.launch {
            _isLoading.value = true
            _route.value = orderItemLoadControlRepository.retrieveRouteInfo(idRuta)
            // The route's labels are not loaded yet, so this flattens whatever orderList still
            // holds from an earlier load. It leaves the list empty on the first call.
            _labelsList.value = formatLAbels()
            _isLoading.value = false
            // retrieveLabels launches its own coroutine, so isLoading turns false here and then
            // true again until the labels arrive.
            retrieveLabels(idRuta)
        }
    }

    fun searchRoute(search: String) {
        viewModelScope.launch {
            _isLoading.value = true
            val searchResp = orderItemLoadControlRepository.searchRoute(search)
            if (!searchResp.isNullOrEmpty()) {
                // A single match loads that route at once. Several matches go to routeList so the
                // user can pick one.
                if (searchResp.size == 1) {
                    retrieveRoute(searchResp.first().IdRuta)
                } else {
                    _routeList.value = searchResp
                }
            } else {
                // A null or empty result sets the message and hides the search view.
                _message.value = "Sin Resultados"
                showRouteSearch(false)
            }
            _isLoading.value = false
        }
    }

    private fun retrieveLabels(idRuta: Int) {
        viewModelScope.launch {
            _isLoading.value = true
            _orderList.value = orderItemLoadControlRepository.retrieveRouteLabels(idRuta)
            // Shows the first order's items by default, or an empty list when the route has no
            // orders.
            _orderItemList.value = _orderList.value?.firstOrNull()?.OrdenItems ?: listOf()
            _labelsList.value = formatLAbels()
            refreshcout()
            _isLoading.value = false
        }
    }

    fun configCurrentOrderItem(orderItemId: Int) {
        // The argument is used as a position in orderList, not as an id.
        _orderItemList.value = _orderList.value?.get(orderItemId)?.OrdenItems ?: listOf()
    }

    fun loadControl() {
        viewModelScope.launch {
            _isLoading.value = true
            // Falls back to 0 when no route has been loaded.
            val idRuta = _route.value?.IdRuta ?: 0
            val labelsCount = _labelsList.value?.filter { it.Validada }?.map { it.IdOrdenItemEtiqueta }
            labelsCount?.let {
                // Submits only when at least one label is validated. The route is reloaded either
                // way, which fetches the labels again from the repository.
                if (labelsCount.isNotEmpty()) orderItemLoadControlRepository.loadControl(idRuta, it)
            }
            retrieveRoute(idRuta)
        }
    }

    private fun refreshcout() {
        _labelsCount.value = countLabels()
    }

    private fun formatLAbels() : MutableList<LoadControlLabel> {
        val labels = mutableListOf<LoadControlLabel>()
        _orderList.value?.forEach { order ->
            order.OrdenItems?.forEach { orderItem ->
                orderItem.Etiquetas?.forEach { orderItemLoadControlLabel ->
                    labels.add(orderItemLoadControlLabel)
                }
            }
        }
        return labels
    }

    private fun countLabels() : Pair<List<LoadControlLabel>, List<LoadControlLabel>> {
        // For example, 5 labels with 2 scanned give missing = 3 and ok = 2, returned as Pair(3
        // labels, 2 labels).
        val okCount = _labelsList.value?.filter { it.Validada }?.toMutableList() ?: mutableListOf()
        val missingCount = _labelsList.value?.filter { !it.Validada }?.toMutableList() ?: mutableListOf()
        return Pair(missingCount, okCount)
    }

    fun scanCode(tag: String) {
        val trimmedLabel = tag.trim()
        // Matching ignores case after trimming, so " ab12 " matches a label "AB12".
        val label = _labelsList.value?.firstOrNull() { it.Etiqueta.lowercase() == trimmedLabel.lowercase() }
        _message.value = if (label == null) "No Encontrada" else "Escaneada " + trimmedLabel
        // Every label whose text matches is marked, not only the first one found. Replacing the
        // list makes observers see the change.
        _labelsList.value = _labelsList.value?.map {
            if (trimmedLabel.lowercase() == it.Etiqueta.lowercase())
                // marks the label as scanned and clears its last field
                it.copy(it.component1(), it.component2(), it.component3(), true, "")
            else
                it
        }
        // Recounts so the missing/validated pair follows each scan.
        refreshcout()
    }

    fun orderItemFlatLabels(orderItem: OrderItem): List<String> {
        // Each entry joins the label id and its text with a space, for example "17 AB12". An item
        // with no labels gives an empty list.
        return orderItem.Etiquetas?.map { etiqueta -> "${etiqueta.IdOrdenItemEtiqueta} ${etiqueta.Etiqueta}" } ?: listOf()
    }

    fun routeFlatLabels(correct: Boolean): List<String> {
        // Passing true gives the validated labels and false the unvalidated ones, in the same "id
        // text" form as orderItemFlatLabels.
        return _labelsList.value?.filter{ etiqueta -> if (correct) etiqueta.Validada else !etiqueta.Validada }?.map { etiqueta -> "${etiqueta.IdOrdenItemEtiqueta} ${etiqueta.Etiqueta}" } ?: listOf()
    }

    fun showRouteSearch(b: Boolean) {
        _isSearchVisible.value = b
    }
}
