/*
 * Places images in a RelativeLayout by absolute position: layout params get the width and height,
 * with left and top margins as the X and Y coordinates. Helpers also set an image scaled with
 * FIT_XY and turn a percentage into an alpha value.
 */
package com.alvavio.mobile.android.commonui.view.seatmap.utility

import android.widget.ImageView
import android.widget.RelativeLayout

internal fun populateImageView(
    imageView: ImageView,
    drawableId: Int,
    contentView: RelativeLayout,
    cordX: Int,
    cordY: Int,
    width: Int,
    height: Int,
    index: Int? = null
): RelativeLayout.LayoutParams {
    setAndScaleImageView(imageView, drawableId)
    val lp = getLayoutParams(cordX, cordY, width, height)
    // A null index appends the image after the other children, so it draws on top; an index
    // inserts it earlier in the drawing order.
    if (index == null) {
        contentView.addView(imageView, lp)
    } else {
        contentView.addView(imageView, index, lp)
    }
    // The params are returned so the caller can still move or resize the image.
    return lp
}

/**
 * Extension form of populateImageView, as the seat-map builders call it.
 */
@JvmName("populateImageViewOn")
internal fun ImageView.populateImageView(
    drawableResId: Int, parentView: RelativeLayout, leftMargin: Int, topMargin: Int,
    width: Int, height: Int, index: Int? = null
) = populateImageView(this, drawableResId, parentView, leftMargin, topMargin, width, height, index)

internal fun setAndScaleImageView(
    imageView: ImageView,
    resId: Int
) {
    imageView.apply {
        scaleType = ImageView.ScaleType.FIT_XY
        setImageResource(resId)
    }
}

internal fun setAndScaleImageView(
    imageView: ImageView,
    resId: Int,
    width: Int,
    height: Int
) {
    // Sets size only, with zero margins; an addView call that passes its own params overrides
    // these.
    imageView.layoutParams = RelativeLayout.LayoutParams(width, height)
    setAndScaleImageView(imageView, resId)
}

internal fun getLayoutParams(
    horizontalCoord: Int, verticalCoord: Int,
    width: Int, height: Int
): RelativeLayout.LayoutParams {
    return RelativeLayout.LayoutParams(width, height).apply {
        leftMargin = horizontalCoord
        topMargin = verticalCoord
    }
}

/**
 * Square params with the same value for both margins, e.g. coordinate 10 and size 20 give a 20 by
 * 20 box at (10, 10).
 */
fun getLayoutParams(coordinate:Int,size:Int) :RelativeLayout.LayoutParams {
    return RelativeLayout.LayoutParams(size, size).apply {
        leftMargin=coordinate
        topMargin=coordinate
    }
}

internal fun getAlphaTransparency(percentValue: Double): Int {
    // Maps 0–100 onto 0–255 and truncates, e.g. 50 gives 127.5, stored as 127; values outside the
    // range are not clamped.
    return ((percentValue / 100 * 255).toInt())
}
