/*
 * Shows order items as rows in a RecyclerView and passes taps on a row to a lambda given by the
 * caller. onCreateViewHolder inflates order_item_label_row. onBindViewHolder takes the item at
 * that position from list, fills the holder's labelled rows, state text and state colour, then
 * attaches a click handler for that item. setData swaps in a whole new list and redraws all rows.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenItems.presentation.adapter

import android.annotation.SuppressLint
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
import ar.com.lanvolor.alvavio_deliveries_x.legacy.json.Parser
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenItems.data.model.OrderItem

class OrderItemLabelAdapter(private val onClickListener: OnClickListener) :
    RecyclerView.Adapter<OrderItemLabelAdapter.OrderItemLabelHolder>() {

    /**
     * Backs both getItemCount and onBindViewHolder; replace it through setData so the view is told
     * to redraw.
     */
    var list: List<OrderItem> = emptyList()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): OrderItemLabelHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(
                R.layout.order_item_label_row,
                parent,
                false
            )
        return OrderItemLabelHolder(view)
    }

    override fun onBindViewHolder(
        holder: OrderItemLabelHolder,
        position: Int
    ) {
        val item = list[position]
        holder.setContent(item, holder)
        // Set again on every bind, so a recycled row's listener reports the item now shown rather
        // than the one it showed before.
        holder.itemView.setOnClickListener {
            onClickListener.onClick(item)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(labelItems: List<OrderItem>) {
        list = labelItems
        notifyDataSetChanged()
    }

    class OrderItemLabelHolder(
        view: View
    ) : RecyclerView.ViewHolder(view) {
        /**
         * Views are looked up through the holder passed in; most lookups are typed nullable and
         * skipped with ?. when the view is absent from the layout.
         */
        fun setContent(orderItem: OrderItem, holder: OrderItemLabelHolder) {

            val itemView = holder.itemView
            // Falls back to 0 when the item has no state or the state has no colour; the same
            // colour feeds the text, border and strip below.
            val color = Parser.parse_color(
                orderItem.EstadoOrdenItem?.Color ?: 0
            )

            val row = itemView.findViewById<ULabelValueRow?>(R.id.i_order_item_id_label_row)
            row?.setValueText(orderItem.IdOrdenItem.toString())

            val referenceItem =
                itemView.findViewById<ULabelValueRow?>(R.id.i_order_item_external_reference_label_row)
            referenceItem?.setValueText(orderItem.RefItemExterno)

            val description =
                itemView.findViewById<ULabelValueRow?>(R.id.i_order_item_description_label_row)
            description?.setValueText(orderItem.Descripcion)

            val count = itemView.findViewById<ULabelValueRow?>(R.id.i_order_item_count_label_row)
            // Shows how many labels the item has, e.g. three labels give "3", and a null label
            // list gives "0".
            count?.setValueText((orderItem.Etiquetas?.size ?: 0).toString())

            val stateTextView = itemView.findViewById<TextView?>(R.id.i_order_item_state_text_view)
            stateTextView?.let {
                stateTextView.text = orderItem.EstadoOrdenItem?.Descripcion?.toString() ?: ""
                stateTextView.setTextColor(color)
            }

            // The border and colour strip are painted for every item, so a reused row never keeps
            // an earlier item's colour.
            // The state container is expected to always have a GradientDrawable background
            (itemView.findViewById<RelativeLayout?>(R.id.i_order_item_state_container)
                ?.background?.mutate() as GradientDrawable).setStroke(1, color)
            itemView.findViewById<ConstraintLayout?>(R.id.i_order_detail_state_color)
                ?.setBackgroundColor(color)
        }
    }

    /**
     * Wraps the lambda so the adapter holds one object; onClick only forwards the item to it.
     */
    class OnClickListener(val clickListener: (orderItem: OrderItem) -> Unit) {
        fun onClick(orderItem: OrderItem) = clickListener(orderItem)
    }
}
