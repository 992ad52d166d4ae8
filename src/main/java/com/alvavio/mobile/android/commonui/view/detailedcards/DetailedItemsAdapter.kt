/*
 * Turns a list of string pairs into RecyclerView rows, each with a formatted label and a value.
 * Each row view is inflated from an item layout and given initial texts from styled attributes.
 * Binding then overwrites both texts with the pair at that position, so the pair is what the row
 * shows. The row count equals the list size, so an empty list shows no rows.
 */
package com.alvavio.mobile.android.commonui.view.detailedcards

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvavio.mobile.android.commonui.R
import kotlinx.android.synthetic.main.common_ui_list_item.view.*

class DetailedItemsAdapter(
        private val context: Context,
        private val detailedList: List<Pair<String, String>>,
        private val attrs: AttributeSet? = null
): RecyclerView.Adapter<DetailedItemsAdapter.DetailedItemHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailedItemHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.common_ui_list_item, parent, false)

        // With attrs left at null, the values come only from the theme. Either way, bind
        // overwrites both texts right after.
        val typedArray: TypedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.CommonUIDetailedCardItemView, 0, 0)
        itemView.findViewById<TextView>(R.id.detailed_title_text).text = typedArray.getText(R.styleable.CommonUIDetailedCardItemView_common_ui_main)
        itemView.findViewById<TextView>(R.id.detailed_info_text).text = typedArray.getText(R.styleable.CommonUIDetailedCardItemView_common_ui_main_info)
        typedArray.recycle()

        return DetailedItemHolder(itemView)
    }

    override fun getItemCount(): Int = detailedList.size

    override fun onBindViewHolder(holder: DetailedItemHolder, position: Int) {
        holder.bind(context, detailedList[position])
    }

    class DetailedItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

        fun bind(context: Context, item: Pair<String, String>) {
            // The first value is passed as the format argument to the column string resource. The
            // second value is shown as it is.
            itemView.detailed_title_text.text = context.getString(R.string.common_ui_detailed_cards_column, item.first)
            itemView.detailed_info_text.text = item.second
        }
    }
}
