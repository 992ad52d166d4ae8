/*
 * Total row that carries its own styling; PriceBlockItemView passes every field through to
 * bindData unchanged, except that a null showWarningImage becomes GONE.
 */
package com.alvavio.mobile.android.commonui.view.priceblock

import android.graphics.Paint
import android.graphics.Typeface
import android.view.View
import com.alvavio.mobile.android.commonui.R

/**
 * color, itemFont and priceFont are resource ids; showWarningImage is a View visibility constant.
 */
data class TotalPrice(
    val price: String,
    val totalPriceText: String = "Total price",
    val flags: Int = Paint.ANTI_ALIAS_FLAG,
    val typeFace: Typeface = Typeface.SANS_SERIF,
    val style: Int = Typeface.NORMAL,
    val color: Int = R.color.common_ui_alvavio_neutral_black,
    val itemFont: Int = R.dimen.common_ui_text_medium,
    val priceFont: Int = R.dimen.common_ui_text_medium,
    val showWarningImage: Int? = View.GONE
) : PriceBlockItemData()
