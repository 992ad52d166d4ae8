/*
 * Inflates parada_item_list_row for each row and fills its text views from a ParadaItem, with
 * formatted weight, volume and quantity and a background chosen by isChecked. The list arrives
 * through setData, which replaces it and redraws every row. Tapping a row passes that row's item
 * to the lambda wrapped in OnClickListener and then redraws every row, so a flag the lambda
 * changes shows up as a new background.
 */
package ar.com.lanvolor.alvavio_deliveries_x.features.logistic.paradaitem.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ar.com.lanvolor.alvavio_deliveries_x.R
import ar.com.lanvolor.alvavio_deliveries_x.common.util.colonSuffix
import ar.com.lanvolor.alvavio_deliveries_x.common.util.cubicMeter
import ar.com.lanvolor.alvavio_deliveries_x.common.util.kilo
import ar.com.lanvolor.alvavio_deliveries_x.common.util.number
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ParadaItem

class ParadaItemsAdapter(
  private val onClickListener: OnClickListener
) : RecyclerView.Adapter<ParadaItemsAdapter.ParadaItemViewHolder>() {

  var paradaItems: List<ParadaItem> = emptyList()

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParadaItemViewHolder {

    val layoutInflater = LayoutInflater.from(parent.context)
    val view = layoutInflater.inflate(
      R.layout.parada_item_list_row,
      parent, false
    )
    return ParadaItemViewHolder(view)
  }

  override fun onBindViewHolder(holder: ParadaItemViewHolder, position: Int) {
    val paradaitem = paradaItems[position]
    holder.bindData(paradaitem, holder)
    // The listener keeps the item bound at this position when the row was bound.
    holder.itemView.setOnClickListener {
      onClickListener.onClick(paradaitem)
      // Runs after the callback so that any isChecked change made there is drawn.
      notifyDataSetChanged()
    }
  }

  override fun getItemCount() = paradaItems.size

  class ParadaItemViewHolder(view: View) :
    RecyclerView.ViewHolder(view) {
    fun bindData(paradaItem: ParadaItem, holder: ParadaItemViewHolder) {
      with(holder.itemView) {
        findViewById<TextView>(R.id.parada_item_list_row_referencia)?.text = paradaItem.referenciaExterna
        findViewById<TextView>(R.id.parada_item_list_row_descripcion)?.text = paradaItem.descripcion
        findViewById<TextView>(R.id.parada_item_list_row_peso_1)?.text = paradaItem.peso.kilo()
        findViewById<TextView>(R.id.parada_item_list_row_volumen_1)?.text = paradaItem.volumen.cubicMeter()
        // Fills key_value_template with the quantity label and the formatted quantity.
        findViewById<TextView>(R.id.parada_item_list_row_cantidad)?.text = context.getString(
          R.string.key_value_template,context.getString(R.string.txt_cantidad),paradaItem.cantidad.number())
        // Joins the status description, passed through colonSuffix, directly with itemCantidad.
        findViewById<TextView>(R.id.parada_item_cantidad_entregada)?.text = paradaItem.estadoParadaDesc.colonSuffix() + paradaItem.itemCantidad

        // Both branches set a background because rows are recycled. Without the else branch, a
        // reused row would keep the previous item's border.
        if (paradaItem.isChecked) {
          setBackgroundResource(R.drawable.rounded_rectangle_blue_border)
        } else {
          setBackgroundResource(R.drawable.common_ui_shape_rounded_corner)
        }
      }
    }

  }

  fun setData(paradaItems: List<ParadaItem>) {
    this.paradaItems = paradaItems
    notifyDataSetChanged()
  }

  class OnClickListener(val clickListener: (paradaItem: ParadaItem) -> Unit) {
    fun onClick(paradaItem: ParadaItem) = clickListener(paradaItem)
  }
}
