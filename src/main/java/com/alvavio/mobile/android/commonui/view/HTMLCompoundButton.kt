package com.alvavio.mobile.android.commonui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton

import com.alvavio.mobile.android.commonui.inappbrowser.InAppBrowserLinkMovementMethod

/**
 * Compound button that uses [InAppBrowserLinkMovementMethod] as its link
 * movement method, so links in its text are handled by the in-app browser.
 */
class HTMLCompoundButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CompoundButton(context, attrs, defStyleAttr) {

    /**
     * Set in init so every overload, including inflation from XML, gets this movement method and
     * links open in the in-app browser.
     */
    init {
        movementMethod = InAppBrowserLinkMovementMethod(context)
    }
}
