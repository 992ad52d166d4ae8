/*
 * Carries the values WheelChair.setData binds; bodyData is Spanned, so styled text reaches the
 * body view.
 */
package com.alvavio.mobile.android.commonui.view.wheelchair

import android.text.Spanned

data class WheelChairData(
  var header1: String,

  var contactNumberLabel: String,
  var contactNumberPhone: String,

  var linkElementHeader: String,
  var linkElementData: String,

  var header2: String,
  var bodyData: Spanned

)
