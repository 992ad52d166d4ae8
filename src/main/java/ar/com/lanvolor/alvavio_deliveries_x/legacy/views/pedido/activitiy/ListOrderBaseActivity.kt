/*
 * Shows the order bases published by OrderBaseItemsViewModel and turns barcodes into
 * viewModel.scanCode calls. Barcodes come from the toolbar search, from a hardware reader that
 * sends key events, or from a scanner activity's result. Observers attached in onCreate switch the
 * loader and message placeholders and rebuild the list adapter on every new list. Only in search
 * mode do they also show snackbar messages and open OrderBaseItemActivity. setState copies the
 * list and barcode into shared preferences under "orderBase", and state() reads them back on
 * restore; the search view, key handling and activity results all read and reset the shared
 * barcode field.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedido.activitiy

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ar.com.lanvolor.alvavio_deliveries_x.R
import ar.com.lanvolor.alvavio_deliveries_x.legacy.constants.Constants
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.SharedPreferencesHelper
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedido.adapter.OrderBaseAdapter
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedido.data.OrderBase
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedido.data.OrderBaseListState
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedidoItems.presentation.activity.OrderBaseItemActivity
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedidoItems.presentation.viewmodel.OrderBaseItemsViewModel
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedidoItems.presentation.viewmodel.OrderBaseItemsViewModel.ScreenLocation
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedidoItems.presentation.viewmodel.OrderBaseItemsViewModel.ScreenState
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import org.json.JSONObject

class ListOrderBaseActivity : AppCompatActivity() {

    private var mAdapter: OrderBaseAdapter? = null
    /**
     * Holds the characters gathered from key events until a terminator arrives, or the last
     * submitted query; it is handed to the adapter and saved as the search by setState.
     */
    private var barcode: String = ""
    private var searchView: SearchView? = null
    /**
     * Copy of the most recent list from the view model; the adapter is built from it and it is
     * what gets persisted.
     */
    private var list: MutableList<OrderBase> = mutableListOf()

    /**
     * Comes from the "isOrderBaseSearch" extra and is false when the extra or the extras bundle is
     * missing; it decides which observers are attached and is passed to the adapter.
     */
    private var isOrderBaseSearch: Boolean = false

    private val viewModel: OrderBaseItemsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list_order_base)
        setSupportActionBar(findViewById(R.id.a_list_address_base_tool_bar))

        isOrderBaseSearch = intent.extras?.getBoolean("isOrderBaseSearch") ?: false

        // Each permit needs RequestUtils.isMajor(10, 138) to be true as well as its preference
        // flag, so when isMajor is false both are false whatever the preferences hold.
        val readByPacketLabelsPermit: Boolean = RequestUtils.isMajor(10, 138) && SharedPreferencesHelper.getBoolean(
            this, "PermiteLeerPedidoItemEtiqueta", false
        )
        val scannOrderItemValidationPermit: Boolean = RequestUtils.isMajor(10, 138) && SharedPreferencesHelper.getBoolean(
            this, "PermiteValidarPedidoItemEtiqueta", false
        )

        viewModel.managePermits(readByPacketLabelsPermit,scannOrderItemValidationPermit, isOrderBaseSearch)
        setUpObservables()
    }

    private fun setUpObservables() {
        viewModel.orderBaseList.observe(this) {
            //La lista recibida es mutable y puede ser modificada luego.
            //Por eso se copia, para que la lista mostrada no sea afectada por los
            //cambios posteriores que puedan llegar a realizarse.
            list = it.toMutableList()
            // The copy is persisted, stamped with the current barcode, before the adapter is
            // rebuilt from it.
            setState(OrderBaseListState(list))
            // A new adapter and layout manager are created on every emission rather than updating
            // the existing adapter.
            configOrderBaseRecyclerView()
        }

        viewModel.screenSTate.observe(this) {
            handleScreenState(it)
        }

        if(isOrderBaseSearch) {
            viewModel.scannerMode.observe(this) {
            }

            viewModel.message.observe(this) {
                // A non-empty message is always shown; an empty one falls back to the default text
                // only for SUCCESS_MESSAGE, and other empty messages show nothing.
                if(it.message.isNotEmpty()) {
                    showMessage(it.message)
                } else if(it.message.isEmpty() && it.messageType == OrderBaseItemsViewModel.MessageType.SUCCESS_MESSAGE ) {
                    val message: String = getString(R.string.txt_conteo_escaneo)
                    showMessage(message)
                }
            }

            viewModel.screenLocation.observe(this) {
                handleScreeLocation(it)
            }
        }
    }

    private fun handleScreeLocation(screenLocation: ScreenLocation?) {
        // Only ORDER_BASE_ITEMS_DETAIL acts; null and every other location do nothing.
        when(screenLocation) {

            ScreenLocation.ORDER_BASE_ITEMS_DETAIL -> {
                val orderBaseDetail = viewModel.orderBaseDetail.value
                val order = orderBaseDetail?.orderBase
                Gson().toJson(order)
                // The order is serialized with Gson and its "Ordenes" key is removed through
                // JSONObject, so the extra carries the order without that nested field.
                val jsonWithoutOrderBase: String = JSONObject(Gson().toJson(order)).also {
                    it.remove("Ordenes")
                }.toString()

                val detailActivity = Intent(this, OrderBaseItemActivity::class.java)
                detailActivity.putExtra("pedido", jsonWithoutOrderBase)
                // Passes the last scanned barcode, or an empty string when none has been scanned.
                detailActivity.putExtra("barcode", viewModel.scannerBarcodes.value?.lastOrNull() ?: "")
                // The returned "barcode" extra is handled under REQ_ORDER_BASE_ITEMS in
                // onActivityResult.
                startActivityForResult(detailActivity, Constants.REQ_ORDER_BASE_ITEMS)
            }
            else -> {
            }
        }
    }

    private fun handleScreenState(screenState: ScreenState) {
        when(screenState) {
            // Loading leaves the recycler's visibility as it was; only the placeholders change.
            ScreenState.LOADING_STATE -> {
                findViewById<RelativeLayout>(R.id.a_list_order_base_placeholder_loader_container).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.a_list_order_base_placeholder_message_container).visibility = View.GONE
            }
            ScreenState.LOADED_STATE -> {
                findViewById<RelativeLayout>(R.id.a_list_order_base_placeholder_loader_container).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.a_list_order_base_placeholder_message_container).visibility = View.GONE
                findViewById<RecyclerView>(R.id.a_list_order_base_recycler).visibility = View.VISIBLE
            }
            ScreenState.EMPTY_RESULT_STATE -> {
                findViewById<RelativeLayout>(R.id.a_list_order_base_placeholder_loader_container).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.a_list_order_base_placeholder_message_container).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.a_list_order_base_recycler).visibility = View.GONE

                // An empty result shows both the message placeholder and a snackbar.
                val message: String = resources.getString(R.string.without_results)
                showMessage(message)
            }
            else -> {
                findViewById<RelativeLayout>(R.id.a_list_order_base_placeholder_loader_container).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.a_list_order_base_placeholder_message_container).visibility = View.VISIBLE
            }
        }

    }

    private fun showMessage(message: String) {
        // The snackbar is anchored on the app bar view found by R.id.a_editar_pedido_app_bar.
        val scannerResultSnackBar: Snackbar = Snackbar.make(
            findViewById<AppBarLayout>(R.id.a_editar_pedido_app_bar),
            message,
            Snackbar.LENGTH_LONG
        )
        scannerResultSnackBar.setTextColor(resources.getColor(R.color.white))
        scannerResultSnackBar.show()
    }

    private fun handleInputBarcode(barcode: String) {
        // Empty and whitespace-only input is ignored, so an Enter with nothing gathered sends
        // nothing.
        if (barcode.isNotBlank() && barcode.isNotEmpty()) {
            viewModel.scanCode(barcode)
        }
    }

    private fun configOrderBaseRecyclerView() {
        findViewById<RelativeLayout>(R.id.a_list_order_base_placeholder_message_container).visibility = View.GONE

        findViewById<RecyclerView>(R.id.a_list_order_base_recycler).layoutManager = LinearLayoutManager(this)

        // Both flags are read from preferences on each rebuild, so a change takes effect with the
        // next emitted list.
        val searchLabelByContainer: Boolean = SharedPreferencesHelper.getBoolean(this, "PermiteBuscarEtiquetaOrden", false)
        val searchLabelByOrder: Boolean = SharedPreferencesHelper.getBoolean(this, "PermiteBuscarEtiquetaPedidoItem", false);

        // The adapter receives whatever barcode holds at rebuild time, for example the saved
        // search after onRestoreInstanceState.
        mAdapter = OrderBaseAdapter(
            this,
            list,
            searchLabelByContainer,
            searchLabelByOrder,
            isOrderBaseSearch,
            barcode
        )

        findViewById<RecyclerView>(R.id.a_list_order_base_recycler).adapter = mAdapter
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_codigo_barras_etiquetas, menu)
        // Forces the search action into the toolbar when there is room, whatever the menu resource
        // says.
        menu.findItem(R.id.menu_codigo_barras_search_action).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        findViewById<Toolbar>(R.id.a_list_address_base_tool_bar).title = getString(R.string.identify_order_base_tags)

        val searchItem = menu.findItem(R.id.menu_codigo_barras_search_action)
        searchView = searchItem.actionView as SearchView
        searchView?.setOnQueryTextListener(object: SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                if (query.isNotEmpty()) {
                    barcode = query
                    handleInputBarcode(barcode)
                }
                // Returning false lets the SearchView run its default submit handling after the
                // barcode has been sent.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                return false
            }
        })
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Consumed here so that the search item's action view handles its own expansion.
        if (item.itemId == R.id.menu_codigo_barras_search_action) return true
        if (item.itemId == R.id.menu_codigo_barras_scanner_action) {
            Utils.launchBarcodeScanner(this, resources.getString(R.string.agregarEtiqueta))
            return true
        }
        return false
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Each key-down except Enter appends its character; keys with no character, such as Back,
        // have unicodeChar 0 and add nothing. Example: a reader sends A, B, 1, * so barcode
        // becomes "AB1*", the check below trims it to "AB1", sends it and clears it.
        if (event.action == KeyEvent.ACTION_DOWN && event.keyCode != KeyEvent.KEYCODE_ENTER) {
            val c = event.unicodeChar.toChar()
            if (event.unicodeChar != 0) {
                barcode += c
            }
            // El lector termina el código con '*', que se descarta
            if (barcode.isNotEmpty() && barcode.contains("*")) {
                // The check runs after every append, so the first '*' found is always the last
                // character and dropping one character removes exactly it.
                barcode = barcode.substring(0, barcode.length - 1)
                handleInputBarcode(barcode)
                barcode = ""
            }
        }
        // Enter submits whatever has been gathered, then clears it whether or not anything was
        // sent.
        if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER) {
            handleInputBarcode(barcode)
            Log.e("QR-ENTER", barcode)
            barcode = ""
        }
        if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_BACK) {
            // onBackPressed also clears the persisted list before the activity closes.
            onBackPressed()
            return true
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful scan sends its "SCAN_RESULT" text (empty when data is null); a cancel
        // persists an empty list with the current barcode as the search.
        if (requestCode == 5001) {
            if (resultCode == Activity.RESULT_OK) {
                barcode = data?.getStringExtra("SCAN_RESULT") ?: ""
                handleInputBarcode(barcode)
            } else if (resultCode == Activity.RESULT_CANCELED) {
                setState(OrderBaseListState())
                Log.d("the result is", "not ok")
            }
        }

        if(requestCode == Constants.REQ_ORDER_BASE_ITEMS) {
            // On return from the detail screen, whatever its result code, the scanned codes are
            // cleared and any returned barcode is resubmitted. setQuery with submit true goes
            // through onQueryTextSubmit and so reaches handleInputBarcode again.
            viewModel.cleanScannedCodes()
            barcode = data?.getStringExtra("barcode") ?: ""
            if(barcode.isNotEmpty()) {
                searchView?.setQuery(barcode, true)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is written to the Bundle; the list lives in shared preferences, and an empty
        // list leaves the previous stored value in place.
        if (list.isNotEmpty()) setState(OrderBaseListState(list))

    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Restores the list and barcode from the last setState write, then rebuilds the adapter
        // only when the list has entries.
        list = state().orderBaseList.toMutableList()
        barcode = state().search
        if (list.isNotEmpty()) configOrderBaseRecyclerView()


    }

    override fun onBackPressed() {
        // Stores an empty list so a later restore does not bring back stale orders.
        setState(OrderBaseListState(mutableListOf()))
        super.onBackPressed()
    }

    fun setState(orderBase: OrderBaseListState) {
        // Overwrites the search on the object passed in, so every caller's state is saved with the
        // current barcode.
        orderBase.search = barcode
        SharedPreferencesHelper.put(this, "orderBase", Gson().toJson(orderBase).toString())
    }

    fun state(): OrderBaseListState {
        val prefs: String = SharedPreferencesHelper.getString(this, "orderBase", "{}")
        // With nothing stored, "{}" is parsed, giving an object with no values from preferences.
        return Gson().fromJson(prefs, OrderBaseListState::class.java)
    }
}
