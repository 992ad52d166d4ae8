/*
 * A RecyclerView adapter that inflates one selector row for each item. It binds each row with its
 * model and the shared selection callback.
 */
package com.alvavio.mobile.android.commonui.view.list

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alvavio.mobile.android.commonui.R

class ListSelectorAdapter(
    private val onItemSelected: (item: ListSelectorModel) -> Unit,
    private var items: List<ListSelectorModel> = emptyList()
) :
    RecyclerView.Adapter<ListSelectorHolder>() {

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ListSelectorHolder, position: Int) {
        holder.bind(model = items[position], onItemSelected = onItemSelected)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListSelectorHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.common_ui_view_selector_element, parent, false)

        return ListSelectorHolder(view)
    }

    /**
     * This swaps in the given list as a whole and redraws every row. The list is kept by
     * reference, so later changes the caller makes to it appear only after another notify.
     */
    fun addData(data: List<ListSelectorModel>) {
        this.items = data
        notifyDataSetChanged()
    }
}
