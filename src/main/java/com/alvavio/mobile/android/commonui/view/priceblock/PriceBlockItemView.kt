/*
 * Renders one row of a price block from a fixed layout: a price label, a vertical list of
 * description lines and a warning icon. Callers pass a PriceBlockItemData subtype to setData.
 * setData picks text sizes, styling and icon visibility for that subtype and hands them to
 * bindData, which fills the views. setMargin works only once the view sits in a LinearLayout
 * parent.
 */
package com.alvavio.mobile.android.commonui.view.priceblock

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.alvavio.mobile.android.commonui.R

class PriceBlockItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val textMedium = R.dimen.common_ui_text_medium
    private val textSmall = R.dimen.common_ui_text_small
    private val textColor = R.color.common_ui_alvavio_neutral_black
    private val textFlags = Paint.ANTI_ALIAS_FLAG
    private var textStyle = Typeface.NORMAL
    private val textTypeface = Typeface.DEFAULT_BOLD

    private var priceText: AppCompatTextView
    private var itemListView: LinearLayout
    private var warningImage: AppCompatImageView

    /**
     * View.inflate with this as root attaches the layout as children of this view, so the lookups
     * below find the inflated views.
     */
    init {
        val view = View.inflate(context, R.layout.common_ui_view_price_line_item, this)
        priceText = view.findViewById(R.id.common_ui_priceText)
        itemListView = view.findViewById(R.id.common_ui_itemList)
        warningImage = view.findViewById(R.id.common_ui_warning_image)
    }

    /**
     * Every branch passes all nine arguments, so bindData's defaults are never used from here.
     * Only TotalPrice supplies its own fonts, styling and icon visibility, and a null
     * showWarningImage falls back to GONE. TaxAndFees uses the small dimension for both texts,
     * while TaxAndFeesTotal and TotalPrice wrap their label into a one-item list.
     */
    fun setData(data: PriceBlockItemData) {
        when (data) {
            is LineItem -> bindData(
                "",
                data.itemList,
                textMedium,
                textMedium,
                textFlags,
                textTypeface,
                textStyle,
                textColor,
                View.GONE
            )
            is PriceLineItem -> bindData(
                data.price,
                data.itemList,
                textMedium,
                textMedium,
                textFlags,
                textTypeface,
                textStyle,
                textColor,
                View.GONE
            )
            is TaxAndFees -> bindData(
                data.price,
                data.itemList,
                textSmall,
                textSmall,
                textFlags,
                textTypeface,
                textStyle,
                textColor,
                View.GONE
            )
            is TaxAndFeesTotal -> bindData(
                data.price,
                arrayListOf(data.taxAndFeeText),
                textMedium,
                textMedium,
                textFlags,
                textTypeface,
                textStyle,
                textColor,
                View.GONE
            )
            is TotalPrice -> bindData(
                data.price,
                arrayListOf(data.totalPriceText),
                data.itemFont,
                data.priceFont,
                data.flags,
                data.typeFace,
                data.style,
                data.color,
                data.showWarningImage ?: View.GONE
            )
        }
    }

    /**
     * The cast throws unless layoutParams is a LinearLayout.LayoutParams, so call this only after
     * the view has been added to a LinearLayout. setMargins takes left, top, right, bottom, so
     * start maps to left and end maps to right.
     */
    fun setMargin(startMargin: Int, endMargin: Int, topMargin: Int, bottomMargin: Int) {
        (layoutParams as LinearLayout.LayoutParams).setMargins(
            startMargin,
            topMargin,
            endMargin,
            bottomMargin
        )
    }

    /**
     * itemFont, priceFont and color are resource ids resolved inside this method; showWarningImage
     * is a View visibility constant.
     */
    private fun bindData(
        price: String,
        itemList: List<String>,
        itemFont: Int = textMedium,
        priceFont: Int = textMedium,
        flags: Int = Paint.ANTI_ALIAS_FLAG,
        typeFace: Typeface = Typeface.DEFAULT_BOLD,
        style: Int = Typeface.NORMAL,
        color: Int = textColor,
        showWarningImage: Int
    ) {
        priceText.apply {
            this.text = price
            // getDimension already returns pixels, so the size is applied in PX to avoid scaling
            // it a second time.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(priceFont))
            setTypeface(typeFace, style)
            setTextColor(ContextCompat.getColor(context, color))
            // Assignment replaces all existing paint flags on the price text rather than adding to
            // them.
            paintFlags = flags
        }

        // Each string gets its own inflated row, and inflating with attachToRoot false before
        // calling addView adds each row exactly once. Rows receive only text, size and
        // wrap-content params here; typeface, color and flags are not set on them.
        itemList.forEach {
            itemListView.addView(
                (LayoutInflater.from(context).inflate(
                    R.layout.common_ui_view_price_item_list_item,
                    itemListView,
                    false
                ) as AppCompatTextView).apply {
                    text = it
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(itemFont))
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
            )
        }

        warningImage.visibility = showWarningImage
    }
}
