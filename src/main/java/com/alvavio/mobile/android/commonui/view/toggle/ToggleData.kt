/*
 * Holds everything Toggle displays, plus its checked, divider, truncation and badge flags, as one
 * immutable value.
 */
package com.alvavio.mobile.android.commonui.view.toggle

data class ToggleData(
    val titleString: String?,
    val descriptionString: String = "",
    val checked: Boolean = false,
    val showDivider: Boolean = true,
    val truncateTitle: Boolean = false,
    val truncateDescription: Boolean = false,
    val titleContentDescription: String = "",
    val descriptionContentDescription: String = "",
    val showBadge: Boolean = false
)
