/*
 * Holds title, body and link text for one alert entry, each defaulting to empty.
 */
package com.alvavio.mobile.android.commonui.view.alerts

data class AlertCell(
    val title: String = "",
    val body: String = "",
    val link: String = "",

)
