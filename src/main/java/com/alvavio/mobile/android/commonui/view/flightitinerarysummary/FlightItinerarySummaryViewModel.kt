/*
 * Maps flight states and IRROPS states to Android resource ids for a summary view: a status label
 * with its colour, and an alert icon with its tint. The class holds no state, so its three lookups
 * can be called in any order. The CUSTOM IRROPS state returns the caller's own resource id
 * unchanged.
 */
package com.alvavio.mobile.android.commonui.view.flightitinerarysummary

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.alvavio.mobile.android.commonui.R

class FlightItinerarySummaryViewModel {

    enum class FlightStatus {
        ONTIME, INFLIGHT, LANDED, DELAYED, CANCELED, DIVERTED, NOTAVAILABLE
    }

    enum class IrropsStatus {
        IRROPS, IRROPSVIEWED, NOTAVAILABLE, CUSTOM
    }

    /**
     * Returns (string resource, colour resource). ONTIME, INFLIGHT and LANDED are green, and
     * CANCELED, DELAYED and DIVERTED are alert red. Only NOTAVAILABLE reaches the else branch,
     * which gives neutral black.
     */
    internal fun getFlightStatus(flightStatus: FlightStatus): Pair<Int, Int> {
        return when (flightStatus) {
            FlightStatus.ONTIME -> Pair(
                R.string.common_ui_flight_itinerary_status_ontime,
                R.color.common_ui_alvavio_green
            )
            FlightStatus.INFLIGHT -> Pair(
                R.string.common_ui_flight_itinerary_status_inflight,
                R.color.common_ui_alvavio_green
            )
            FlightStatus.LANDED -> Pair(
                R.string.common_ui_flight_itinerary_status_landed,
                R.color.common_ui_alvavio_green
            )
            FlightStatus.CANCELED -> Pair(
                R.string.common_ui_flight_itinerary_status_canceled,
                R.color.common_ui_alvavio_alert_red
            )
            FlightStatus.DELAYED -> Pair(
                R.string.common_ui_flight_itinerary_status_delayed,
                R.color.common_ui_alvavio_alert_red
            )
            FlightStatus.DIVERTED -> Pair(
                R.string.common_ui_flight_itinerary_status_diverted,
                R.color.common_ui_alvavio_alert_red
            )
            else -> Pair(
                R.string.common_ui_flight_itinerary_status_not_available,
                R.color.common_ui_alvavio_neutral_black
            )
        }
    }

    /**
     * IRROPS and IRROPSVIEWED share the alert icon and differ only in the colour from
     * getIrropsDrawableColor. NOTAVAILABLE yields 0, which is not a drawable id.
     */
    @DrawableRes
    internal fun getIrropsDrawableResource(irropsStatus: IrropsStatus, @DrawableRes customResource: Int): Int {
        return when (irropsStatus) {
            IrropsStatus.IRROPS, IrropsStatus.IRROPSVIEWED -> R.drawable.common_ui_ic_alert
            IrropsStatus.CUSTOM -> customResource
            else -> 0
        }
    }

    /**
     * NOTAVAILABLE falls to the else branch and gets the same alert red as IRROPS. CUSTOM returns
     * customResource unchecked, so the caller must pass a colour id.
     */
    @ColorRes
    internal fun getIrropsDrawableColor(irropsStatus: IrropsStatus, @ColorRes customResource: Int): Int {
        return when (irropsStatus) {
            IrropsStatus.IRROPS -> R.color.common_ui_alvavio_alert_red
            IrropsStatus.IRROPSVIEWED -> R.color.common_ui_alvavio_royal_blue
            IrropsStatus.CUSTOM -> customResource
            else -> R.color.common_ui_alvavio_alert_red
        }
    }
}
