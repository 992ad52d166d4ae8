/*
 * Moves each cabin's vertical title and its seat-letter header views out of the content view into
 * a new RelativeLayout overlay, which is then added back on top. The save methods must run first.
 * saveLetterRelativeLayoutInstance collects letter views into a cabin header and hides them.
 * saveCabinVerticalTitleViewInstance hands titles to headers in list order. buildStickyHeader then
 * shows those views again inside the overlay and keeps the last overlay it built in
 * stickyHeaderView, whose width getStickyHeaderWidth reports.
 */
package com.alvavio.mobile.android.commonui.view.seatmap.ui.seatmapmain.builder

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.RelativeLayout.LayoutParams
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alvavio.mobile.android.commonui.R
import com.alvavio.mobile.android.commonui.view.seatmap.model.SeatMapCabinHeader
import com.alvavio.mobile.android.commonui.view.seatmap.ui.seatmapmain.SeatMapViewModel
import com.alvavio.mobile.android.commonui.view.seatmap.ui.seatmapmain.customview.VerticalTextView
import com.alvavio.mobile.android.commonui.view.seatmap.utility.STICKY_HEADER_SEAT_LEFT_MARGIN
import com.alvavio.mobile.android.commonui.view.seatmap.utility.STICKY_HEADER_TITLE_LEFT_MARGIN
import com.alvavio.mobile.android.commonui.view.seatmap.utility.getLayoutParams

class StickyHeaderBuilder {

    /**
     * Set only by buildStickyHeader, to the overlay of the last cabin that had a title; reading it
     * before then throws UninitializedPropertyAccessException.
     */
    lateinit var stickyHeaderView: RelativeLayout

    fun buildStickyHeader(context: Context, contentView: RelativeLayout, cabinHeaders: ArrayList<SeatMapCabinHeader>) {

        // Cabins without a title view are skipped and get no overlay. Each processed cabin needs
        // at least one seat header view: the first is measured for its text width, and the middle
        // one creates centerRLparam.
        cabinHeaders.forEach {
            if (it.titleViewRef != null) {
                // A view can have only one parent, so the title is detached here before it is
                // re-added inside the overlay's LinearLayout.
                contentView.removeView(it.titleViewRef)
                it.titleViewRef?.visibility = View.VISIBLE

                val origParam = it.titleViewRef!!.layoutParams as LayoutParams

                //region create a sticky view for the current cabin
                var stickyHeaderParam: LayoutParams = getLayoutParams(origParam.leftMargin + SeatMapViewModel.convertToDp(4.0), 0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)

                val matchParentRL: LayoutParams = getLayoutParams(0, origParam.topMargin, stickyHeaderParam.width, origParam.height)

                val firstRLHeader: RelativeLayout = it.seatHeaderViewsRef[0] as RelativeLayout
                val firstRLHeaderTextView: TextView = firstRLHeader.getChildAt(0) as TextView
                val firstHeaderText = firstRLHeaderTextView.text.toString()
                // Measures the first seat letter's pixel width with its TextView's own text size
                // and typeface, so the overlay widths scale with the rendered letter.
                val paint = Paint()
                val bounds = Rect()
                paint.textSize = firstRLHeaderTextView.textSize
                paint.typeface = firstRLHeaderTextView.typeface
                paint.getTextBounds(firstHeaderText, 0, firstHeaderText.length, bounds)
                val seatLetterWidth: Int = bounds.width()

                origParam.leftMargin = SeatMapViewModel.convertToDp(STICKY_HEADER_TITLE_LEFT_MARGIN)
                matchParentRL.leftMargin = origParam.leftMargin
                matchParentRL.width = origParam.width + seatLetterWidth

                val newLayout = RelativeLayout(context)
                newLayout.layoutParams = stickyHeaderParam
                newLayout.setPadding(0, 0, 0, 0)
                newLayout.tag = "sticky"

                it.backgroundView = View(context)
                it.backgroundView!!.setBackgroundColor(ContextCompat.getColor(context, R.color.common_ui_seatmap_plane_seat_bg_lightgray))
                // Final background width is the title width plus one and a half letter widths,
                // using integer division; e.g. a 40 px title and a 10 px letter give 40 + 5 + 10 =
                // 55.
                matchParentRL.width = origParam.width + seatLetterWidth / 2 + seatLetterWidth

                matchParentRL.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                matchParentRL.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                matchParentRL.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                // Pulls the background up 5 dp above the title's top, and the equal bottom margin
                // insets it by the same amount from the overlay's bottom.
                matchParentRL.topMargin = origParam.topMargin - SeatMapViewModel.convertToDp(5.0)
                matchParentRL.bottomMargin = matchParentRL.topMargin
                matchParentRL.leftMargin = 0
                newLayout.addView(it.backgroundView!!, matchParentRL)

                val lineraLayout = LinearLayout(context)
                lineraLayout.orientation = LinearLayout.HORIZONTAL

                var centerRLparam: LayoutParams? = null
                val half: Int = (it.seatHeaderViewsRef.size / 2)
                for (i in 0 until it.seatHeaderViewsRef.size) {
                    var rlHeader: RelativeLayout = it.seatHeaderViewsRef[i] as RelativeLayout
                    rlHeader.visibility = View.VISIBLE
                    rlHeader.gravity = Gravity.CENTER
                    var rlParam: LayoutParams = (rlHeader.layoutParams as LayoutParams)
                    rlParam.width = matchParentRL.width / 2
                    rlParam.leftMargin = SeatMapViewModel.convertToDp(STICKY_HEADER_SEAT_LEFT_MARGIN)
                    rlParam.rightMargin = 0
                    (rlHeader.getChildAt(0) as TextView).gravity = Gravity.CENTER
                    // Each letter leaves the content view before it is added to the overlay, for
                    // the same single-parent reason; every letter gets half the background width.
                    contentView.removeView(rlHeader)

                    // The middle index is the integer half of the count, e.g. 3 of 6 or 2 of 5.
                    // Only that pass creates centerRLparam, from a freshly inflated letter view,
                    // and the non-null assertion after the loop relies on it.
                    if (i == half) {
                        val centerView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                            R.layout.common_ui_view_seatmap_letter_text, null).findViewById<View>(
                            R.id.seapMapConfigurationLetter
                        ) as TextView
                        centerRLparam = centerView.layoutParams as LayoutParams
                        centerRLparam.topMargin = rlParam.topMargin
                        centerRLparam.height = rlParam.height
                        centerRLparam.bottomMargin = rlParam.bottomMargin
                        rlParam.rules.forEach {
                            centerRLparam!!.addRule(it)
                        }
                        centerRLparam.width = seatLetterWidth + seatLetterWidth
                        centerRLparam.leftMargin = SeatMapViewModel.convertToDp(STICKY_HEADER_SEAT_LEFT_MARGIN)
                        centerRLparam.rightMargin = 0
                    }

                    newLayout.addView(rlHeader, rlParam)
                }

                // Most values copied in the loop are overwritten here. The LinearLayout holding
                // the title takes the background's height, alignment and vertical margins, with
                // half its width.
                centerRLparam!!.height = matchParentRL.height
                centerRLparam.width = matchParentRL.width / 2
                centerRLparam.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                centerRLparam.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                centerRLparam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                centerRLparam.topMargin = matchParentRL.topMargin
                centerRLparam.bottomMargin = matchParentRL.bottomMargin
                centerRLparam.leftMargin = 0
                centerRLparam.rightMargin = 0
                lineraLayout.gravity = Gravity.CENTER
                newLayout.addView(lineraLayout, centerRLparam)
                //endregion

                //region add the vertical text
                origParam.height = RelativeLayout.LayoutParams.WRAP_CONTENT
                it.titleViewRef!!.setPadding(0, 0, 0, 0)
                // The title is added with its RelativeLayout params, then given LinearLayout
                // params with weight 1 and centered gravity so that it sits centered in the
                // LinearLayout.
                lineraLayout.addView(it.titleViewRef, origParam)
                val txtParam = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                txtParam.gravity = Gravity.CENTER
                txtParam.weight = 1f
                it.titleViewRef!!.layoutParams = txtParam
                // The overlay is added last, so it is drawn above the views already in
                // contentView; with several cabins, stickyHeaderView is replaced on each pass.
                stickyHeaderView = newLayout
                contentView.addView(newLayout)

                //endregion

            }
        }
    }

    fun getStickyHeaderWidth(): Int {
        // Returns the laid-out width, which stays 0 until the overlay has been through layout.
        return stickyHeaderView.width
    }

    fun saveLetterRelativeLayoutInstance(letterRelativeLayout: View, cabinHeader: SeatMapCabinHeader) {
        cabinHeader.seatHeaderViewsRef.add(letterRelativeLayout)
        // INVISIBLE keeps the letter's space in the layout while hiding it, until
        // buildStickyHeader shows it inside the overlay.
        letterRelativeLayout.visibility = View.INVISIBLE
    }

    fun saveCabinVerticalTitleViewInstance(lblCabinName: VerticalTextView, cabinHeaders: ArrayList<SeatMapCabinHeader>) {

        cabinHeaders.forEach {
            // Gives the title to the first header still without one, so successive calls fill the
            // headers in list order. Once every header has a title, a call changes nothing; the
            // return leaves the whole method.
            if (it.titleViewRef == null) {
                it.titleViewRef = lblCabinName
                lblCabinName.visibility = View.INVISIBLE
                return
            }
        }
    }


}
