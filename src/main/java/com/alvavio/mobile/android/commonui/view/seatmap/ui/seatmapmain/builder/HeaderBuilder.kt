/*
 * Builds the vertical cabin title that sits beside the seat map and formats the cabin names it
 * shows. buildCabinHeader creates a VerticalTextView, scales its text by the zoom, takes its text
 * from updateCabinName and hands it with cabinHeaders to a StickyHeaderBuilder. It then positions
 * the view from the nose image and seat header label margins and the plane height, and adds it to
 * contentView. Sizes come from static SeatMapViewModel values read at call time.
 */
package com.alvavio.mobile.android.commonui.view.seatmap.ui.seatmapmain.builder

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.alvavio.mobile.android.commonui.R
import com.alvavio.mobile.android.commonui.view.seatmap.model.SeatMapCabinHeader
import com.alvavio.mobile.android.commonui.view.seatmap.ui.seatmapmain.SeatMapViewModel
import com.alvavio.mobile.android.commonui.view.seatmap.ui.seatmapmain.customview.VerticalTextView
import com.alvavio.mobile.android.commonui.view.seatmap.utility.CABIN_HEADER_FONT_SIZE
import com.alvavio.mobile.android.commonui.view.seatmap.utility.getLayoutParams

import java.util.Locale

import kotlin.math.roundToLong

class HeaderBuilder {
    fun buildCabinHeader(
        configurationIndex: Int,
        cos: String,
        context: Context,
        contentView: RelativeLayout,
        zoomScale: Double,
        cabinHeaders: ArrayList<SeatMapCabinHeader>,
        imgNose: ImageView,
        lblSeatHdr: View,
        isOaSeatMap: Boolean
    ) {
        // Only configuration index 0 gets a header, and every other index returns without touching
        // contentView.
        if (configurationIndex == 0) {
            val cabinHeaderView = VerticalTextView(context)
            // The scaled size is rounded to a whole number before use, so a product of 20.5
            // becomes 21 and one of 20.4 becomes 20.
            cabinHeaderView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (CABIN_HEADER_FONT_SIZE * zoomScale).roundToLong().toFloat())
            cabinHeaderView.setTextColor(ContextCompat.getColor(context, R.color.common_ui_alvavio_royal_blue))
            cabinHeaderView.setTypeface(null, Typeface.BOLD)
            cabinHeaderView.text = updateCabinName(context, cos, isOaSeatMap)
            cabinHeaderView.gravity = Gravity.CENTER_VERTICAL
            // The tag is the final text, including any appended mark, lowercased with a fixed
            // locale so it does not change with the device language.
            cabinHeaderView.tag = cabinHeaderView.getText().toString().lowercase(Locale.US)
            // Add to sticky view
            StickyHeaderBuilder().saveCabinVerticalTitleViewInstance(cabinHeaderView, cabinHeaders)
            // Both views must already carry RelativeLayout params, or these casts throw.
            val paramsNose = imgNose.getLayoutParams() as RelativeLayout.LayoutParams
            val paramsSeatHdr = lblSeatHdr.getLayoutParams() as RelativeLayout.LayoutParams
            var planeHeight = SeatMapViewModel.planeHeight
            // A multiplier below 1 shortens the header by that fraction: a plane height of 300
            // with 0.2 gives 240, while a multiplier of 1 or more keeps the full height.
            if (SeatMapViewModel.cabinHeaderHeightOffsetMultiplier < 1) {
                planeHeight = planeHeight - SeatMapViewModel.planeHeight * SeatMapViewModel.cabinHeaderHeightOffsetMultiplier
            }
            // The converted 24 is both the width and the distance back from the seat header's left
            // margin, adjusted by the converted -4. The top offset is half the difference between
            // the full and the shortened converted heights, which centres the shorter header on
            // the plane height; at full height that offset is 0.
            cabinHeaderView.layoutParams = getLayoutParams(
                paramsSeatHdr.leftMargin - (SeatMapViewModel.convertToDp(24.0) + SeatMapViewModel.convertToDp(-4.0)),
                paramsNose.topMargin + (SeatMapViewModel.convertToDp(SeatMapViewModel.planeHeight) - SeatMapViewModel.convertToDp(planeHeight)) / 2,
                SeatMapViewModel.convertToDp(24.0),
                SeatMapViewModel.convertToDp(planeHeight)
            )
            // AddView of the cabinHeaderView
            contentView.addView(cabinHeaderView)
        }
    }

    /**
     * Turns a raw cabin name into the header text, and never returns null.
     */
    fun updateCabinName(context: Context, cabinName: String?, isOaSeatMap: Boolean): String {
        var updatedCabinName: String = ""
        // For this kind of seat map, the name is returned unchanged, and null becomes an empty
        // string.
        if (isOaSeatMap) {
            return if (cabinName == null) "" else cabinName
        }
        // Matching is exact and case-sensitive. Six of the listed names are filled into the cabin
        // template together with the register-mark string, and one listed name maps to its own
        // fixed string, which does not use cabinName. Any other name goes into the same template
        // with an empty second part, so null becomes the template filled with two empty strings.
        when (cabinName ?: "") {
            "United Economy" -> updatedCabinName = context.resources.getString(
                R.string.common_ui_seatmap_cabin_text, cabinName, context.resources.getString(
                    R.string.common_ui_seatmap_registermark_text
                )
            )
            "United Global First" -> updatedCabinName = context.resources.getString(
                R.string.common_ui_seatmap_cabin_text, cabinName, context.resources.getString(
                    R.string.common_ui_seatmap_registermark_text
                )
            )
            "Upper Deck United BusinessFirst" -> updatedCabinName = context.resources.getString(
                R.string.common_ui_seatmap_cabin_text, cabinName, context.resources.getString(
                    R.string.common_ui_seatmap_registermark_text
                )
            )
            "United Business" -> updatedCabinName = context.resources.getString(
                R.string.common_ui_seatmap_cabin_text, cabinName, context.resources.getString(
                    R.string.common_ui_seatmap_registermark_text
                )
            )
            "United Premium Plus" -> updatedCabinName = context.resources.getString(
                R.string.common_ui_seatmap_united_premium_plus_cabin_text
            )
            "United First" -> updatedCabinName = context.resources.getString(
                R.string.common_ui_seatmap_cabin_text, cabinName, context.resources.getString(
                    R.string.common_ui_seatmap_registermark_text
                )
            )
            "United BusinessFirst" -> updatedCabinName = context.resources.getString(
                R.string.common_ui_seatmap_cabin_text, cabinName, context.resources.getString(
                    R.string.common_ui_seatmap_registermark_text
                )
            )
            else -> updatedCabinName = context.resources.getString(
                R.string.common_ui_seatmap_cabin_text, cabinName ?: "", ""
            )
        }
        // Every branch above assigns a value, so the initial empty string is never what gets
        // returned.
        return updatedCabinName
    }
}
