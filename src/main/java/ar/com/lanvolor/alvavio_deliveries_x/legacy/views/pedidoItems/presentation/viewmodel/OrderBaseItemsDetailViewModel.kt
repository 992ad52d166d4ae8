/*
 * Drives a barcode-scanning screen for order labels: each scan is normalised, looked up through
 * the repository, and used to pick an order, load its items and mark the matching item label as
 * read or validated. State lives in LiveData fields that the screen observes, and repository calls
 * run in coroutines on viewModelScope. init seeds the scanner mode, the current order, the screen
 * location and a first code, while managePermits decides whether repeated scans may switch to
 * validation mode. A scan flows scanCode → handleScannerMode → handleOrderBaseLabels →
 * retrieveUpdateOrderBaseLabelState, and several of these steps launch their own coroutines
 * without awaiting each other.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedidoItems.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.PedidoItem
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedido.data.OrderBase
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedido.data.OrderBaseDetail
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedidoItems.data.repository.OrderBaseItemsRepositoryImpl
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedidoItems.domain.repository.OrderBaseItemsRepository

import java.util.Locale

import kotlinx.coroutines.launch

class OrderBaseItemsDetailViewModel(state: SavedStateHandle) : ViewModel() {

    private val orderBaseItemsRepository: OrderBaseItemsRepository = OrderBaseItemsRepositoryImpl()

    /**
     * History of scanned codes, stored lowercased; scanCode and handleScannerMode compare new
     * scans against its size and last entry. Codes are appended in place, so add does not notify
     * observers of scannerBarcodes; only cleanScannedCodes, which assigns a new list, does.
     */
    private val _scannedBarCodes: MutableLiveData<MutableList<String>> = MutableLiveData(mutableListOf())
    val scannerBarcodes: LiveData<MutableList<String>> get() = _scannedBarCodes

    private val _scannerMode: MutableLiveData<ScannerMode> = MutableLiveData(ScannerMode.READING_MODE)
    val scannerMode: LiveData<ScannerMode> get() = _scannerMode

    private val _orderBaseDetail: MutableLiveData<OrderBaseDetail> =
        MutableLiveData(OrderBaseDetail())
    val orderBaseDetail: LiveData<OrderBaseDetail> get() = _orderBaseDetail

    private val _orderBaseItems: MutableLiveData<List<PedidoItem>> = MutableLiveData(emptyList())
    val orderBaseItems: LiveData<List<PedidoItem>> get() = _orderBaseItems

    private val _orderBaseList : MutableLiveData<List<OrderBase>> = MutableLiveData(emptyList())
    val orderBaseList : LiveData<List<OrderBase>> get() = _orderBaseList

    private val _message : MutableLiveData<Message> = MutableLiveData()
    val message : LiveData<Message> get() = _message

    private val _screenState : MutableLiveData<ScreenState> = MutableLiveData()
    val screenSTate : LiveData<ScreenState> get() = _screenState

    private val _screenLocation : MutableLiveData<ScreenLocation> = MutableLiveData(ScreenLocation.ORDER_BASE_LIST)
    val screenLocation : LiveData<ScreenLocation> get() = _screenLocation

    /**
     * Gates the switch from READING_MODE to VALIDATION_MODE in handleScannerMode; it stays false
     * until managePermits is called.
     */
    private var _permitValidationMode : Boolean = false
    private var _permitReadingMode : Boolean = false

    fun init(
        orderBaseDetail : OrderBaseDetail,
        scannerMode : ScannerMode,
        screenLocation: ScreenLocation,
        barcode : String ) {

        _scannerMode.value = scannerMode
        _orderBaseDetail.value = orderBaseDetail
        _screenLocation.value = screenLocation

        // An empty barcode is skipped; otherwise it is stored in lowercase with Locale.ROOT, so
        // later comparisons don't depend on the device locale.
        if(barcode.isNotEmpty() )
            _scannedBarCodes.value?.add(barcode.lowercase(Locale.ROOT))
    }

    fun managePermits(permitReadingMode : Boolean, permitValidationMode : Boolean ) {
        _permitReadingMode = permitReadingMode
        _permitValidationMode = permitValidationMode
    }

    fun scanCode(scannedText : String) {

        viewModelScope.launch {

            val scannedCodes = _scannedBarCodes.value ?: return@launch
            val value = scannedText.trim().lowercase(Locale.ROOT)

            // When exactly one code is recorded and a different one arrives, it is recorded
            // without any search and the list screen is shown; e.g. history ["a1"] plus scan "b2"
            // gives ["a1","b2"].
            if(scannedCodes.size == 1 && value != scannedCodes.last() ) {
                scannedCodes.add(value)
                _screenLocation.value = ScreenLocation.ORDER_BASE_LIST
                return@launch
            }

            _screenState.value = ScreenState.LOADING_STATE

            // The search receives the trimmed text in its original case, while the history and
            // label matching use the lowercased value.
            val scannedLabels = orderBaseItemsRepository.searchOrderBaseLabels(scannedText.trim())

            // With no matching labels the code is still recorded, and the screen state is left at
            // LOADING_STATE.
            if(scannedLabels.isEmpty()) {
                scannedCodes.add(value)
                _screenLocation.value = ScreenLocation.ORDER_BASE_LIST
            } else {

                _screenState.value = ScreenState.LOADED_STATE
                _orderBaseList.value = scannedLabels
                // handleScannerMode runs before the add, so it compares the new value with the
                // previous scan; scanning "x9" right after "x9" flips READING_MODE to
                // VALIDATION_MODE when permitted.
                _scannedBarCodes.value?.let {
                    handleScannerMode(value)
                    it.add(value)
                }
            }
        }
    }

    private fun handleScannerMode(scannedText : String) {

        _scannedBarCodes.value?.apply {

            if(_permitValidationMode) {
                if(_scannerMode.value == ScannerMode.READING_MODE) {

                    if(this.isNotEmpty() && scannedText == this.last()){
                        _scannerMode.value = ScannerMode.VALIDATION_MODE
                    }
                }
            }

            handleOrderBaseLabels(scannedText)
        }

    }

    private fun handleOrderBaseLabels( scannedLabel : String ) {

        viewModelScope.launch {

            val scannedLabels = _orderBaseList.value ?: return@launch

            // A single search result is taken as is; with several, the one whose idPedido matches
            // the order currently shown is chosen, or null if none match.
            val orderBase = if(scannedLabels.size == 1) {
                scannedLabels.first()
            } else {
                scannedLabels.firstOrNull { it.idPedido == _orderBaseDetail.value?.orderBase?.idPedido }
            }

            // The elvis binds before the comparison, so a null history counts as 0; with more than
            // two codes recorded and several results, the list screen is shown instead of picking
            // an order. In the next branch, a current id of 0 lets any found order through.
            if(_scannedBarCodes.value?.size ?:0 > 2 && scannedLabels.size > 1) {
                _screenLocation.value = ScreenLocation.ORDER_BASE_LIST
            } else if(orderBase != null && orderBase.idPedido != _orderBaseDetail.value?.orderBase?.idPedido && _orderBaseDetail.value?.orderBase?.idPedido != 0 ) {
                // The label belongs to a different order than the one currently shown
                _screenLocation.value = ScreenLocation.ORDER_BASE_LIST
            } else if(orderBase != null) {

                // The items of the scanned order are loaded here before they are searched;
                // retrieveOrderBase below launches its own coroutine and is not awaited.
                val orderBaseItems = orderBaseItemsRepository.retrieveOrderBaseItems(orderBase.idPedido)
                _orderBaseItems.value = orderBaseItems

                retrieveOrderBase(orderBase.idPedido)

                // With one item, that item is updated without checking its label; otherwise the
                // item whose label, lowercased, equals the scan is updated, and no match leaves
                // the labels untouched.
                if(orderBaseItems.size == 1) {
                    retrieveUpdateOrderBaseLabelState(orderBase, orderBaseItems.first() )
                } else {

                    val orderBaseItem = orderBaseItems.find {
                        it.PedidoItemEtiqueta?.Etiqueta?.lowercase(Locale.ROOT) == scannedLabel
                    }

                    if(orderBaseItem != null) {
                        retrieveUpdateOrderBaseLabelState(orderBase, orderBaseItem)
                    }

                }

            } else {
                _screenLocation.value = ScreenLocation.ORDER_BASE_LIST
            }

        }

    }

    /**
     * Replaces the whole detail with a new OrderBaseDetail built only from the fetched order.
     */
    private fun retrieveOrderBase(orderBaseId: Int) {

        viewModelScope.launch {

            _screenState.value = ScreenState.LOADING_STATE

            val orderBase = orderBaseItemsRepository.retrieveOrderBase(orderBaseId)

            _screenState.value = ScreenState.LOADED_STATE
            _orderBaseDetail.value = OrderBaseDetail(orderBase = orderBase)
        }

    }

    private fun retrieveOrderBaseItems(orderBaseId: Int) {

        viewModelScope.launch {

            _screenState.value = ScreenState.LOADING_STATE

            val orderBaseItems = orderBaseItemsRepository.retrieveOrderBaseItems(orderBaseId)

            _screenState.value = ScreenState.LOADED_STATE
            _orderBaseItems.value = orderBaseItems
        }

    }

    /**
     * Both loads below start their own coroutines and are not awaited, so this coroutine ends
     * right after starting them; an id of 0 is used when no order is set.
     */
    fun retrieveOrderBaseDetail() {

        viewModelScope.launch {

            _screenState.value = ScreenState.LOADING_STATE
            retrieveOrderBase(_orderBaseDetail.value?.orderBase?.idPedido ?: 0)
            retrieveOrderBaseItems(_orderBaseDetail.value?.orderBase?.idPedido ?: 0)

        }

    }

    /**
     * An empty result sets EMPTY_RESULT_STATE and keeps the previous orderBaseList.
     */
    fun retrieveOrderBaseLabels(barcode: String) {
        viewModelScope.launch {

            _screenState.value = ScreenState.LOADING_STATE

            val orderBaseLabels = orderBaseItemsRepository.searchOrderBaseLabels(barcode)

            if (orderBaseLabels.isEmpty()) _screenState.value = ScreenState.EMPTY_RESULT_STATE
            else {
                _screenState.value = ScreenState.LOADED_STATE
                _orderBaseList.value = orderBaseLabels
            }
        }
    }

    /**
     * A missing label id is sent as 0. The !! relies on scannerMode holding a value: it starts as
     * READING_MODE, and init only assigns non-null modes.
     */
    private fun retrieveUpdateOrderBaseLabelState(orderBase : OrderBase, orderBaseItem: PedidoItem ) {

        viewModelScope.launch {

            _screenState.value = ScreenState.LOADING_STATE

            val response = orderBaseItemsRepository.updateOrderBaseLabelState(
                orderBase.idPedido,
                orderBaseItem.PedidoItemEtiqueta?.IdPedidoItemEtiqueta ?: 0,
                    validationModeRoute(scannerMode.value!!)
            )

                // Only a warning sends the screen back to the list, and an error or success stays
                // put; the success text falls back to an empty string when there is no warning
                // message.
                if (response.isHasError) {
                    _message.value = Message(response.errorMessage ,MessageType.ERROR_MESSAGE)
                } else if (response.isHasWarning) {

                    response.warningMessage?.let {
                        _message.value = Message(it, MessageType.WARNING_MESSAGE)
                    }

                    _screenLocation.value = ScreenLocation.ORDER_BASE_LIST
                } else
                    _message.value = Message( response.warningMessage ?: "", MessageType.SUCCESS_MESSAGE)

            // Items are reloaded for whatever order the detail holds at this point, which
            // retrieveOrderBase may already have replaced.
            retrieveOrderBaseItems(orderBaseId = _orderBaseDetail.value?.orderBase?.idPedido ?: 0)
        }

    }

    /**
     * Only READING_MODE maps to the read route; PENDING_MODE, VALIDATION_MODE and
     * UNIQUE_VALIDATION all map to the validate route.
     */
    private fun validationModeRoute(scannerMode: ScannerMode): String =
        if (scannerMode == ScannerMode.READING_MODE) "leerPedidoItemEtiqueta"
        else "validarPedidoItemEtiqueta"


    /**
     * Text and kind of a message for the user, posted by retrieveUpdateOrderBaseLabelState.
     */
    data class Message( val message : String, val messageType: MessageType )

    enum class MessageType {
        ERROR_MESSAGE,
        WARNING_MESSAGE,
        SUCCESS_MESSAGE
    }

    enum class ScreenState {
        INITIAL_STATE,
        LOADING_STATE,
        ERROR_STATE,
        EMPTY_RESULT_STATE,
        LOADED_STATE,
        ALL_SCANNED_LABELS
    }

    enum class ScannerMode {
        PENDING_MODE,
        READING_MODE,
        VALIDATION_MODE,
        UNIQUE_VALIDATION
    }

    /**
     * Scans that can't be resolved to one order set ORDER_BASE_LIST; ORDER_BASE_ITEMS_DETAIL is
     * set only through init.
     */
    enum class ScreenLocation {
        ORDER_BASE_LIST,
        ORDER_BASE_ITEMS_DETAIL
    }

    /**
     * Assigning a new list, rather than clearing in place, notifies scannerBarcodes observers and
     * resets the one-code rule in scanCode.
     */
    fun cleanScannedCodes() {
        _scannedBarCodes.value = mutableListOf()
    }

}
