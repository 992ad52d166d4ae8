package com.alvavio.mobile.android.commonui.view.priorityBoarding.dataModels

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelable customer record; Parcelize generates the parcel code, and the fee and both flags take
 * defaults when omitted.
 */
@Parcelize
data class PriorityBoardingCustomer(
        val custId: String,
        val tagId: String,
        val custName: String,
        val fee: Double = 0.0,
        val alreadyPurchased: Boolean = false,
        val selected: Boolean = false,
        val message: String,
        val formattedFee: String
) : Parcelable
