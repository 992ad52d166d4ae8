/*
 * Holds a from date, a to date, a look-ahead day count and a CalendarDateConfig as observable
 * LiveData, with one setter for each value. Each setter replaces its value through setValue, so it
 * must be called on the main thread. Active observers are notified of every call, even when the
 * value is unchanged.
 */
package com.alvavio.mobile.android.commonui.view.calendar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alvavio.mobile.android.commonui.model.calendar.CalendarDateConfig
import java.util.Calendar

class CalendarSelectionCommViewModel: ViewModel() {

    private var _selectedDateFrom = MutableLiveData<Calendar?>()
    val selectedDateFrom: LiveData<Calendar?> = _selectedDateFrom

    private var _selectedDateTo = MutableLiveData<Calendar?>()
    val selectedDateTo: LiveData<Calendar?> = _selectedDateTo

    private val _maxDaysToLookAhead = MutableLiveData<Int>()
    val maxDaysToLookAhead: LiveData<Int> = _maxDaysToLookAhead

    private val _dateX = MutableLiveData<CalendarDateConfig?>()
    val dateX: LiveData<CalendarDateConfig?> = _dateX

    fun setDateFrom(data: Calendar?) {
        _selectedDateFrom.value = data
    }

    fun setDateTo(data: Calendar?) {
        _selectedDateTo.value = data
    }

    fun setMaxDaysToLookAhead(maxDaysToLookAhead: Int) {
        _maxDaysToLookAhead.value = maxDaysToLookAhead
    }

    fun setDateX(dateX: CalendarDateConfig?) {
        _dateX.value = dateX
    }
}
