/*
 * Holds display data for a multiline radio button: description rows, optional navigation and QR
 * button texts, selection state, visibility flags and a leading drawable.
 */
package com.alvavio.mobile.android.commonui.view.radiobutton

import android.graphics.drawable.Drawable

data class MultilineRadioButtonData(
    val radioItemDescriptions: List<RadioButtonItemData>,
    val navigationText: String? = null,
    val isSelected: Boolean = false,
    val qrButtonText: String? = null,
    val radioButtonVisibility: Boolean = true,
    val showChevronIcon: Boolean = false,
    val radioButtonFrontIV: Drawable? = null
)
