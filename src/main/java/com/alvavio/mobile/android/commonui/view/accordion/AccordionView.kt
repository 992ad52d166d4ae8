/*
 * Collapsible section: tapping the title toggles isExpanded, whose setter swaps the chevron and
 * shows or hides detailGroup, and then notifies onPostStateChangeListener.
 * setTwoColoumnLayoutValues builds bold PriceBlockItemView rows from TwoColumnTable.ColumnData in
 * two places: one container outside the collapsible part, and drop-down rows appended to
 * detailGroup that appear only when it is expanded. init inflates the layout and keeps the title,
 * subtitle and containers for the other helpers.
 */
package com.alvavio.mobile.android.commonui.view.accordion

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView

import com.alvavio.mobile.android.commonui.R
import com.alvavio.mobile.android.commonui.view.priceblock.PriceBlockItemView
import com.alvavio.mobile.android.commonui.view.priceblock.TotalPrice
import com.alvavio.mobile.android.commonui.view.twocolumntable.TwoColumnTable

class AccordionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyle, defStyleRes) {

    val detailGroup: ViewGroup
    private val twoColoumnLayout: LinearLayout
    /**
     * Rows this view appended to detailGroup, kept so a later call can remove just them and no
     * other children of detailGroup.
     */
    private val dropDownRows = mutableListOf<View>()
    /**
     * The setter always runs updateView, even when the value does not change, so assigning it also
     * reapplies the chevron and details visibility.
     */
    var isExpanded: Boolean = false
        set(value) {
            field = value
            updateView()
        }

    /**
     * Called only from the title click, after the toggle, with this view and the new state;
     * setting isExpanded in code does not call it.
     */
    var onPostStateChangeListener: ((View, Boolean) -> Unit)? = null
    var commonUiAccordionTitletext: AppCompatTextView
    private val commonUiAccordionSubTitleText: AppCompatTextView

    init {
        LayoutInflater.from(context).inflate(R.layout.common_ui_view_accordion, this, true)
        minimumHeight = context.resources.getDimension(R.dimen.common_ui_button_min_height).toInt()
        orientation = VERTICAL

        // detailGroup must be assigned before the isExpanded assignment below, because the
        // setter's updateView reads it.
        detailGroup =
            findViewById<View>(R.id.common_ui_accordion_detailGroup) as ViewGroup
        twoColoumnLayout =
            findViewById<View>(R.id.common_ui_two_coloumn_layout) as LinearLayout

        // The property initializer does not run the setter, so this assignment is what applies the
        // collapsed state: chevron down and details GONE.
        isExpanded = false
        commonUiAccordionTitletext =
            findViewById<View>(R.id.common_ui_accordion_titleText) as AppCompatTextView
        commonUiAccordionSubTitleText =
            findViewById<View>(R.id.common_ui_accordion_subTitleText) as AppCompatTextView

        commonUiAccordionTitletext.setOnClickListener {
            isExpanded = !isExpanded
            onPostStateChangeListener?.invoke(this, isExpanded)
        }
    }

    fun setTwoColoumnLayoutValues(
        twoColoumnList: List<TwoColumnTable.ColumnData>,
        dropDownList: List<TwoColumnTable.ColumnData>
    ) {
        // Made visible on the first call and not hidden again here, so an empty list leaves it
        // visible with no rows.
        twoColoumnLayout.visibility = VISIBLE
        // The two-column rows and the drop-down rows are replaced on each call.
        twoColoumnLayout.removeAllViews()
        twoColoumnList.forEach { item ->
            val priceBlockItemView = PriceBlockItemView(context)
            priceBlockItemView.setData(
                TotalPrice(
                    totalPriceText = item.leftText,
                    price = item.rightText,
                    typeFace = Typeface.DEFAULT_BOLD
                )
            )
            priceBlockItemView.setPadding(0, 4, 0, 0)
            twoColoumnLayout.addView(priceBlockItemView)
        }
        // detailGroup is not cleared wholesale; only the previous call's rows are removed, so two
        // calls with three drop-down items each leave three rows, not six.
        dropDownRows.forEach { detailGroup.removeView(it) }
        dropDownRows.clear()
        dropDownList.forEach { item ->
            val priceBlockItemView = PriceBlockItemView(context)
            priceBlockItemView.setData(
                TotalPrice(
                    totalPriceText = item.leftText,
                    price = item.rightText,
                    typeFace = Typeface.DEFAULT_BOLD
                )
            )
            priceBlockItemView.setPadding(0, 0, 0, 0)
            detailGroup.addView(priceBlockItemView)
            dropDownRows.add(priceBlockItemView)
        }
        detailGroup.setPadding(0, 48, 0, 0)
    }

    fun setData(title: String) {
        commonUiAccordionTitletext.setText(title)
    }

    fun setSubTitle(subTitle: String) {
        commonUiAccordionSubTitleText.setText(subTitle)
    }

    private fun updateView() {
        val titleTextview = findViewById<AppCompatTextView>(R.id.common_ui_accordion_titleText)
        titleTextview.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            if (isExpanded) R.drawable.common_ui_ic_chevron_up else R.drawable.common_ui_ic_chevron_down,
            0
        )
        detailGroup.visibility = if (isExpanded) View.VISIBLE else View.GONE
    }

    fun setDividerVisible(visible: Boolean) {
        val divider = findViewById<View>(R.id.common_ui_flight_details_divider)
        divider.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Only VISIBLE counts, so an INVISIBLE subtitle reads as false.
     */
    var isSubTitleVisible: Boolean
        get() = findViewById<View>(R.id.common_ui_accordion_subTitleText).visibility == View.VISIBLE
        /**
         * Without this JVM name the setter would compile to setSubTitleVisible(boolean) and clash
         * with the function below.
         */
        @JvmName("subTitleVisible") set(value) = setSubTitleVisible(value)

    fun setSubTitleVisible(visible: Boolean) {
        val subTitle = findViewById<View>(R.id.common_ui_accordion_subTitleText)
        subTitle.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setSubTitleColor(color: Int) {
        commonUiAccordionSubTitleText.setTextColor(color)
    }

    fun setSubTitleSize(size: Float) {
        commonUiAccordionSubTitleText.textSize = size
    }

    /**
     * Each setMargins call uses the default arguments, so all four margins of the title, divider
     * and detail group become 0.
     */
    fun setMarginNull() {
        setMargins(commonUiAccordionTitletext)
        val divider = findViewById<View>(R.id.common_ui_flight_details_divider)
        setMargins(divider)
        setMargins(detailGroup)
    }

    fun setMargins(v: View, l: Int = 0, t: Int = 0, r: Int = 0, b: Int = 0) {
        // Views whose layout params hold no margins are left as they are; requestLayout applies
        // the new margins.
        if (v.layoutParams is ViewGroup.MarginLayoutParams) {
            val p = v.layoutParams as ViewGroup.MarginLayoutParams
            p.setMargins(l, t, r, b)
            v.requestLayout()
        }
    }

    /**
     * Hiding makes the section static: details are forced visible and the title stops taking
     * clicks, but isExpanded keeps its value, so passing true again restores the matching chevron
     * and visibility.
     */
    fun showOrHideAccordionViewChevron(show: Boolean) {
        val title = findViewById<AppCompatTextView>(R.id.common_ui_accordion_titleText)
        if (show) {
            title.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                if (isExpanded) R.drawable.common_ui_ic_chevron_up else R.drawable.common_ui_ic_chevron_down,
                0
            )
            title.isClickable = true
            detailGroup.visibility = if (isExpanded) View.VISIBLE else View.GONE
        } else {
            title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            title.isClickable = false
            detailGroup.visibility = View.VISIBLE
        }
    }
}
