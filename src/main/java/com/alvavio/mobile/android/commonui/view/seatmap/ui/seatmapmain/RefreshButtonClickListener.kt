/*
 * Turns each view click into one call of the supplied refresh callback, always passing an empty
 * list whatever view was clicked.
 */
package com.alvavio.mobile.android.commonui.view.seatmap.ui.seatmapmain

import android.view.View

import kotlin.collections.emptyList

internal class RefreshButtonClickListener(private val refreshClickListener: (List<Any>) -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        val seatList: List<Any>
        seatList = emptyList()
        refreshClickListener.invoke(seatList)
    }
}
