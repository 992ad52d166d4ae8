/*
 * Immutable set of strings for a premium seat upgrade page, covering title, headers, fee,
 * description, button labels and traveler names.
 */
package com.alvavio.mobile.android.commonui.view.seatmap.model

data class UpgradeSeatData(
    val premiumSeatProductPageTitle: String,
    val premiumSeatHeader: String,
    val premiumSeatUpgradeFee: String,
    val premiumSeatTravelersHeader: String,
    val premiumSeatUpgradeDescription: String,
    val premiumSeatContinueButtonText: String,
    val premiumSeatCancelButtonText: String,
    val premiumSeatTravelerNames: String
)
