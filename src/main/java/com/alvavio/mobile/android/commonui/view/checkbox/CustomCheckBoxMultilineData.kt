package com.alvavio.mobile.android.commonui.view.checkbox

/**
 * Data class for a [CustomCheckBoxMultiline] element.
 */
data class CustomCheckBoxMultilineData(
  val checkBoxText: List<String>?,
  val navigationLinkText: String?, // If this link should not be shown the field is null
  val headlineCheckBoxData: HeadlineCheckBoxData?
)
