/*
 * Shows one row per Incidencia from the adapter's list in the item_list_incidencia layout. Each
 * row holds the id and type, a zero-padded date, the value, the applied entity with its reference,
 * and a colored state marker with its description. onBindViewHolder reads the item at the position
 * and passes it to the Holder setters. The Holder looks up its child views once, when it is built.
 * The photos button opens IncidencePhotoActivity for that incidence, but only when
 * RequestUtils.isMajor(10, 86) returns true.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.incidencias.adapter

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import ar.com.lanvolor.alvavio_deliveries_x.R
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Incidencia
import ar.com.lanvolor.alvavio_deliveries_x.legacy.json.Parser
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.incidencias.activity.IncidencePhotoActivity

class IncidenceAdapter(
    val list: MutableList<Incidencia> = mutableListOf(),
    val ctx: Context
) : RecyclerView.Adapter<IncidenceAdapter.Holder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_list_incidencia, parent, false)
        )
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val incidencia = list[position]

        holder.setData(incidencia, ctx)
        holder.setOptionClick(View.OnClickListener {
            // The check runs on each tap, not at bind time. When it returns false, a long toast
            // with error_version_server is shown and no activity starts.
            if (!RequestUtils.isMajor(10, 86)) {
                Toast.makeText(ctx, R.string.error_version_server, Toast.LENGTH_LONG).show()
                return@OnClickListener
            }
            val intent = Intent(ctx, IncidencePhotoActivity::class.java)
            // The extra key "IdIncidencia" must match the key the receiving activity reads.
            intent.putExtra("IdIncidencia", incidencia.idIncidencia)
            ctx.startActivity(intent)
        })
        // A row is only bound when the list has an item at that position, so this condition holds
        // on every bind and the button is shown on every row.
        holder.setPhotosButtonVisibility(list.isNotEmpty())
        holder.setIncidenceState(incidencia)
        holder.setIncidenceStateDescription(incidencia)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Child views are found once per Holder and reused each time RecyclerView rebinds it to
     * another item.
     */
    open inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val incidenceType: TextView = itemView.findViewById(R.id.incidencia_item_list_tipo)
        private val incidenceDate: TextView = itemView.findViewById(R.id.incidencia_item_list_fecha)
        private val incidenceValue: TextView = itemView.findViewById(R.id.incidencia_item_list_valor)
        private val entityApplied: TextView = itemView.findViewById(R.id.incidencia_item_list_entidad_aplicada)
        private val incidencePhotosButtonContainer: LinearLayout =
            itemView.findViewById(R.id.i_incidencias_fotos_container)
        private val incidencePhotosButton: ImageButton =
            itemView.findViewById(R.id.i_incidencias_fotos_image_button)
        private val stateColor: View = itemView.findViewById(R.id.paradas_list_state_color)
        private val stateDescription: TextView =
            itemView.findViewById(R.id.i_incidence_list_row_estado)

        fun setOptionClick(l: View.OnClickListener?) {
            incidencePhotosButton.setOnClickListener(l)
        }

        fun setPhotosButtonVisibility(isVisible: Boolean) {
            incidencePhotosButton.visibility = if (isVisible) View.VISIBLE else View.GONE
        }

        fun setIncidenceState(i: Incidencia) {
            // mutate() gives this view its own drawable state, so recoloring does not change other
            // views that share the same background. The cast throws if the layout's background is
            // not a GradientDrawable.
            val background = stateColor.background.mutate() as GradientDrawable
            background.setColor(Parser.parse_color(i.estadoColor))
        }

        fun setIncidenceStateDescription(i: Incidencia) {
            stateDescription.text = i.estadoDescripcion
        }

        fun setData(i: Incidencia, context: Context) {
            incidenceType.text = String.format("%s - %s", i.idIncidencia, i.tipoIncidencia)

            var t2 = ""
            val t: String

            // Both an empty string and the literal text "null" count as missing. The trim
            // predicate strips spaces and control characters, so "  Depot " becomes "Depot".
            t = if (i.entidadAplicable.isNotEmpty() && i.entidadAplicable != "null") {
                i.entidadAplicable.trim { it <= ' ' }
            } else {
                ""
            }
            if (i.entidadReferencia.isNotEmpty() && i.entidadReferencia != "null") {
                // The reference is wrapped in spaced parentheses, so "R1" becomes "( R1 )".
                t2 = String.format("( %s )", i.entidadReferencia.trim { it <= ' ' })
            }

            // With no entity and no reference this yields a single space, which the trimmed check
            // below treats as empty and hides. "Depot" with no reference gives "Depot ", which
            // stays visible.
            val icAppliedEntityTXT = String.format("%s %s", t, t2)
            entityApplied.text = icAppliedEntityTXT
            if (entityApplied.text.toString().trim { it <= ' ' }.isEmpty()) {
                entityApplied.visibility = View.GONE
            } else {
                entityApplied.visibility = View.VISIBLE
            }
            // Builds day/month/year with a padded day and month, so day 5 and month 3 give
            // "05/03/" followed by the year.
            val fc = "${dateToString(i.fechaCreacion.dayOfMonth)}/${dateToString(i.fechaCreacion.monthOfYear)}/${i.fechaCreacion.year}"
            incidenceDate.text = fc
            val valueTXT = context.resources.getString(R.string.txt_valor) + " : " + i.valor
            incidenceValue.text = valueTXT
        }

        /**
         * Values below 10 get a leading zero, so 7 becomes "07", while 12 stays "12".
         */
        open fun dateToString(date: Int): String {
            return if (date < 10) {
                "0$date"
            } else "" + date
        }
    }
}
