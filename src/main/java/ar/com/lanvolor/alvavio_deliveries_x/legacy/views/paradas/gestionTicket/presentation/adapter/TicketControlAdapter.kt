/*
 * Shows ticket items in a RecyclerView and keeps each item's isChecked in step with its row's
 * checkbox. setData replaces the whole list and redraws all rows. onBindViewHolder fills a reused
 * holder and sets new listeners that capture that position's item.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.gestionTicket.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ar.com.lanvolor.alvavio_deliveries_x.R
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ParadaItem

/**
 * The ticket items of a stop, one row each with a checkbox. A tap on the row toggles the item's
 * own isChecked, so the list the activity returns carries the user's choice.
 */
class TicketControlAdapter : RecyclerView.Adapter<TicketControlAdapter.TicketViewHolder>() {

    /**
     * setData stores the list by reference, so toggles change the caller's own objects.
     */
    private var items: List<ParadaItem> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.ticket_control_row, parent, false)
        return TicketViewHolder(view)
    }

    override fun onBindViewHolder(holder: TicketViewHolder, position: Int) {
        val item = items[position]
        holder.descripcion.text = item.descripcion
        // Set from the item on every bind, because a holder may have shown another item before.
        holder.check.isChecked = item.isChecked
        // A row tap flips the item and then updates the box. A direct tap on the box lets it flip
        // itself, and its new state is copied to the item.
        holder.itemView.setOnClickListener {
            item.isChecked = !item.isChecked
            holder.check.isChecked = item.isChecked
        }
        holder.check.setOnClickListener { item.isChecked = holder.check.isChecked }
    }

    override fun getItemCount() = items.size

    fun setData(items: List<ParadaItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    class TicketViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val check: CheckBox = view.findViewById(R.id.ticket_control_row_check)
        val descripcion: TextView = view.findViewById(R.id.ticket_control_row_descripcion)
    }
}
