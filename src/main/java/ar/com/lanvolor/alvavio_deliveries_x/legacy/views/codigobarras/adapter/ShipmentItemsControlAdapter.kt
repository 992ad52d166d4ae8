/*
 * Lists stop items being checked by bar code scan. Each row shows how many of the item's labels
 * are validated and how many scanned labels still wait for validation. Rows come from stopItems,
 * which setItems replaces, and from toValidateMap, a pending count per item id that
 * increaseLabelToValidate raises and clearLabelsToValidate empties. checkLabelToValidate matches a
 * scanned text against the labels and passes each match to the host through
 * OnShowStopItemLabelsListener, which also receives Labels button taps.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.codigobarras.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import ar.com.lanvolor.alvavio_deliveries_x.R
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ParadaItem
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ParadaItemEtiqueta
import ar.com.lanvolor.alvavio_deliveries_x.legacy.json.Parser
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils

class ShipmentItemsControlAdapter(
    val activity: Activity,
    val context: Context,
    private var stopItems: List<ParadaItem>
)
    :
    RecyclerView.Adapter<ShipmentItemsControlAdapter.SICHolder>() {

    inner class SICHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var view: View = itemView
            var llButtons: LinearLayout = itemView.findViewById(R.id.ll_idr_buttons)
            var llHidden: LinearLayout = itemView.findViewById(R.id.list_row_data)

            var btnLabels: Button = itemView.findViewById(R.id.idr_button)
            var tvStop: TextView =
                itemView.findViewById(R.id.identificacion_list_row_descripcion_parada)
            var tvItemRef: TextView =
                itemView.findViewById(R.id.identificacion_list_row_referencia_externa)
            var tvItemDesc: TextView =
                itemView.findViewById(R.id.identificacion_list_row_descripcion)

            var tvTotalLabels: TextView =
                itemView.findViewById(R.id.identificacion_list_row_extra)
            var tvLabelsToValidate: TextView =
                itemView.findViewById(R.id.identificacion_list_row_extra_2)

            var imgIcon: ImageView = itemView.findViewById(R.id.img_tipoOrden)
            var colorLayout: ConstraintLayout =
                itemView.findViewById(R.id.identificacion_list_row_data_color)
            var tvHiddem: TextView = itemView.findViewById(R.id.identificacion_list_row_hidden)
            var tvItemStatus: TextView =
                itemView.findViewById(R.id.identificacion_list_row_estado_item)

            /**
             * Every row starts with the button bar and status text visible, the hidden data block
             * gone and the same package icon, and onBindViewHolder sets the rest on each bind.
             */
            init {
                llButtons.visibility = View.VISIBLE
                llHidden.visibility = View.GONE
                tvHiddem.text = ""
                tvItemStatus.visibility = View.VISIBLE
                imgIcon.setImageResource(R.drawable.bultos_blanco)
            }

        }

    private val inflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    private val callback: OnShowStopItemLabelsListener
    /**
     * Map con la cantidad de etiquetas leídas pero no validadas. Key = ID Parada Item
     */
    private val toValidateMap: MutableMap<Int, Int>
    init {
        // The activity must implement OnShowStopItemLabelsListener, or this cast throws
        // ClassCastException while the adapter is built.
        callback = activity as OnShowStopItemLabelsListener
        toValidateMap = mutableMapOf()
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SICHolder {
        val view = inflater.inflate(R.layout.identificacion_list_row, parent, false)
        return SICHolder(view)
    }

    override fun onBindViewHolder(holder: SICHolder, position: Int) {
        val pi: ParadaItem = stopItems[position]
        holder.btnLabels.text = context.getString(R.string.txt_etiquetas)
        holder.tvItemRef.text = pi.referenciaExterna
        holder.tvItemDesc.text = pi.descripcion
        holder.tvStop.text = pi.parada_Descripcion // todo Obtener la parada en base al ID Parada
        // Labels. Muestra la cantidad de etiquetas validadas del total del ítem.
        val items = pi.etiquetas
        // With labels, the row reads validated/total: 2 of 5 labels marked Validada gives 2/5. A
        // null list shows the no-labels text, while an empty list shows 0/0.
        items?.let {
            val t: Int = items.count { item -> item.Validada }
            val s: Int = items.size
            val value =
                "${context.getString(R.string.txt_etiquetas_validadas)}: $t/$s"
            holder.tvTotalLabels.text = value
        } ?: let {
            holder.tvTotalLabels.text = context.getString(R.string.txt_sin_etiquetas)
        }
        // Labels to validate
        if (toValidateMap.containsKey(pi.idParadaItem)) {
            // The orange pending line appears only for items with an entry in toValidateMap, and
            // other rows hide it so that reused holders drop a previous count.
            holder.tvLabelsToValidate.visibility = View.VISIBLE
            val value =
                "${context.getString(R.string.txt_etiquetas_por_validar)}: ${toValidateMap[pi.idParadaItem].toString()}"
            holder.tvLabelsToValidate.text = value
            holder.tvLabelsToValidate.setTextColor(Color.rgb(255, 140, 0)) // naranja
        } else {
            holder.tvLabelsToValidate.visibility = View.GONE
        }
        // Tiene etiquetas?
        holder.tvTotalLabels.visibility = View.VISIBLE
        // Para obtener el color del estado del ítem.
        val stateColor: Int = UNIApp.getMaquina().getColorEstadoParadaItem(pi.idEstadoParadaItem)
        val color: Int = Parser.parse_color(stateColor)
        holder.colorLayout.setBackgroundColor(color)
        // Para mostrar la descripción del estado del ítem.
        holder.tvItemStatus.text = UNIApp.getMaquina().getEstadoParadaItem(pi.idEstadoParadaItem)?.Descripcion
        holder.tvItemStatus.setBackgroundColor(color)
        holder.tvItemStatus.setTextColor(
            if (Utils.isDarkColor(stateColor)) {
                Color.WHITE
            } else {
                Color.BLACK
            }
        )
        // Set del click del botón de etiquetas.
        holder.btnLabels.setOnClickListener { callback.showStopItemLabels(pi) }
    }

    /**
     * Like increaseLabelToValidate, this does not notify the adapter, so the shown counts change
     * only when rows are rebound.
     */
    fun clearLabelsToValidate() {
        toValidateMap.clear()
    }

    /**
     * @param itemId el id del ítem local.
     */
    fun increaseLabelToValidate(itemId: Int) {
        // The first call for an id stores 1 and each later call adds one, so three calls for item
        // 7 leave 7 mapped to 3.
        if (toValidateMap.containsKey(itemId)) {
            val labels: Int? = toValidateMap[itemId]
            if (labels != null) {
                toValidateMap[itemId] = labels + 1
            }
        } else {
            toValidateMap[itemId] = 1
        }
    }

    override fun getItemCount(): Int {
        return stopItems.size
    }

    /**
     * Replaces the list and redraws every row, while the pending counts in toValidateMap stay
     * because they are keyed by item id.
     */
    fun setItems(items: List<ParadaItem>) {
        this.stopItems = items
        notifyDataSetChanged()
    }

    fun checkLabelToValidate(label: String): Boolean {
        var exists = false
        // The first pass collects each item holding a label equal to the scan, ignoring case;
        // exists is overwritten per item, so it keeps only the last item's result.
        val itemsToCheck: MutableList<ParadaItem> = arrayListOf()
        stopItems.forEach {
            exists = it.etiquetas?.any { item -> item.Etiqueta.equals(label, true) } == true
            if (exists) {
                itemsToCheck.add(it)
            }
        }
        // Each matching label is reported to the host, so the result is true whenever any item
        // matched and false when none did.
        itemsToCheck.forEach {
            it.etiquetas?.forEach { label2 ->
                if (label2.Etiqueta.equals(label, true)) {
                    callback.addLabelToValidate(label2)
                    if (!exists) {
                        exists = true
                    }
                }
            }
        }
        return exists
    }

    fun allLabelsValidated(): Boolean {
        var allItemsValidated = true
        // An item with a null label list leaves the flag unchanged, an empty list counts as all
        // validated, and an empty stopItems returns true; the loop stops at the first item with an
        // unvalidated label.
        for (item in stopItems) {
            item.etiquetas?.let {
                allItemsValidated = it.all { it1 -> it1.Validada }
            } // Todas las etiquetas del ítem validadas?
            if (!allItemsValidated)
                break
        }
        return allItemsValidated
    }

    /**
     * Implemented by the host activity: showStopItemLabels gets the item whose Labels button was
     * tapped, and addLabelToValidate gets each label matched by checkLabelToValidate.
     */
    interface OnShowStopItemLabelsListener {
        fun showStopItemLabels(pi: ParadaItem)
        fun addLabelToValidate(label: ParadaItemEtiqueta)
    }


}
