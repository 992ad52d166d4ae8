/*
 * Builds a seat-map data block from one inflated layout: an optional upper divider, a segment
 * header, one row per traveler and seat, and a navigation link. The base layout is inflated once
 * in init. buildDataBlockSeats then fills it and clears the traveler container before adding rows,
 * so a repeated call refreshes the block instead of appending to it. The link view is looked up
 * lazily, which keeps the lookup after the inflation.
 */
package com.alvavio.mobile.android.commonui.view.datablock

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.alvavio.mobile.android.commonui.R
import com.alvavio.mobile.android.commonui.view.links.NavigationLinkView
import com.alvavio.mobile.android.commonui.view.twocolumntable.TwoColumnTable

class DataBlockView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attributeSet, defStyleAttr) {
    /**
     * Lazy so that the lookup runs only after init has inflated the layout that holds this id.
     */
    private val navigationLinkView by lazy {
        findViewById<NavigationLinkView>(R.id.common_ui_seatmap_dataBlockLink)
    }

    init {
        inflate(context, R.layout.common_ui_view_seatmap_data_block, this)
        // Vertical orientation stacks the inflated content top to bottom inside this view.
        this.orientation = VERTICAL
    }

    /**
     * Each call replaces the traveler rows of an earlier call.
     */
    fun buildDataBlockSeats(
        segmentHeader: String,
        isUpperDividerVisible: Boolean,
        linkTitle: String,
        linkOnClickListener: View.OnClickListener,
        travelerSeatList: List<Pair<String, String>>,
    ) {
        // Upper Divider
        findViewById<View>(R.id.common_ui_seatmap_upper_divider)
            .visibility = if (isUpperDividerVisible) VISIBLE else GONE

        // Segment Header
        findViewById<TextView>(R.id.common_ui_seatmap_segmentHeaderText)?.let {
            it.text = segmentHeader
        }

        // Dynamic PaxSeats
        setDynamicDataBlockUI(travelerSeatList)

        // DataBlock Link
        setNavigationLinkView(linkTitle, linkOnClickListener)
    }

    // Common data block items
    private fun setDynamicDataBlockUI(travelerSeatList: List<Pair<String, String>>) {
        // Clearing first stops repeated calls from stacking new rows on top of old ones.
        findViewById<LinearLayout>(R.id.common_ui_seatmap_dataBlockLayout).removeAllViews()
        // Each pair is read as the traveler name first and the seat number second.
        travelerSeatList.forEach { (travelerName, seatNumber) ->
            val ln = findViewById<LinearLayout>(R.id.common_ui_seatmap_dataBlockLayout)
            // The container is passed as parent only so the row gets layout params; it is not
            // attached here, and the addView below decides where it goes.
            val view = LayoutInflater.from(ln.context).inflate(
                R.layout.common_ui_view_seatmap_data_block_item,
                ln,
                false,
            )
            view.findViewById<TextView>(R.id.common_ui_seatmap_passenger_seat_name).text =
                travelerName
            view.findViewById<TextView>(R.id.common_ui_seatmap_passenger_seat_number).text =
                seatNumber
            // Index 0 puts each new row at the top, so rows appear in reverse list order: [A to
            // 1A, B to 2B] shows B's row above A's.
            ln.addView(
                view,
                0,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT),
            )
        }
    }

    private fun getColumnData(
        leftText: String,
        rightText: String,
    ): TwoColumnTable.ColumnData = TwoColumnTable.ColumnData(leftText, rightText)

    private fun setNavigationLinkView(
        linkTitle: String,
        linkOnClickListener: View.OnClickListener,
    ) {
        // The title and listener are applied again on every build, replacing the earlier ones.
        navigationLinkView.setText(linkTitle)
        navigationLinkView.setOnClickListener(linkOnClickListener)
    }
}
