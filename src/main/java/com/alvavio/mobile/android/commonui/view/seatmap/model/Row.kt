/*
 * Seat-map row: a mutable seat list, its number as text, and wing and left/right exit flags.
 */
package com.alvavio.mobile.android.commonui.view.seatmap.model

data class Row(val seats: MutableList<Seat>,
               val number: String,
               val wing: Boolean,
               val LeftExit: Boolean,
               val RightExit: Boolean)
