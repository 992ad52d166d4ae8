/*
 * Carries one IconLabelView update: icon type string, message text, a tag value and an HTML flag.
 */
package com.alvavio.mobile.android.commonui.view.iconlabelView

data class IconLabelViewData(val iconType: String? = "",
                             val messsage: CharSequence = "",
                             val uniqueIdentification: Any? = null,
                             val isHTML : Boolean = false )
