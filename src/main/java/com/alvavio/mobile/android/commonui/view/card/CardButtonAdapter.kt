/*
 * Feeds a list of CardButton items to a RecyclerView, one inflated Button per item, and passes
 * each tapped item to the callback given at construction.
 */
package com.alvavio.mobile.android.commonui.view.card

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.alvavio.mobile.android.commonui.R

class CardButtonAdapter(private val onButtonClicked: ((CardButton) -> Unit)?, private val dataList: MutableList<CardButton> = mutableListOf()) :
    RecyclerView.Adapter<CardButtonAdapter.CardButtonHolder>() {


    //region Overrides

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardButtonHolder {
        return CardButtonHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.common_ui_card_button_item, parent, false),
            onButtonClicked
        )
    }

    override fun onBindViewHolder(holder: CardButtonHolder, position: Int) {
        holder.bindData(dataList[position])
    }

    override fun getItemCount() = dataList.size

    //endregion


    //region Methods

    fun setData(dataList: List<CardButton>) {
        // Copies the items into the adapter's own list, so later changes to the caller's list do
        // not show, and then redraws every row.
        this.dataList.clear()
        this.dataList.addAll(dataList)

        notifyDataSetChanged()
    }

    //endregion


    //region Inner classes

    class CardButtonHolder(view: View, private val onButtonClicked: ((CardButton) -> Unit)?) : RecyclerView.ViewHolder(view) {
        /**
         * The root view of the item layout must be a Button, or this cast throws.
         */
        private val button = view as Button

        internal fun bindData(cardButton: CardButton) {
            button.text = cardButton.buttonText
            // The listener is set again on every bind, so a reused holder reports the item it
            // shows now.
            button.setOnClickListener {
                onButtonClicked?.invoke(cardButton)
            }
        }
    }

    //endregion
}
