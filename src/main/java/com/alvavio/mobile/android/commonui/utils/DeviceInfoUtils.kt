/*
 * Reports tablet status, orientation and display metrics, and converts dips to pixels.
 */
package com.alvavio.mobile.android.commonui.utils

import android.content.Context
import android.content.res.Configuration
import android.util.DisplayMetrics
import android.view.WindowManager

import com.alvavio.mobile.android.commonui.R

fun Context.isTablet(): Boolean =
    resources.getBoolean(R.bool.common_ui_isTablet)

/**
 * Gives false when resources or configuration is null.
 */
fun Context.isLandscapeMode(): Boolean =
    resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE

fun Context.isDeviceTabletAndLandscape(): Boolean =
    isTablet() && isLandscapeMode()

fun Context.getMetrics(): DisplayMetrics {
    val metrics = DisplayMetrics()
    (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(metrics)
    return metrics
}

fun Context.convertDipsToPixels(dips: Int): Int {
    if (resources == null) {
        return 0
    }
    val scale = resources.displayMetrics.density
    // Adding 0.5 rounds to the nearest pixel: 5 dips at density 1.5 gives 7.5 + 0.5 = 8 pixels.
    return (dips * scale + 0.5f).toInt()
}
