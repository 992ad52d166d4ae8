/*
 * Seat-map cabin: a mutable list of rows plus cos, configuration, an upper-deck flag and an
 * integer type.
 */
package com.alvavio.mobile.android.commonui.view.seatmap.model

data class Cabin(val rows: MutableList<Row>,
                 val cos: String,
                 val configuration: String,
                 val IsUpperDeck: Boolean,
                 val type: Int)
