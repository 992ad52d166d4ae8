/*
 * Binds nullable strings to a TextView with a placeholder or by hiding the view, and offers
 * plain-function forms of two binders for callers that do not use the extension syntax.
 */
package com.alvavio.mobile.android.commonui.utils

import android.view.View
import android.widget.TextView

/**
 * Null and empty text both show the placeholder, which defaults to "---".
 */
fun TextView.bindOrOtherTextWhenEmpty(text: String?, otherText: String = "---") {
    setText(if(text.isNullOrEmpty()) otherText else text) }

/**
 * The view is hidden for empty text as well as null, and its text is cleared first.
 */
fun TextView.bindOrHideWhenNull(text: String?) {
    setText(text.orEmpty())
    setVisibility(if(text.isNullOrEmpty()) View.GONE else View.VISIBLE)
}

fun TextView.bindOrhideWhenTextOnlyNull(textValue : String?, otherText: String = "---") {
    // Only null hides the view, and then the current text is left unchanged; an empty string shows
    // otherText, so "" becomes "---".
    this.visibility = if(textValue == null) View.GONE else View.VISIBLE
    if(textValue != null) {
        this.setText(if(textValue.isNullOrEmpty()) otherText else textValue)
        this.visibility = View.VISIBLE
    }
}

/**
 * Plain-function forms of the two binders above, as some controls call them.
 */
@JvmName("bindOrHideWhenNullOf")
fun bindOrHideWhenNull(view: TextView, text: String?) = view.bindOrHideWhenNull(text)

@JvmName("bindOrhideWhenTextOnlyNullOf")
fun bindOrhideWhenTextOnlyNull(view: TextView, textValue: String?, otherText: String = "---") =
    view.bindOrhideWhenTextOnlyNull(textValue, otherText)
