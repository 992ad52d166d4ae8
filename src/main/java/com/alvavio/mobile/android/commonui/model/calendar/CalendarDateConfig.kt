/*
 * Holds a position plus optional start and selected dates, which default to null.
 */
package com.alvavio.mobile.android.commonui.model.calendar

import java.util.Date

data class CalendarDateConfig (val position: Int, val startDate: Date? = null, val selectedDate: Date? = null)
