/*
 * Lists three customer kinds, each declared with a string code.
 */
package com.alvavio.mobile.android.commonui.view.premierAccess.dataModels

enum class PACustomerType(value: String) {
    Regular("0"),
    AlreadyPurchased("1"),
    AlreadyPremier("2")
}
