/*
 * Builds a per-segment list for the individual-flights view: each segment shows a bold
 * route-and-date header, then either one checkbox row per customer or a single message block.
 * setData clears customerLayout and rebuilds it from viewModel.segments in order. Segment and
 * customer kinds are stored as integer ordinals and turned into PASegmentType and PACustomerType
 * values. Checkbox toggles write into customer.isSelected and viewModel.selectedSegment, then call
 * viewModel.updateAddButton, so the selection state lives in the view model and is changed from
 * here.
 */
package com.alvavio.mobile.android.commonui.view.premierAccess

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.alvavio.mobile.android.commonui.R
import com.alvavio.mobile.android.commonui.utils.disableCheckoxIfNotEligible
import com.alvavio.mobile.android.commonui.utils.setCustomMargins
import com.alvavio.mobile.android.commonui.view.checkbox.CommonUICheckBox
import com.alvavio.mobile.android.commonui.view.premierAccess.dataModels.PACustomerType
import com.alvavio.mobile.android.commonui.view.premierAccess.dataModels.PASegmentType
import com.alvavio.mobile.android.commonui.view.premierAccess.dataModels.PremierAccessCustomer
import com.alvavio.mobile.android.commonui.view.premierAccess.dataModels.PremierAccessSegment
import com.alvavio.mobile.android.commonui.view.twocolumntable.TwoColumnTable

class PremierAccessIndividualFlightsView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) :
    LinearLayout(context, attributeSet, defStyle) {

    /**
     * Holds the rows for every segment in one flat list: a header table, followed by that
     * segment's customer rows or error block.
     */
    private val customerLayout: LinearLayout

    init {
        inflate(context, R.layout.common_ui_view_premier_access_individual_flights, this)
        customerLayout = findViewById(R.id.common_ui_premier_access_customer_chkbox_container)
    }

    private fun bindDataAndAddCustomerView(viewModel: PremierAccessViewModel) {

        // Each segment appends its header table, then either its customer rows or an error block
        // beneath it. Earlier children are removed first, so repeated calls do not append again.
        customerLayout.removeAllViews()
        viewModel.segments.forEach { segment ->
            val segmentBlock = getSegmentsBlock(viewModel, segment)
            customerLayout.addView(segmentBlock)

            // paSegmentType must be a valid ordinal, from 0 to the number of PASegmentType
            // constants minus one, or the array lookup throws.
            val type = PASegmentType.values()[segment.paSegmentType]
            // Only Regular segments list customers; every other type goes to the exception
            // handler, which may add nothing below the header.
            when (type) {
                PASegmentType.Regular -> {
                    handleRegularCustomerScenario(segment, viewModel)
                }

                else -> {
                    handleExceptionCustomerScenario(type)
                }
            }
        }
    }

    private fun getSegmentsBlock (viewModel: PremierAccessViewModel, segment: PremierAccessSegment) : TwoColumnTable {
        val tableLayout = TwoColumnTable(context)

        // Spacing is applied to two sides of the header table, with none on the other two.
        setCustomMargins(
            tableLayout,
            R.dimen.common_ui_spacing_md,
            R.dimen.common_ui_spacing_md,
            R.dimen.common_ui_spacing_no_space,
            R.dimen.common_ui_spacing_no_space

        )

        tableLayout.findViewById<TextView>(R.id.common_ui_twoColumn_leftText)
            .setTypeface(null, Typeface.BOLD)

        tableLayout.findViewById<TextView>(R.id.common_ui_twoColumn_rightText)
            .setTypeface(null, Typeface.NORMAL)

        val text = context.getString(
            R.string.common_ui_pa_middle_text_with_space,
            segment.origin,
            segment.destination
        )

        // The third argument is true here, while the all-flights segment rows pass false for the
        // same kind of data.
        val segmentData = viewModel.getColumnData(text, segment.flightDate, true)
        tableLayout.setData(segmentData)

        return tableLayout
    }

    /*
     * Check if this segment has customer data as an empty list, for any special case segment
     * been sent by backend otherwise add Regular customer data
     */
    private fun handleRegularCustomerScenario(
        segment: PremierAccessSegment,
        viewModel: PremierAccessViewModel
    ) {
        // With a null or empty customer list, only the header is shown for this segment.
        if (!segment.customers.isNullOrEmpty()) {
            customerLayout.visibility = View.VISIBLE
            segment.customers.forEachIndexed { index, customer ->
                customerLayout.addView(
                    getCustomerBlock(customer, segment, viewModel, index)
                )
            }
        }
    }

    private fun handleExceptionCustomerScenario(paSegmentType: PASegmentType) {
        // Any type without a message here, Regular included, maps to null, so no block is added.
        val segmentText = when (paSegmentType) {
            PASegmentType.SoldOut -> context.getString(R.string.common_ui_premier_access_exception_sold_out_segment)
            PASegmentType.NotOffered -> context.getString(R.string.common_ui_premier_access_exception_not_offered_segment)
            PASegmentType.AlreadyPurchased -> context.getString(R.string.common_ui_premier_access_exception_already_purchased_segment)
            else -> null
        }
        segmentText?.let {
            customerLayout.addView(getErrorBlock(it))
        }
    }

    private fun getErrorBlock(segmentText: String): View {
        // Inflated with a null root, so the view is not attached here; the caller adds it to
        // customerLayout.
        val view = inflate(context, R.layout.common_ui_view_premier_access_individual_error_layout, null)

        view.findViewById<AppCompatTextView>(R.id.common_ui_premier_access_exception_message_text)
            ?.text = segmentText

        return view
    }

    private fun getCustomerBlock(
        customer: PremierAccessCustomer,
        segment: PremierAccessSegment,
        viewModel: PremierAccessViewModel,
        customerCount: Int
    ): CommonUICheckBox {

        val customerView = CommonUICheckBox(context)
        // These are defaults; showDividers then adjusts them by position. With three customers,
        // the first loses its top divider and the last gains a bottom one. A single customer gets
        // both changes.
        customerView.showTopDivider = true
        customerView.showBottomDivider = false

        showDividers(customer, segment, customerView)

        customerView.checkboxText = customer.custName
        // The first dollar sign is literal, and the second starts the template, so the text reads
        // as a dollar sign followed by the integer fee.
        customerView.descriptionText = "$${customer.fee.toInt()}"

        // paCustomerType is an ordinal with the same range rule as the segment type. Types without
        // a branch keep the default row.
        when (PACustomerType.values()[customer.paCustomerType]) {
            PACustomerType.Regular -> {
                customerView.helperText = ""
                // This runs before the listener is attached at the end of this method, so
                // pre-selecting the box does not trigger it. The segment is registered directly
                // instead.
                if (customer.isSelected) {
                    customerView.selectCheckbox = true
                    addIfSelected(viewModel, segment)
                }
            }

            PACustomerType.AlreadyPurchased -> {
                val helperText = context.getString(R.string.common_ui_premier_access_already_purchased_flight)

                disableCheckoxIfNotEligible(customerView, helperText)

                // An already-purchased row hides its fee and is forced unchecked. It always gets a
                // bottom divider, whatever its position.
                customerView.descriptionText = ""
                customerView.showBottomDivider = true
                customerView.selectCheckbox = false
            }

            PACustomerType.AlreadyPremier -> {
                val helperText = context.getString(R.string.common_ui_premier_access_already_eligible)

                disableCheckoxIfNotEligible(customerView, helperText)
            }
            else -> {
            }
        }

        /*
         * Keeps the customer's selection and the view model's list of selected segments
         * in sync whenever a checkbox is toggled
         */
        customerView.checkBox.setOnCheckedChangeListener { _, isChecked ->
            customer.isSelected = isChecked

            // customer.isSelected has already been updated above, so removeIfUnselected sees this
            // customer as unselected.
            if (isChecked)
                addIfSelected(viewModel, segment)
            else {
                removeIfUnselected(viewModel, segment)
            }

            // Called after every toggle, once the selected-segment list reflects the change.
            viewModel.updateAddButton()
        }
        return customerView
    }

    /*
     * This is the entry-point function for showing data to your customer view.
     */
    fun setData(viewModel: PremierAccessViewModel) {
        // Each call rebuilds all rows and listeners from the current view model.
        bindDataAndAddCustomerView(viewModel)
    }

    private fun addIfSelected(viewModel: PremierAccessViewModel, segment: PremierAccessSegment) {
        // The contains check keeps each segment in the list once, even when several of its
        // customers are checked.
        if (!viewModel.selectedSegment.contains(segment))
            viewModel.selectedSegment.add(segment)
    }

    /*
     * When a checkbox is unchecked, the segment is removed from the view model's selection
     * list once none of its customers is selected anymore.
     */
    private fun removeIfUnselected(viewModel: PremierAccessViewModel, segment: PremierAccessSegment) {
        if (viewModel.selectedSegment != null &&
            viewModel.selectedSegment.isNotEmpty() &&
            viewModel.selectedSegment.contains(segment)
        ) {
            // Example: with two customers checked, unchecking one leaves the other selected, so
            // the segment stays. Unchecking the second then removes it.
            var isAnyCustomerSelected = false

            segment.customers.forEach {
                if (it.isSelected)
                    isAnyCustomerSelected = true
            }

            if (!isAnyCustomerSelected)
                viewModel.selectedSegment.remove(segment)
        }
    }

    /*
     * Shows or hides the dividers based on the position in the customers list: the last
     * customer gets a bottom divider and the first one has no top divider.
     */
    private fun showDividers(
        currentCustomer: PremierAccessCustomer,
        segment: PremierAccessSegment,
        customerView: CommonUICheckBox
    ) {
        val lastPosition = segment.customers.size - 1
        // indexOf returns the first entry equal to currentCustomer, so the position is taken from
        // the segment's full list.
        val index = segment.customers.indexOf(currentCustomer)
        if (index == lastPosition)
            customerView.showBottomDivider = true

        if (index == 0)
            customerView.showTopDivider = false
    }
}
