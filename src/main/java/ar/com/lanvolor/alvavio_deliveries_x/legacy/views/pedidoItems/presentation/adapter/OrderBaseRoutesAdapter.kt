/*
 * Shows a fixed list of routes, with each row filling id, Jornada date, dock, zone, description
 * and order. The list is given at construction and has no setter, so showing a new list needs a
 * new adapter. Binding writes every field, using empty text for missing values, so recycled rows
 * never keep stale data.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedidoItems.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ar.com.alvavio.custom_ui.widgets.ULabelValueRow
import ar.com.lanvolor.alvavio_deliveries_x.R
import ar.com.lanvolor.alvavio_deliveries_x.common.util.toUTC
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ruta.Ruta
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils

class OrderBaseRoutesAdapter(
    val orders: List<Ruta>
) : RecyclerView.Adapter<OrderBaseRoutesAdapter.OrderBaseRoutesViewHolder>() {

    class OrderBaseRoutesViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun setContent(order: Ruta, holder: OrderBaseRoutesViewHolder) {
            holder.itemView.apply {
                findViewById<ULabelValueRow>(R.id.i_order_base_route_id)?.apply {
                    setValueText("${order.IdRuta}")
                }
                // A null date is parsed as an empty string; the date row is only filled when
                // parseDate returns a value above zero, and is shown empty otherwise.
                if (Utils.parseDate(order.Jornada?.Fecha ?: "") > 0L) {
                    findViewById<ULabelValueRow>(R.id.i_order_base_route_date)?.apply {
                        setValueText(order.Jornada?.Fecha?.toUTC())
                    }
                } else {
                    // Clearing the row here matters because holders are reused; without it, a row
                    // would keep the date of a route bound to it earlier.
                    findViewById<ULabelValueRow>(R.id.i_order_base_route_date)?.apply {
                        setValueText("")
                    }
                }
                findViewById<ULabelValueRow>(R.id.i_order_base_route_dock)?.apply {
                    // A missing dock, zone or description falls back to empty text for the same
                    // reason.
                    setValueText(order.MuelleSalida?.Descripcion ?: "")
                }
                findViewById<ULabelValueRow>(R.id.i_order_base_route_zone)?.apply {
                    setValueText(order.Zona ?: "")
                }
                findViewById<ULabelValueRow>(R.id.i_order_base_route_description)?.apply {
                    setValueText(order.Descripcion ?: "")
                }
                findViewById<ULabelValueRow>(R.id.i_order_base_route_order)?.apply {
                    setValueText("${order.Orden}")
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderBaseRoutesViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_order_base_route_detail, parent, false)

        return OrderBaseRoutesViewHolder(view)
    }

    override fun onBindViewHolder(holder: OrderBaseRoutesViewHolder, position: Int) {
        // Positions run from zero to getItemCount minus one, so the index stays within orders.
        holder.setContent(this.orders[position], holder)
    }

    override fun getItemCount(): Int = orders.size
}
