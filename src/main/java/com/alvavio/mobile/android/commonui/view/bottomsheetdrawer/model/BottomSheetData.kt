/*
 * Immutable bottom sheet settings, each with a default so callers override only what differs.
 */
package com.alvavio.mobile.android.commonui.view.bottomsheetdrawer.model

data class BottomSheetData(
    val sheetTitle: String = "",
    val isHideable: Boolean = false,
    val peekHeight: Int = 0,
    val isFitContents: Boolean = false,
    val expansionRatio: Float = 0.5f
)
