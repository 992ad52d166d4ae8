/*
 * One month: its first day and a nullable entry per grid cell.
 */
package com.alvavio.mobile.android.commonui.view.calendar

import java.util.Calendar

data class CalendarMonthModel(val firstCalendarDay: Calendar, val calendarDays: List<CalendarDayModel?>)
