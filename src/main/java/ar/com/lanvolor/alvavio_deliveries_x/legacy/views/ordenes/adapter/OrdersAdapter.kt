/*
 * Shows a list of orders as RecyclerView rows inflated from one row layout. Each Holder looks up
 * its child views once when it is created. onBindViewHolder then passes the order and its position
 * to setContent, which fills every field and decides which rows are visible. Row visibility comes
 * from a label list read from shared preferences, and the route id and order rows also depend on
 * the order's IdRuta and _Orden values. Taps are forwarded through setOnclick, which only attaches
 * a listener to the row's main container.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenes.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import ar.com.alvavio.custom_ui.widgets.ULabelValueRow
import ar.com.lanvolor.alvavio_deliveries_x.R
import ar.com.lanvolor.alvavio_deliveries_x.legacy.json.Parser
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.SharedPreferencesHelper
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenes.data.Order

/**
 * mItems is kept by reference and not copied, so getItemCount and binding read whatever the list
 * holds when they run.
 */
class OrdersAdapter(
    val activity: Activity,
    private var mItems: MutableList<Order>
) : RecyclerView.Adapter<OrdersAdapter.Holder>() {

    /**
     * Declared inner so that setContent can use the adapter's activity for strings and call
     * isLabelVivible.
     */
    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var referenciaExterna: TextView
        lateinit var descripcion: TextView
        lateinit var direccion: ULabelValueRow
        lateinit var localidad: ULabelValueRow
        lateinit var peso: ULabelValueRow
        lateinit var volumen: ULabelValueRow
        lateinit var bultos: ULabelValueRow
        lateinit var palletes: ULabelValueRow
        lateinit var colorStateContainer: ConstraintLayout
        lateinit var indexTextview: TextView
        lateinit var estadoOrdenTextview: TextView
        lateinit var principalContainer: ConstraintLayout
        lateinit var categoria: ULabelValueRow
        lateinit var idRuta: ULabelValueRow
        lateinit var ruta: ULabelValueRow
        lateinit var orden: ULabelValueRow

        init {
            referenciaExterna = view.findViewById(R.id.identificacion_list_row_referencia)
            descripcion = view.findViewById(R.id.identificacion_list_row_descripcion)
            direccion = view.findViewById(R.id.identificacion_list_row_direccion)
            localidad = view.findViewById(R.id.identificacion_list_row_localidad)
            peso = view.findViewById(R.id.identificacion_list_row_peso)
            volumen = view.findViewById(R.id.identificacion_list_row_volumen)
            bultos = view.findViewById(R.id.identificacion_list_row_bultos)
            palletes = view.findViewById(R.id.identificacion_list_row_palletes)
            colorStateContainer = view.findViewById(R.id.identificacion_detail_state_color)
            indexTextview = view.findViewById(R.id.identificacion_detail_index_text_view)
            estadoOrdenTextview = view.findViewById(R.id.identificacion_list_estado_orden)
            principalContainer = view.findViewById(R.id.identificacion_list_row_container)
            categoria = view.findViewById(R.id.identificacion_list_row_categoria)
            idRuta = view.findViewById(R.id.identificacion_list_row_id_ruta)
            ruta = view.findViewById(R.id.identificacion_list_row_ruta)
            orden = view.findViewById(R.id.identificacion_list_row_orden)

            // These two rows start hidden because whether they show depends on the order's route
            // data, which is only known at bind time.
            orden.visibility = View.GONE
            idRuta.visibility = View.GONE
        }

        fun setContent(
            position: Int, order: Order
        ) {
            // Holders are recycled, so visibility left over from the previous order is reset
            // first. The final state of every row, including these two, is then set below from the
            // label list and, for these two, the order's route.
            orden.visibility = View.GONE
            idRuta.visibility = View.GONE
            ruta.visibility = View.VISIBLE
            categoria.visibility = View.VISIBLE

            // mutate() gives this view's background its own drawable state, so the tint does not
            // reach other views that share the same drawable.
            colorStateContainer.background.mutate().setTint(Parser.parse_color(order.EstadoOrden__Color))
            // Positions start at zero, so the first row shows "1".
            indexTextview.text = (position + 1).toString()
            estadoOrdenTextview.text = order.EstadoOrden__Descripcion
            referenciaExterna.text = order.RefOrdenExterna

            descripcion.let {
                it.text = order.Descripcion
                // Unlike the other fields this is a plain TextView with no label, so only its text
                // and visibility are set.
                it.visibility = if (isLabelVivible("descripcion")) View.VISIBLE else View.GONE
            }
            direccion.let {
                it.labelText = activity.getString(R.string.direcci_n)
                it.valueText = order.Direccion
                it.visibility = if (isLabelVivible("direccion")) View.VISIBLE else View.GONE
            }
            localidad.let {
                it.labelText = activity.getString(R.string.localidad)
                it.valueText = order.Localidad
                it.visibility = if (isLabelVivible("localidad")) View.VISIBLE else View.GONE
            }
            peso.let {
                it.labelText = activity.getString(R.string.peso)
                it.valueText = order.Peso.toString()
                it.visibility = if (isLabelVivible("peso")) View.VISIBLE else View.GONE
            }
            volumen.let {
                it.labelText = activity.getString(R.string.volumen)
                it.valueText = order.Volumen.toString()
                it.visibility = if (isLabelVivible("volumen")) View.VISIBLE else View.GONE
            }
            bultos.let {
                it.labelText = activity.getString(R.string.bultos)
                it.valueText = order.Bultos.toString()
                it.visibility = if (isLabelVivible("bultos")) View.VISIBLE else View.GONE
            }

            palletes.let {
                it.labelText = activity.getString(R.string.detalle_parada_pallets)
                it.valueText = order.Pallets.toString()
                it.visibility = if (isLabelVivible("palletes")) View.VISIBLE else View.GONE
            }
            categoria.let {
                it.labelText = activity.getString(R.string.txt_categoria)
                // If the order has no category, or the category has no description, the row shows
                // the literal text "Sin Categoria".
                it.valueText = order.CategoriaOrden?.Descripcion ?: "Sin Categoria"
                it.visibility = if (isLabelVivible("categoria")) View.VISIBLE else View.GONE
            }
            ruta.let {
                it.labelText = activity.getString(R.string.ruta)
                // A null external route reference shows the with_out_route string instead of the
                // text "null".
                it.valueText =
                    order.Ruta__ReferenciaExterna ?: activity.getString(R.string.with_out_route)
                it.visibility = if (isLabelVivible("ruta")) View.VISIBLE else View.GONE
            }
            idRuta.let {
                it.labelText = activity.getString(R.string.route_id)
                it.valueText = order.IdRuta.toString()
                // Both conditions must hold: with IdRuta = 0 the row stays hidden even when
                // "idRuta" is in the label list.
                it.visibility =
                    if (isLabelVivible("idRuta") && order.IdRuta != 0) View.VISIBLE else View.GONE
            }
            orden.let {
                it.labelText = activity.getString(R.string.order)
                it.valueText = order._Orden.toString()
                // The row needs a nonzero _Orden and a nonzero IdRuta, so _Orden = 3 with IdRuta =
                // 0 stays hidden.
                it.visibility =
                    if (isLabelVivible("orden") && order._Orden != 0 && order.IdRuta != 0) View.VISIBLE else View.GONE
            }
        }

        fun setOnclick(l: View.OnClickListener) {
            principalContainer.setOnClickListener(l)
        }

        /**
         * setContent runs after this during binding and sets the idRuta row's final visibility
         * itself.
         */
        fun setRouteIdVisibility(visible: Boolean) {
            idRuta.visibility = if (visible) View.VISIBLE else View.GONE
        }

        /**
         * Like setRouteIdVisibility, setContent recomputes this row's visibility afterwards.
         */
        fun setOrderVisibility(visible: Boolean) {
            orden.visibility = if (visible) View.VISIBLE else View.GONE
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.identificacion_list_row, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // position is expected to lie within mItems, because RecyclerView only binds positions
        // below getItemCount.
        val order = mItems[position]
        // These calls come before setContent. setContent first resets both rows to GONE and then
        // recomputes them, so their final state is the one set in setContent.
        if (order.IdRuta != 0)
            holder.setRouteIdVisibility(true)
        if (order._Orden != 0 && order.IdRuta != 0)
            holder.setOrderVisibility(true)
        holder.setContent(position, order)
    }

    override fun getItemCount(): Int {
        return mItems.size
    }

    // With no configured label list every label is shown
    private fun isLabelVivible(label: String): Boolean {
        // The preference is read again on each call, and setContent makes eleven calls per bind,
        // so a change to the list affects rows bound after the change.
        val labels =
            SharedPreferencesHelper.getString(activity, "DetalleEtiquetaOrden", "")

        // Both an empty value and the text "null" count as no configuration. Matching is a
        // case-sensitive substring test: a stored "peso,bultos" shows the peso and bultos rows and
        // hides "ruta", and any stored text that contains a label also matches it.
        if (labels != "" && labels != "null") {
            return labels.contains(label)
        } else {
            return true
        }
    }
}
