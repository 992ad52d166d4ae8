/*
 * Turns taps on links inside a TextView into actions. When the finger lifts, getUrl finds the
 * URLSpan under the touch point and onTouchEvent chooses what to do with it: "tel:" links open a
 * dialer, "mailto" links open a send intent, and other links open an in-app browser tab if some
 * app can view them. Any event this class does not handle falls back to LinkMovementMethod. The
 * context passed in must be an Activity for links to be handled here.
 */
package com.alvavio.mobile.android.commonui.inappbrowser

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Layout
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.alvavio.mobile.android.commonui.R
import com.alvavio.mobile.android.commonui.model.inappbrowser.InAppBrowserConfig

open class InAppBrowserLinkMovementMethod(private val context: Context) : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {

        val action = event.action

        if (action == MotionEvent.ACTION_UP) {

            // Without an Activity, the tap goes to the superclass unchanged.
            val activity = context as? Activity ?: return super.onTouchEvent(widget, buffer, event)

            getUrl(widget, buffer, event)?.let { urlSpan ->

                when {
                    // Both checks match a substring anywhere in the URL, and the "tel:" check runs
                    // first.
                    urlSpan.url.contains("tel:") -> {
                        val uri = Uri.parse(urlSpan.url)
                        val intent = Intent(Intent.ACTION_DIAL, uri)
                        ContextCompat.startActivity(context, intent, null)
                    }

                    urlSpan.url.contains("mailto") -> {
                        val uri = Uri.parse(urlSpan.url).toString()
                        val dest = uri.substring(uri.indexOf(":") + 1, uri.length).trim()
                        val intent = Intent(Intent.ACTION_SEND)
                        intent.type = "plain/text"
                        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(dest))
                        ContextCompat.startActivity(context, intent, null)
                    }

                    else -> {
                        val uri = Uri.parse(urlSpan.url)
                        // When no installed app resolves a view intent for this URL, the
                        // superclass handles the tap instead.
                        Intent(Intent.ACTION_VIEW, uri).resolveActivity(activity.packageManager)
                            ?: return super.onTouchEvent(widget, buffer, event)

                        val config = InAppBrowserConfig(urlSpan.url, toolbarColor = ContextCompat.getColor(activity, R.color.common_ui_alvavio_main_color))

                        InAppBrowserController.getCustomTabInAppController()
                            .openInAppBrowser(activity, config, BrowserFallback())
                    }
                }
                // Consumes the event so the superclass does not act on the same link again.
                return true
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }

    /**
     * Returns the first URLSpan covering the character under the touch point, or null when there
     * is none.
     */
    protected fun getUrl(widget: TextView, buffer: Spannable, event: MotionEvent): URLSpan? {

        var x = event.x.toInt()
        var y = event.y.toInt()

        // Converts view coordinates to layout coordinates. For example, x 120 with 20 left padding
        // and scrollX 0 gives 100.
        x -= widget.totalPaddingLeft
        y -= widget.totalPaddingTop

        x += widget.scrollX
        y += widget.scrollY

        val layout: Layout = widget.layout
        val line = layout.getLineForVertical(y)

        val off = layout.getOffsetForHorizontal(line, x.toFloat())

        val link = buffer.getSpans(off, off, URLSpan::class.java)

        return link.getOrNull(0)
    }
}
