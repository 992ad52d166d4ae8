/*
 * Lists surveys by their description and passes a tapped survey to a caller-supplied lambda.
 * setData replaces the whole list and redraws every row. Each bind attaches a fresh click handler
 * bound to that row's survey.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ar.com.alvavio.custom_ui.widgets.ULabelValueRow
import ar.com.lanvolor.alvavio_deliveries_x.R
import ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina

class SurveySelectionAdapter(private val onClickListener: OnClickListener) :
    RecyclerView.Adapter<SurveySelectionAdapter.SurveySelectionHolder>() {

    /**
     * Public var; assigning it directly skips the redraw that setData performs.
     */
    var surveyItems: List<Maquina.Encuesta> = listOf()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SurveySelectionHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.survey_selection_list_row, parent, false)
        return SurveySelectionHolder(view)
    }

    override fun onBindViewHolder(holder: SurveySelectionHolder, position: Int) {
        val encuesta = surveyItems[position]
        holder.setContent(encuesta, holder)
        holder.itemView.setOnClickListener {
            onClickListener.onClick(encuesta)
            // The whole list is redrawn after the callback, so any change the callback made to the
            // shown surveys appears.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = surveyItems.size

    fun setData(surveyItems: List<Maquina.Encuesta>) {
        this.surveyItems = surveyItems
        notifyDataSetChanged()
    }

    class SurveySelectionHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun setContent(
            survey: Maquina.Encuesta,
            holder: SurveySelectionHolder
        ) {
            // Looked up on every bind; if the layout lacks this view, the description is simply
            // not shown.
            val labelRow: ULabelValueRow? =
                holder.itemView.findViewById(R.id.survey_selection_id_label_row)
            labelRow?.setValueText(survey.Descripcion)
        }
    }

    /**
     * Wraps a Kotlin lambda so the adapter can be built from a plain function.
     */
    class OnClickListener(val clickListener: (survey: Maquina.Encuesta) -> Unit) {
        fun onClick(survey: Maquina.Encuesta) = clickListener(survey)
    }
}
