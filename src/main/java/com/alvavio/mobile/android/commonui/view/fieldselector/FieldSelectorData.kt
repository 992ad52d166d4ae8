/*
 * Holds the field selector's hint, enabled flag, helper text and start icon.
 */
package com.alvavio.mobile.android.commonui.view.fieldselector

import android.graphics.drawable.Drawable

data class FieldSelectorData(
    var hintString: String?,
    val enabled: Boolean,
    var textHelperText: String?,
    val startImage: Drawable?
)
