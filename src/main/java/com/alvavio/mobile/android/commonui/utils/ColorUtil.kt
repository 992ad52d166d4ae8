/*
 * Parses a colour string to an int, falling back to defaultColor for null or unparseable input.
 */
package com.alvavio.mobile.android.commonui.utils

import android.graphics.Color

fun String?.toColorIntSafely(defaultColor: Int = 0): Int {
    return if (this == null) defaultColor else {
        try {
            Color.parseColor(this)
        } catch (e: Exception) {
            defaultColor
        }
    }
}
