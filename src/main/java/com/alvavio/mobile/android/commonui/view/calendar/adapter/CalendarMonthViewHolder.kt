/*
 * Binds one grid cell, either a weekday label or a day with its state, into the CalendarDayView
 * found under R.id.dayText, which both layouts must contain. Only bind sets dayText, so reading it
 * before the first bind throws.
 */
package com.alvavio.mobile.android.commonui.view.calendar.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alvavio.mobile.android.commonui.R
import com.alvavio.mobile.android.commonui.view.calendar.CalendarDayModel
import com.alvavio.mobile.android.commonui.view.calendar.CalendarDayView

class CalendarMonthViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var dayText: CalendarDayView

    fun bind(value: String) {
        dayText = itemView.findViewById(R.id.dayText)
        dayText.setDay(value)
    }

    fun bind(value: CalendarDayModel?) {
        dayText = itemView.findViewById(R.id.dayText)
        dayText.setDay(value)
        dayText.setState(value)
    }
}
