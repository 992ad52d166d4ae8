/*
 * Base for the selection models. It holds the window of days that may be picked and the checks
 * that subclasses run on each click. Both bounds are single Calendar instances that the setters
 * change in place. By default the window runs from creation time to 337 days later.
 */
package com.alvavio.mobile.android.commonui.view.calendar

import androidx.lifecycle.ViewModel
import com.alvavio.mobile.android.commonui.utils.CalendarUtils
import java.util.Calendar
import java.util.Date

private const val UA_CALENDAR_AVAILABLE_DATE = 337

/**
 * Calendar view model
 * provides observable values
 * responsible for calendar logic
 * stores available date constraints
 */
open class CalendarViewModel : ViewModel() {

    val availableDateFrom: Calendar = Calendar.getInstance()
    val availableDateTo: Calendar = Calendar.getInstance()

    init {
        setDefaultAvailableDateTo()
    }

    fun setDefaultAvailableDateTo() {
        // This adds to the current value, so every extra call moves the upper bound another 337
        // days out.
        availableDateTo.add(Calendar.DAY_OF_MONTH, UA_CALENDAR_AVAILABLE_DATE)
    }

    /**
     * sets an available date from
     */
    fun setAvailableDateFrom(date: Long) {
        availableDateFrom.time = Date(date)
    }

    /**
     * sets an available date to
     */
    fun setAvailableDateTo(date: Long) {
        availableDateTo.time = Date(date)
    }

    /**
     * available date from setter
     */
    fun setAvailableDateFrom(date: Date) {
        availableDateFrom.time = date
    }

    /**
     * available date to setter
     */
    fun setAvailableDateTo(date: Date) {
        availableDateTo.time = date
    }

    protected fun notPossibleForSelection(
        chooseDay: Calendar,
        previousSelectedDate: CalendarDayModel?
    ): Boolean {
        // A day is rejected when compareDate with availableDateFrom is false, when it falls on the
        // current selection's day, or when compareDate with availableDateTo and the true flag is
        // true.
        return !CalendarUtils.compareDate(
            chooseDay,
            availableDateFrom
        ) || CalendarUtils.equalDates(
            chooseDay, previousSelectedDate?.date
        ) || CalendarUtils.compareDate(
            chooseDay,
            availableDateTo, true
        )
    }

    /**
     * Same limit checks without the selection test. The range model uses this one.
     */
    protected fun notPossibleForSelection(chooseDay: Calendar): Boolean {
        return !CalendarUtils.compareDate(chooseDay, availableDateFrom) ||
                CalendarUtils.compareDate(chooseDay, availableDateTo, true)
    }
}
