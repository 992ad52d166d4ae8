/*
 * Builds the spoken accessibility description for a Trip's flight block from string resources. The
 * departure and arrival parts each reparse a display date into a longer spoken form and pick a
 * wording by the estimated-time colour. Each part gets a "New " prefix when the trip's display-id
 * list names that field. The journey time is rewritten from h/m shorthand into words, and every
 * part fills the slots of one combined template.
 */
package com.alvavio.mobile.android.commonui.utils

import android.content.Context
import com.alvavio.mobile.android.commonui.R
import com.alvavio.mobile.android.commonui.view.flightblock.Trip
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private const val flightOutputDateFormat = "EEE, MMM dd, yyyy"
private const val flightSimpleDateFormat = "EEEE, MMMM d, yyyy"

fun Trip.getInnerContentDescription(context: Context): String {
    val departure =
        getDepartureCntDesc(
            context,
            departureTime,
            scheduledDepartureTime,
            originDate,
            originName,
            origin,
            estimatedDepartureColorId
        )
    // An empty departure part stays empty with no prefix, so the template gets a blank slot
    // instead of a lone "New ".
    val departureTimeDisplay: String =
        if (departure.isNotEmpty()) displayIdAccessibilityText("DEPARTURETIME") + departure
        else departure

    val arrival =
        getArrivalCntDesc(
            context,
            arrivalTime,
            scheduledArrivalTime,
            destinationDate,
            destinationName,
            destination,
            estimatedArrivalColorId
        )
    val arrivalTimeDisplay: String =
        if (arrival.isNotEmpty()) displayIdAccessibilityText("ARRIVALTIME") + arrival else arrival

    // The argument order must match the placeholders of the combined template resource. The flight
    // number label gets its own "New " check.
    return context.getString(
        R.string.common_ui_flight_inner_content_description,
        displayIdAccessibilityText("FLIGHTNUMBER") + context.getString(R.string.common_ui_flight),
        flightNumber,
        flightStatus,
        departureTimeDisplay,
        arrivalTimeDisplay,
        getTravelTimeCntDesc(journeyTime),
        otherAirlineText
    )
}

private fun Trip.displayIdAccessibilityText(displayId: String): String {
    val newLabel = "New "
    // A null display-id list counts as no match and gives an empty prefix.
    return if (displayIdList?.contains(displayId) == true) newLabel else ""
}

private fun getDepartureCntDesc(
    context: Context,
    departureTime: String,
    scheduledDepartureTime: String,
    originDate: String,
    originName: String,
    origin: String,
    estimatedDepartureColorId: Int
): String {
    // The date is read with the abbreviated pattern and written back with full day and month names
    // and an unpadded day of the month, in US English either way.
    val outputDate: Date? =
        SimpleDateFormat(flightOutputDateFormat, Locale.US).parse(originDate)
    if (outputDate != null) {
        val simpleDate: String = SimpleDateFormat(flightSimpleDateFormat, Locale.US).format(outputDate)
        val neutralBlackId = R.color.common_ui_alvavio_neutral_black
        // Any colour other than neutral black selects the wording that gives the scheduled time
        // before the current departure time. Neutral black selects the wording with the departure
        // time alone.
        if (estimatedDepartureColorId != neutralBlackId) {
            return context.getString(
                R.string.common_ui_flight_inner_schedeparture_content_description,
                scheduledDepartureTime,
                simpleDate,
                originName,
                origin,
                departureTime
            )
        } else {
            return context.getString(
                R.string.common_ui_flight_inner_depart_content_description,
                departureTime,
                simpleDate,
                originName,
                origin
            )
        }
    }
    return ""
}

private fun getArrivalCntDesc(
    context: Context,
    arrivalTime: String,
    scheduledArrivalTime: String,
    destinationDate: String,
    destinationName: String,
    destination: String,
    estimatedArrivalColorId: Int
): String {
    val outputDate: Date? =
        SimpleDateFormat(flightOutputDateFormat, Locale.US).parse(destinationDate)
    if (outputDate != null) {
        val simpleDate: String = SimpleDateFormat(flightSimpleDateFormat, Locale.US).format(outputDate)
        val neutralBlackId = R.color.common_ui_alvavio_neutral_black
        // This mirrors the departure choice: a non-neutral colour reads both the scheduled and the
        // current arrival times.
        if (estimatedArrivalColorId != neutralBlackId) {
            return context.getString(
                R.string.common_ui_flight_inner_schearrival_content_description,
                scheduledArrivalTime,
                simpleDate,
                destinationName,
                destination,
                arrivalTime
            )
        } else {
            return context.getString(
                R.string.common_ui_flight_inner_arrival_content_description,
                arrivalTime,
                simpleDate,
                destinationName,
                destination
            )
        }
    }
    return ""
}

private fun getTravelTimeCntDesc(journeyTime: String): String {
    // Both singular checks look at the original string, so "1h 30m" becomes "1 hour 30 minutes"
    // and "2h 1m" becomes "2 hours 1 minute". The singular is chosen only when the text starts
    // with "1h" or contains " 1m".
    return journeyTime
        .replace("h", " hour" + if (journeyTime.startsWith("1h")) "" else "s")
        .replace("m", " minute" + if (journeyTime.contains(" 1m")) "" else "s")
}
