/*
 * Maps a BadgeData to the dimension resource used as the badge outline width, choosing it by the
 * dark-background flag.
 */
@file:JvmName("BadgeDataKt")

package com.alvavio.mobile.android.commonui.view.badge

import androidx.annotation.DimenRes
import com.alvavio.mobile.android.commonui.R

@DimenRes
fun BadgeData.toStrokeWidth(): Int = when {
    isOnDarkBackground -> R.dimen.common_ui_flight_status_badge_stroke_width
    else -> R.dimen.common_ui_spacing_no_space
}
