/*
 * Holds at most one NavigationLinkView, created and added to the parent on the first bind that has
 * non-blank text and show set to true. Later binds reuse that view, hiding it for blank text or
 * show false and re-showing it otherwise.
 */
package com.alvavio.mobile.android.commonui.view.flightblock2

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.alvavio.mobile.android.commonui.R
import com.alvavio.mobile.android.commonui.view.links.NavigationLinkView

class FlightDetailLinkViewHolder2 {
    private var navigationLink: NavigationLinkView? = null
    private var added = false

    internal fun bindData(
        linkValue: String,
        identifier: String,
        show: Boolean,
        parent: ViewGroup,
        navigationLinkClickListener: ((String, String) -> Unit)?
    ) {
        // isBlank also treats whitespace-only text such as " " as blank, and the link is hidden
        // then.
        if (linkValue.isBlank() || !show) {
            if (added) {
                navigationLink?.isVisible = false
            }
        } else {
            // This else branch also runs on the first shown bind, because added is still false at
            // that point.
            if (added && navigationLink != null) {
                navigationLink?.isVisible = true
            } else {
                navigationLink = createNavigationLinkView(parent)
            }

            navigationLink?.text = linkValue
            // The click listener is replaced on every bind, so a click reports the linkValue and
            // identifier of the latest bind.
            navigationLink?.setOnClickListener {
                navigationLinkClickListener?.invoke(linkValue, identifier)
            }

            // If creation returned null, added stays false, so the next shown bind tries to create
            // the view again.
            if (!added) {
                navigationLink?.let {
                    parent.addView(it)
                    added = true
                }
            }
        }
    }

    private fun createNavigationLinkView(parent: ViewGroup): NavigationLinkView? {
        val context = parent.context

        // A null context yields null, which leaves this bind without any visible effect.
        return context?.let {
            NavigationLinkView(context).apply {
                // The layout params are LinearLayout params with wrap-content size and a
                // common_ui_spacing_sm margin above and below.
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin =
                        context.resources.getDimensionPixelSize(R.dimen.common_ui_spacing_sm)

                    bottomMargin =
                        context.resources.getDimensionPixelSize(R.dimen.common_ui_spacing_sm)
                }
            }
        }
    }
}
