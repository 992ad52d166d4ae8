/*
 * Holds a list of order items for a RecyclerView and reports its size as the item count; setData
 * replaces the list and asks the view to redraw every row.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenItems.presentation.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenItems.data.model.OrderItem

class OrderITemAdapter : RecyclerView.Adapter<OrderITemAdapter.OrderItemHolder>() {

    var list: List<OrderItem> = emptyList()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): OrderItemHolder {
        TODO("Not yet implemented")
    }

    override fun onBindViewHolder(
        holder: OrderItemHolder,
        position: Int
    ) {
        TODO("Not yet implemented")
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * notifyDataSetChanged redraws every row because no comparison between the old and new list is
     * made; an empty list leaves zero rows.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(labelItems: List<OrderItem>) {
        list = labelItems
        notifyDataSetChanged()
    }

    class OrderItemHolder(
        view: View
    ) : RecyclerView.ViewHolder(view) {
        fun setContent(orderItem: OrderItem, holder: RecyclerView.ViewHolder) {

        }
    }
}
