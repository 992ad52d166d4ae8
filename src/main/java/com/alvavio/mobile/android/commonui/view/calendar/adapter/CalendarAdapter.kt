/*
 * Shows one CalendarMonthView per CalendarMonthModel in a RecyclerView and lets callers change day
 * states in place. States are written straight into the shared day models, and then a full refresh
 * rebinds every month so each view reads them again. The click listener reaches a month view only
 * when that month is bound.
 */
package com.alvavio.mobile.android.commonui.view.calendar.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvavio.mobile.android.commonui.utils.CalendarUtils
import com.alvavio.mobile.android.commonui.view.calendar.CalendarDayView
import com.alvavio.mobile.android.commonui.view.calendar.CalendarMonthModel
import com.alvavio.mobile.android.commonui.view.calendar.CalendarMonthView
import java.util.Calendar

class CalendarAdapter(private var calendars: List<CalendarMonthModel>) :
    RecyclerView.Adapter<CalendarAdapter.BookingCalendarViewHolder>() {
    private var clickListener: CalendarMonthAdapter.OnItemClickListener? = null

    class BookingCalendarViewHolder(val calendarMonthView: CalendarMonthView) :
        RecyclerView.ViewHolder(calendarMonthView) {
        fun bind(calendar: CalendarMonthModel, clickListener: CalendarMonthAdapter.OnItemClickListener?) {
            calendarMonthView.setCalendar(calendar)
            if (clickListener != null)
                calendarMonthView.setItemsOnClickListeners(clickListener)

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookingCalendarViewHolder {
        val calendarView = CalendarMonthView(parent.context)
        return BookingCalendarViewHolder(calendarView)
    }

    override fun getItemCount() = calendars.size

    override fun onBindViewHolder(holder: BookingCalendarViewHolder, position: Int) {
        holder.bind(calendars[position], clickListener)
    }

    fun updateCalendar(data: List<CalendarMonthModel>) {
        calendars = data
        notifyDataSetChanged()
    }

    /**
     * This only stores the listener and does not refresh, so months already on screen get it only
     * when they are bound again.
     */
    fun setOnClickListener(clickListener: CalendarMonthAdapter.OnItemClickListener) {
        this.clickListener = clickListener
    }

    /**
     * Sets the state of the first non-null day, in any month, whose date matches by
     * CalendarUtils.equalDates, then refreshes and stops. Later matches stay untouched, and a null
     * or unmatched date changes nothing.
     */
    fun setDayState(date: Calendar?, state: CalendarDayView.DayState) {
        if (date == null) return

        calendars.forEach { month ->
            val day = month.calendarDays.firstOrNull { it != null && CalendarUtils.equalDates(it.date, date) }
            day?.let {
                it.state = state
                notifyDataSetChanged()
                return
            }
        }
    }

    /**
     * Sets the state on each non-null day for which compareDate is false against both bounds. The
     * first day after endDate, by Calendar time order, ends the whole scan with one refresh. The
     * scan covers the full range only when the days are in date order, and each month that
     * finishes without stopping triggers its own refresh.
     */
    fun setStateForDatesBetweenPeriod(startDate: Calendar?, endDate: Calendar?, state: CalendarDayView.DayState) {
        if (startDate == null || endDate == null) return

        calendars.forEach { month ->
            month.calendarDays.forEach {
                if (it != null) {
                    if (!CalendarUtils.compareDate(startDate, it.date) && !CalendarUtils.compareDate(it.date, endDate)) {
                        it.state = state
                    } else if (it.date > endDate) {
                        notifyDataSetChanged()
                        return
                    }
                }
            }
            notifyDataSetChanged()
        }
    }
}
