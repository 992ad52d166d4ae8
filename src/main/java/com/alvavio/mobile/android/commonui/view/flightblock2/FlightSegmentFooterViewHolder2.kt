package com.alvavio.mobile.android.commonui.view.flightblock2

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

/**
 * FlightSegmentFooterViewHolder2
 *
 * ViewHolder class responsible for managing the footer view within a flight segment.
 *
 * @property footerViewGroup: container view group for the footer
 *
 */
class FlightSegmentFooterViewHolder2(private val footerViewGroup: FrameLayout) {
    /**
     * 0 means no footer is attached. bindView compares against it to decide whether to add,
     * replace, remove or just rebind.
     */
    private var footerViewId: Int = 0
    private var footerView: View? = null

    /**
     * Binds the footer view data to the specified view ID.
     * Handles adding, removing, or updating the footer view based on the current state.
     *
     * @param viewId ID of the view resource to be bound to the footer.
     * @param viewBinder: Optional lambda to bind data to the footer view.
     * @param tripIdentifier: Unique identifier for the trip, passed to the viewBinder.
     */
    internal fun bindView(
        viewId: Int, viewBinder: ((View, String) -> Unit)?, tripIdentifier: String
    ) {
        // With no footer and viewId 0, nothing changes, not even visibility.
        if (footerViewId == 0) {
            if (viewId != 0) {
                addFooter(viewId, viewBinder, tripIdentifier)
                footerViewGroup.visibility = View.VISIBLE
            }
        } else if (viewId == 0) {
            removeFooter()
            footerViewGroup.visibility = View.GONE
        } else if (footerViewId != viewId) {
            removeFooter()
            addFooter(viewId, viewBinder, tripIdentifier)
            footerViewGroup.visibility = View.VISIBLE
        } else {
            footerView?.let { viewBinder?.invoke(it, tripIdentifier) }
        }
    }

    private fun addFooter(
        viewId: Int, viewBinder: ((View, String) -> Unit)?, identifier: String
    ) {
        // Inflating without attaching lets viewBinder fill the view before addView puts it in the
        // container.
        LayoutInflater.from(footerViewGroup.context).inflate(viewId, footerViewGroup, false)
            ?.let { footerView ->
                this.footerView = footerView
                footerViewId = viewId
                viewBinder?.invoke(footerView, identifier)
                footerViewGroup.addView(footerView)
            }
    }

    private fun removeFooter() {
        // This clears every child of the container, not only the footer view.
        footerViewGroup.removeAllViews()
        footerView = null
        footerViewId = 0
    }
}
