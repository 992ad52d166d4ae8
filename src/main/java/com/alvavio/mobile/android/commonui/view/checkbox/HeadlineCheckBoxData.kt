package com.alvavio.mobile.android.commonui.view.checkbox

import androidx.annotation.DrawableRes

/**
 * Data class for headline, trailingIcon and an optional description text.
 */
data class HeadlineCheckBoxData(
  val headlineText: String,
  @DrawableRes val headlineTrailingIcon: Int,
  val descriptionText: String?
)
