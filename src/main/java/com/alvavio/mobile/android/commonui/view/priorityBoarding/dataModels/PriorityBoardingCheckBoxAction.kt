/*
 * Wraps the checkbox callback so it travels as a data value.
 */
package com.alvavio.mobile.android.commonui.view.priorityBoarding.dataModels

data class PriorityBoardingCheckBoxAction(
        val handleCheckBox: (PriorityBoardingSegment, Boolean) -> Unit
)
