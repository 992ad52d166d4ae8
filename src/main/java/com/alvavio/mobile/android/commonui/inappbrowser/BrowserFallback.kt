package com.alvavio.mobile.android.commonui.inappbrowser

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * Opens a link in whatever app views it (an external browser) when Custom Tabs are unavailable.
 */
class BrowserFallback {
    fun openUri(activity: Activity, uri: Uri) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
}
