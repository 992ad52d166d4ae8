/*
 * Holds the image, header text, body text, buttons and accessibility text shown by one card.
 */
package com.alvavio.mobile.android.commonui.view.card

data class CardData(
    val cardImageUrl: String,
    val cardHeader: String,
    val cardBody: String,
    val cardButtons: List<CardButton>,
    val cardImageAccessibility: String,
)
