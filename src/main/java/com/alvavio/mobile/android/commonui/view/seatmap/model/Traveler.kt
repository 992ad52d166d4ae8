/*
 * Immutable traveler record with value equality, including seat, price and a focus flag.
 */
package com.alvavio.mobile.android.commonui.view.seatmap.model

data class Traveler(
    val key: Int,
    val name: String,
    val mileagePlusStatus: String,
    val seatNumber: String,
    val seatPrice: String,
    val seatFocus: Boolean
)
