/*
 * Carries everything one bind of the flight itinerary summary view needs: display strings,
 * visibility flags, an optional trip pass callback, and status values with their resource ids.
 */
package com.alvavio.mobile.android.commonui.view.flightitinerarysummary

import com.alvavio.mobile.android.commonui.R

/**
 * A null tripPassClickListener hides both the trip pass label and the trip pass image.
 */
data class FlightItineraryData(
    val flightDateString : String,
    val originDestinationString : String,
    val passengerInformationString : String,
    val showCheckedInText : Boolean,
    val tripOptionsString : String,
    val showTripOptionsText : Boolean,
    val tripPassClickListener: (() -> Unit)? = null,
    val flightStatus : FlightItinerarySummaryViewModel.FlightStatus = FlightItinerarySummaryViewModel.FlightStatus.NOTAVAILABLE,
    val irropsStatus : FlightItinerarySummaryViewModel.IrropsStatus = FlightItinerarySummaryViewModel.IrropsStatus.NOTAVAILABLE,
    val irropsDrawableResource : Int = 0,
    val irropsDrawableColorResource : Int = R.color.common_ui_alvavio_alert_red,
    val hasScheduleChange: Boolean = false
)
