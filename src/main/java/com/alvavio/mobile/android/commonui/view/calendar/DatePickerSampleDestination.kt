/*
 * Describes a date picker navigation target and packs its inputs into the destination's arguments:
 * two optional Calendar dates, optional Date bounds and a boolean flag. The companion object owns
 * the Bundle keys and offers typed getters and setters. That way the receiving screen can read and
 * update these values without repeating the key strings.
 */
package com.alvavio.mobile.android.commonui.view.calendar

import android.os.Bundle
import com.alvavio.mobile.android.commonui.navigation.NavigationArguments
import com.alvavio.mobile.android.commonui.navigation.NavigationDestination
import java.util.Calendar
import java.util.Date

class DatePickerSampleDestination(
    id: Int,
    firstDate: Calendar? = null,
    secondDate: Calendar? = null,
    availableDateFrom: Date? = null,
    availableDateTo: Date? = null,
    defaultChooseDateCheck: Boolean = false
) : NavigationDestination(
    id,

    NavigationArguments.create {
        /**
         * Null inputs are not stored, so the matching getter returns null for them.
         */
        firstDate?.let { putSerializable(FIRST_DATE, it) }
        secondDate?.let { putSerializable(SECOND_DATE, it) }
        availableDateFrom?.let { putSerializable(AVAILABLE_DATE_FROM, it) }
        availableDateTo?.let { putSerializable(AVAILABLE_DATE_TO, it) }
        /**
         * The flag is always written, and it is false when not given.
         */
        putBoolean(DEFAULT_CHOOSE_DATE_CHECK, defaultChooseDateCheck)
    }
) {

    companion object {
        private const val FIRST_DATE = "FIRST_DATE"
        private const val SECOND_DATE = "SECOND_DATE"
        private const val AVAILABLE_DATE_FROM = "AVAILABLE_DATE_FROM"
        private const val AVAILABLE_DATE_TO = "AVAILABLE_DATE_TO"
        private const val DEFAULT_CHOOSE_DATE_CHECK = "DEFAULT_CHOOSE_DATE_CHECK"

        fun getFirstDate(arguments: Bundle): Calendar? {
            // The safe cast returns null both for a missing key and for a value of another type.
            return arguments.getSerializable(FIRST_DATE) as? Calendar
        }

        fun setFirstDate(arguments: Bundle, date: Calendar) {
            // Overwrites any value already stored under the key in the given Bundle.
            arguments.putSerializable(FIRST_DATE, date)
        }

        fun getSecondDate(arguments: Bundle): Calendar? {
            return arguments.getSerializable(SECOND_DATE) as? Calendar
        }

        fun setSecondDate(arguments: Bundle, date: Calendar) {
            arguments.putSerializable(SECOND_DATE, date)
        }

        fun getAvailableDateFrom(arguments: Bundle): Date? {
            return arguments.getSerializable(AVAILABLE_DATE_FROM) as? Date
        }

        fun setAvailableDateFrom(arguments: Bundle, date: Date) {
            arguments.putSerializable(AVAILABLE_DATE_FROM, date)
        }

        fun getAvailableDateTo(arguments: Bundle): Date? {
            return arguments.getSerializable(AVAILABLE_DATE_TO) as? Date
        }

        fun setAvailableDateTo(arguments: Bundle, date: Date) {
            arguments.putSerializable(AVAILABLE_DATE_TO, date)
        }

        fun getDefaultChooseDateCheck(arguments: Bundle): Boolean {
            // Bundle.getBoolean yields false when the key is absent.
            return arguments.getBoolean(DEFAULT_CHOOSE_DATE_CHECK)
        }
    }
}
