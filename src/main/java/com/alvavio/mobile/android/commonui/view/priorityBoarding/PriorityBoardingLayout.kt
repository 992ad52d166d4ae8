/*
 * Renders a priority boarding offer as a self-contained view: a section header, a total price row,
 * one checkbox row per segment, a terms link, an optional check-in note and purchase and cancel
 * buttons. The view is its own LifecycleOwner, started in init, so LiveData from the
 * PriorityBoardingViewModel built in buildPbLayout can be observed without a host screen. Price
 * results drive the total row and the purchase button state. Checked-segment events go to the data
 * model's checkbox action, and the buttons and link call back into the data model.
 */
package com.alvavio.mobile.android.commonui.view.priorityBoarding

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.alvavio.mobile.android.commonui.R
import com.alvavio.mobile.android.commonui.view.linkelement.LinkElement
import com.alvavio.mobile.android.commonui.view.priorityBoarding.dataModels.PriorityBoardingCheckBoxAction
import com.alvavio.mobile.android.commonui.view.priorityBoarding.dataModels.PriorityBoardingDataModel
import com.alvavio.mobile.android.commonui.view.priorityBoarding.dataModels.PriorityBoardingSegment
import com.alvavio.mobile.android.commonui.view.priorityBoarding.dataModels.PriorityBoardingTypeOption
import com.alvavio.mobile.android.commonui.view.sectionheader.CommonUISectionHeader
import com.alvavio.mobile.android.commonui.view.twocolumntable.TwoColumnTable

class PriorityBoardingLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), LifecycleOwner {

    /**
     * Must stay above the init block: property initializers and init run in source order, so init
     * would otherwise find this registry still null.
     */
    private val lifeCycle = LifecycleRegistry(this)

    init {
        // Moving straight to STARTED makes each observer registered with this view active at once;
        // nothing in this class advances or destroys the registry, so observers stay attached
        // while the view lives.
        lifeCycle.handleLifecycleEvent(Lifecycle.Event.ON_START)
        // Inflation must happen before the findViewById initializers below, which run after this
        // block because they are declared later.
        inflate(context, R.layout.common_ui_view_priority_boarding, this)
    }

    private val commonSectionHeader: CommonUISectionHeader =
        findViewById<CommonUISectionHeader>(R.id.common_ui_sectionHeader)
            .apply { setShowPaddingFromTop(true) }

    private val totalPriceView: TwoColumnTable = findViewById(R.id.common_ui_total_price)
    private val termsAndConditionsView: LinkElement =
        findViewById(R.id.common_ui_pb_terms_and_conditions)
    private val purchaseButton: Button = findViewById(R.id.common_ui_pb_continue_purchaseBtn)
    private val cancelButton: Button = findViewById(R.id.common_ui_pb_cancelBtn)
    private val segments: PriorityBoardingSegmentViewLayout = findViewById(R.id.common_ui_segment_view)
    private val checkInText: AppCompatTextView = findViewById(R.id.common_ui_addition_info)

    /**
     * Each call creates a fresh view model and adds new observers, while the click listeners are
     * replaced; purchase reads selectedSegments at click time, not at build time.
     */
    fun buildPbLayout(dataModel: PriorityBoardingDataModel) {
        val viewModel = PriorityBoardingViewModel(dataModel.response)
        buildSectionHeader(viewModel.pbOfferDetails)
        buildAndUpdatePrice(viewModel)
        // Observed before the segments are bound, so each preselected segment reaches the action,
        // not only the last one.
        handleCheckedSegment(viewModel, dataModel)
        buildSegmentView(viewModel)
        buildTermsAndConditionsBlock()
        buildCheckInText(dataModel.isFromCheckin)

        purchaseButton.setOnClickListener {
            dataModel.purchaseContinue(viewModel.selectedSegments)
        }

        cancelButton.setOnClickListener {
            dataModel.cancel()
        }

        termsAndConditionsView.setOnClickListener {
            dataModel.termsAndCondition()
        }
    }

    private fun buildSectionHeader(pbOfferDetails: List<PriorityBoardingTypeOption?>) {
        // Entries 0 and 1 become headline and subheadline, so the list needs at least two elements
        // or indexing throws; a null entry just passes null text.
        commonSectionHeader.setHeadlineText(pbOfferDetails[0]?.value)
        commonSectionHeader.setSubHeadlineText(pbOfferDetails[1]?.value)
    }

    private fun buildAndUpdatePrice(viewModel: PriorityBoardingViewModel) {
        viewModel.displayDefaultPrice()
        // Because the lifecycle is already started, any value result already holds is delivered as
        // soon as the observer is added, then again on each change; every value rewrites the total
        // row and sets the purchase button.
        viewModel.result.observe(this) { result ->
            totalPriceView.setData(TwoColumnTable.ColumnData(
                leftText = context.getString(
                    R.string.common_ui_priority_boarding_total_price_text
                ),
                rightText = context.getString(
                    R.string.common_ui_priority_boarding_total_price,
                    result.price
                ),
                subLefttext = null,
                subRighttext = null,
                rightTextColor = TwoColumnTable.ColumnRightColor.BLACK,
                leftTextRatio = 0.5F,
                dividerLineVisibility = true
            ))
            enablePurchaseButton(result.enableBtn)
        }
    }

    private fun handleCheckBoxSelection(handleCheckBox: (PriorityBoardingSegment, Boolean) -> Unit): PriorityBoardingCheckBoxAction {
        return PriorityBoardingCheckBoxAction(handleCheckBox = handleCheckBox)
    }

    private fun buildSegmentView(viewModel: PriorityBoardingViewModel) {
        segments.bindViewData(viewModel.segments, handleCheckBoxSelection {
            segment, isSelected -> viewModel.handleCheckBox(segment, isSelected)
        })
    }

    /**
     * The net effect is isEnabled equal to the argument.
     */
    private fun enablePurchaseButton(isEnbaled: Boolean) {
        purchaseButton.isEnabled = false
        if (isEnbaled) purchaseButton.isEnabled = true
    }

    private fun buildCheckInText(isFromCheckin: Boolean) {
        // Only ever shows the text; false leaves its current visibility unchanged.
        if (isFromCheckin) checkInText.visibility = View.VISIBLE
    }

    private fun buildTermsAndConditionsBlock() {
        termsAndConditionsView.setData(
            LinkElement.LinkElementData(
                textData = resources.getString(R.string.common_ui_terms_and_conditions_string)
            )
        )
    }

    private fun handleCheckedSegment(viewModel: PriorityBoardingViewModel, dataModel: PriorityBoardingDataModel) {
        // Each emitted segment is passed, with the view model's current isCheckBoxSelected, to the
        // data model's optional action; if the action or its callback is null, the event is
        // dropped.
        viewModel.checkedSegment.observe(this) { segment ->
            dataModel.checkBoxSelectionAction?.handleCheckBox?.invoke(segment, viewModel.isCheckBoxSelected)
        }
    }

    override fun getLifecycle(): Lifecycle {
        return lifeCycle
    }
}
