/*
 * Seat-map legend holding its text, two seat-feature flags and a callback that takes a String.
 */
package com.alvavio.mobile.android.commonui.view.seatmap.model

data class Legend(val text: String,
                  val hasFlatBedSeat: Boolean,
                  val hasDirectAisleAccessSeat: Boolean,
                  val legendIconsClickListener: (String) -> Unit)
