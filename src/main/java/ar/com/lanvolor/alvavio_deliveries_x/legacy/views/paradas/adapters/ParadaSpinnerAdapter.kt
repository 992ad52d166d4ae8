/*
 * Supplies spinner rows for a list of Parada objects, each showing the order number and the
 * description in a two-text layout. The list can be sorted by orden once, at construction. When
 * includeEmptyStop is set, every clear() empties the list and then puts a "select stop"
 * placeholder at index 0, whose order number is hidden.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import ar.com.lanvolor.alvavio_deliveries_x.R
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada

/**
 * stops is the same list handed to ArrayAdapter, so sorting it or inserting into it changes what
 * the adapter shows.
 */
class ParadaSpinnerAdapter(context: Context, resourceId: Int, private val stops: MutableList<Parada>,
                           sortByOrder: Boolean, private val includeEmptyStop: Boolean) : ArrayAdapter<Parada>(context, resourceId, stops) {
    private val appContext: Context = context
    /**
     * Becomes true when the first placeholder is inserted and is never set back to false.
     */
    private var hasEmptyStop = false

    init {
        if (sortByOrder) {
            // sortBy is stable, so stops with equal orden keep their relative order.
            stops.sortBy { it.orden }
        }
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getCustomView(position, convertView, parent)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getCustomView(position, convertView, parent)
    }

    override fun clear() {
        super.clear()
        if (includeEmptyStop)
            includeDummyStop()
    }

    /**
     * Inflates a new row on every call without reusing convertView, and reads the stop at that
     * position directly from stops.
     */
    fun getCustomView(position: Int, convertView: View?, parent: ViewGroup): View {
        val inflater = appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val row: View = inflater.inflate(R.layout.spinner_item_two_blocks, parent, false)
        val descripcion = row.findViewById<View>(R.id.text2) as TextView
        val orden = row.findViewById<View>(R.id.text1) as TextView
        descripcion.setText(stops[position].descripcion)
        // When includeEmptyStop is set and the placeholder has been inserted, position 0 is the
        // placeholder and its order number is hidden.
        if (includeEmptyStop && hasEmptyStop && position == 0) {
            orden.visibility = View.GONE
        } else {
            orden.text = stops[position].orden.toString()
        }


        return row
    }

    private fun includeDummyStop() {
        val emptyStop = Parada()
        // The id -1 marks the placeholder.
        emptyStop.idParada = -1
        emptyStop.descripcion = "- " + appContext.getString(R.string.action_selecccionar_parada) + " -"
        // Inserting at index 0 shifts each real stop down by one, so the stop that was at 0 moves
        // to 1.
        stops.add(0, emptyStop)
        hasEmptyStop = true
    }
}
