/*
 * Describes one flight for the cart's flight detail. The identifier and most display strings are
 * required, while optional fields default to empty strings, false, or empty lists.
 */
package com.alvavio.mobile.android.commonui.view.totalcart.flightdetail

data class FlightDataModel(
    val flightId: String,
    val tripTitleText: String = "",
    val originDestination: String,
    val timingAndStop: String,
    val duration: String,
    val travelersCount: String,
    val travelerName: String,
    val flightNumber: String,
    val aircraftType: String,
    val operatedBy: String = "",
    val isShowBasicEconomy: Boolean = false,
    val alertMessage: String = "",
    val dateChange: List<String> = emptyList(),
    val flights: List<FlightDetailMultipleDataModel> = emptyList()
)
