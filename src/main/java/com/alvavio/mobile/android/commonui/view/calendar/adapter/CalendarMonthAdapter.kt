/*
 * Lays out one month as a grid: seven weekday header cells, then one cell per day model, and a
 * null day still takes a cell. Headers and days use different layouts, chosen by view type, and
 * only day cells pass taps to the listener.
 */
package com.alvavio.mobile.android.commonui.view.calendar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvavio.mobile.android.commonui.R
import com.alvavio.mobile.android.commonui.view.calendar.CalendarDayModel
import com.alvavio.mobile.android.commonui.view.calendar.CalendarDayView

class CalendarMonthAdapter(private val days: List<CalendarDayModel?>) :
    RecyclerView.Adapter<CalendarMonthViewHolder>() {
    private val weekdays = listOf("Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat")
    private var clickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarMonthViewHolder {
        return if (viewType == 0) {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.common_ui_view_calendar_week, parent, false)
            CalendarMonthViewHolder(itemView)
        } else {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.common_ui_view_calendar_day, parent, false)
            CalendarMonthViewHolder(itemView)
        }
    }

    /**
     * Seven headers plus the days, so a list of 30 days gives 37 cells.
     */
    override fun getItemCount() = days.size + weekdays.size

    override fun onBindViewHolder(holder: CalendarMonthViewHolder, position: Int) {
        // The first seven positions are the weekday headers
        if (position in 0..6) {
            holder.bind(weekdays[position])
        } else {
            // The day index is the position minus 7, so position 9 shows days[2]. The listener is
            // read at tap time, so one set later still works for cells already bound.
            holder.bind(days[position - weekdays.size])
            holder.itemView.setOnClickListener { clickListener?.onClick(holder.dayText) }
        }
    }

    fun setOnClickListener(clickListener: OnItemClickListener?) {
        this.clickListener = clickListener
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


    /**
     * Type 0 picks the weekday layout in onCreateViewHolder and type 1 picks the day layout, so a
     * header holder is never reused for a day cell.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position <= 6) 0 else 1
    }

    interface OnItemClickListener {
        fun onClick(view: CalendarDayView)
    }
}
