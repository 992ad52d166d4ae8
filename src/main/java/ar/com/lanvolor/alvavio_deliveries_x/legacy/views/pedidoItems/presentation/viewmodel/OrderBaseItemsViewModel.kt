/*
 * Looks up orders by scanned barcode through the repository, keeps a history of scanned codes, and
 * marks an order item's label as read or validated. Every result reaches the screen through
 * LiveData, and all repository calls run in viewModelScope coroutines. In scanCode, a search that
 * finds orders can go on, when order search is enabled, to handleScannerMode, then
 * handleOrderBaseLabels, then retrieveUpdateOrderBaseLabelState, which finally reloads the current
 * order. The flags set by managePermits and the detail and mode set by init gate this path, so
 * both should be called before scanning.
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

import kotlinx.coroutines.launch

class OrderBaseItemsViewModel(state: SavedStateHandle) : ViewModel() {
    private val orderBaseItemsRepository: OrderBaseItemsRepository = OrderBaseItemsRepositoryImpl()

    /**
     * All three flags start false and only managePermits changes them; while _isOrderBaseSearch is
     * false, scanCode just lists the search results.
     */
    private var _isOrderBaseSearch = false
    private var _permitReadingMode = false
    private var _permitValidationMode = false

    // -------- Scanned Barcodes --------
    private val _scannedBarCodes = MutableLiveData(mutableListOf<String>())
    /**
     * Observers get the same mutable list, so add() changes it without emitting a new value; only
     * cleanScannedCodes assigns a new one.
     */
    val scannerBarcodes: LiveData<MutableList<String>> = _scannedBarCodes

    // -------- ScannerMode (MODO READING O VALIDACION) --------
    private val _scannerMode = MutableLiveData(ScannerMode.READING_MODE)
    val scannerMode: LiveData<ScannerMode> = _scannerMode

    // -------- Order base Detail --------
    private val _orderBaseDetail = MutableLiveData(OrderBaseDetail())
    val orderBaseDetail: LiveData<OrderBaseDetail> = _orderBaseDetail

    // -------- OrderBase List --------
    private val _orderBaseList = MutableLiveData<List<OrderBase>>(listOf())
    val orderBaseList: LiveData<List<OrderBase>> = _orderBaseList

    // ---------- Message -----------------
    private val _message = MutableLiveData<Message>()
    val message: LiveData<Message> = _message

    // ----------- Screen State -------------
    private val _screenState = MutableLiveData(ScreenState.INITIAL_STATE)
    val screenSTate: LiveData<ScreenState> = _screenState

    // --------- Screen Location -------------
    private val _screenLocation = MutableLiveData(ScreenLocation.ORDER_BASE_LIST)
    val screenLocation: LiveData<ScreenLocation> = _screenLocation

    /**
     * A non-empty barcode is appended to the history, so the next identical scan can switch to
     * validation mode.
     */
    fun init(
        orderBaseDetail: OrderBaseDetail,
        scannerMode: OrderBaseItemsViewModel.ScannerMode,
        screenLocation: OrderBaseItemsViewModel.ScreenLocation,
        barcode: String,
    ) {
        _scannerMode.value = scannerMode
        _orderBaseDetail.value = orderBaseDetail
        _screenLocation.value = screenLocation

        if (barcode.isNotEmpty()) {
            _scannedBarCodes.value?.add(barcode)
        }
    }

    fun managePermits(permitReadingMode: Boolean, permitValidationMode: Boolean, isOrderBaseSearch: Boolean) {
        _permitReadingMode = permitReadingMode
        _permitValidationMode = permitValidationMode
        _isOrderBaseSearch = isOrderBaseSearch
    }

    /**
     * The code is trimmed before the search, so " A " and "A" count as the same code when checking
     * for a repeated scan.
     */
    fun scanCode(codigo: String) {
        viewModelScope.launch {
            val barcode = codigo.trim()
            _screenState.value = ScreenState.LOADING_STATE
            val orderBaseList = orderBaseItemsRepository.searchOrderBaseLabels(barcode)
            if (orderBaseList.isEmpty()) {
                _screenState.value = ScreenState.EMPTY_RESULT_STATE
            } else {
                _screenState.value = ScreenState.LOADED_STATE
                _orderBaseList.value = orderBaseList
                if (_isOrderBaseSearch) {
                    _scannedBarCodes.value?.let {
                        // Runs before the add below, so barcodes.last() is the previous scan. For
                        // example, scanning "A" and then "A" finds "A" as last and switches to
                        // VALIDATION_MODE.
                        handleScannerMode(barcode)
                        it.add(barcode)
                    }
                }
            }
        }
    }

    private fun handleScannerMode(barcodeReaded: String) {
        _scannedBarCodes.value?.let { barcodes: MutableList<String> ->
            // Scanning the same code twice in a row switches to validation mode
            if (_permitValidationMode &&_scannerMode.value == ScannerMode.READING_MODE
                && barcodes.isNotEmpty() &&  barcodeReaded == barcodes.last()) {
                _scannerMode.value = ScannerMode.VALIDATION_MODE
            }
            // Launches its own coroutine, which reads the _orderBaseList value already set by
            // scanCode.
            handleOrderBaseLabels()
        }
    }


    private fun handleOrderBaseLabels() {
        viewModelScope.launch {
            val orderBaseList = _orderBaseList.value ?: return@launch
            _screenState.value = ScreenState.LOADING_STATE
            // The label is only processed automatically when exactly one order matches; with none
            // or several, the user is warned to choose one.
            if (orderBaseList.size != 1) {
                _screenState.value = ScreenState.LOADED_STATE
                _message.value = Message("Debe seleccionar un pedido", MessageType.WARNING_MESSAGE)
                return@launch
            }
            val orderBase = orderBaseList.first()
            // Changes the existing detail object in place, so no new value is emitted; the final
            // !! in retrieveUpdateOrderBaseLabelState depends on this assignment.
            _orderBaseDetail.value?.orderBase = orderBase
            val orderBaseItems = orderBaseItemsRepository.retrieveOrderBaseItems(orderBase.idPedido)
            _screenState.value = ScreenState.LOADED_STATE
            // A single item goes straight to the label update. Otherwise the mode resets to
            // reading and the screen moves to the item detail.
            if (orderBaseItems.size == 1) {
               retrieveUpdateOrderBaseLabelState(orderBase, orderBaseItems.first())
            } else {
                _scannerMode.value = ScannerMode.READING_MODE
                _screenLocation.value = ScreenLocation.ORDER_BASE_ITEMS_DETAIL
            }
        }
    }

    /**
     * Replaces the whole detail with a new OrderBaseDetail built only from the reloaded order.
     */
    fun retrieveOrderBase(orderBaseId: Int) {
        viewModelScope.launch {
            val orderBase = orderBaseItemsRepository.retrieveOrderBase(orderBaseId)
            _orderBaseDetail.value = OrderBaseDetail(orderBase = orderBase)
        }
    }

    /**
     * Same search as scanCode, but without trimming and without touching the scan history or
     * scanner mode.
     */
    fun retrieveOrderBaseLabels(barcode: String) {
        viewModelScope.launch {
            _screenState.value = ScreenState.LOADING_STATE
            val orderBaseList = orderBaseItemsRepository.searchOrderBaseLabels(barcode)
            if (orderBaseList.isEmpty()) {
                _screenState.value = ScreenState.EMPTY_RESULT_STATE
            } else {
                _screenState.value = ScreenState.LOADED_STATE
                _orderBaseList.value = orderBaseList
            }
        }
    }

    fun retrieveUpdateOrderBaseLabelState(orderBase: OrderBase, item: PedidoItem) {
        viewModelScope.launch {
            // Returns without showing loading or any message when the item has no label.
            val pedidoItemEtiqueta = item.PedidoItemEtiqueta ?: return@launch
            _screenState.value = ScreenState.LOADING_STATE
            val response = orderBaseItemsRepository.updateOrderBaseLabelState(
                orderBase.idPedido,
                pedidoItemEtiqueta.IdPedidoItemEtiqueta,
                validationModeRoute(scannerMode.value!!)
            )
            _screenState.value = ScreenState.LOADED_STATE
            // An error leaves the mode unchanged. A warning returns to reading mode and repeats
            // the search for the last scanned code.
            if (response.isHasError) {
                _message.value = Message(response.errorMessage, MessageType.ERROR_MESSAGE)
            } else if (response.isHasWarning) {
                _message.value = Message(response.warningMessage, MessageType.WARNING_MESSAGE)
                _scannerMode.value = ScannerMode.READING_MODE
                val barCode = _scannedBarCodes.value?.lastOrNull() ?: ""
                retrieveOrderBaseLabels(barCode)
            } else {
                // Both branches show the response's warningMessage as a success message; a success
                // in any mode other than reading also sets the mode back to reading.
                if (_scannerMode.value == ScannerMode.READING_MODE) {
                    _message.value = Message(response.warningMessage, MessageType.SUCCESS_MESSAGE)
                } else {
                    _scannerMode.value = ScannerMode.READING_MODE
                    _message.value = Message(response.warningMessage, MessageType.SUCCESS_MESSAGE)
                }
            }
            // The order is reloaded whatever the outcome. This throws if no orderBase was set on
            // the detail.
            val currentOrder = _orderBaseDetail.value?.orderBase!!
            retrieveOrderBase(currentOrder.idPedido)
        }
    }

    /**
     * Only READING_MODE uses the read route; every other mode, PENDING_MODE and UNIQUE_VALIDATION
     * included, gets the validate route.
     */
    private fun validationModeRoute(scannerMode: ScannerMode): String {
        return if (scannerMode == ScannerMode.READING_MODE)
            "leerPedidoItemEtiqueta"
        else
            "validarPedidoItemEtiqueta"
    }

    /**
     * Assigns a new empty list, which emits it to observers and clears the history used for
     * repeated-scan detection.
     */
    fun cleanScannedCodes() {
        _scannedBarCodes.value = mutableListOf()
    }

    /**
     * Of these modes, only READING_MODE and VALIDATION_MODE are ever assigned here.
     */
    enum class ScannerMode{
        PENDING_MODE,
        READING_MODE,
        VALIDATION_MODE,
        UNIQUE_VALIDATION
    }

    enum class ScreenLocation{
        ORDER_BASE_LIST,
        ORDER_BASE_ITEMS_DETAIL
    }

    enum class ScreenState {
        INITIAL_STATE,
        LOADING_STATE,
        ERROR_STATE,
        EMPTY_RESULT_STATE,
        LOADED_STATE,
        ALL_LABELS_READ
    }

    enum class MessageType {
        ERROR_MESSAGE,
        WARNING_MESSAGE,
        SUCCESS_MESSAGE
    }

    data class Message(val message: String, val messageType: MessageType)
}
