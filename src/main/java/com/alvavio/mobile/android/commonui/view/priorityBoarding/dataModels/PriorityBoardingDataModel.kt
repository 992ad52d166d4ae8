/*
 * Bundles the boarding response with purchase, cancel and terms callbacks; the check-in flag
 * defaults to false and the checkbox action may be null.
 */
package com.alvavio.mobile.android.commonui.view.priorityBoarding.dataModels

data class PriorityBoardingDataModel(
        val response: PriorityBoardingPrimaryResponse,
        val purchaseContinue: (List<PriorityBoardingSegment>) -> Unit,
        val cancel: () -> Unit,
        val termsAndCondition: () -> Unit,
        val isFromCheckin:Boolean = false,
        val checkBoxSelectionAction: PriorityBoardingCheckBoxAction? = null
)
