/*
 * Holds one cart entry as an integer type plus an optional flight or travel-options payload, each
 * null unless supplied.
 */
package com.alvavio.mobile.android.commonui.view.totalcart

import com.alvavio.mobile.android.commonui.view.totalcart.flightdetail.FlightDataModel
import com.alvavio.mobile.android.commonui.view.totalcart.traveloptionscards.TravelOptionsDataModel

data class TotalCartModel(
    val type: Int,
    val flightDataModel: FlightDataModel? = null,
    val travelOptionsDataModel: TravelOptionsDataModel? = null,
)
