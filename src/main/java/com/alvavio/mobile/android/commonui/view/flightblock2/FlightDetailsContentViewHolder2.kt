/*
 * Fills an AccordionView's detail group with an optional description row and navigation links
 * taken from a trip, and binds them again whenever the accordion reports a state change. Row and
 * link holders are kept in two lists and reused by position across binds. Views are added to
 * detailGroup only when a list grows, and they are hidden, never removed, when it shrinks. Every
 * row and link is shown only while accordionView.isExpanded is true, and the accordion itself is
 * hidden when the trip has no details content.
 */
package com.alvavio.mobile.android.commonui.view.flightblock2

import android.view.ViewGroup
import androidx.core.view.isVisible
import com.alvavio.mobile.android.commonui.view.accordion.AccordionView
import com.alvavio.mobile.android.commonui.view.flightblock.Trip

class FlightDetailsContentViewHolder2(internal val accordionView: AccordionView) {

    /**
     * Both lists are indexed by position in the data passed to the bind methods; they grow but
     * never shrink.
     */
    private val itemList = mutableListOf<FlightDetailItemViewHolder2>()
    private val linkList = mutableListOf<FlightDetailLinkViewHolder2>()

    fun bindData(
        trip: Trip,
        stateChangeListener: ((Trip, Boolean) -> Unit)?,
        navigationLinkClickListener: ((String, String) -> Unit)?
    ) {
        trip.flightDetailsContent?.let { flightDetailsContent ->
            accordionView.isExpanded = trip.isExpandable
            accordionView.isVisible = true

            flightDetailsContent.flightDetailContentTitle.let {
                // An empty title leaves the accordion visible but binds no rows, and it keeps any
                // listener set by an earlier bind.
                if (it.isNotEmpty()) {
                    val flightDetailContentDataList = buildFlightDetailsContentDataList(trip)
                    val linkDataList =
                        buildLinkDataList(trip, flightDetailsContent.navigateLinkItemsList)

                    // The listener uses accordionView.isExpanded as the show flag and forwards its
                    // own isExpanded argument to stateChangeListener.
                    accordionView.onPostStateChangeListener = { _, isExpanded ->
                        bindDataToListFlightDetails(
                            flightDetailContentDataList,
                            accordionView.detailGroup,
                            accordionView.isExpanded
                        )

                        bindDataToListNavigationLink(
                            linkDataList,
                            accordionView.detailGroup,
                            accordionView.isExpanded,
                            navigationLinkClickListener
                        )
                        stateChangeListener?.invoke(trip, isExpanded)
                    }

                    accordionView.setData(it)

                    // When collapsed, holders are still created and stored here, but no views are
                    // added yet. For example, one description on a collapsed accordion adds a
                    // holder to itemList with no row; after expansion, the listener's bind at
                    // index 0 inflates and attaches the row.
                    accordionView.detailGroup.let { detailGroup ->
                        bindDataToListFlightDetails(
                            flightDetailContentDataList,
                            detailGroup,
                            accordionView.isExpanded
                        )
                        bindDataToListNavigationLink(
                            linkDataList,
                            detailGroup,
                            accordionView.isExpanded,
                            navigationLinkClickListener
                        )
                    }
                }
            }
        } ?: apply {
            // This runs only when flightDetailsContent is null, because the inner let always
            // returns Unit. Existing holders and views are kept and are hidden only through the
            // accordion.
            accordionView.isVisible = false
        }
    }

    private fun buildFlightDetailsContentDataList(
        trip: Trip
    ): List<Pair<String, String?>> {
        val flightDetailContentDataList = mutableListOf<Pair<String, String?>>()
        // A null or empty description yields an empty list, so this list holds at most one row,
        // and its second text is null.
        trip.flightDetailsContent?.let { flightDetailsContent ->
            flightDetailsContent.flightDetailContentDescription?.let { content ->
                if (content.isNotEmpty()) {
                    flightDetailContentDataList.add(Pair(content, null))
                }
            }
        }
        return flightDetailContentDataList.toList()
    }

    /**
     * Each link text is paired with the trip's identifier; a null list gives no links.
     */
    private fun buildLinkDataList(
        trip: Trip,
        navigateLinkItemsList: List<String>?
    ) = navigateLinkItemsList?.map { item ->
        Pair(item, trip.identifier)
    } ?: emptyList()

    internal fun bindDataToListFlightDetails(
        flightDetails: List<Pair<String, String?>>,
        parentView: ViewGroup,
        show: Boolean
    ) {
        // For example, with three stored holders and two items, indices 0 and 1 are rebound and
        // index 2 is hidden below.
        flightDetails.forEachIndexed { index, data ->
            if (index >= itemList.size) {
                addPairTextView(data, parentView, show)
            } else {
                itemList[index].bindData(data, show, parentView)
            }
        }
        // Hide holders left over from a previously longer list
        if (itemList.size > flightDetails.size) {
            (flightDetails.size..itemList.lastIndex).forEach {
                // Passing null hides the row whatever the show flag is.
                itemList[it].bindData(null, show, parentView)
            }
        }
    }

    internal fun bindDataToListNavigationLink(
        linkDataList: List<Pair<String?, String?>>,
        parentView: ViewGroup,
        show: Boolean,
        navigationLinkClickListener: ((String, String) -> Unit)?
    ) {
        linkDataList.forEachIndexed { index, data ->
            val linkValue = data.first.orEmpty()
            val identifier = data.second.orEmpty()

            if (index >= linkList.size) {
                addNavigationLinkItem(
                    linkValue,
                    identifier,
                    show,
                    parentView,
                    navigationLinkClickListener
                )
            } else {
                linkList[index].bindData(
                    linkValue,
                    identifier,
                    show,
                    parentView,
                    navigationLinkClickListener
                )
            }
        }

        // Hide holders left over from a previously longer list
        if (linkList.size > linkDataList.size) {
            (linkDataList.size..linkList.lastIndex).forEach {
                // An empty link value hides the holder whatever the show flag is.
                linkList[it].bindData(
                    "",
                    "",
                    show,
                    parentView,
                    navigationLinkClickListener
                )
            }
        }
    }

    private fun addPairTextView(
        pair: Pair<String, String?>,
        parentView: ViewGroup,
        show: Boolean
    ) {
        val viewHolder = FlightDetailItemViewHolder2()
        viewHolder.bindData(pair, show, parentView)
        // The holder is stored even if its bind created no view, which keeps list positions
        // aligned with the data.
        itemList.add(viewHolder)
    }

    private fun addNavigationLinkItem(
        linkValue: String,
        identifier: String,
        show: Boolean,
        viewGroup: ViewGroup,
        navigationLinkClickListener: ((String, String) -> Unit)?
    ) {
        val viewHolder = FlightDetailLinkViewHolder2()
        viewHolder.bindData(
            linkValue,
            identifier,
            show,
            viewGroup,
            navigationLinkClickListener
        )
        // As with rows, the link holder is stored even when hidden, so a later shown bind at this
        // index can create its view.
        linkList.add(viewHolder)
    }
}
