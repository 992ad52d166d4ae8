/*
 * Holds the label, background colour resource and dark-background flag a badge is bound from.
 */
package com.alvavio.mobile.android.commonui.view.flightstatusbadge

import androidx.annotation.ColorRes
import com.alvavio.mobile.android.commonui.R

data class FlightStatusBadgeData(
    val statusString: String = "",
    @ColorRes val backgroundColor: Int = R.color.common_ui_alvavio_green,
    val isOnDarkBackground: Boolean = false
)
