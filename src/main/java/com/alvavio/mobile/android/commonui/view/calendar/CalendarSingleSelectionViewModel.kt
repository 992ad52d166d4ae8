/*
 * Keeps a single selected day. onDayClick checks the click against the date limits and the current
 * selection. It then publishes the old selection, reverted to its none-or-today state, before
 * publishing the new day as Selected.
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
class CalendarSingleSelectionViewModel: CalendarViewModel() {

    /**
     * date to be selected
     */
    private val selectedDate = MutableLiveData<CalendarDayModel?>()
    val selectedDateModel: LiveData<CalendarDayModel?> = selectedDate

    /**
     * previous clicked date model
     */
    private val previousDay = MutableLiveData<CalendarDayModel?>()
    val previousDayModel: LiveData<CalendarDayModel?> = previousDay

    /**
     * date click.
     * chooses new calendar day and triggers update
     */
    fun onDayClick(chooseDay: Calendar?) {
        // The three-argument check also rejects the day that is already selected.
        if (chooseDay != null && !notPossibleForSelection(chooseDay, selectedDate.value)) {
            if (selectedDate.value != null && selectedDate.value?.date != null) {
                // The date is cloned, so previousDay holds its own Calendar instance.
                previousDay.value = selectedDate.value?.let { model ->
                    model.copy(
                        date = selectedDate.value?.date?.clone() as Calendar,
                        state = CalendarUtils.setDateToNoneOrTodayState(
                            selectedDate.value?.date ?: availableDateFrom
                        )
                    )
                } ?: CalendarDayModel(Calendar.getInstance())
            }
            // This is set after previousDay, so observers see the old day released before the new
            // one is marked.
            selectedDate.value =
                CalendarDayModel(
                    chooseDay,
                    state = DayState.Selected
                )
        }
    }
}
