/*
 * Shows a collapsible seat-map legend whose detail panel opens and closes when the title, the
 * legend label or the close button is tapped. setData collapses the panel and rebuilds the rows
 * from the pairs returned by the view model, splitting them across a left and a right column. Each
 * row shows an icon and a label, carries a tag from the view model, reports that tag to the
 * caller's callback when tapped, and then collapses the panel unless the tag is OCCUPIED.
 * isExpanded is the only state: toggleView flips it, and updateView shows or hides the panel with
 * the matching animation.
 */
package com.alvavio.mobile.android.commonui.view.seatmap.ui.seatmaplegend

import android.content.Context
import android.graphics.drawable.ScaleDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.VisibleForTesting
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

import com.alvavio.mobile.android.commonui.R
import com.alvavio.mobile.android.commonui.utils.bindOrHideWhenNull
import com.alvavio.mobile.android.commonui.view.seatmap.model.Legend
import com.alvavio.mobile.android.commonui.view.seatmap.utility.SeatTags
import com.alvavio.mobile.android.commonui.view.seatmap.utility.getAlphaTransparency

class SeatMapLegendView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * True while the detail panel is open. It is reset to false by setData.
     */
    private var isExpanded: Boolean = false
    private val viewModel: SeatMapLegendViewModel = SeatMapLegendViewModel()

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.common_ui_view_seatmap_legend, this, true).also {
                findViewById<AppCompatTextView>(R.id.common_ui_seatmap_legendText).setOnClickListener {
                    toggleView()
                }
                findViewById<AppCompatTextView>(R.id.common_ui_seatmap_titleText).setOnClickListener {
                    toggleView()
                }
                findViewById<ImageButton>(R.id.common_ui_seatmap_closeButton).setOnClickListener {
                    toggleView()
                }
            }
    }

    fun setData(legend: Legend) {
        reset()
        buildLegend(legend)
    }

    private fun buildLegend(legend: Legend) {
        val legendPairList = viewModel.legendPairs(legend)
        val size = legendPairList.size
        // An empty legend returns early and leaves the rows from any earlier setData call in
        // place.
        if (size == 0) return
        // A single entry goes to the left column only, and the right column is not touched.
        if (size == 1) {
            buildTextViews(
                R.id.common_ui_seatmap_detailLeftGroup,
                legendPairList,
                legend.legendIconsClickListener
            )
            return
        }
        // Split into two columns, the left one taking the extra item when the count is odd
        val maxPerList = size / 2 + size % 2
        // When size is at least 2, chunking always gives exactly two lists. For example, 5 entries
        // give a chunk size of 3, which splits into 3 and 2.
        val (list1, list2) = legendPairList.chunked(maxPerList)
        buildTextViews(
            R.id.common_ui_seatmap_detailLeftGroup,
            list1,
            legend.legendIconsClickListener
        )
        buildTextViews(
            R.id.common_ui_seatmap_detailRightGroup,
            list2,
            legend.legendIconsClickListener
        )
    }

    private fun buildTextViews(
        rid: Int,
        pairs: List<Pair<Int, String>>,
        legendIconsClickListener: (String) -> Unit
    ) {
        // An empty list leaves the column's existing rows as they are.
        if (pairs.isEmpty()) return
        findViewById<LinearLayout>(rid).apply {
            // Clears the rows from a previous legend so they don't pile up across setData calls.
            removeAllViews()
            pairs.forEach {
                addView(buildTextView(it, legendIconsClickListener))
            }
        }
    }

    private fun buildTextView(
        pair: Pair<Int, String>,
        legendIconsClickListener: (String) -> Unit
    ): TextView {
        return (LayoutInflater.from(context)
            .inflate(R.layout.common_ui_view_seatmap_legend_text, this, false) as TextView).apply {
            // A blank label still takes its slot in the column but is not shown, and it gets no
            // icon, tag or listener.
            if (pair.second.isBlank()) {
                visibility = View.INVISIBLE
                return this
            }
            val icon = ScaleDrawable(
                ResourcesCompat.getDrawable(resources, pair.first, null),
                Gravity.NO_GRAVITY,
                10f,
                10f
            )
            setCompoundDrawablesWithIntrinsicBounds(
                icon.drawable, null, null, null
            )
            bindOrHideWhenNull(pair.second)
            // The click handler below compares this tag's string form against
            // SeatTags.OCCUPIED.name.
            tag = viewModel.legendTag(pair.first)
            contentDescription = pair.second
            accessibilityLiveRegion = ACCESSIBILITY_LIVE_REGION_POLITE
            setOnClickListener {
                legendIconsClickListener.invoke(tag.toString())
                // The callback always fires first. Tapping an OCCUPIED entry keeps the legend
                // open, and any other entry collapses it.
                if (tag.toString() == SeatTags.OCCUPIED.name) return@setOnClickListener
                toggleView()
            }
        }
    }

    private fun updateView() {
        findViewById<ConstraintLayout>(R.id.common_ui_seatmap_detailGroup).let {
            // The panel's background alpha is set again on every toggle, derived from
            // BACKGROUND_ALPHA.
            it.background.alpha = getAlphaTransparency(BACKGROUND_ALPHA)
            it.visibility = if (isExpanded) View.VISIBLE else View.INVISIBLE
            // The animation direction follows the new state: slide in from the top when expanding,
            // slide out when collapsing.
            it.startAnimation(
                AnimationUtils.loadAnimation(
                    it.context,
                    if (isExpanded) R.anim.common_ui_view_seatmap_slide_in_from_top
                    else R.anim.common_ui_view_seatmap_slide_out_from_bottom
                )
            )
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal fun toggleView() {
        // The state is flipped before updateView, which reads it to choose the visibility and the
        // animation.
        isExpanded = !isExpanded
        updateView()
    }

    /**
     * Hides the panel without animation and clears the flag, so the next toggle always expands it.
     */
    private fun reset() {
        isExpanded = false
        findViewById<ConstraintLayout>(R.id.common_ui_seatmap_detailGroup)?.let {
            it.visibility = View.INVISIBLE
        }
    }

    companion object {
        private const val BACKGROUND_ALPHA = 90.0
    }
}
