/*
 * Keeps at most one inflated footer layout inside a FrameLayout and tracks its layout id, so
 * repeated binds with the same id reuse the view. bindView picks between inflating, removing,
 * replacing or rebinding, and sets the container's visibility to match.
 */
package com.alvavio.mobile.android.commonui.view.alerts

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

class AlertFooterViewHolder(private val footerViewGroup: FrameLayout) {

    private var footerView: View? = null
    /**
     * Zero means no footer is attached; removeFooter resets it to zero.
     */
    private var footerViewId: Int = 0

    internal fun bindView(
        viewId: Int,
        viewBinder: (View, Any?) -> Unit,
        alertIdentifier: Any?
    ) {
        when {
            // With nothing attached, a zero viewId leaves the container and its visibility
            // untouched.
            footerViewId == 0 -> {
                if (viewId != 0) {
                    addFooter(viewId, viewBinder, alertIdentifier)
                    footerViewGroup.visibility = View.VISIBLE
                }
            }

            viewId == 0 -> {
                removeFooter()
                footerViewGroup.visibility = View.GONE
            }

            // A different layout was requested, so the old view is dropped and the new one
            // inflated.
            footerViewId != viewId -> {
                removeFooter()
                addFooter(viewId, viewBinder, alertIdentifier)
                footerViewGroup.visibility = View.VISIBLE
            }

            else -> {
                // Same layout as last time: rebind the existing view instead of inflating again.
                footerView?.let {
                    viewBinder.invoke(it, alertIdentifier)
                }
            }
        }
    }

    private fun addFooter(
        viewId: Int,
        viewBinder: ((View, Any?) -> Unit)?,
        alertIdentifier: Any?
    ) {
        // Inflating with attachToRoot false lets the binder fill the view before addView, and
        // recording the id lets later binds match it.
        LayoutInflater.from(footerViewGroup.context)
            .inflate(viewId, footerViewGroup, false)
            ?.also {
                footerView = it
                footerViewId = viewId
                viewBinder?.invoke(it, alertIdentifier)
                footerViewGroup.addView(it)
            }
    }

    private fun removeFooter() {
        footerViewGroup.removeAllViews()
        footerView = null
        footerViewId = 0
    }
}
