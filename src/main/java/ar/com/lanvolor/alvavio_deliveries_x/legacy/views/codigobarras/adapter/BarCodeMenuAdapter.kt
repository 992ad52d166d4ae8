/*
 * Shows bar code menu options as tappable cards, one per BarCodeOption, and passes the tapped
 * option to the hosting screen. onCreateViewHolder inflates a row, and Holder looks up the row's
 * views once. onBindViewHolder then fills the text and icon from resource ids and attaches the
 * card's click listener.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.codigobarras.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import ar.com.lanvolor.alvavio_deliveries_x.R
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.codigobarras.activities.CodigoBarrasActivity
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.codigobarras.data.BarCodeOption

class BarCodeMenuAdapter(
    var activity: Activity, private val mItems: List<BarCodeOption>
) : RecyclerView.Adapter<BarCodeMenuAdapter.Holder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(
            LayoutInflater.from(activity).inflate(R.layout.item_bar_code_menu, parent, false)
        )
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val option = mItems[position]
        holder.setContent(option)
        // The cast runs only when the card is tapped, so activity must be a CodigoBarrasActivity
        // by then, or the click throws ClassCastException.
        holder.setOnclick {
            (activity as CodigoBarrasActivity).handleOptionCLick(option.barcodeMenuOption)
        }
    }

    override fun getItemCount(): Int = mItems.size

    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
        var descriptionTextView: TextView =
            view.findViewById(R.id.i_bar_code_menu_description_text_view)
        var icon: ImageView = view.findViewById(R.id.i_bar_code_menu_image_view)
        var cardView: CardView = view.findViewById(R.id.i_bar_code_card_view)

        /**
         * descriptionId and iconId are resource ids, so they go through setText and
         * setImageResource rather than being shown as values.
         */
        fun setContent(item: BarCodeOption) {
            descriptionTextView.setText(item.descriptionId)
            icon.setImageResource(item.iconId)
        }

        fun setOnclick(l: View.OnClickListener) {
            cardView.setOnClickListener(l)
        }

    }
}
