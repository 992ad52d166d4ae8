package com.alvavio.mobile.android.commonui.view.seatmap.utility

/**
 *  SeatDetailsDrawerActions - enum for action taken on drawer
 *
 *  action - action taken on the drawer, eg. if user selects the seat
 */
enum class SeatDetailsDrawerActions(val action:String) {
    /**
     * Each action string matches its constant's name.
     */
    Select("Select"),
    Remove("Remove")
}
