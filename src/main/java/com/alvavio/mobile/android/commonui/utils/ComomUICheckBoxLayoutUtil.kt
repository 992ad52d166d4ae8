/*
 * Greys out an ineligible checkbox and gives a view new layout params with resource-based margins.
 */
package com.alvavio.mobile.android.commonui.utils

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.alvavio.mobile.android.commonui.view.checkbox.CommonUICheckBox

fun disableCheckoxIfNotEligible(view: CommonUICheckBox, ineligibleStr: String) {
    (view).apply {
        alpha = .5f
        enableCheckbox = false
        helperText = ineligibleStr
        descriptionText = ""
    }
}

/**
 * The margins are dimension resource ids, not pixels. The view's earlier params and constraints
 * are replaced by new MATCH_PARENT by WRAP_CONTENT params.
 */
fun setCustomMargins(
    view: View,
    marginStart: Int,
    marginEnd: Int,
    marginTop: Int,
    marginBottom: Int
) {
    val params =
        ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
    params.leftMargin = view.resources.getDimensionPixelSize(marginStart)
    params.rightMargin = view.resources.getDimensionPixelSize(marginEnd)
    params.topMargin = view.resources.getDimensionPixelSize(marginTop)
    params.bottomMargin = view.resources.getDimensionPixelSize(marginBottom)
    view.layoutParams = params
}
