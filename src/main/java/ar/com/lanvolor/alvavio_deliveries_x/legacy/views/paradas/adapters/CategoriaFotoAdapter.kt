/*
 * Feeds a spinner of photo categories. The closed view and every drop-down row are built by one
 * shared method. That method shows only the category's description, placed in the second text slot
 * of a two-block row layout.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import ar.com.lanvolor.alvavio_deliveries_x.R
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.CategoriaFoto

class CategoriaFotoAdapter(
    private val _context: Context,
    private val resourceId: Int,
    private val categorias: List<CategoriaFoto>
) :
    ArrayAdapter<CategoriaFoto>(_context, resourceId, categorias) {

    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        return getCustomView(position, convertView, parent)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getCustomView(position, convertView, parent)
    }

    /**
     * Inflates a new row each call rather than reusing convertView, and uses the fixed two-block
     * layout instead of resourceId. Both spinner states therefore look the same.
     */
    fun getCustomView(position: Int, convertView: View?, parent: ViewGroup): View {
        val inflater = _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = inflater.inflate(R.layout.spinner_item_two_blocks, parent, false)
        val txt2 = view.findViewById<TextView>(R.id.text2)
        val txt1 = view.findViewById<TextView>(R.id.text1)
        // Hides the first block so only the description in text2 is visible.
        txt1.visibility = View.GONE
        txt2.text = categorias[position].descripcion
        return view
    }
}
