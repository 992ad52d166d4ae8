/*
 * Shows one order base, received as JSON in the "pedido" intent extra, and then fetches its orders
 * with a POST to obtenerOrdenesDesdePedido to list them in a RecyclerView. The loader,
 * empty-message and list views all start hidden, and the request callbacks decide which one to
 * show. The fetched orders are mirrored into shared preferences through the value property after a
 * successful load, on every state save and on back. onRestoreInstanceState reads them back to
 * rebuild the list without sending a new request.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedido.activitiy

import android.os.Bundle
import android.os.PersistableBundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ar.com.alvavio.custom_ui.widgets.ULabelValueRow
import ar.com.lanvolor.alvavio_deliveries_x.R
import ar.com.lanvolor.alvavio_deliveries_x.legacy.json.Parser
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.JSONReq
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.SharedPreferencesHelper
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenes.adapter.OrdersAdapter
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenes.data.Order
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenes.data.OrderListResponse
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedido.data.OrderBase
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedido.data.OrderBaseDetail

import com.android.volley.Request
import com.google.gson.Gson

import org.json.JSONObject

class DetailOrderBaseActivity : AppCompatActivity() {
    private lateinit var mAdapter: OrdersAdapter

    /**
     * Backs the adapter; it is replaced rather than mutated, both on a non-empty response and on
     * restore.
     */
    private var list: MutableList<Order> = mutableListOf()

    private var orderBaseDetail = OrderBaseDetail()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_order_base)
        // All three result views stay hidden until the request shows which one applies.
        findViewById<RelativeLayout>(R.id.a_list_order_placeholder_loader_container).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.a_list_order_placeholder_message_container).visibility = View.GONE
        findViewById<RecyclerView>(R.id.a_list_orders).visibility = View.GONE

        // When the extra is missing, nothing is filled in and no request is made.
        intent.extras?.getString("pedido")?.let {
            val orderBase = Gson().fromJson(it, OrderBase::class.java)

            orderBaseDetail.orderBase = orderBase

            configOrderBaseContainer(orderBase)

            // The id is sent as a string, so an idPedido of 42 is posted as "42".
            retrieveOrderBaseTag("${orderBase.idPedido}")
        }
    }

    private fun configOrderBaseContainer(orderBase: OrderBase) {
        // The index, peso, volumen and bultos rows are hidden; only reference, description,
        // address and state get values.
        findViewById<TextView>(R.id.identificacion_detail_index_text_view).visibility = View.GONE
        findViewById<ULabelValueRow>(R.id.identificacion_list_row_peso).visibility = View.GONE
        findViewById<ULabelValueRow>(R.id.identificacion_list_row_volumen).visibility = View.GONE
        findViewById<ULabelValueRow>(R.id.identificacion_list_row_bultos).visibility = View.GONE

        findViewById<TextView>(R.id.identificacion_list_row_referencia).text = orderBase.referenciaExterna
        findViewById<TextView>(R.id.identificacion_list_row_descripcion).text = orderBase.descripcion

        findViewById<ULabelValueRow>(R.id.identificacion_list_row_direccion).setLabelText(getString(R.string.direcci_n))
        findViewById<ULabelValueRow>(R.id.identificacion_list_row_direccion).setValueText(orderBase.direccion)

        // The state colour and text are set only when estadoP is non-null; otherwise the layout's
        // own defaults stay.
        orderBase.estadoP?.let {
            findViewById<ConstraintLayout>(R.id.identificacion_detail_state_color).background
                .setTint(Parser.parse_color(it.Color))
            findViewById<TextView>(R.id.identificacion_list_estado_orden).text = it.Descripcion
        }
    }

    /**
     * Builds a new adapter over the current list on every call, so it has to run after any
     * reassignment of list.
     */
    private fun configOrderBaseRecyclerView() {
        findViewById<RelativeLayout>(R.id.a_list_order_placeholder_loader_container).visibility = View.GONE
        findViewById<RecyclerView>(R.id.a_list_orders).layoutManager = LinearLayoutManager(this)
        mAdapter = OrdersAdapter(this, list)
        findViewById<RecyclerView>(R.id.a_list_orders).adapter = mAdapter
    }

    private fun showMessage(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
    }

    private fun retrieveOrderBaseTag(idOrderBase: String) {
        val gson = Gson()
        val jsonBody = JSONObject()
        jsonBody.put("IdPedido", idOrderBase)

        val url = RequestUtils.makeUrl("obtenerOrdenesDesdePedido")
        // The loader is shown while the request is in flight, and both callbacks hide it again.
        findViewById<RelativeLayout>(R.id.a_list_order_placeholder_loader_container).visibility = View.VISIBLE

        val req = JSONReq(
            Request.Method.POST,
            url,
            jsonBody,
            { response ->
                findViewById<RelativeLayout>(R.id.a_list_order_placeholder_loader_container).visibility = View.GONE
                // This local name shadows the list field, which is why the field is written below
                // as this.list.
                val list =
                    gson.fromJson<OrderListResponse>(response.toString(), OrderListResponse::class.java)
                if (list != null) {
                    // An empty d array shows the placeholder message instead of the RecyclerView,
                    // as does a null parse result.
                    if (list.d.isEmpty()) {
                        findViewById<RelativeLayout>(R.id.a_list_order_placeholder_message_container).visibility = View.VISIBLE
                    } else {
                        findViewById<RecyclerView>(R.id.a_list_orders).visibility = View.VISIBLE
                        this.list = list.d.toMutableList()
                        // Stores the orders in preferences so that a later restore can rebuild the
                        // list from there.
                        value = OrderBaseDetail(this.list)
                        configOrderBaseRecyclerView()
                    }
                } else findViewById<RelativeLayout>(R.id.a_list_order_placeholder_message_container).visibility = View.VISIBLE
            },
            { error ->
                findViewById<RelativeLayout>(R.id.a_list_order_placeholder_loader_container).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.a_list_order_placeholder_message_container).visibility = View.VISIBLE
            }
        )

        // With caching off, every time the screen opens it fetches the orders again.
        req.setShouldCache(false)

        RequestManager.getInstance().queue().add(req)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The orders go to shared preferences rather than into outState, so restore depends on
        // that stored entry.
        value = OrderBaseDetail(list)
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        value = OrderBaseDetail(list)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // The list is rebuilt from whatever value returns, which is the entry written on the last
        // save, and then shown.
        list = value.orders.toMutableList()
        configOrderBaseRecyclerView()
        findViewById<RecyclerView>(R.id.a_list_orders).visibility = View.VISIBLE
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // On leaving, the stored entry is overwritten with an empty OrderBaseDetail.
        value = OrderBaseDetail()
    }

    // Order detail persisted as JSON in shared preferences
    var value: OrderBaseDetail
        get() {
            // Every read parses the stored JSON again, falling back to "{}" when the "orderBase"
            // key is absent.
            val json = SharedPreferencesHelper.getString(this, "orderBase", "{}")
            val gson = Gson()

            return gson.fromJson(json, OrderBaseDetail::class.java)
        }
        set(orderBase) {
            val gson = Gson()
            // Every write serializes the whole detail and overwrites the single "orderBase" key.
            val json = gson.toJson(orderBase)
            SharedPreferencesHelper.put(this, "orderBase", json.toString())
        }
}
