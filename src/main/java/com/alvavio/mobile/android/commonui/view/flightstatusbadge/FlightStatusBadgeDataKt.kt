/*
 * Chooses a badge's stroke-width dimension resource from its dark-background flag.
 */
@file:JvmName("FlightStatusBadgeDataKt")

package com.alvavio.mobile.android.commonui.view.flightstatusbadge

import com.alvavio.mobile.android.commonui.R

/**
 * Returns a dimen id, not pixels; FlightStatusBadge resolves it.
 */
internal fun FlightStatusBadgeData.toStrokeWidth() =
    if (isOnDarkBackground) {
        R.dimen.common_ui_flight_status_badge_stroke_width
    } else {
        R.dimen.common_ui_spacing_no_space
    }
