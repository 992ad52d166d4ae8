/*
 * Immutable pair of purchase button enablement and the price text.
 */
package com.alvavio.mobile.android.commonui.view.priorityBoarding.dataModels

data class CheckBoxSelectionResultData(
    val enableBtn : Boolean,
    val price : String
)
