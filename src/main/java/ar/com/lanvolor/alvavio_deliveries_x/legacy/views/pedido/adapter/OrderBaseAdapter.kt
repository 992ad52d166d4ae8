/*
 * Shows a list of OrderBase records as rows in a RecyclerView, one item_order_base row each.
 * OrderBaseAdapter creates the Holder, calls setContent to fill the text rows, then sets the
 * visibility of the buttons, replaces the click listeners and builds the nested route list for the
 * row. Which detail rows appear is read from the "DetalleEtiquetaPedido" preference through
 * isLabelVivible. The row and its buttons open other activities and pass the record as Gson JSON
 * under the "pedido" extra. The orders and items buttons only act when the
 * "PermiteBuscarEtiquetaPedido" preference is true.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedido.adapter

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ar.com.alvavio.custom_ui.widgets.ULabelValueRow
import ar.com.lanvolor.alvavio_deliveries_x.R
import ar.com.lanvolor.alvavio_deliveries_x.common.util.toUTC
import ar.com.lanvolor.alvavio_deliveries_x.legacy.constants.Constants
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ruta.Ruta
import ar.com.lanvolor.alvavio_deliveries_x.legacy.json.Parser
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.SharedPreferencesHelper
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedido.activitiy.CreateOrderBaseActivity
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedido.activitiy.DetailOrderBaseActivity
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedido.data.OrderBase
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedidoItems.presentation.activity.OrderBaseItemActivity
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedidoItems.presentation.adapter.OrderBaseRoutesAdapter
import com.google.gson.Gson
import org.json.JSONObject

@Suppress("UNCHECKED_CAST")

class OrderBaseAdapter(
    val activity: Activity ,
    private var mItems: List<OrderBase>,
    val hasOrderListDetail: Boolean = false,
    val hasItemsDetails: Boolean = false,
    val isOrderBaseSearch: Boolean = false,
    val barcode: String,
    ): RecyclerView.Adapter<OrderBaseAdapter.Holder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // The row is inflated with attachToRoot false because RecyclerView attaches the returned
        // view itself; parent is still passed so the row's layout params resolve against the list.
        val mView = LayoutInflater.from(parent.context).inflate(R.layout.item_order_base, parent, false)
        return Holder(mView)
    }

    /**
     * Runs on every bind of a recycled Holder, so each visibility and listener set here must
     * overwrite whatever an earlier row left on that Holder.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val base = mItems[position]
        holder.setContent(position, base)
        holder.setItemsButtonVisibility(hasItemsDetails)
        holder.setOrdersButtonVisibility(hasOrderListDetail)
        // Outside search mode the whole button container is GONE, so the per-button visibility set
        // just above has no visible effect. In search mode the container's visibility is not
        // touched here.
        if(!isOrderBaseSearch) {
            holder.setButtonsVisibility(false)
        }

        // A listener is installed in both modes, but a tap only opens CreateOrderBaseActivity when
        // the adapter is not in search mode. In that case the full record, including its orders,
        // is serialized.
        holder.setOnclick {
            if(!isOrderBaseSearch){
                val jsonActivity = Gson().toJson(base)
                val intent: Intent = Intent(activity, CreateOrderBaseActivity::class.java)
                intent.putExtra("pedido", jsonActivity)
                activity.startActivity(intent)
            }
        }

        // The listener captures this row's base, so the record sent is the one bound at the time
        // of the tap.
        holder.setOnOrdersClick {
            // The record is serialized with Gson and reparsed as a JSONObject so the "Ordenes" key
            // can be removed before the string goes into the Intent.
            val json = JSONObject(Gson().toJson(base))
            json.remove("Ordenes")
            val jsonBasicActivity = json.toString()
            // The preference is read at tap time, so a change to it takes effect without
            // rebinding. The flag must also be true, so a hidden (INVISIBLE) button never
            // navigates.
            if (SharedPreferencesHelper.getBoolean(activity, "PermiteBuscarEtiquetaPedido", false) && hasOrderListDetail ) {
                val intent: Intent = Intent(activity, DetailOrderBaseActivity::class.java)
                intent.putExtra("pedido", jsonBasicActivity)
                activity.startActivity(intent)
            }
        }

        holder.setOnItemsClick {
            val json = JSONObject(Gson().toJson(base))
            json.remove("Ordenes")
            val jsonBasicActivity = json.toString()
            if (SharedPreferencesHelper.getBoolean(activity, "PermiteBuscarEtiquetaPedido", false) && hasItemsDetails ) {
                val intent: Intent = Intent(activity, OrderBaseItemActivity::class.java)
                intent.putExtra("pedido", jsonBasicActivity)
                intent.putExtra("barcode", barcode)
                // Uses startActivityForResult, so the result comes back to the hosting activity
                // under Constants.REQ_ORDER_BASE_ITEMS, along with the adapter's barcode.
                activity.startActivityForResult(intent, Constants.REQ_ORDER_BASE_ITEMS)
            }
        }

        holder.setRecyclerView(base)
    }

    override fun getItemCount(): Int {
        return mItems.size
    }


    /**
     * Decides whether a detail row is shown by a case-insensitive substring test against the
     * stored preference. For example, with "Peso;Cliente" stored, "peso" and "cliente" are visible
     * and "bultos" is not. An empty preference, or the text "null", shows every row. Because the
     * test is a substring match, any stored text that merely contains a key also enables it. The
     * preference is read again on every call, which is eleven reads per bind.
     */
    private fun isLabelVivible(fromData: String): Boolean {

        val labelDetailData = SharedPreferencesHelper.getString(activity, "DetalleEtiquetaPedido", "")

        if (labelDetailData == "" || labelDetailData == "null") {
            return true
        } else {

            if (labelDetailData.lowercase().contains(fromData.lowercase())){
                return true
            } else {
                return false
            }

        }

    }

    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Each view is looked up once when the Holder is created and then reused for every record
         * bound to it.
         */
        var principalContainer = view.findViewById<ConstraintLayout>(R.id.i_order_base_container)
        var colorStateContainer = view.findViewById<ConstraintLayout>(R.id.i_order_base_state_color)
        var referenciaExterna = view.findViewById<TextView>(R.id.i_order_base_referencia)
        var descripcion = view.findViewById<TextView>(R.id.i_order_base_descripcion)
        var direccion= view.findViewById<ULabelValueRow>(R.id.i_order_base_direccion)
        var fechaEntrega= view.findViewById<ULabelValueRow>(R.id.i_order_base_fecha_entrega)
        var localidad= view.findViewById<ULabelValueRow> (R.id.i_order_base_localidad)
        var peso= view.findViewById<ULabelValueRow>(R.id.i_order_base_peso)
        var volumen= view.findViewById<ULabelValueRow>(R.id.i_order_base_volumen)
        var bultos= view.findViewById<ULabelValueRow>(R.id.i_order_base_bultos)
        var palletes= view.findViewById<ULabelValueRow>(R.id.i_order_base_palletes)
        var cliente= view.findViewById<ULabelValueRow>(R.id.i_order_base_cliente)
        var varchar1= view.findViewById<ULabelValueRow>(R.id.i_order_base_item_varchar_1)
        var varchar2= view.findViewById<ULabelValueRow>(R.id.i_order_base_item_varchar_2)
        var itemsCount: ULabelValueRow = view.findViewById<ULabelValueRow>(R.id.i_order_base_items_count)

        var operacion= view.findViewById<ULabelValueRow>(R.id.i_order_base_operacion)
        var estadoOrdenTextview = view.findViewById<TextView>(R.id.i_order_base_state_text_view)

        var stateContainer = view.findViewById<RelativeLayout>(R.id.i_order_base_state_container)

        var ordersButton: Button = view.findViewById(R.id.a_order_base_orders_button)
        var itemsButton: Button = view.findViewById(R.id.a_order_base_items_button)
        var buttonsContainer: LinearLayout = view.findViewById(R.id.a_order_base_button_container)

        /** @param position Posicion del pedido en la lista.
        @param orderBase Pedido que se mostrara en el ViewHolder.
        Se agregar al layout los datos del Order Base. En caso de no tener algun parametro requerido se dejara en blanco.*/
        fun setContent(position: Int, orderBase: OrderBase) {

            // Status views are filled when estadoP is present; with a null estadoP they are cleared
            // and the state container is hidden. The stroke call casts the state container
            // background, so that background must be a GradientDrawable.
            if(orderBase.estadoP != null){
                stateContainer.visibility = View.VISIBLE
                // A single parsed color int drives the tint of the state bar, the state text color
                // and the stroke of the state container.
                val orderStatusColor = Parser.parse_color(orderBase.estadoP!!.Color)
                // mutate() gives this view its own copy of the drawable state, so the tint does
                // not spread to other rows that share the same background resource.
                colorStateContainer.background.mutate().setTint(orderStatusColor)
                estadoOrdenTextview.text = orderBase.estadoP!!.Descripcion
                estadoOrdenTextview.setTextColor(orderStatusColor)
                (stateContainer.background.mutate() as GradientDrawable).setStroke(1, orderStatusColor)

            } else {
                // Clearing the tint matters because a recycled Holder would otherwise keep the
                // color of the previous record.
                colorStateContainer.background.mutate().setTintList(null)
                estadoOrdenTextview.text = ""
                // INVISIBLE rather than GONE keeps the space of the state area, so rows with and
                // without a state have the same layout.
                stateContainer.visibility = View.INVISIBLE
            }

            referenciaExterna.text = orderBase.referenciaExterna
            descripcion.text = orderBase.descripcion
            // Every detail row below follows the same pattern: a label from resources, a value
            // from the record, and visibility from isLabelVivible with a fixed lowercase key.
            // Hidden rows use GONE and take up no space.
            direccion.setLabelText(activity.getString(R.string.direcci_n))
            direccion.setValueText(orderBase.direccion)
            direccion.setVisibility( run {
                if(isLabelVivible("direccion")){
                    View.VISIBLE
                } else {
                    View.GONE
                }
            })
            localidad.setLabelText(activity.getString(R.string.localidad))
            localidad.setValueText(orderBase.localidad)
            localidad.setVisibility( run {
                if(isLabelVivible("localidad")){
                    View.VISIBLE
                } else {
                    View.GONE
                }
            })
            fechaEntrega.setLabelText(activity.getString(R.string.delivery_date))
            // When there is no delivery date, null is passed to setValueText; otherwise the date
            // is converted with toUTC.
            fechaEntrega.setValueText(orderBase.fechaEntrega?.let { it.toUTC() })
            fechaEntrega.setVisibility( run {
                if(isLabelVivible("fecha")){
                    View.VISIBLE
                } else {
                    View.GONE
                }
            })
            peso.setLabelText(activity.getString(R.string.peso))
            // Numeric fields are shown through toString with no formatting applied.
            peso.setValueText(orderBase.peso.toString())
            peso.setVisibility( run {
                if(isLabelVivible("peso")){
                    View.VISIBLE
                } else {
                    View.GONE
                }
            })
            volumen.setLabelText(activity.getString(R.string.volumen))
            volumen.setValueText(orderBase.volumen.toString())
            volumen.setVisibility( run {
                if(isLabelVivible("volumen")){
                    View.VISIBLE
                } else {
                    View.GONE
                }
            })
            bultos.setLabelText(activity.getString(R.string.bultos))
            bultos.setValueText(orderBase.bultos.toString())
            bultos.setVisibility( run {
                if(isLabelVivible("bultos")){
                    View.VISIBLE
                } else {
                    View.GONE
                }
            })
            palletes.setLabelText(activity.getString(R.string.detalle_parada_pallets))
            palletes.setValueText(orderBase.pallets.toString())
            palletes.setVisibility( run {
                if(isLabelVivible("palletes")){
                    View.VISIBLE
                } else {
                    View.GONE
                }
            })
            operacion.setLabelText(activity.getString(R.string.operacion_pedido))
            // A missing operation or client shows as empty text instead of failing.
            operacion.setValueText(orderBase.operacionP?.Descripcion ?: "")
            operacion.setVisibility( run {
                if(isLabelVivible("operacion")){
                    View.VISIBLE
                } else {
                    View.GONE
                }
            })
            cliente.setLabelText(activity.getString(R.string.cliente))
            cliente.setValueText(orderBase.cliente?.razonSocial ?: "")
            cliente.setVisibility( run {
                if(isLabelVivible("cliente")){
                    View.VISIBLE
                } else {
                    View.GONE
                }
            })
            itemsCount.setLabelText(activity.getString(R.string.txt_items))
            // A missing item count is shown as "0".
            itemsCount.setValueText((orderBase.cantidadItems ?: 0).toString())
            itemsCount.setVisibility( run {
                if(isLabelVivible("items")){
                    View.VISIBLE
                } else {
                    View.GONE
                }
            })
            varchar1.setLabelText(
                run {
                    val varchar1Default = activity.getString(R.string.var_char_uno)
                    // The label is read from preferences with the resource string as the default,
                    // then cast to String.
                    val varchar1Label = SharedPreferencesHelper.get(varchar1.context, "LabelPedidoVarchar1", varchar1Default) as String

                    // Si la etiqueta contiene "null" o esta vacia, usa el valor predeterminado
                    if (varchar1Label?.contains("null") == true || varchar1Label.isEmpty()) varchar1Default else varchar1Label
                }
            )
            // The value text is set whether or not the label came from preferences.
            varchar1.setValueText(orderBase.varchar1)
            varchar1.setVisibility( run {
                if(isLabelVivible("varchar1")){
                    View.VISIBLE
                } else {
                    View.GONE
                }
            })
            varchar2.setLabelText(
                run {
                    val varchar2Default = activity.getString(R.string.var_char_dos)
                    // The same fallback applies here: a stored label that is empty or contains
                    // "null" reverts to the resource string.
                    val varchar2Label = SharedPreferencesHelper.get(varchar2.context, "LabelPedidoVarchar2", varchar2Default) as String

                    // Si la etiqueta contiene "null" o esta vacia, usa el valor predeterminado
                    if (varchar2Label?.contains("null") == true || varchar2Label.isEmpty()) varchar2Default else varchar2Label
                }
            )
            varchar2.setValueText(orderBase.varchar2)
            varchar2.setVisibility( run {
                if(isLabelVivible("varchar2")){
                    View.VISIBLE
                } else {
                    View.GONE
                }
            })


            }

        /**
         * The click setters replace the previous listener, because a view holds only one
         * OnClickListener; this is why each bind can safely reinstall them.
         */
        fun setOnclick(l: View.OnClickListener) {
            principalContainer.setOnClickListener(l)
        }

        fun setOnOrdersClick(l: View.OnClickListener) {
            ordersButton.setOnClickListener(l)
        }

        fun setOnItemsClick(l: View.OnClickListener) {
            itemsButton.setOnClickListener(l)
        }

        /**
         * The whole container uses GONE so it takes no space, while the single buttons below use
         * INVISIBLE so the remaining button keeps its position.
         */
        fun setButtonsVisibility(isVisible: Boolean){
            if(isVisible){
                buttonsContainer.visibility = View.VISIBLE
            } else {
                buttonsContainer.visibility = View.GONE
            }
        }

        fun setOrdersButtonVisibility(isVisible: Boolean) {
            if(isVisible){
                ordersButton.visibility = View.VISIBLE
            } else {
                ordersButton.visibility = View.INVISIBLE
            }
        }

        fun setItemsButtonVisibility(isVisible: Boolean) {
            if(isVisible){
                itemsButton.visibility = View.VISIBLE
            } else {
                itemsButton.visibility = View.INVISIBLE
            }
        }

        /**
         * This property is initialized in declaration order during construction, before any method
         * can run, even though it is written after the methods.
         */
        var ordersRecyclerView: RecyclerView = view.findViewById(R.id.i_order_base_orders_recycler_view)

        /** Configura el RecyclerView con las rutas de las ordenes del pedido. */
        fun setRecyclerView(orderBase: OrderBase) {
            // With a null order list the adapter set on an earlier bind is removed.
            if (orderBase.ordenes == null) {
                // Without this, a recycled Holder would keep showing the routes of the previous
                // record.
                ordersRecyclerView.adapter = null
            }
            orderBase.ordenes?.let { orders ->
                ordersRecyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)

                // Orders without a route are dropped, and the rest are grouped by route id,
                // keeping one Ruta per id in first-seen order. For example, orders with route ids
                // 5, 5, 7 and one without a route give two routes, 5 and 7, each taken from the
                // first order in its group.
                val rutas: List<Ruta> = orders
                    .filter { it.Ruta != null }
                    .groupBy { it.Ruta!!.IdRuta } // Agrupa por idRuta
                    .map { (_, orderGroup) ->
                        val ruta = orderGroup.first().Ruta!!
                        // Writes the first order's Orden into that order's own Ruta object, so the
                        // record's data changes; a null Orden becomes 0.
                        ruta.Orden = orderGroup.first().Orden ?: 0
                        ruta
                    }
                // Crear y configurar el OrderBaseRoutesAdapter con la lista de rutas
                val routesAdapter = OrderBaseRoutesAdapter(rutas)
                // The nested list shows the deduplicated routes; a record whose orders all lack a
                // route gets an empty adapter.
                ordersRecyclerView.adapter = routesAdapter

            }
        }



    }


}
