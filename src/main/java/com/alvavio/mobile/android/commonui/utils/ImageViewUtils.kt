package com.alvavio.mobile.android.commonui.utils

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

/* Sets given [drawable] to the image. If [drawable] == null - hides view [visibility] = View.GONE */
fun ImageView.setDrawableOrHideIfNull(drawable: Drawable?) {
    setImageDrawable(drawable)
    // The drawable is set even when null, which clears any previous image.
    visibility = drawable?.let { View.VISIBLE } ?: View.GONE
}
