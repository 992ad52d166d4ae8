/*
 * Keeps a start and end day: onDayClick decides whether a click moves the end or the start. It
 * publishes the new selection together with the day it replaced, which is restored to the state it
 * should now show. setDatesNull resets all four observable values.
 */
package com.alvavio.mobile.android.commonui.view.calendar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alvavio.mobile.android.commonui.utils.CalendarUtils
import com.alvavio.mobile.android.commonui.view.calendar.CalendarDayView.DayState
import java.util.Calendar

/**
 * Calendar view model
 * provides observable values
 * responsible for calendar logic
 * stores available date constraints
 */
class CalendarRangeSelectionViewModel : CalendarViewModel() {

    /**
     * start date to be selected
     */
    private val startDate = MutableLiveData<CalendarDayModel?>()
    val startDateModel: LiveData<CalendarDayModel?> = startDate

    /**
     * end date to be selected
     */
    private val endDate = MutableLiveData<CalendarDayModel?>()
    val endDateModel: LiveData<CalendarDayModel?> = endDate

    /**
     * previous start date model
     */
    private val previousStartDay = MutableLiveData<CalendarDayModel?>()
    val previousStartDayModel: LiveData<CalendarDayModel?> = previousStartDay

    /**
     * previous end date model
     */
    private val previousEndDay = MutableLiveData<CalendarDayModel?>()
    val previousEndDayModel: LiveData<CalendarDayModel?> = previousEndDay

    /**
     * date click.
     * chooses new range calendar day and triggers update.
     * Changes the selection of calendar day
     * chooses also between start end and end start range selection
     */
    fun onDayClick(chooseDay: Calendar?) {
        if (chooseDay != null && !notPossibleForSelection(chooseDay)) {
            if (startDate.value != null) {
                // A day on or after the start moves the end. For example, with start day 10 and
                // end day 12, a click on day 15 gives end day 15 and previous end day 12.
                if (chooseDay >= (startDate.value?.date ?: chooseDay)) {
                    // The old end becomes Highlighted when the range grows past it, since it now
                    // lies inside the range; otherwise it falls back to the none-or-today state.
                    endDate.value?.let { previous ->
                        previousEndDay.value = previous.copy(
                            state =
                            if (previous.date < chooseDay) DayState.Highlighted
                            else CalendarUtils.setDateToNoneOrTodayState(previous.date)
                        )
                        // If the old range was one day, the start is republished as SelectedStart
                        // so that day loses the end marking.
                        if (CalendarUtils.equalDates(startDate.value?.date, previousEndDay.value?.date)) {
                            startDate.value =
                                previousEndDay.value?.copy(state = DayState.SelectedStart)
                        }
                    }
                    endDate.value = CalendarDayModel(
                        chooseDay,
                        state = setStateForEndDate(chooseDay)
                    )
                    return
                }
            }
            // Reached with no start yet, or with a day before the start. The old start turns
            // Highlighted when the new start is earlier than it.
            startDate.value?.let { previous ->
                previousStartDay.value = previous.copy(
                    state =
                    if (previous.date > chooseDay) DayState.Highlighted
                    else CalendarUtils.setDateToNoneOrTodayState(previous.date)
                )
                // Uses Calendar equality, not equalDates. When the old start was also the end,
                // that day is kept as the end with SelectedEnd.
                if (previousStartDay.value?.date == endDate.value?.date) {
                    endDate.value =
                        previousStartDay.value?.copy(state = DayState.SelectedEnd)
                }
            }
            startDate.value = CalendarDayModel(
                chooseDay,
                DayState.SelectedStart
            )
        }
    }

    /**
     * Each observer of all four values receives null.
     */
    fun setDatesNull() {
        startDate.value = null
        endDate.value = null
        previousStartDay.value = null
        previousEndDay.value = null
    }

    private fun setStateForEndDate(date: Calendar?): DayState {
        return if (CalendarUtils.equalDates(date, startDate.value?.date)) DayState.Selected
        else DayState.SelectedEnd
    }
}
