/*
 * Holds one flight's seat map as immutable values: flight number and time, departure and arrival
 * airports, cabins, legend and message text, and display flags.
 */
package com.alvavio.mobile.android.commonui.view.seatmap.model

/**
 * As a data class, equality, hashCode and copy() cover all fourteen properties.
 */
data class SeatMap(
        val flightNumber: Int,
        val flightDateTime: String,
        val departure: Airport,
        val arrival: Airport,
        val cabins: List<Cabin>,
        val seatLegendText: String,
        val seatMapAvailabe: Boolean,
        val showInfoMessageOnSeatMap:String,
        val isOaSeatMap : Boolean,
        val operatedByText : String,
        val isReadOnly : Boolean,
        val isSeatSelectionRemovable : Boolean,
        val isSeatmapPartialScreen : Boolean,
        val isShowAlertDialogFirstTime : Boolean
)
