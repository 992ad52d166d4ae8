/*
 * Immutable value for an airport: its code, display name and city.
 */
package com.alvavio.mobile.android.commonui.view.seatmap.model

data class Airport(val code: String,
                   val name: String,
                   val city: String)
