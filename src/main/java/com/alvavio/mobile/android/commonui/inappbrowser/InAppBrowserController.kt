/*
 * Instances come only from getCustomTabInAppController, a new one per call, and they hold no
 * state. openInAppBrowser takes every style setting from the config.
 */
package com.alvavio.mobile.android.commonui.inappbrowser

import android.app.Activity
import android.net.Uri

import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

import com.alvavio.mobile.android.commonui.model.inappbrowser.InAppBrowserConfig

/**
 * Opens a link in a Custom Tab styled from [InAppBrowserConfig]; when no browser on the device
 * offers Custom Tabs, the [BrowserFallback] opens it instead.
 */
class InAppBrowserController private constructor() {

    fun openInAppBrowser(activity: Activity, config: InAppBrowserConfig, fallback: BrowserFallback) {
        val uri = Uri.parse(config.urlLink)
        // A null package name means no installed browser offers Custom Tabs, so the fallback opens
        // the link and no styling is built.
        if (CustomTabsClient.getPackageName(activity, null) == null) {
            fallback.openUri(activity, uri)
            return
        }
        val builder = CustomTabsIntent.Builder().setShowTitle(config.showTitle)
        // A null toolbar color leaves the browser's own color.
        @Suppress("DEPRECATION")
        config.toolbarColor?.let { builder.setToolbarColor(it) }
        // The builder needs the close icon as a bitmap; a null drawable leaves the default icon.
        ContextCompat.getDrawable(activity, config.closeButtonBitmapIcon)?.let {
            builder.setCloseButtonIcon(it.toBitmap())
        }
        with(config.animConfig) {
            builder.setStartAnimations(activity, startAnimEnterResId, startAnimExitResId)
            builder.setExitAnimations(activity, exitAnimEnterResId, exitAnimExitResId)
        }
        builder.build().launchUrl(activity, uri)
    }

    companion object {
        @JvmStatic
        fun getCustomTabInAppController(): InAppBrowserController = InAppBrowserController()
    }
}
