/*
 * Binds a list of order items to rows of the item label layout in a RecyclerView. setData swaps in
 * a whole new list and redraws every row. onBindViewHolder hands the item at that position to its
 * holder. The holder fills the text rows, reads the configurable captions from shared preferences
 * and colors the state views from the item's state color.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedidoItems.presentation.adapter

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import ar.com.alvavio.custom_ui.widgets.ULabelValueRow
import ar.com.lanvolor.alvavio_deliveries_x.R
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.PedidoItem
import ar.com.lanvolor.alvavio_deliveries_x.legacy.json.Parser
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.SharedPreferencesHelper

class OrderBaseItemAdapter : RecyclerView.Adapter<OrderBaseItemAdapter.OrderBaseItemViewHolder>() {

    /**
     * Starts empty, so getItemCount is zero until setData is called; only setData assigns it,
     * replacing the whole list.
     */
    private var orderBaseItems : List<PedidoItem> = listOf()

    class OrderBaseItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun setContent(orderBaseItem: PedidoItem, holder: OrderBaseItemViewHolder){
            holder.itemView.apply {

                // Computed once per bind from the state's Color, using 0 when the item has no
                // state, and reused for the state text, the border and the tint.
                val itemStateColor = Parser.parse_color(orderBaseItem.EstadoPedidoItem?.Color ?: 0)

                // Every lookup uses a safe call, so a row missing from the layout is skipped
                // instead of failing.
                findViewById<ULabelValueRow>(R.id.i_order_base_item_external_reference_label_row)?.apply {
                    // The caption comes from the stored LabelPedidoItemRefDocumento setting and
                    // falls back to the ref_doc string resource; the cast assumes the stored value
                    // is a String.
                    setLabelText(SharedPreferencesHelper
                        .get(context, "LabelPedidoItemRefDocumento", context.getString(R.string.ref_doc)) as String)
                    setValueText(orderBaseItem.RefDocumento)
                }

                findViewById<ULabelValueRow>(R.id.i_order_base_item_description_label_row)?.apply {
                    setValueText(orderBaseItem.Descripcion)
                }

                findViewById<ULabelValueRow>(R.id.i_order_base_item_extra_reference_row)?.apply {
                    setValueText(orderBaseItem.RefDocumentoAdicional)
                }

                // Shows SI when the item's label has been read at least once. A missing label or
                // read count counts as zero and shows NO; for example, Lecturas 2 gives SI and
                // Lecturas 0 gives NO.
                findViewById<ULabelValueRow>(R.id.i_order_base_item_description_read_row)?.apply {
                    setValueText(
                        if ((orderBaseItem.PedidoItemEtiqueta?.Lecturas ?: 0) > 0) "SI" else "NO"
                    )
                }

                findViewById<ULabelValueRow>(R.id.i_order_base_item_varchar_row)?.apply {
                    setLabelText(SharedPreferencesHelper
                        .get(context, "LabelPedidoItemVarchar1", context.getString(R.string.var_char_uno)) as String)
                    setValueText(orderBaseItem.Varchar1)
                }

                findViewById<ULabelValueRow>(R.id.i_order_base_item_varchar_2_row)?.apply {
                    setLabelText(
                        SharedPreferencesHelper
                            .get(context, "LabelPedidoItemVarchar2", context.getString(R.string.var_char_dos)) as String
                    )
                    setValueText(orderBaseItem.Varchar2)
                }

                findViewById<ULabelValueRow>(R.id.i_order_base_item_label_row)?.apply {
                    setValueText(orderBaseItem.PedidoItemEtiqueta?.Etiqueta)
                }

                findViewById<TextView>(R.id.i_order_base_item_state_text_view)?.apply {
                    text = orderBaseItem.EstadoPedidoItem?.Descripcion
                }

                findViewById<TextView>(R.id.i_order_base_item_state_text_view)?.apply {
                    setTextColor(itemStateColor)
                }

                // The border and tint follow the item's state; without one, the tint is cleared
                // and the border takes the fallback color.
                (findViewById<RelativeLayout>(R.id.i_order_base_item_state_container)?.background?.mutate() as GradientDrawable)
                    .setStroke(1, itemStateColor)

                findViewById<ConstraintLayout>(R.id.i_order_base_detail_state_color)?.apply {
                    // mutate keeps the tint from spreading to other views that share the same
                    // drawable state, and setTintList(null) removes any tint left over from an
                    // item previously bound to this recycled row.
                    if (orderBaseItem.EstadoPedidoItem != null) background?.mutate()?.setTint(itemStateColor)
                    else background?.mutate()?.setTintList(null)
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderBaseItemViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_order_base_item_label, parent, false)
        return OrderBaseItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: OrderBaseItemViewHolder, position: Int) {
        holder.setContent(orderBaseItems[position], holder)
    }

    override fun getItemCount(): Int = orderBaseItems.size

    fun setData(paradaItems : List<PedidoItem>){
        orderBaseItems = paradaItems
        // Redraws all rows, since no per-item change is computed.
        notifyDataSetChanged()
    }
}
