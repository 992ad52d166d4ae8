/*
 * Holds the texts and link flag that PromoBlock.setData renders.
 */
package com.alvavio.mobile.android.commonui.view.promoblock

data class PromoBlockData(
    val headlineText: String,
    val subHeadlineText: String,
    val priceText: String,
    var priceDetailText: String,
    var showLink: Boolean
)
