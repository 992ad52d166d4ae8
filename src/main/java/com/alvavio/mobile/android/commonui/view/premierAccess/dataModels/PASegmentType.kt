/*
 * Lists four segment states, each declared with a string code.
 */
package com.alvavio.mobile.android.commonui.view.premierAccess.dataModels

enum class PASegmentType(value: String) {
    Regular("0"),
    SoldOut("1"),
    NotOffered("2"),
    AlreadyPurchased("3")
}
