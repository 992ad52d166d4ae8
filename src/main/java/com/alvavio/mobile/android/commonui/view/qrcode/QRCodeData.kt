/*
 * Holds the four texts that QRCode.bindData copies into its views.
 */
package com.alvavio.mobile.android.commonui.view.qrcode

data class QRCodeData(
    val payQrTitle: String = "",
    val payQrBody: String = "",
    val payQrAlertText: String = "",
    val payQrButton: String = ""
)
