/*
 * Holds the display values for one saved payment card.
 */
package com.alvavio.mobile.android.commonui.view.payment

import androidx.annotation.DrawableRes

/**
 * Only isPrimary and cardDefaultText are var, so they can change after construction, and imgRes
 * must be a drawable resource id.
 */
data class PaymentCreditCardData(
    @DrawableRes val imgRes: Int,
    val shouldShowBadge: Boolean,
    val cardType: String,
    val mileagePlusPromoText: String?,
    val cardNickname: String?,
    val cardNumber: String?,
    val cardExpirationDate: String?,
    val message: String?,
    val selectAnotherCardDefaultText: String?,
    var isPrimary: Boolean,
    var cardDefaultText: String?
)
