/*
 * Hides the given alert when invoked by setting it GONE, so it also stops taking up layout space.
 */
package com.alvavio.mobile.android.commonui.view.seatmap.ui.seatmapmain

import android.view.View

import com.alvavio.mobile.android.commonui.view.alerts.Alert

internal class AlertHideAction(private val alert: Alert) : () -> Unit {
    override fun invoke() {
        alert.visibility = View.GONE
    }
}
