/*
 * Lets the user look up orders by a tag code and lists the matches. A code can come from the
 * toolbar search view, from key events such as a hardware scanner typing characters, or from a
 * scanner activity result. Every path ends in handleInputBarcode, which posts the code to the
 * buscarEtiqueta endpoint through Volley. A non-empty response replaces the shared list field and
 * rebuilds the RecyclerView; otherwise a message placeholder is shown. setState writes the list as
 * JSON to shared preferences under one key, and state reads it back, which onRestoreInstanceState
 * uses to redraw the list.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenes.activity

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ar.com.lanvolor.alvavio_deliveries_x.R
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.JSONReq
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.SharedPreferencesHelper
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenes.adapter.OrdersAdapter
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenes.data.Order
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenes.data.OrderListRequest
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenes.data.OrderTagSearchResponse
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenes.data.OrdersListState

import com.android.volley.Request
import com.google.gson.Gson

import org.json.JSONObject

class ListOrdersActivity : AppCompatActivity() {
    /**
     * Orders currently shown. It is replaced wholesale by each non-empty search result and on
     * restore, and configOrdersRecyclerView hands it to the adapter.
     */
    private  var list : MutableList<Order> = mutableListOf()
    private var adapter: OrdersAdapter?=null

    /**
     * Input buffer shared by the search view, key events and scanner results. Key events append to
     * it, and it is reset to empty after each key-driven search.
     */
    private var barcode:String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list_orders)

        setSupportActionBar(findViewById<Toolbar>(R.id.a_list_orders_tool_bar))
    }

    /**
     * Hides both placeholders, shows the list and attaches a new adapter over the current list, so
     * it must run after list has been replaced.
     */
    private fun configOrdersRecyclerView(){
        findViewById<RelativeLayout>(R.id.a_list_order_placeholder_loader_container).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.a_list_order_placeholder_message_container).visibility = View.GONE
        findViewById<RecyclerView>(R.id.a_list_orders).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.a_list_orders).layoutManager = LinearLayoutManager(this)
        adapter = OrdersAdapter(this,list)
        findViewById<RecyclerView>(R.id.a_list_orders).adapter = adapter


    }

    private fun showMessage(message: String){
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    private fun handleInputBarcode(query:String){
        // isNotBlank already rejects empty input, so a code made only of spaces never triggers a
        // request.
        if (query.isNotBlank() && query.isNotEmpty()){
            retrieveOrdersList(query)
        }
    }

    private fun retrieveOrdersList(search: String) {

        // The loader stays visible while the request runs; both callbacks hide it again.
        findViewById<RelativeLayout>(R.id.a_list_order_placeholder_loader_container).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.a_list_order_placeholder_message_container).visibility = View.GONE

        val gson = Gson()
        // Gson serializes the OrderListRequest, and the result is parsed again into a JSONObject
        // because JSONReq takes a JSONObject body.
        val itemsString = Gson().toJson(
            OrderListRequest(
                etiqueta = search
            )
        )
        val jsonObject = JSONObject(itemsString)

        val url = RequestUtils.makeUrl("buscarEtiqueta")

        val jsonReq = JSONReq(
            Request.Method.POST,
            url,
            jsonObject,
            { response ->

                findViewById<RelativeLayout>(R.id.a_list_order_placeholder_loader_container).visibility = View.GONE

                // A null d shows the not-allowed message, an empty d shows the placeholder, and
                // otherwise each item's Object becomes one Order.
                val ordersResponse = gson.fromJson(response.toString(), OrderTagSearchResponse::class.java)

                if(ordersResponse != null){
                    if(ordersResponse.d == null){
                        findViewById<RecyclerView>(R.id.a_list_orders).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.a_list_order_placeholder_message_container).visibility = View.VISIBLE

                        val message = getString(R.string.order_base_state_not_allowed)
                        this.showMessage(message)
                    }else{
                        if (ordersResponse.d.isEmpty()) {
                            findViewById<RecyclerView>(R.id.a_list_orders).visibility = View.GONE
                            findViewById<RelativeLayout>(R.id.a_list_order_placeholder_message_container).visibility = View.VISIBLE
                        } else {
                            findViewById<RecyclerView>(R.id.a_list_orders).visibility = View.VISIBLE
                            // Stored before configOrdersRecyclerView, so the state saved in
                            // preferences matches what the adapter shows.
                            list = ordersResponse.d.map { it.Object }.toMutableList()
                            setState(
                                OrdersListState(ordersList = list)
                            )
                            configOrdersRecyclerView()
                        }
                    }
                } else {
                    // A body that Gson maps to null is handled like an empty result, without a
                    // toast.
                    findViewById<RelativeLayout>(R.id.a_list_order_placeholder_message_container).visibility = View.VISIBLE
                }
            },
            { error ->
                findViewById<RelativeLayout>(R.id.a_list_order_placeholder_loader_container).visibility = View.GONE
                // Any network or server error only shows the message placeholder.
                findViewById<RelativeLayout>(R.id.a_list_order_placeholder_message_container).visibility = View.VISIBLE
            }
        )

        // Caching is off, so looking up the same tag again still goes to the server.
        jsonReq.setShouldCache(false)
        RequestManager.getInstance().queue().add(jsonReq)
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_codigo_barras_etiquetas, menu)
        menu.findItem(R.id.menu_codigo_barras_search_action)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        val toolbar = findViewById<Toolbar>(R.id.a_list_orders_tool_bar)
        toolbar.title = getString(R.string.identify_order_tag)

        // Submitting text here stores it in barcode and runs the same lookup as scanned input.
        val searchView = menu.findItem(R.id.menu_codigo_barras_search_action).actionView as SearchView

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                if (query.isNotEmpty()){
                    barcode = query
                    handleInputBarcode(barcode)
                }
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                return false
            }
        })


        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.getItemId() == R.id.menu_codigo_barras_search_action) {
            return true
        } else if ((item.getItemId() == R.id.menu_codigo_barras_scanner_action)) {
            // Starts the scanner; its result is read in onActivityResult.
            Utils.launchBarcodeScanner(
                this,
                resources.getString(R.string.agregarEtiqueta)
            )
            return true
        }
        return false
    }


    override fun dispatchKeyEvent(event: KeyEvent): Boolean {

        if (event.action == KeyEvent.ACTION_DOWN && event.keyCode != KeyEvent.KEYCODE_ENTER) {
            // unicodeChar is 0 for keys with no printable character, such as Back, so those keys
            // add nothing to the buffer.
            val pressedKey = event.unicodeChar.toChar()
            if (event.unicodeChar != 0) barcode += pressedKey

            // A "*" closes the scanned code; the last character is dropped
            if (barcode.contains("*")) {
                // Example: the keys A, B and * build "AB*", which is searched as "AB".
                val a_id_orden = barcode.substring(0, barcode.length - 1)
                handleInputBarcode(a_id_orden)
                barcode = ""
            }
        }

        // Complete the barcode reading by the carriage return character
        if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER) {

            // Enter sends whatever the buffer holds; handleInputBarcode ignores an empty buffer.
            handleInputBarcode(barcode)

            // return to the initial state until a new reading is performed
            barcode = ""
        }

        // Back also passes through the first branch, but it appends nothing because its
        // unicodeChar is 0.
        if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish()
        }


        return false
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode === 5001) {
            if (resultCode == Activity.RESULT_OK) {
                // A missing intent or extra becomes an empty string, which handleInputBarcode
                // ignores.
                barcode = intent?.getStringExtra("SCAN_RESULT") ?: ""
                handleInputBarcode(barcode)
            }
            if (resultCode == Activity.RESULT_CANCELED) {
                // Cancelling the scan overwrites the stored state with a default OrdersListState;
                // the list on screen is left unchanged.
                setState(
                    OrdersListState()
                )
                Log.d("the result is", "not ok")
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // State is kept in shared preferences, not in outState. An empty list skips the write, so
        // an earlier stored list stays in place.
        if(list.isNotEmpty()){
            setState(
                OrdersListState(
                    ordersList = list
                )
            )
        }

    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        // The list is taken from the preferences copy, not from the bundle.
        list = state().ordersList.toMutableList()

        if(list.isNotEmpty()){
            configOrdersRecyclerView()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }


    fun setState(orderListState: OrdersListState){
        val jsonString = Gson().toJson(orderListState)
        // Each call replaces the single orderDetailState entry, which search results, saving and
        // scan cancellation all write.
        SharedPreferencesHelper.put(this,"orderDetailState",jsonString.toString())
    }

    fun state(): OrdersListState{
        // When nothing has been stored, the default empty JSON object is parsed, giving whatever
        // OrdersListState Gson builds from it.
        return Gson().fromJson(
            SharedPreferencesHelper.getString(this, "orderDetailState", "{}"),OrdersListState::class.java
        )
    }
}
