/*
 * Mutable, subclassable holder for a seat map's messages, its travelers and the callbacks a view
 * invokes; callers fill its fields before the view reads them.
 */
package com.alvavio.mobile.android.commonui.view.seatmap.model

import com.alvavio.mobile.android.commonui.view.alerts.AlertData

open class SeatMapData {
    var errorMessage = ""
    var onloadMessage = ""
    var messageViewText = ""
    var onTimePerformanceText = ""
    /**
     * Reading this or any other lateinit field before it is assigned throws
     * UninitializedPropertyAccessException, so callers must set them first.
     */
    lateinit var seatMap: SeatMap
    var travelerList: List<Traveler> = ArrayList<Traveler>()
    /**
     * Each entry pairs an action with a callback that receives a list of string-and-seat pairs.
     */
    var seatMapControlsListeners: ArrayList<Pair<SeatMapActions, (List<Pair<String, Seat>>) -> Unit>> =
        ArrayList<Pair<SeatMapActions, (List<Pair<String, Seat>>) -> Unit>>()
    var saveSeatsListener: ArrayList<(List<Pair<String, Seat>>) -> Unit> = ArrayList()
    lateinit var exitRowSeatClickListener: (String, List<String>, (Boolean, String) -> Unit) -> Unit
    lateinit var skipSeatsClickListener: () -> Unit
    var seatmapMessaging: List<AlertData>? = null
    lateinit var upgradeSeatClickListener: ((Seat) -> Unit)
    lateinit var onTimePerformanceClickListener: (() -> Unit)
    lateinit var promoTextClickListener: ((String) -> Unit)
    var exitAdvisory: List<String> = ArrayList()
    var dialogFirstTimeCallback: ((Boolean) -> Unit)? = null
}
