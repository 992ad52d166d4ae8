/*
 * Loads a drawable resource and tints it with a colour resource, both as an extension and as a
 * plain function.
 */
package com.alvavio.mobile.android.commonui.utils

import android.content.res.Resources
import android.graphics.drawable.Drawable

import androidx.core.content.res.ResourcesCompat

fun Resources.tintDrawableColorSafely(drawableId: Int, colorId: Int): Drawable? {
    var tintedDrawable: Drawable? = null
    val drawable: Drawable? = ResourcesCompat.getDrawable(this, drawableId, null)
    val color: Int = ResourcesCompat.getColor(this, colorId, null)

    drawable?.let {
        // mutate gives this drawable its own state, so the tint does not reach other drawables
        // loaded from the same resource.
        it.mutate()
        it.setTint(color)
        tintedDrawable = it
    }
    return tintedDrawable
}

/**
 * Plain-function form, as most controls call it.
 */
@JvmName("tintDrawableColorSafelyOf")
fun tintDrawableColorSafely(resources: Resources, drawableId: Int, colorId: Int): Drawable? =
    resources.tintDrawableColorSafely(drawableId, colorId)
