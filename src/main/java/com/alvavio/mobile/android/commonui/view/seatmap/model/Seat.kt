/*
 * Immutable value holder for one seat-map seat: its number, program, features, fee, miles and
 * price display strings, and exit, recline and upgrade flags.
 */
package com.alvavio.mobile.android.commonui.view.seatmap.model

/**
 * As a data class it compares by all fields; only the last two parameters have defaults, so
 * callers may omit them.
 */
data class Seat(
        val number: String,
        val seatValue: String,
    val program: String,
        val isEPlus: Boolean,
        val exit: Boolean,
        val displaySeatFeature: String,
        val seatFeatureList: List<String>,
        val displayFee: String,
        val displayMiles: String,
        val price: Double,
        val limitedRecline: Boolean,
        val currency: String,
        val seatProgramCode: String,
        val seatFeature: String,
        val hasUpgrade: Boolean = false,
        val pcuOfferOptionId: String = ""
)
