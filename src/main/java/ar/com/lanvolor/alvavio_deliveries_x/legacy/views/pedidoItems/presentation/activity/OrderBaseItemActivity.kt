/*
 * Shows one order's header and its label items in two tabs: items whose label has no readings
 * ("missing") and items with at least one reading ("read" or "validated"). onCreate parses the
 * order from the "pedido" extra, hands it to the view model and subscribes to its LiveData; the
 * observers copy results into orderBaseDetail and redraw the header and list. Barcodes come from
 * the toolbar search, from key events typed character by character, or from the external scanner
 * result. Each barcode goes lowercased to viewModel.scanCode. When the view model moves to
 * ORDER_BASE_LIST, the activity returns the last scanned barcode to its caller and closes;
 * orderBaseDetail is also mirrored as JSON in shared preferences.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedidoItems.presentation.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.util.Log
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ar.com.alvavio.custom_ui.widgets.ULabelValueRow
import ar.com.lanvolor.alvavio_deliveries_x.R
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.SharedPreferencesHelper
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedido.data.OrderBase
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedido.data.OrderBaseDetail
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedidoItems.presentation.adapter.OrderBaseItemAdapter
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedidoItems.presentation.viewmodel.OrderBaseItemsDetailViewModel
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.gson.Gson
import java.util.Locale

class OrderBaseItemActivity : AppCompatActivity() {

    /**
     * Obtained through viewModels(), so the instance belongs to this activity and outlives
     * configuration changes.
     */
    private val viewModel: OrderBaseItemsDetailViewModel by viewModels()
    /**
     * Local copy of what is on screen: the observers fill orderBase for the header and items for
     * the list, and setState persists it.
     */
    private var orderBaseDetail = OrderBaseDetail()
    /**
     * Buffer for key-by-key input, kept until Enter or '*' arrives. The search and scanner paths
     * overwrite it and then clear it, which drops any half-typed sequence.
     */
    private var barcode = ""

    // permits for label reading and validation
    private var permitReadingMode = true
    /**
     * Both flags are read from preferences in onCreate and default to false there; the values here
     * never reach the view model.
     */
    private var permitValidationMode = true

    /**
     * Chooses which partition configOrderBaseRecyclerView shows; it starts true to match the tab
     * highlighted in onCreate.
     */
    private var isMissingMode = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_base_item)
        setSupportActionBar(findViewById<Toolbar>(R.id.a_order_base_item_detail_tool_bar))
        // Must run after setContentView because it looks up the tab views.
        enableMissingLabelButton()

        val orderBaseJson = intent.extras?.getString("pedido")
        // The mode travels as an enum name; valueOf at the init call throws
        // IllegalArgumentException for any string that is not a ScannerMode constant.
        val scannerMode = intent.extras?.getString("scannerMode") ?: OrderBaseItemsDetailViewModel.ScannerMode.READING_MODE.name
        val barCode = intent.extras?.getString("barcode") ?: ""

        permitReadingMode = SharedPreferencesHelper.getBoolean(this, "PermiteLeerPedidoItemEtiqueta", false)
        permitValidationMode = SharedPreferencesHelper.getBoolean(this, "PermiteValidarPedidoItemEtiqueta", false)
        // The permits reach the view model before init, so init and the first retrieval already
        // see them.
        viewModel.managePermits(permitReadingMode, permitValidationMode)

        // Loader, message and list stay hidden until the first ScreenState arrives.
        findViewById<RelativeLayout>(R.id.a_list_order_placeholder_loader_container).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.a_list_order_placeholder_message_container).visibility = View.GONE
        findViewById<RecyclerView>(R.id.a_list_orders).visibility = View.GONE

        // Without a "pedido" extra, nothing is loaded or observed, and the screen keeps all three
        // areas hidden.
        if (orderBaseJson != null) {

            // Malformed JSON makes Gson throw here, before any view model setup.
            val order = Gson().fromJson(orderBaseJson, OrderBase::class.java)
            orderBaseDetail.orderBase = order

            // The header is filled at once from the intent data; the orderBaseDetail observer
            // refreshes it after retrieval.
            configOrderBaseContainer(order)

            viewModel.init(orderBaseDetail, OrderBaseItemsDetailViewModel.ScannerMode.valueOf(scannerMode), OrderBaseItemsDetailViewModel.ScreenLocation.ORDER_BASE_ITEMS_DETAIL, barCode)
            viewModel.retrieveOrderBaseDetail()

            // A pull to refresh repeats the retrieval; the LOADED and EMPTY states turn the
            // spinner off.
            findViewById<SwipeRefreshLayout>(R.id.a_order_base_item_detail_swipe_refresh).setOnRefreshListener {
                viewModel.retrieveOrderBaseDetail()
            }

            setUpObservables()
        }
    }

    /**
     * Wires each view-model stream to a redraw. LiveData delivers the latest value on start, so
     * registering after init still shows the current state.
     */
    private fun setUpObservables() {
        viewModel.message.observe(this) {
            showMessage(it.message)
        }

        viewModel.screenSTate.observe(this) {
            handleScreenState(it)
        }

        viewModel.scannerMode.observe(this) {
            handleScannerModeSwitch(it)
        }

        // Only the header is taken from this value; items arrive separately through
        // orderBaseItems.
        viewModel.orderBaseDetail.observe(this) {
            orderBaseDetail.orderBase = it.orderBase
            configOrderBaseContainer(orderBaseDetail.orderBase)
        }

        // Each new item list rebuilds the whole adapter for the current tab.
        viewModel.orderBaseItems.observe(this) {
            orderBaseDetail.items = it
            configOrderBaseRecyclerView()
        }

        viewModel.screenLocation.observe(this) {
            if (it == OrderBaseItemsDetailViewModel.ScreenLocation.ORDER_BASE_LIST) {
                // For example, scanned barcodes ["a1", "b2"] return "b2"; a null or empty list
                // returns "".
                val scannedBarcode = viewModel.scannerBarcodes.value?.lastOrNull() ?: ""
                atachResultAndFinish(scannedBarcode)
            }
        }
    }

    /**
     * Result code 8000 is custom, so the caller has to test for that value instead of RESULT_OK.
     */
    private fun atachResultAndFinish(barcode: String) {
        val returnIntent = Intent()
        returnIntent.putExtra("barcode", barcode)
        setResult(8000, returnIntent)
        finish()
    }

    private fun handleScannerModeSwitch(it: OrderBaseItemsDetailViewModel.ScannerMode) {
        // Checked for both validation modes; READING_MODE leaves it unchecked, and the enum name
        // is shown as the switch text.
        findViewById<SwitchMaterial>(R.id.a_order_base_item_detail_picking_switch).isChecked = it == OrderBaseItemsDetailViewModel.ScannerMode.VALIDATION_MODE || it == OrderBaseItemsDetailViewModel.ScannerMode.UNIQUE_VALIDATION
        findViewById<SwitchMaterial>(R.id.a_order_base_item_detail_picking_switch).text = it.name
    }

    /**
     * LOADING shows the loader without touching the list. LOADED shows the list. EMPTY hides the
     * loader and shows a snackbar, leaving the list as it was. ALL_SCANNED_LABELS hides only the
     * list. Any other state shows the message placeholder.
     */
    private fun handleScreenState(screenState: OrderBaseItemsDetailViewModel.ScreenState) {
        when (screenState) {
            OrderBaseItemsDetailViewModel.ScreenState.LOADING_STATE -> {
                findViewById<RelativeLayout>(R.id.a_list_order_placeholder_loader_container).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.a_list_order_placeholder_message_container).visibility = View.GONE
            }

            OrderBaseItemsDetailViewModel.ScreenState.LOADED_STATE -> {
                findViewById<SwipeRefreshLayout>(R.id.a_order_base_item_detail_swipe_refresh).isRefreshing = false
                findViewById<RelativeLayout>(R.id.a_list_order_placeholder_loader_container).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.a_list_order_placeholder_message_container).visibility = View.GONE
                findViewById<RecyclerView>(R.id.a_list_orders).visibility = View.VISIBLE
            }

            OrderBaseItemsDetailViewModel.ScreenState.EMPTY_RESULT_STATE -> {
                findViewById<SwipeRefreshLayout>(R.id.a_order_base_item_detail_swipe_refresh).isRefreshing = false
                findViewById<RelativeLayout>(R.id.a_list_order_placeholder_loader_container).visibility = View.GONE
                val message = resources.getString(R.string.without_results)
                showMessage(message)
            }

            OrderBaseItemsDetailViewModel.ScreenState.ALL_SCANNED_LABELS -> {
                findViewById<RecyclerView>(R.id.a_list_orders).visibility = View.GONE
            }

            else -> {
                findViewById<RelativeLayout>(R.id.a_list_order_placeholder_loader_container).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.a_list_order_placeholder_message_container).visibility = View.VISIBLE
            }
        }
    }

    private fun configOrderBaseContainer(orderBase: OrderBase) {
        // A null state gives an empty label rather than the text "null".
        findViewById<TextView>(R.id.identificacion_list_estado_orden).text = orderBase.estadoP?.Descripcion ?: ""
        findViewById<ULabelValueRow>(R.id.identificacion_list_row_referencia).setValueText(orderBase.referenciaExterna)
        findViewById<ULabelValueRow>(R.id.identificacion_list_row_descripcion).setValueText(orderBase.descripcion)
        findViewById<ULabelValueRow>(R.id.identificacion_list_row_direccion).setLabelText(getString(R.string.direcci_n))
        findViewById<ULabelValueRow>(R.id.identificacion_list_row_direccion).setValueText(orderBase.direccion)
    }

    /**
     * Switches to the missing tab and rebuilds the list from the items already held, with no new
     * retrieval.
     */
    fun handleOnMissingLabelClick(view: View) {
        isMissingMode = true
        enableMissingLabelButton()
        configOrderBaseRecyclerView()
    }

    /**
     * The active tab shows its indicator and black text; the other tab hides its indicator and
     * uses black_overlay.
     */
    private fun enableMissingLabelButton() {
        findViewById<View>(R.id.a_order_base_item_detail_missing_button_indicator).visibility = View.VISIBLE
        findViewById<TextView>(R.id.a_order_base_item_detail_missing_text_view).setTextColor(resources.getColor(R.color.black))
        findViewById<View>(R.id.a_order_base_item_detail_scanned_button_indicator).visibility = View.GONE
        findViewById<TextView>(R.id.a_order_base_item_detail_scanned_text_view).setTextColor(resources.getColor(R.color.black_overlay))
    }

    fun handleOnScannedLabelClick(view: View) {
        isMissingMode = false
        enableScannedLabelsbutton()
        configOrderBaseRecyclerView()
    }

    private fun enableScannedLabelsbutton() {
        findViewById<View>(R.id.a_order_base_item_detail_missing_button_indicator).visibility = View.GONE
        findViewById<TextView>(R.id.a_order_base_item_detail_missing_text_view).setTextColor(resources.getColor(R.color.black_overlay))
        findViewById<View>(R.id.a_order_base_item_detail_scanned_button_indicator).visibility = View.VISIBLE
        findViewById<TextView>(R.id.a_order_base_item_detail_scanned_text_view).setTextColor(resources.getColor(R.color.black))
    }

    /**
     * Rebuilds the adapter and layout manager on every call. Items are split by label reading
     * count, where a null label or count counts as 0. For example, counts 0, null and 2 give
     * "Faltantes ( 2 )" and one read item. Both tab captions update whatever the current tab is.
     */
    private fun configOrderBaseRecyclerView() {
        findViewById<RelativeLayout>(R.id.a_list_order_placeholder_loader_container).visibility = View.GONE
        findViewById<RecyclerView>(R.id.a_list_orders).layoutManager = LinearLayoutManager(this)
        val adapterOrder = OrderBaseItemAdapter()

        val missingLabels = orderBaseDetail.items.filter { (it.PedidoItemEtiqueta?.Lecturas ?: 0) == 0 }
        val scannedOrMatchedLabels = orderBaseDetail.items.filter { (it.PedidoItemEtiqueta?.Lecturas ?: 0) > 0 }

        val sourceList = if (isMissingMode) missingLabels else scannedOrMatchedLabels
        findViewById<TextView>(R.id.a_order_base_item_detail_missing_text_view).text = "Faltantes ( ${missingLabels.size} )"

        // Only VALIDATION_MODE gives "Validadas"; UNIQUE_VALIDATION and reading modes give
        // "Leidas".
        val scannedOrMatchedLabelsText = if (viewModel.scannerMode.value == OrderBaseItemsDetailViewModel.ScannerMode.VALIDATION_MODE) "Validadas" else "Leidas"
        findViewById<TextView>(R.id.a_order_base_item_detail_scanned_text_view).text = "$scannedOrMatchedLabelsText ( ${scannedOrMatchedLabels.size} )"

        adapterOrder.setData(sourceList)

        findViewById<RecyclerView>(R.id.a_list_orders).adapter = adapterOrder
    }

    private fun showMessage(message: String) {
        // Anchored to the toolbar, so the snackbar is tied to this activity's view tree.
        val snack = Snackbar.make(findViewById<Toolbar>(R.id.a_order_base_item_detail_tool_bar), message, Snackbar.LENGTH_LONG)
        snack.setTextColor(resources.getColor(R.color.white))
        snack.show()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_codigo_barras_etiquetas, menu)

        // -> INICIA CONFIGURACION ACCIONES DE CODIGO DE BARRAS
        menu.findItem(R.id.menu_codigo_barras_search_action).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        findViewById<Toolbar>(R.id.a_order_base_item_detail_tool_bar).setTitle(getString(R.string.identify_order_base_tags))
        val searchItem = menu.findItem(R.id.menu_codigo_barras_search_action)
        val searchView = searchItem.actionView as SearchView

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Empty submissions are ignored. Returning false lets SearchView keep its default
            // submit behaviour.
            override fun onQueryTextSubmit(query: String): Boolean {
                if (query.isNotEmpty()) {
                    barcode = query
                    handleInputBarcode(barcode)
                    barcode = ""
                }

                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                return false
            }
        })
        // -> TERMINA CONFIGURACION ACCIONES DE CODIGO DE BARRAS

        return true
    }

    /**
     * Blank input such as "  " is dropped. Other input is lowercased with the device locale, so
     * "ABC123" reaches scanCode as "abc123".
     */
    private fun handleInputBarcode(query: String) {
        if (query.isNotBlank() && query.isNotEmpty()) {
            val barcodeLower = query.lowercase(Locale.getDefault())
            viewModel.scanCode(barcodeLower)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Consuming the search item lets its action view expand without any other handling.
        if (item.itemId == R.id.menu_codigo_barras_search_action) {
            return true
        }

        if (item.itemId == R.id.menu_codigo_barras_scanner_action) {
            Utils.launchBarcodeScanner(this, resources.getString(R.string.agregarEtiqueta))
            return true
        }

        return false
    }

    /**
     * Each printable key on ACTION_DOWN is appended to the buffer. Keys with unicodeChar 0, such
     * as Back, add nothing. super is never called, so key events are not passed on to the window's
     * views.
     */
    override fun dispatchKeyEvent(e: KeyEvent): Boolean {
        // Cada etiqueta termina con ENTER
        if (e.action == KeyEvent.ACTION_DOWN && e.keyCode != KeyEvent.KEYCODE_ENTER) {
            val pressedKey = e.unicodeChar.toChar()

            if (e.unicodeChar != 0) {
                barcode += pressedKey
            }

            // Caso especial: '*' como terminador de la etiqueta
            if (barcode.contains("*")) {
                // '*' is appended just before this check, so it is the last character and is cut
                // off. For example, keys A, B, 1, * give the buffer "AB1*", which is submitted as
                // "AB1" and reaches scanCode as "ab1".
                val matchBarcode = barcode.substring(0, barcode.length - 1)
                handleInputBarcode(matchBarcode)
                barcode = ""
            }
        }

        // CASE ENTER
        if (e.action == KeyEvent.ACTION_DOWN && e.keyCode == KeyEvent.KEYCODE_ENTER) {
            // Enter submits whatever has accumulated; an empty buffer is then dropped by
            // handleInputBarcode.
            handleInputBarcode(barcode)
            barcode = ""
        }

        // CASE BACK
        if (e.action == KeyEvent.ACTION_DOWN && e.keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes the activity directly on key down; onBackPressed, and its reset of the
            // stored state, does not run on this path.
            finish()
        }

        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Resultado del escáner de códigos
        if (requestCode == 5001) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    barcode = data?.getStringExtra("SCAN_RESULT") ?: ""
                    handleInputBarcode(barcode)
                    barcode = ""
                }

                Activity.RESULT_CANCELED -> {
                    // A cancelled scan overwrites the stored order with an empty OrderBaseDetail.
                    setState(OrderBaseDetail())
                    Log.d("the result is", "not ok")
                }
            }
        }
    }

    /**
     * Both overloads keep the state in shared preferences rather than in outState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        setState(orderBaseDetail)
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        setState(orderBaseDetail)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Only items are restored from preferences; the header is filled again by the view-model
        // observers.
        orderBaseDetail.items = state().items.toMutableList()
        configOrderBaseRecyclerView()
    }

    override fun onBackPressed() {
        super.onBackPressed()

        // Runs after super, which finishes the activity, and clears the stored order so a later
        // screen does not restore it.
        setState(OrderBaseDetail())
    }

    /**
     * Serializes the whole detail with Gson under the "orderBase" key, replacing any earlier
     * value.
     */
    fun setState(orderBase: OrderBaseDetail) {
        val orderBaseJson = Gson().toJson(orderBase)
        SharedPreferencesHelper.put(this, "orderBase", orderBaseJson.toString())
    }

    fun state(): OrderBaseDetail {
        // When nothing is stored under "orderBase", "{}" is parsed, giving an OrderBaseDetail built
        // with default fields.
        val values = SharedPreferencesHelper.getString(this, "orderBase", "{}")
        val gson = Gson()

        return gson.fromJson(
            values,
            OrderBaseDetail::class.java
        )
    }
}
