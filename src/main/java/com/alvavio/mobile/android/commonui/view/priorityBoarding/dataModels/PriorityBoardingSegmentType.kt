/*
 * Names four segment status kinds, each built with a numeric string code.
 */
package com.alvavio.mobile.android.commonui.view.priorityBoarding.dataModels

enum class PriorityBoardingSegmentType(value: String) {
    Regular("0"),
    AlreadyPurchased("1"),
    InEligible("2"),
    Included("3")
}
