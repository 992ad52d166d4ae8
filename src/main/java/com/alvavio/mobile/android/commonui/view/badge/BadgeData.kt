/*
 * Describes one badge for Badge.bindData; every field has a default, so BadgeData() gives an empty
 * badge on the default color resource.
 */
package com.alvavio.mobile.android.commonui.view.badge

import androidx.annotation.ColorRes
import com.alvavio.mobile.android.commonui.R

data class BadgeData(
    val badgeText: String = "",
    @ColorRes val backgroundColor: Int = R.color.common_ui_alvavio_lime,
    val isOnDarkBackground: Boolean = false,
    val alignment: Int = 0,
)
