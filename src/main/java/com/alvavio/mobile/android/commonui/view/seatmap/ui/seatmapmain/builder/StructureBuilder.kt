/*
 * Lays out the aircraft outline as three image views placed left to right in the content view: the
 * nose, then the body starting where the nose ends, then the tail starting where the body ends.
 * Calls must follow that order, because each later piece reads the layout params of the earlier
 * ones. bodyWidth carries a width the caller sets before buildBody, which extends it according to
 * the cabin count.
 */
package com.alvavio.mobile.android.commonui.view.seatmap.ui.seatmapmain.builder

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.RelativeLayout.LayoutParams
import com.alvavio.mobile.android.commonui.view.seatmap.ui.seatmapmain.SeatMapViewModel
import com.alvavio.mobile.android.commonui.view.seatmap.utility.NOSE_PADDING_LEFT
import com.alvavio.mobile.android.commonui.view.seatmap.utility.WINGSIZE_LEFT
import com.alvavio.mobile.android.commonui.view.seatmap.utility.populateImageView

class StructureBuilder {

    /**
     * Raw width that buildBody grows and then converts to dp in place, so a second buildBody call
     * would add to, and convert again, a value already converted.
     */
    var bodyWidth = 0.0

    fun buildNose(imgNose: ImageView, contentView: RelativeLayout, noseDrawableResId: Int, bodyDrawableResId: Int, isOaSeatMap: Boolean) {
        // With isOaSeatMap the nose slot shows the body drawable at 24 dp less 4 dp, with each
        // term converted separately; otherwise it shows the nose drawable at noseWidth. Both
        // branches use the same left and top offsets.
        if (isOaSeatMap) {
            imgNose.populateImageView(
                drawableResId = bodyDrawableResId,
                parentView = contentView,
                leftMargin = SeatMapViewModel.convertToDp(NOSE_PADDING_LEFT),
                topMargin = SeatMapViewModel.convertToDp((WINGSIZE_LEFT.height - 6).toDouble()),
                width = SeatMapViewModel.convertToDp(24.0) + SeatMapViewModel.convertToDp(-4.0),
                height = SeatMapViewModel.convertToDp(SeatMapViewModel.planeHeight),
                0
            )
        } else {
            imgNose.populateImageView(
                drawableResId = noseDrawableResId,
                parentView = contentView,
                leftMargin = SeatMapViewModel.convertToDp(NOSE_PADDING_LEFT),
                topMargin = SeatMapViewModel.convertToDp((WINGSIZE_LEFT.height - 6).toDouble()),
                width = SeatMapViewModel.convertToDp(SeatMapViewModel.noseWidth),
                height = SeatMapViewModel.convertToDp(SeatMapViewModel.planeHeight)
            )
        }
    }

    fun buildBody(imgBody: ImageView, imgNose: ImageView, contentView: RelativeLayout, cabinCount: Int, resId: Int) {
        val paramNose = imgNose.layoutParams as LayoutParams


        // adds to the width already held by bodyWidth
        bodyWidth += ((cabinCount - 1) * 24).toDouble()

        bodyWidth += 2
        bodyWidth = SeatMapViewModel.convertToDp(bodyWidth).toDouble()
        // Starts at the nose's right edge and shares its top, so the body meets the nose with no
        // gap.
        imgBody.populateImageView(
            drawableResId = resId,
            parentView = contentView,
            leftMargin = paramNose.leftMargin + paramNose.width,
            topMargin = paramNose.topMargin,
            width = bodyWidth.toInt(),
            height = SeatMapViewModel.convertToDp(SeatMapViewModel.planeHeight),
            0
        )
    }

    fun buildTail(imgTail: ImageView, imgNose: ImageView, imgBody: ImageView, contentView: RelativeLayout, tailImgDrawableResId: Int, bodyDrawableResId: Int, isOASeatMap: Boolean) {
        val paramNose = imgNose.layoutParams as LayoutParams
        val paramBody = imgBody.layoutParams as LayoutParams

        // The tail starts at the body's right edge; for OA seat maps it reuses the body drawable
        // at 20 dp instead of the tail drawable at tailWidth.
        if (isOASeatMap) {
            imgTail.populateImageView(
                drawableResId = bodyDrawableResId,
                parentView = contentView,
                leftMargin = paramBody.leftMargin + paramBody.width,
                topMargin = paramNose.topMargin,
                width = SeatMapViewModel.convertToDp(20.0),
                height = SeatMapViewModel.convertToDp(SeatMapViewModel.planeHeight),
                0
            )
        } else {
            imgTail.populateImageView(
                drawableResId = tailImgDrawableResId,
                parentView = contentView,
                leftMargin = paramBody.leftMargin + paramBody.width,
                topMargin = paramNose.topMargin,
                width = SeatMapViewModel.convertToDp(SeatMapViewModel.tailWidth),
                height = SeatMapViewModel.convertToDp(SeatMapViewModel.planeHeight)
            )
        }
    }


}
