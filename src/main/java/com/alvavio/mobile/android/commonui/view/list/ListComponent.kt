/*
 * A vertical list that hosts a RecyclerView from its own layout and passes item taps to a single
 * callback supplied by the caller. The adapter is given onItemSelected at construction, so a
 * listener set later with setOnclickListener still receives taps. Until a listener is set, taps
 * are ignored.
 */
package com.alvavio.mobile.android.commonui.view.list

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alvavio.mobile.android.commonui.R

class ListComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private var onItemClick: ((ListSelectorModel) -> Unit)? = null

    private val adapter: ListSelectorAdapter
    private val recyclerView: RecyclerView

    init {
        inflate(context, R.layout.common_ui_view_list_component, this)
        adapter = ListSelectorAdapter(::onItemSelected)
        recyclerView = findViewById(R.id.common_ui_list_component_recycler)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context)
    }

    /**
     * Replaces the whole list rather than appending to it.
     */
    fun setData(data: List<ListSelectorModel>) = adapter.addData(data)

    fun setOnclickListener(itemClick: (item: ListSelectorModel) -> Unit) {
        this.onItemClick = itemClick
    }

    private fun onItemSelected(item: ListSelectorModel) {
        onItemClick?.invoke(item)
    }
}
