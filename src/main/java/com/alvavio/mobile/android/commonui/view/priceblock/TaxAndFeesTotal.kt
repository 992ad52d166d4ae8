/*
 * Single-label row: the label becomes a one-element item list beside the price.
 */
package com.alvavio.mobile.android.commonui.view.priceblock

data class TaxAndFeesTotal(
    val price: String,
    val taxAndFeeText: String = "Taxes and fees total"
) : PriceBlockItemData()
