/*
 * Lists alarms as clickable cards that show the alarm id, the shipment's external reference, the
 * alarm type and a criticality badge. The alarm's Color tints both the colour strip and the badge.
 * Tapping a card opens AlarmTreatmentActivity with the alarm and the adapter's shipment as extras.
 * Alarm type descriptions come from UNIApp.getMaquina() each time a row is bound.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.alarm.adapter

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ar.com.alvavio.custom_ui.widgets.ULabelValueRow
import ar.com.lanvolor.alvavio_deliveries_x.R
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Alarm
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Viaje
import ar.com.lanvolor.alvavio_deliveries_x.legacy.json.Parser
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.alarm.activity.AlarmTreatmentActivity

class AlarmListAdapter(
    val activity: Activity,
    private var mItems: List<Alarm>,
    val shipment: Viaje?) : RecyclerView.Adapter<AlarmListAdapter.Holder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(LayoutInflater.from(parent.context).inflate(R.layout.alarm_item, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val alarm = mItems[position]
        holder.setContent(position, alarm)
        // The listener is set again on every bind, because holders are recycled. Without that, a
        // reused card would still open the alarm it showed before.
        holder.setOnclick(View.OnClickListener {
            var intent = Intent(activity, AlarmTreatmentActivity::class.java)
            intent.putExtra("currentAlarm", alarm)
            // The shipment is shared by every row and may be null; it is passed as it is under the
            // key "currentShipment".
            intent.putExtra("currentShipment", shipment)
            activity.startActivity(intent)
        })
    }

    override fun getItemCount() = mItems.size

    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
        private val principalContainer: LinearLayout
        private val shipmentStopTextView: ULabelValueRow
        private val shipmentTextview: ULabelValueRow
        private val alarmTypeTextview: TextView
        private val colorcontainer: View
        private val criticalitycontainer: RelativeLayout
        private val alarmCriticalityTextView: TextView

        init {
            //Container principal
            principalContainer = view.findViewById(R.id.i_alarm_list_alarm_principal_container)
            //ID de alarma
            shipmentStopTextView = view.findViewById(R.id.i_alarm_list_id_label_row)
            //Shipment to treat id
            shipmentTextview = view.findViewById(R.id.i_alarm_list_shipment_label_row)
            //Tipo de alarma
            alarmTypeTextview = view.findViewById(R.id.i_alarm_list_alarm_type_value_text_view)
            //Color layout wrapper
            colorcontainer = view.findViewById(R.id.i_alarm_list_alarm_color_container)
            //Texto de la criticidad
            alarmCriticalityTextView = view.findViewById(R.id.a_alarms_list_alarm_criticality_text_view)
            //Contenedor de la criticidad
            criticalitycontainer = view.findViewById(R.id.a_alarms_list_alarm_criticality_container)
        }

        fun setContent(position: Int, alarm: Alarm) {
            // mutate() keeps the tint on this row's drawable. Drawables built from one resource
            // share state, so without it every card could take the last colour set.
            val icon = colorcontainer.background.mutate()
            // The one parsed colour is reused for the strip tint, the criticality text and the
            // badge border, so all three always match.
            val color = Parser.parse_color(alarm.Color)
            icon.setTint(color)

            shipmentStopTextView.setValueText(alarm.IdAlarma.toString())
            shipmentTextview.setValueText(alarm.Viaje__ReferenciaExterna)
            // An unknown IdTipoAlarma gives null from the lookup, and the type text is then left
            // empty.
            alarmTypeTextview.text = UNIApp.getMaquina().getTipoAlarma(alarm.IdTipoAlarma)?.Descripcion
                    ?: ""
            // Trimming drops padding around the criticality text so the badge fits the word.
            alarmCriticalityTextView.text = alarm.Criticidad.trim()
            // The next line draws a 1-pixel border in the same colour. Its cast needs the
            // container's background to be a GradientDrawable, or binding throws.
            alarmCriticalityTextView.setTextColor(color)
            (criticalitycontainer.background.mutate() as GradientDrawable).setStroke(1, color)
        }

        /**
         * The listener is attached to the whole card container, not to a single field.
         */
        fun setOnclick(l: View.OnClickListener) {
            principalContainer.setOnClickListener(l)
        }
    }
}
