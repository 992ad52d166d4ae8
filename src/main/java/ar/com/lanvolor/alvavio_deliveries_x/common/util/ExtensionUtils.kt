/*
 * String and Double extensions that build display text: suffixes, UTC short dates, rounded numbers
 * and unit labels. A Gson helper also maps a `JSONObject` onto a given class.
 */
package ar.com.lanvolor.alvavio_deliveries_x.common.util

import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils

import com.google.gson.Gson

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import org.json.JSONObject

import java.text.NumberFormat

fun String.suffix(suffix: String): String {
    return "$this$suffix"
}

fun String.suffix(suffix: Char): String {
    return "$this$suffix"
}

fun String.colonSuffix(): String {
    return this.suffix(ExtensionConstants.FORMAT_COLON)
}

fun String.toUTC(): String {
    // A `parseDate` result of -1 yields an empty string. Any other value is read as epoch
    // milliseconds and formatted as a locale short date in UTC.
    val utcDate = Utils.parseDate(this)
    val toUTC = DateTime(utcDate, DateTimeZone.UTC).toString(DateTimeFormat.shortDate())
    return if (utcDate == -1L) "" else toUTC
}

fun Double.formatDecimal(): String {
    return String.format(ExtensionConstants.FORMAT_DECIMAL, this)
}

/**
 * `%.0f` rounds half up, so 2.5 gives "3" and 12.4 gives "12".
 */
fun Double.number(): String {
    return String.format(ExtensionConstants.FORMAT_NUMBER, this)
}

fun Double.kilo(): String {
    return String.format(
        ExtensionConstants.FORMAT_NUMBER_SUFFIX,
        this,
        ExtensionConstants.FORMAT_KILO
    )
}

/**
 * Volumes are mostly fractions of a cubic meter: written as the stop detail writes them (0.036 m3).
 */
fun Double.cubicMeter(): String {
    return String.format(
        "%s %s",
        NumberFormat.getNumberInstance().format(this),
        ExtensionConstants.FORMAT_CUBIC_METER
    )
}

fun <T : Any> JSONObject.parse(c: Class<T>): T {
    val gson = Gson()
    return gson.fromJson(this.toString(), c)
}
