/*
 * One text row: its label, a bold flag that stays mutable, and an optional colour value.
 */
package com.alvavio.mobile.android.commonui.view.radiobutton

data class RadioButtonItemData(
    val itemName: String,
    var isTextBold: Boolean = false,
    val textColor: Int? = null
)
