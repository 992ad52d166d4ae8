package com.alvavio.mobile.android.commonui.view.premierAccess.dataModels

/**
 * The premier-access offer: its flight segments, the fee for the whole trip (0 when there is no
 * bundle offer) and the benefit lines.
 */
data class PremierAccessPrimaryData(
    val segments: List<PremierAccessSegment>,
    val paForCurrentTrip: Int,
    val benefits: List<PremierAccessKV>
)
