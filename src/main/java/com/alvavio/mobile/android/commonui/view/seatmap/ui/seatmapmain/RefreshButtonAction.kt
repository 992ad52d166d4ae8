/*
 * A single shared no-argument action that does nothing when invoked.
 */
package com.alvavio.mobile.android.commonui.view.seatmap.ui.seatmapmain

internal object RefreshButtonAction : () -> Unit {
    override fun invoke() {}
}
