/*
 * On each click, reads the seat map view's currently selected customer seats and hands them to the
 * save callback, so the callback sees the selection at click time.
 */
package com.alvavio.mobile.android.commonui.view.seatmap.ui.seatmapmain

import android.view.View

internal class SeatChangesClickListener(
    private val saveSeatsAction: (Any?) -> Unit,
    private val seatMapView: SeatMapView
) : View.OnClickListener {
    override fun onClick(v: View?) {
        saveSeatsAction.invoke(seatMapView.getselectedCustomerSeats())
    }
}
