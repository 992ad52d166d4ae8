/*
 * Derives spoken text from ToggleData: the on or off word for the checked state, and a full
 * comma-joined description.
 */
@file:JvmName("ToggleDataKt")

package com.alvavio.mobile.android.commonui.view.toggle

internal fun ToggleData.contentDescriptionForState(
    onStateString: String,
    offStateString: String
) =
    if (checked)
        onStateString
    else
        offStateString

/**
 * A non-empty content description overrides the displayed text, and blank parts are dropped. For
 * example, title "Alerts", empty descriptions and checked=true with the word "On" give "Alerts,
 * On".
 */
internal fun ToggleData.getContentDescription(
    onStateString: String,
    offStateString: String
) = listOf(
    if (titleContentDescription.isEmpty()) titleString ?: "" else titleContentDescription,
    if (descriptionContentDescription.isEmpty()) descriptionString else descriptionContentDescription,
    contentDescriptionForState(onStateString, offStateString)
).filter { it.isNotBlank() }.joinToString(", ")
