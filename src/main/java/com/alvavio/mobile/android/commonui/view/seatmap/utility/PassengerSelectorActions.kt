/*
 * Gives the two directions for moving between passengers.
 */
package com.alvavio.mobile.android.commonui.view.seatmap.utility

enum class PassengerSelectorActions{
    NextPassenger,
    PreviousPassenger
}
