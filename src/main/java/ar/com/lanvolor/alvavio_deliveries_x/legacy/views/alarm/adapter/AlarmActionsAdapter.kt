/*
 * Binds each AlarmAction to a row that shows the description of its matching Anomalia, its
 * timestamp and its own description. The Anomalia list passed to the constructor serves only as a
 * lookup table. Rows come from the alarm_action_item layout.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.alarm.adapter

import android.app.Activity
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ar.com.alvavio.custom_ui.widgets.ULabelValueRow
import ar.com.lanvolor.alvavio_deliveries_x.R
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.AlarmAction
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Anomalia
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils

class AlarmActionsAdapter(
    val activity: Activity,
    val actions: MutableList<Anomalia>,
    private var mItems: List<AlarmAction>) : RecyclerView.Adapter<AlarmActionsAdapter.Holder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(LayoutInflater.from(parent.context).inflate(R.layout.alarm_action_item, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val action = mItems[position]
        holder.setContent(action)
    }

    override fun getItemCount() = mItems.size

    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
        private val alarmActionLabelRow: ULabelValueRow

        init {
            //Fila de la acción
            alarmActionLabelRow = view.findViewById(R.id.i_alarm_action_label_row)
        }

        fun setContent(alarmAction: AlarmAction) {
            // Lookup is by IdAnomalia; the first match wins, and a missing match gives null.
            val anomalia = actions.firstOrNull { anomalia -> anomalia.IdAnomalia == alarmAction.IdAnomalia }
            // A null anomaly adds no text, so the label then starts with the space before the
            // date, formatted "d/MM/yy HH:mm".
            val label = anomalia?.Descripcion.orEmpty() + " " + DateFormat.format("d/MM/yy HH:mm", Utils.getDateAsString(alarmAction.FechaHora))
            // An empty action description shows the fixed text "Sin Descripcion" so the value cell
            // is never blank.
            val descripcion = if (alarmAction.Descripcion.isEmpty()) "Sin Descripcion" else alarmAction.Descripcion

            alarmActionLabelRow.setLabelText(label)
            alarmActionLabelRow.setValueText(descripcion)
        }

    }
}
