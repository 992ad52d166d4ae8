/*
 * Holds the icon and text values shown by PaymentTypeView.
 */
package com.alvavio.mobile.android.commonui.view.payment

import androidx.annotation.DrawableRes

data class PaymentTypeData(
    @DrawableRes
    val imgRes: Int,
    val paymentType: String,
    val paymentEmail: String,
)
