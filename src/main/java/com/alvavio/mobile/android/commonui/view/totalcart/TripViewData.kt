/*
 * Carries the two preformatted strings that TripView.bindData writes into its text views.
 */
package com.alvavio.mobile.android.commonui.view.totalcart

data class TripViewData(
    val originDestination: String,
    val timeDateAndStop: String
)
