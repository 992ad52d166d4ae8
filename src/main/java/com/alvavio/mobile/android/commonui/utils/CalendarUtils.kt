/*
 * Builds a day grid for each month of a date picker and supplies the date comparisons used to mark
 * each day. buildCalendar walks from the start month to the end month. For each month,
 * buildMonthDays lays out leading null cells and then one model per day, marked Today, Disabled or
 * None against the available range and the current time. equalDates and compareDate look only at
 * calendar fields, not at time of day.
 */
package com.alvavio.mobile.android.commonui.utils

import com.alvavio.mobile.android.commonui.view.calendar.CalendarDayModel
import com.alvavio.mobile.android.commonui.view.calendar.CalendarDayView
import com.alvavio.mobile.android.commonui.view.calendar.CalendarMonthModel

import java.util.Calendar
import java.util.GregorianCalendar

class CalendarUtils {

    companion object {


        const val DEFAULT_ADVANCE_DAYS = 337 // default alvavio advance days
        const val DEFAULT_ERES_ADVANCE_DAYS = 119 // default eres advance days

        /**
         * Returns Today when the date falls on the current day, whatever its time, and None
         * otherwise.
         */
        fun setDateToNoneOrTodayState(date: Calendar): CalendarDayView.DayState {

            // only show hightlighted date(today)
            return if (equalDates(date, Calendar.getInstance())) {
                CalendarDayView.DayState.Today
            } else {
                // nothing to highlight here
                CalendarDayView.DayState.None
            }
        }

        /**
         * Gives the whole-month difference from start to end, negative when end is earlier. It
         * returns -1 when either input is null, and -1 is also the result when end is one month
         * before start.
         */
        fun getMonthIndex(start: Calendar?, end: Calendar?): Int {
            if (start == null || end == null) return -1
            return (end.get(Calendar.YEAR) - start.get(Calendar.YEAR)) * 12 +
                    end.get(Calendar.MONTH) - start.get(Calendar.MONTH)
        }

        /**
         * The same day-of-year and the same year mean the same date, whatever the time of day;
         * null on either side gives false.
         */
        fun equalDates(cal1: Calendar?, cal2: Calendar?): Boolean {
            if (cal1 == null || cal2 == null) return false
            val dOfY = cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR)
            val y = cal1[Calendar.YEAR] == cal2[Calendar.YEAR]
            return dOfY && y
        }

        /**
         * True when the year is greater, or the month is greater with the year not smaller, or
         * day, month and year are each not smaller; null on either side gives false.
         */
        fun compareDate(first: Calendar?, second: Calendar?): Boolean {
            if (first == null || second == null) return false
            val dOfMY = (first[Calendar.DATE] >= second[Calendar.DATE]
                    && first[Calendar.MONTH] >= second[Calendar.MONTH]
                    && first[Calendar.YEAR] >= second[Calendar.YEAR])
            val dOfY = (first[Calendar.MONTH] > second[Calendar.MONTH]
                    && first[Calendar.YEAR] >= second[Calendar.YEAR])
            val dOfD = first[Calendar.YEAR] > second[Calendar.YEAR]
            return dOfMY || dOfY || dOfD
        }

        /**
         * Works like the two-argument form, except that the day of month must be strictly greater
         * in the field-by-field case.
         */
        fun compareDate(first: Calendar?, second: Calendar?, strictlyGreater: Boolean): Boolean {
            if (first == null || second == null) return false
            val dOfMY = (first[Calendar.DATE] > second[Calendar.DATE]
                    && first[Calendar.MONTH] >= second[Calendar.MONTH]
                    && first[Calendar.YEAR] >= second[Calendar.YEAR])
            val dOfY = (first[Calendar.MONTH] > second[Calendar.MONTH]
                    && first[Calendar.YEAR] >= second[Calendar.YEAR])
            val dOfD = first[Calendar.YEAR] > second[Calendar.YEAR]
            return dOfMY || dOfY || dOfD
        }

        /**
         * Builds one model per month, from the start month to the end month inclusive. From
         * November to February of the next year, 12 + 1 - 10 = 3, so i runs 0..3 and four months
         * are built. An end month before the start month gives an empty list.
         */
        fun buildCalendar(
            availableDateFrom: Calendar = Calendar.getInstance(),
            availableDateTo: Calendar
        ): MutableList<CalendarMonthModel> {
            val days = monthBetween(availableDateFrom, availableDateTo)
            val monthList = mutableListOf<CalendarMonthModel>()
            if (days >= 0) {
                for (i in 0..days) {
                    val calendar =
                        GregorianCalendar(
                            availableDateFrom[Calendar.YEAR],
                            availableDateFrom[Calendar.MONTH],
                            1
                        )
                    // Adding months to the 1st rolls the year over correctly and keeps DAY_OF_WEEK
                    // on the month's first day, which buildMonthDays relies on.
                    calendar.add(Calendar.MONTH, i)
                    val calendarModels =
                        buildMonthDays(calendar, availableDateFrom, availableDateTo)
                    monthList.add(
                        CalendarMonthModel(
                            calendar,
                            calendarModels
                        )
                    )
                }
            }
            return monthList
        }

        /**
         * Expects cal on the first of its month, since its DAY_OF_WEEK sets how many null cells
         * come before day 1.
         */
        fun buildMonthDays(
            cal: Calendar,
            availableDateFrom: Calendar = Calendar.getInstance(),
            availableDateTo: Calendar
        ): MutableList<CalendarDayModel?> {
            val dayList = mutableListOf<CalendarDayModel?>()
            val month = cal[Calendar.MONTH]
            val year = cal[Calendar.YEAR]
            val today = Calendar.getInstance()
            // Sunday is 1, so a month starting on a Wednesday (4) gets three leading nulls.
            val firstDay = cal[Calendar.DAY_OF_WEEK]
            val maxDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
            // Covers the largest case: a 31-day month starting on a Saturday puts day 31 in cell 7
            // + 30 = 37. Cells after the last day add nothing, so the end of the list is not
            // padded.
            val maxDate = 37
            var day = 1
            for (i in 1..maxDate) {
                if (i >= firstDay && day <= maxDay) {
                    val tmpCal = GregorianCalendar(year, month, day)
                    var dayState = CalendarDayView.DayState.None
                    // Today's cell gets Today only when the range starts today or earlier;
                    // otherwise it falls through to the Disabled check.
                    if (equalDates(tmpCal, today)
                        && (availableDateFrom.before(today) || equalDates(availableDateFrom, today))
                    ) {
                        dayState = CalendarDayView.DayState.Today
                    } else if (compareDate(availableDateFrom, tmpCal, true)
                        || tmpCal.after(availableDateTo)
                    ) {
                        // Disabled when the start date is after this day by compareDate's field
                        // rule, or when this day's midnight is after availableDateTo as an
                        // instant.
                        dayState = CalendarDayView.DayState.Disabled
                    }
                    dayList.add(
                        CalendarDayModel(
                            tmpCal,
                            dayState
                        )
                    )
                    // Advances only on filled cells, so day always equals the cell number minus
                    // the leading offset.
                    day++
                } else if (i < firstDay) {
                    dayList.add(null)
                }
            }
            return dayList
        }

        /**
         * Computes the same month difference as getMonthIndex, without the null check.
         */
        private fun monthBetween(startDate: Calendar, endDate: Calendar): Int {
            return (endDate.get(Calendar.YEAR) - startDate.get(Calendar.YEAR)) * 12 +
                    endDate.get(Calendar.MONTH) - startDate.get(Calendar.MONTH)
        }
    }
}
