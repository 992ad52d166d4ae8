/*
 * Immutable holder for one seat preference group and its optional detail options.
 */
package com.alvavio.mobile.android.commonui.view.seatpreferences.model

data class SeatPreference(
    val title: String? = null,
    val subTitle: String? = null,
    val optionType: String? = null,
    val preferenceType: String? = null,
    val details: List<SeatPreferenceDetails>? =null){
}
