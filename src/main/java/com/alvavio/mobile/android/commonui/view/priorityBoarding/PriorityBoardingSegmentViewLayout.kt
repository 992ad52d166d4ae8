/*
 * Builds the checkbox list for the segments of a priority boarding offer. bindViewData clears the
 * container and adds one CommonUICheckBox per segment. getSegment builds each row from the
 * segment's route, message and type, and a bottom divider marks the last row. Rows report later
 * checked changes through the shared PriorityBoardingCheckBoxAction, and preselected regular
 * segments are reported once while their row is built.
 */
package com.alvavio.mobile.android.commonui.view.priorityBoarding

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.alvavio.mobile.android.commonui.R
import com.alvavio.mobile.android.commonui.utils.disableCheckoxIfNotEligible
import com.alvavio.mobile.android.commonui.view.checkbox.CommonUICheckBox
import com.alvavio.mobile.android.commonui.view.priorityBoarding.dataModels.PriorityBoardingCheckBoxAction
import com.alvavio.mobile.android.commonui.view.priorityBoarding.dataModels.PriorityBoardingSegment
import com.alvavio.mobile.android.commonui.view.priorityBoarding.dataModels.PriorityBoardingSegmentType

class PriorityBoardingSegmentViewLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
)  : LinearLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.common_ui_view_priority_boarding_segment_item, this)
    }

    private val checkBoxContainer: LinearLayout = findViewById(R.id.common_ui_priority_boarding_chkbox_container)

    fun bindViewData(segments: List<PriorityBoardingSegment>, handle: PriorityBoardingCheckBoxAction) {
        // Positions are passed 1-based. With 3 segments, index 2 becomes 3, which matches the size
        // and marks the last one. Rows of an earlier call are removed first.
        checkBoxContainer.removeAllViews()
        segments.forEachIndexed {
            index, segment -> checkBoxContainer.addView(getSegment(
            segment,
            handle = handle,
            isLastSegment = isLastSegment(index + 1, segments.size)
            )
            )
        }
    }

    private fun getSegment(segment: PriorityBoardingSegment,
                           handle: PriorityBoardingCheckBoxAction, isLastSegment: Boolean): CommonUICheckBox {
        return CommonUICheckBox(context).apply {
            // Every row draws a top divider; a bottom divider appears only on the last row, or on
            // an already purchased row in the when below.
            showTopDivider = true
            showBottomDivider = false
            if (isLastSegment) showBottomDivider = true
            checkboxText = (context.getString(
                R.string.common_ui_priority_boarding_origin_destination,
                segment.origin, segment.destination
            ))
            descriptionText = segment.message
            helperText = ""
            // pbSegmentType is used as an enum ordinal, so it must lie between 0 and the constant
            // count minus one, or the lookup throws.
            val type = PriorityBoardingSegmentType.values()[segment.pbSegmentType]
            when(type) {
                PriorityBoardingSegmentType.Regular -> {
                    helperText = ""
                    checkBox.contentDescription = context.getString(
                        R.string.common_ui_priority_boarding_origin_destination,
                        segment.origin, segment.destination
                    ) + segment.message
                    // The checked-change listener is set only after this when block, so checking
                    // the box here fires nothing; the explicit call reports the preselection
                    // exactly once.
                    if (segment.isSelected) {
                        checkBox.isChecked = segment.isSelected
                        handle.handleCheckBox(segment, true)
                    }
                }
                // Disabled with the already purchased message, description cleared and forced
                // unchecked; the accessibility text carries only the route.
                PriorityBoardingSegmentType.AlreadyPurchased -> {
                    val msg = context.getString(R.string.common_ui_priority_boarding_already_purchased)
                    disableCheckoxIfNotEligible(this, msg)
                    descriptionText = ""
                    showBottomDivider = true
                    checkBox.contentDescription = context.getString(
                        R.string.common_ui_priority_boarding_origin_destination,
                        segment.origin, segment.destination
                    )
                    checkBox.isChecked = false
                }
                // Same disabled state and message as AlreadyPurchased, but the segment message and
                // the default dividers stay.
                PriorityBoardingSegmentType.Included -> {
                    val msg = context.getString(R.string.common_ui_priority_boarding_already_purchased)
                    disableCheckoxIfNotEligible(this, msg)
                }
                // Disabled with an empty message, then the segment message is set again as the
                // description.
                PriorityBoardingSegmentType.InEligible -> {
                    disableCheckoxIfNotEligible(this, "")
                    descriptionText = segment.message
                }
            }
            // Attached last for every type, so only later changes reach the action, each with the
            // segment and its new checked state.
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                handle.handleCheckBox(segment, isChecked)
            }
        }
    }

    /**
     * True only when the 1-based position equals the list size; an empty list adds no rows and
     * never reaches this.
     */
    private fun isLastSegment(index: Int, size: Int): Boolean {
        return index == size
    }
}
