/*
 * Shows a dialog list of item labels, each with a status icon. The label text comes directly from
 * each entry. The icon is chosen from two flags on the label.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.adapters

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import ar.com.lanvolor.alvavio_deliveries_x.R
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.EtiquetaItem

class DialogShowItemLabelsAdapter(
    val activity: Activity,
    val context: Context,
    private val labels: List<EtiquetaItem>
) : RecyclerView.Adapter<DialogShowItemLabelsAdapter.DSITHolder>() {

    private var inflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    inner class DSITHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvLabel: TextView = itemView.findViewById(R.id.dialog_item_label_description)
        var imgStatus: ImageView = itemView.findViewById(R.id.dialog_item_label_status)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DSITHolder {
        return DSITHolder(inflater.inflate(R.layout.dialog_show_item_labels_row, parent, false))
    }

    override fun onBindViewHolder(holder: DSITHolder, position: Int) {
        val label = labels[position]
        holder.tvLabel.text = label.label

        // toValidate takes priority and shows the orange icon whatever validated holds. Otherwise
        // validated picks green when true and red when false. For example, a label with toValidate
        // false and validated true shows the green check.
        if (label.toValidate)
            holder.imgStatus.setImageDrawable(
                AppCompatResources.getDrawable(context, R.drawable.ic_baseline_check_circle_outline_24_orange))
        else
            holder.imgStatus.setImageDrawable(
                if (label.validated)
                    AppCompatResources.getDrawable(context, R.drawable.ic_baseline_check_circle_outline_24_green)
                else
                    AppCompatResources.getDrawable(context, R.drawable.ic_baseline_error_outline_24_red))
    }

    override fun getItemCount(): Int {
        return labels.size
    }
}
