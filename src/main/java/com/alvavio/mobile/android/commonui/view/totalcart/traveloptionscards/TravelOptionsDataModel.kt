/*
 * Carries one travel option card's trip id, header strings and the description rows the card
 * lists.
 */
package com.alvavio.mobile.android.commonui.view.totalcart.traveloptionscards

data class TravelOptionsDataModel(
    val tripID: String,
    val title: String = "",
    val cardTitle: String,
    val displayOriginalPrice: String,
    val segmentInfo: String,
    val prodDetailDescription: List<TravelOptionsData> = emptyList(),
)
