/*
 * Pairs a row's description text with the segment text shown beside it.
 */
package com.alvavio.mobile.android.commonui.view.totalcart.traveloptionscards

data class TravelOptionsData(
    val description: String,
    val segmentInfo: String
)
