/*
 * Toggles a view between VISIBLE and GONE, so hidden views take no layout space.
 */
package com.alvavio.mobile.android.commonui.utils

import android.view.View

fun View.show(show: Boolean) {
    this.visibility = if(show) View.VISIBLE else View.GONE
}
