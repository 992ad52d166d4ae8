/*
 * Pairs a seat icon name with its Size, which defaults to ECONOMY.
 */
package com.alvavio.mobile.android.commonui.view.seatmap.model

import android.util.Size
import com.alvavio.mobile.android.commonui.view.seatmap.utility.ECONOMY

data class SeatIconInfo(
    val seatIconName: String = "",
    val seatIconSize: Size = ECONOMY
)
