/*
 * Shows one month as a "Month Year" header above a seven-column RecyclerView grid of day cells.
 * setCalendar builds the grid from a CalendarMonthModel. It must run before getViewByCalendarDate
 * or setItemsOnClickListeners, since those read properties that are lateinit and throw until it
 * has run. Cells are looked up by their displayed day number rather than through the model.
 */
package com.alvavio.mobile.android.commonui.view.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvavio.mobile.android.commonui.R
import com.alvavio.mobile.android.commonui.view.calendar.adapter.CalendarMonthAdapter
import java.util.Calendar
import java.util.Locale

class CalendarMonthView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyle, defStyleRes) {
    private val calendar: RecyclerView
    /**
     * Header text view that shows the month name and year.
     */
    private val calendarMonthyeartext: AppCompatTextView
    private lateinit var month: String
    private lateinit var calendarMonthModel: CalendarMonthModel
    private lateinit var adapter: CalendarMonthAdapter

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.common_ui_view_calendar_month, this, true)
        calendar = findViewById(R.id.common_ui_calendar_recycleView)
        calendarMonthyeartext = findViewById(R.id.common_ui_calendar_monthYearText)
    }

    /**
     * "%tB" with Locale.US gives the full English month name of the first day, and the year is
     * appended after a space. Each call creates a new adapter, so listeners set earlier must be
     * set again afterwards.
     */
    fun setCalendar(calendarMonth: CalendarMonthModel) {

        val year = calendarMonth.firstCalendarDay.get(Calendar.YEAR)
        val month = String.format(Locale.US, "%tB", calendarMonth.firstCalendarDay)
        this.month = "$month $year"
        calendarMonthyeartext.text = this.month
        // Seven columns, one per weekday, filled row by row.
        calendar.layoutManager = GridLayoutManager(context, 7, RecyclerView.VERTICAL, false)
        calendarMonthModel = calendarMonth
        adapter = CalendarMonthAdapter(calendarMonth.calendarDays)
        calendar.adapter = adapter
    }

    /**
     * Checks laid-out positions 6 through childCount-7 and returns the first cell whose text
     * equals the day of month. With 42 children that is positions 6 to 35, and the 5th matches
     * text "5". It returns null when nothing matches.
     */
    fun getViewByCalendarDate(calendarDay: Calendar): CalendarDayView? {
        val layoutManager = calendar.layoutManager as GridLayoutManager

        for (i in 6..layoutManager.childCount - 7) {
            val view = (calendar.layoutManager as GridLayoutManager).findViewByPosition(i) as CalendarDayView
            if (view.text == calendarDay[Calendar.DAY_OF_MONTH].toString()) return view
        }

        return null
    }

    /**
     * Passes the listener, or null, to the adapter built by the latest setCalendar call.
     */
    fun setItemsOnClickListeners(listener: CalendarMonthAdapter.OnItemClickListener?) {
        adapter.setOnClickListener(listener)
    }

}
