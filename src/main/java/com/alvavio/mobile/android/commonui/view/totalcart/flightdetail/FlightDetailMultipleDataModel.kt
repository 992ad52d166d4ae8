/*
 * Holds the display-ready strings for one flight in a multiple-flight detail view, plus
 * date-change entries and an alert message that both default to empty.
 */
package com.alvavio.mobile.android.commonui.view.totalcart.flightdetail

data class FlightDetailMultipleDataModel(
    val flightId: String,
    val tripTitleText: String,
    val originDestination: String,
    val timingAndStop: String,
    val duration: String,
    val travelersCount: String,
    val travelerName: String,
    val flightNumber: String,
    val aircraftType: String,
    val operatedBy: String,
    val isShowBasicEconomy: Boolean,
    val connectionTime: String,
    val dateChange: List<String> = emptyList(),
    val alertMsg: String = "",
)
