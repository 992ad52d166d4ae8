/*
 * A ConstraintLayout row that inflates a fixed layout and shows a left and a right text, optional
 * sub-texts, and an optional divider, with the split between the columns set by a guideline.
 * Callers build a ColumnData and pass it to setData. setData looks up the child views on each
 * call, moves the guideline through setLeftTextRatio, binds the texts, applies header styles and
 * then colors the right text. ColumnData can be written to a Parcel and read back by its Creator
 * in the same field order.
 */
package com.alvavio.mobile.android.commonui.view.twocolumntable

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import com.alvavio.mobile.android.commonui.R
import com.alvavio.mobile.android.commonui.utils.bindOrHideWhenNull

@SuppressLint("ViewConstructor")
class TwoColumnTable @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Assigned once in init after inflation; setLeftTextRatio moves it to divide the two columns.
     */
    private val guideline: Guideline

    init {
        inflate(context, R.layout.common_ui_view_two_column_text, this)
        guideline = findViewById(R.id.common_ui_twoColumn_guideline)
        // Converts 48dp to pixels for the screen density (144 px at density 3.0) and uses it as
        // the row's minimum height.
        val minHeightValue = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            48.0f,
            resources.displayMetrics
        ).toInt()
        setMinHeight(minHeightValue)
    }

    /**
     * Clamps the ratio into 0.1..0.9 before it becomes the guideline percent: 0.95 gives 0.9, 0.05
     * gives 0.1, and 0.3 is kept.
     */
    fun setLeftTextRatio(ratio: Float) {
        val leftTextRatio: Float = when {
            ratio > .9f -> .9f
            ratio < .1f -> .1f
            else        -> ratio
        }

        guideline.setGuidelinePercent(leftTextRatio)
    }

    fun setData(columnData: ColumnData) = with(columnData) {
        val leftTextView = findViewById<AppCompatTextView>(R.id.common_ui_twoColumn_leftText)
        // The sub-text views are looked up as nullable, so the binding below is skipped through
        // the safe call when the layout has no such view.
        val secLeftTextView = findViewById<AppCompatTextView?>(R.id.common_ui_twoColum_secLeftText)
        val rightTextView = findViewById<AppCompatTextView>(R.id.common_ui_twoColumn_rightText)
        val secRightTextView = findViewById<AppCompatTextView?>(R.id.common_ui_twoColum_secRightText)
        val dividerLine = findViewById<View>(R.id.common_ui_twoColumn_divider)

        setLeftTextRatio(this.leftTextRatio)

        leftTextView.text = this.leftText
        rightTextView.text = this.rightText

        secLeftTextView?.bindOrHideWhenNull(this.subLefttext)
        secRightTextView?.bindOrHideWhenNull(this.subRighttext)

        dividerLine.visibility = if (dividerLineVisibility) View.VISIBLE else View.GONE

        // The when covers every ColumnRightColor value, so adding a value needs a new branch here.
        val colorId = when(this.rightTextColor) {
            ColumnRightColor.GREEN -> R.color.common_ui_alvavio_green
            ColumnRightColor.BLACK -> R.color.common_ui_alvavio_neutral_black
            ColumnRightColor.RED   -> R.color.common_ui_alvavio_alert_red
        }

        if(this.showAsHeaderText) {
            leftTextView.setTextAppearance(R.style.common_ui_section_header_Black)
            rightTextView.setTextAppearance(R.style.common_ui_section_header_Black)
        }

        // When showAsHeaderText is also true, this applies the same style to the right text again.
        if(this.showOnlyRightTextAsHeader) {
            rightTextView.setTextAppearance(R.style.common_ui_section_header_Black)
        }

        // Runs after the appearance calls, so the chosen color overrides any color the header
        // style sets.
        rightTextView.setTextColor(this@TwoColumnTable.getTextColor(colorId))

        invalidate()
        requestLayout()
    }

    private fun getTextColor(@ColorRes colorId: Int): Int = ContextCompat.getColor(context, colorId)

    data class ColumnData(
        val leftText: String,
        val rightText: String,
        val subLefttext: String? = null,
        val subRighttext: String? = null,
        val rightTextColor: ColumnRightColor = ColumnRightColor.BLACK,
        val showAsHeaderText: Boolean = false,
        val dividerLineVisibility: Boolean = false,
        val leftTextRatio: Float = .5f,
        val showOnlyRightTextAsHeader : Boolean = false
        ): Parcelable {

        // Writes the fields in constructor order, with booleans as 1 or 0 and the color as its
        // enum name; createFromParcel must read them back in exactly this order.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(leftText)
            parcel.writeString(rightText)
            parcel.writeString(subLefttext)
            parcel.writeString(subRighttext)
            parcel.writeString(rightTextColor.name)
            parcel.writeInt(if (showAsHeaderText) 1 else 0)
            parcel.writeInt(if (dividerLineVisibility) 1 else 0)
            parcel.writeFloat(leftTextRatio)
            parcel.writeInt(if (showOnlyRightTextAsHeader) 1 else 0)
        }

        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<ColumnData> {
            /**
             * Uses !! only on the two main texts and the color name, which are always written
             * non-null; any nonzero int reads as true.
             */
            override fun createFromParcel(parcel: Parcel): ColumnData = ColumnData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                ColumnRightColor.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readFloat(),
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<ColumnData?> = arrayOfNulls(size)
        }

        companion object {
            /**
             * Exposed as a static field because Android looks up a Parcelable's CREATOR by that
             * name when unparcelling.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<ColumnData> = Creator()
        }
    }

    enum class ColumnRightColor {
        BLACK,
        GREEN,
        RED
    }
}
