/*
 * Bundles the text, display flags and an optional dismiss callback for one alert as an immutable
 * value, so variants can be made with copy. The nullable fields still default to empty strings
 * rather than null, and messageList holds AlertCell entries.
 */
package com.alvavio.mobile.android.commonui.view.alerts

/**
 * Every property has a default, so callers name only the fields they set.
 */
data class AlertData(
    val alertType: String? = "",
    val title: String? = "",
    val subTitle: String = "",
    val messsage: CharSequence = "",
    val link: String? = "",
    val headline: Boolean = true,
    val singleLine: Boolean = false,
    val checkMark: Boolean = false,
    val enableExpand: Boolean = true,
    val restrctionView: Boolean = false,
    val imageViewDropDown: Boolean = true,
    val linkTextFromHtml: Boolean = true,
    val granted_text: CharSequence = "",
    val granted_title: String = "",
    val forbiden_text: CharSequence = "",
    val forbiden_title: String = "",
    val textnote: CharSequence = "",
    val isHTML: Boolean = false,
    val expanded: Boolean = false,
    val showTitle: Boolean = false,
    val uniqueIdentification: Any? = null,
    val messageList: List<AlertCell> = emptyList(),
    val enableExternalLinkIcon: Boolean = false,
    val dismissAction: (() -> Unit)? = null
)
