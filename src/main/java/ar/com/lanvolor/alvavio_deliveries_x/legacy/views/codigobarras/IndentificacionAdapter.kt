/*
 * Shows identification results as RecyclerView rows, one per item, filled from each item's
 * `object`. onCreateViewHolder inflates a row whose Holder looks up its views once.
 * onBindViewHolder then fills the row through setContent and sets a click listener on the row
 * container. A click shows a toast when the item has no linked order. The adapter's list is shared
 * with clear and addElements, and both redraw the whole list.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.codigobarras

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import ar.com.alvavio.custom_ui.widgets.ULabelValueRow
import ar.com.lanvolor.alvavio_deliveries_x.R
import ar.com.lanvolor.alvavio_deliveries_x.legacy.json.Parser

import com.google.gson.Gson

class IndentificacionAdapter(
        private val activity: Activity,
        private var mItems: MutableList<IdentificacionResultado>
) : RecyclerView.Adapter<IndentificacionAdapter.Holder>() {

    private val inflater: LayoutInflater = activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // The row is inflated with the parent's context and attachToRoot false, because
        // RecyclerView attaches the row itself.
        return Holder(
                LayoutInflater.from(parent.context).inflate(R.layout.identificacion_list_row, parent, false)
        )
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // The listener below captures this item, and each bind sets a fresh one, so a recycled row
        // responds for its current item.
        val item = mItems[position]
        holder.setContent(position,item)
        holder.setOnclick(View.OnClickListener {
            Gson().toJson(item.`object`)
            // Only a null idPedido gets feedback. Otherwise the click has no visible effect.
            if(item.`object`.idPedido==null){
                Toast.makeText(activity,"No existe un Pedido Asociado",Toast.LENGTH_LONG).show()
            }
        })
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var referenciaExterna: TextView
        var descripcion: TextView
        var direccion: ULabelValueRow
        var localidad: ULabelValueRow
        var peso: ULabelValueRow
        var volumen: ULabelValueRow
        var bultos: ULabelValueRow
        var palletes: ULabelValueRow
        var colorStateContainer: ConstraintLayout
        var indexTextview: TextView
        var estadoOrdenTextview: TextView
        var principalContainer : ConstraintLayout
        /**
         * Views are found once per holder and reused on every bind.
         */
        init {
            colorStateContainer = itemView.findViewById(R.id.identificacion_detail_state_color)
            indexTextview = itemView.findViewById(R.id.identificacion_detail_index_text_view)
            estadoOrdenTextview = itemView.findViewById(R.id.identificacion_list_estado_orden)
            referenciaExterna = itemView.findViewById(R.id.identificacion_list_row_referencia)
            descripcion = itemView.findViewById(R.id.identificacion_list_row_descripcion)
            direccion = itemView.findViewById(R.id.identificacion_list_row_direccion)
            localidad = itemView.findViewById(R.id.identificacion_list_row_localidad)
            peso = itemView.findViewById(R.id.identificacion_list_row_peso)
            volumen = itemView.findViewById(R.id.identificacion_list_row_volumen)
            bultos = itemView.findViewById(R.id.identificacion_list_row_bultos)
            palletes = itemView.findViewById(R.id.identificacion_list_row_palletes)
            principalContainer = itemView.findViewById(R.id.identificacion_list_row_container)
        }
        fun setContent(position:Int,i: IdentificacionResultado){
            // mutate() keeps the tint from spreading to other rows that share the same background
            // drawable. The color comes from estadoOrden__Color through Parser.parse_color.
            colorStateContainer.background.mutate().setTint(Parser.parse_color(i.`object`.estadoOrden__Color))
            // Shows the zero-based adapter position, so the first row reads "0".
            indexTextview.text= ""+position
            estadoOrdenTextview.text = i.`object`.estadoOrden__Descripcion

            referenciaExterna.text = i.`object`.refOrdenExterna
            descripcion.text = i.`object`.descripcion
            // Labels are reset from string resources on every bind, along with the values.
            direccion.setLabelText(activity.getString(R.string.direcci_n))
            direccion.setValueText(i.`object`.direccion)
            localidad.setLabelText(activity.getString(R.string.localidad))
            localidad.setValueText(i.`object`.localidad)
            peso.setLabelText(activity.getString(R.string.peso))
            // Numeric fields become text by string concatenation.
            peso.setValueText(""+i.`object`.peso)
            volumen.setLabelText(activity.getString(R.string.volumen))
            volumen.setValueText(""+i.`object`.volumen)
            bultos.setLabelText(activity.getString(R.string.bultos))
            bultos.setValueText(""+i.`object`.bultos)
            palletes.setLabelText(activity.getString(R.string.detalle_parada_pallets))
            palletes.setValueText(""+i.`object`.pallets)
        }

        /**
         * The listener goes on the row's main container, not on itemView.
         */
        fun setOnclick(l: View.OnClickListener){
            principalContainer.setOnClickListener(l)
        }

    }

    /**
     * The count always tracks mItems, whichever list it currently points to.
     */
    override fun getItemCount(): Int {
        return mItems.size
    }

    /**
     * This empties the list in place. Before any addElements call, that list is the one the caller
     * passed to the constructor.
     */
    fun clear(){
        mItems.clear()
        notifyDataSetChanged()
    }

    /**
     * Replaces rather than appends. Copying into a new ArrayList means later changes to resultados
     * don't alter the rows.
     */
    fun addElements(resultados: List<IdentificacionResultado>){
        mItems = ArrayList(resultados)
        notifyDataSetChanged()
    }

}
