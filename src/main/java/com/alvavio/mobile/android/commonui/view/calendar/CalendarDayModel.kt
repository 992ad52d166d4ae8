/*
 * Pairs one date with a mutable display state that starts as None.
 */
package com.alvavio.mobile.android.commonui.view.calendar

import java.util.Calendar

data class CalendarDayModel(
    val date: Calendar,
    var state: CalendarDayView.DayState = CalendarDayView.DayState.None
)
