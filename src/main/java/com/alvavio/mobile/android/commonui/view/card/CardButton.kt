/*
 * Holds the data for one card button; equality compares all four fields.
 */
package com.alvavio.mobile.android.commonui.view.card

data class CardButton(val buttonId: Int, val buttonText: String, val requestData: String, val actionType: String)
