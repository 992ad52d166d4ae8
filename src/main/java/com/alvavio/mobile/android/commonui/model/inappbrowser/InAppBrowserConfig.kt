package com.alvavio.mobile.android.commonui.model.inappbrowser

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.alvavio.mobile.android.commonui.R

/**
 * The configurations of the In-app browser
 *
 * @param urlLink The URL web page to open
 * @param showTitle Either show the title of the web page
 * @param toolbarColor Set the background color of the Toolbar.
 * @param closeButtonBitmapIcon the Drawable back button navigation icon displayed on the toolbar
 * @param animConfig animation configuration of the opening and closing of the browser.
 * See [InAppBrowserAnimConfig]
 */
data class InAppBrowserConfig(
    val urlLink: String,
    val showTitle: Boolean = false,
    @ColorInt val toolbarColor: Int? = null,
    @DrawableRes val closeButtonBitmapIcon: Int = R.drawable.common_ui_ic_arrow_back,
    val animConfig: InAppBrowserAnimConfig = InAppBrowserAnimConfig()
)
