package com.alvavio.mobile.android.commonui.view.seatmap.ui.seatmapmain.builder

import android.content.Context
import android.widget.ImageView
import android.widget.RelativeLayout

import com.alvavio.mobile.android.commonui.view.seatmap.model.Row
import com.alvavio.mobile.android.commonui.view.seatmap.model.SeatIconInfo
import com.alvavio.mobile.android.commonui.view.seatmap.ui.seatmapmain.SeatMapViewModel
import com.alvavio.mobile.android.commonui.view.seatmap.utility.CENTER_WING
import com.alvavio.mobile.android.commonui.view.seatmap.utility.LEFT_WING
import com.alvavio.mobile.android.commonui.view.seatmap.utility.RIGHT_WING
import com.alvavio.mobile.android.commonui.view.seatmap.utility.WINGSIZE_CENTER
import com.alvavio.mobile.android.commonui.view.seatmap.utility.WINGSIZE_LEFT
import com.alvavio.mobile.android.commonui.view.seatmap.utility.WINGSIZE_RIGHT
import com.alvavio.mobile.android.commonui.view.seatmap.utility.WING_CENTER
import com.alvavio.mobile.android.commonui.view.seatmap.utility.WING_LEFT
import com.alvavio.mobile.android.commonui.view.seatmap.utility.WING_LEFT_OFFSET_X
import com.alvavio.mobile.android.commonui.view.seatmap.utility.WING_OFFSET_Y_FIRST
import com.alvavio.mobile.android.commonui.view.seatmap.utility.WING_OFFSET_Y_LAST
import com.alvavio.mobile.android.commonui.view.seatmap.utility.WING_RIGHT
import com.alvavio.mobile.android.commonui.view.seatmap.utility.WING_RIGHT_OFFSET_X
import com.alvavio.mobile.android.commonui.view.seatmap.utility.populateImageView

/**
 * Draws the wings beside the rows whose `wing` flag is set. The plane lies horizontally: rows run
 * along x and a row's seats (the cabin configuration) along y, so a wing is drawn below the body
 * at the row's first seat and above it at the row's last seat. The first wing row gets the
 * leading piece (WingLft), the last wing row of the map (SeatMapViewModel.lastWingRowKey) the
 * trailing piece (WingRht), and the rows between a centre piece as wide as the row. The wing
 * state carries over to the next cabin when a wing spans it.
 */
class WingBuilder {

    // 0 = no wing in progress, LEFT_WING = leading piece drawn, CENTER_WING = inside the wing,
    // RIGHT_WING = the trailing piece was drawn.
    private var rowWingState = 0
    private var rowWingSpanToNextCabin = false

    fun setRowWingState(state: Int) {
        rowWingState = state
    }

    fun getRowWingState(): Int = rowWingState

    fun setRowWingSpanToNextCabin(span: Boolean) {
        rowWingSpanToNextCabin = span
    }

    fun drawWing(
        currentChar: Int,
        cabinConfigLength: Int,
        row: Row,
        cabinIndex: Int,
        rowIndex: Int,
        contentView: RelativeLayout,
        context: Context,
        imgNose: ImageView,
        seatRelativeLayout: RelativeLayout,
        seatIconInfo: SeatIconInfo
    ) {
        val isFirstChar = currentChar == 0
        val isLastChar = currentChar == cabinConfigLength - 1
        if (!row.wing || !(isFirstChar || isLastChar)) return

        val isLastWingRow = "$cabinIndex$rowIndex" == SeatMapViewModel.lastWingRowKey
        val startsWing = rowWingState == 0 || rowWingState == RIGHT_WING
        val piece = when {
            startsWing && !rowWingSpanToNextCabin -> WING_LEFT
            isLastWingRow -> WING_RIGHT
            else -> WING_CENTER
        }

        val seatParams = seatRelativeLayout.layoutParams as RelativeLayout.LayoutParams
        val bodyParams = imgNose.layoutParams as RelativeLayout.LayoutParams
        val seatWidth = if (seatParams.width > 0) seatParams.width
        else SeatMapViewModel.convertToDp(seatIconInfo.seatIconSize.width.toDouble())

        val (width, x) = when (piece) {
            WING_LEFT -> SeatMapViewModel.convertToDp(WINGSIZE_LEFT.width.toDouble()) to
                    seatParams.leftMargin - SeatMapViewModel.convertToDp(WING_LEFT_OFFSET_X)
            WING_RIGHT -> SeatMapViewModel.convertToDp(WINGSIZE_RIGHT.width.toDouble()) to
                    seatParams.leftMargin + seatWidth - SeatMapViewModel.convertToDp(WING_RIGHT_OFFSET_X)
            else -> seatWidth to seatParams.leftMargin
        }
        val wingHeight = SeatMapViewModel.convertToDp(WINGSIZE_CENTER.height.toDouble())
        val y = if (isFirstChar) {
            bodyParams.topMargin + bodyParams.height + SeatMapViewModel.convertToDp(WING_OFFSET_Y_FIRST)
        } else {
            bodyParams.topMargin - wingHeight - SeatMapViewModel.convertToDp(WING_OFFSET_Y_LAST)
        }

        ImageView(context).also { wing ->
            // The lower wing is the upper one mirrored.
            if (isFirstChar) wing.scaleY = -1f
            wing.importantForAccessibility = ImageView.IMPORTANT_FOR_ACCESSIBILITY_NO
            // Index 0 keeps the wing behind the seats and the body.
            populateImageView(wing, SeatMapViewModel.obtainDrawableByIconName(piece), contentView, x, y, width, wingHeight, 0)
        }

        // The row's state changes once both sides are drawn.
        if (isLastChar || cabinConfigLength == 1) {
            rowWingState = when (piece) {
                WING_LEFT -> if (isLastWingRow) RIGHT_WING else LEFT_WING
                WING_RIGHT -> RIGHT_WING
                else -> CENTER_WING
            }
            if (piece == WING_RIGHT) rowWingSpanToNextCabin = false
        }
    }
}
