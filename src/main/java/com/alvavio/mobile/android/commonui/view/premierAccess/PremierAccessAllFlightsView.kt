package com.alvavio.mobile.android.commonui.view.premierAccess

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.alvavio.mobile.android.commonui.R
import com.alvavio.mobile.android.commonui.view.premierAccess.dataModels.PremierAccessSegment
import com.alvavio.mobile.android.commonui.view.twocolumntable.TwoColumnTable

/*
 * This class sets data to the All Flights layout block
 */
class PremierAccessAllFlightsView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) :
    LinearLayout(context, attributeSet, defStyle) {
    private val segmentContainer: LinearLayout

    private val priceLayout: TwoColumnTable

    init {
        // The layout is attached to this view, so both lookups below must run after the inflate.
        inflate(context, R.layout.common_ui_view_premier_access_all_flights, this)
        segmentContainer = findViewById(R.id.common_ui_premier_access_all_flights_segment_container)
        priceLayout = findViewById(R.id.common_ui_premier_access_all_flights_price_layout)
    }

    private fun bindData(viewModel: PremierAccessViewModel) {
        buildSegmentBlock(viewModel)
        buildPriceBlock(viewModel)
    }

    /*
     * Since Segment block is created as a list of 2-Column Table, this function adds a
     * 2-Column Table row for every segment present in the list
     *
     * At the end of the loop, a divider is added to segment container layout
     */
    private fun buildSegmentBlock(viewModel: PremierAccessViewModel) {
        // Rows are appended in list order. Existing children of segmentContainer are removed
        // first, so each setData call shows only the current rows and one divider.
        segmentContainer.removeAllViews()
        viewModel.segments.forEach { segment ->
            addSegments(viewModel, segment)
        }

        // One divider follows the last segment. It is added even when segments is empty.
        addDivider()
    }

    /*
     * Builds the per person price text and the total fee text and sets them as data
     * to the price 2-column table
     */
    private fun buildPriceBlock(viewModel: PremierAccessViewModel) {
        priceLayout.findViewById<TextView>(R.id.common_ui_twoColumn_leftText)
            .setTypeface(null, Typeface.NORMAL)

        priceLayout.findViewById<TextView>(R.id.common_ui_twoColumn_rightText)
            .setTypeface(
                ResourcesCompat.getFont(priceLayout.context, R.font.roboto_bold),
                Typeface.BOLD
            )

        val priceText = priceLayout.context.getString(R.string.common_ui_premier_access_per_person_text)
        // The total is shown in totalFee's toString() form inside the dollar format string.
        val subText = priceLayout.context.getString(R.string.common_ui_dollar_text, viewModel.totalFee.toString())

        val priceData = viewModel.getColumnData(priceText, subText, true)

        priceLayout.setData(priceData)
    }

    /*
     * Bolds the left text and un-bolds the right text of each segment row to tell
     * the route apart from the flight date
     */
    private fun addSegments(
        viewModel: PremierAccessViewModel,
        segment: PremierAccessSegment
    ) {
        // Each segment gets its own table. It is styled before its data is set and then appended
        // to the container.
        val tableLayout = TwoColumnTable(segmentContainer.context)

        tableLayout.findViewById<TextView>(R.id.common_ui_twoColumn_leftText)
            .setTypeface(null, Typeface.BOLD)

        tableLayout.findViewById<TextView>(R.id.common_ui_twoColumn_rightText)
            .setTypeface(null, Typeface.NORMAL)

        val text = segmentContainer.context.getString(
            R.string.common_ui_pa_middle_text_with_space,
            segment.origin,
            segment.destination
        )

        val segmentData = viewModel.getColumnData(text, segment.flightDate, false)

        tableLayout.setData(segmentData)

        segmentContainer.addView(tableLayout)
    }

    private fun addDivider() {
        // The divider gets its look only from the theme of the wrapped context, since no attribute
        // set or default style is passed.
        segmentContainer.addView(
            View(
                ContextThemeWrapper(
                    segmentContainer.context,
                    R.style.common_ui_divider_grey_1
                ),
                null,
                0
            ).apply { layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, minimumHeight) }
        )
    }

    /**
     * Builds the segment rows first, then the price row.
     */
    fun setData(viewModel: PremierAccessViewModel) {
        bindData(viewModel)
    }
}
