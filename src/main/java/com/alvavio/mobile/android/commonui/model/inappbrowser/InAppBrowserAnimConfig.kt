package com.alvavio.mobile.android.commonui.model.inappbrowser

import androidx.annotation.AnimRes
import com.alvavio.mobile.android.commonui.R

/**
 * The animation configuration of the opening and closing of the Browser
 * See [InAppBrowserConfig].
 */
data class InAppBrowserAnimConfig(
    @AnimRes val startAnimEnterResId: Int = R.anim.common_ui_fragment_slide_in_right,
    @AnimRes val startAnimExitResId: Int = R.anim.common_ui_fragment_slide_out_left,
    @AnimRes val exitAnimEnterResId: Int = R.anim.common_ui_fragment_slide_in_left,
    @AnimRes val exitAnimExitResId: Int = R.anim.common_ui_fragment_slide_out_right
)
