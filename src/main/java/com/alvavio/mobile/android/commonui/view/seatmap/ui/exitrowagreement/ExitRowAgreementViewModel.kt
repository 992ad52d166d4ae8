/*
 * Holds the exit-row lines and seat number from the latest prepareExitRowItems call, replacing any
 * earlier values.
 */
package com.alvavio.mobile.android.commonui.view.seatmap.ui.exitrowagreement

class ExitRowAgreementViewModel {

    private var seatNumber: String? = null
    private var exitRowItems: List<String> = mutableListOf()

    fun prepareExitRowItems(exitRowItems: List<String>, seatNumber: String) {
        this.exitRowItems = exitRowItems
        this.seatNumber = seatNumber
    }
}
