/*
 * Holds the string constants HtmlTextView uses for text and content descriptions.
 */
@file:JvmName("HtmlTextViewKt")

package com.alvavio.mobile.android.commonui.view.htmltextview

internal const val EMPTY_STRING = ""

internal const val LINE_BREAK = "\n\n"
