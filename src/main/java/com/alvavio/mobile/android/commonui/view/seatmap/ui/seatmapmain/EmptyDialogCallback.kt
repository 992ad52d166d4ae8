/*
 * A single shared callback that takes a Boolean and does nothing with it.
 */
package com.alvavio.mobile.android.commonui.view.seatmap.ui.seatmapmain

internal object EmptyDialogCallback : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {}
}
