/*
 * Binds a trip's flight details into an accordion as a title, a list of label/value rows, and
 * navigation links. bindData builds the row and link data once per call and binds it straight away
 * at the accordion's current expansion state. It also installs a post-state-change listener that
 * rebinds the same data whenever the accordion is toggled. Row and link holders are kept in two
 * lists that only ever grow. Holders beyond the current data size are rebound with null or empty
 * values, so later calls reuse the holders they already created.
 */
package com.alvavio.mobile.android.commonui.view.flightblock2

import android.view.View
import android.view.ViewGroup
import com.alvavio.mobile.android.commonui.view.accordion.AccordionView
import com.alvavio.mobile.android.commonui.view.flightblock.FlightDetails
import com.alvavio.mobile.android.commonui.view.flightblock.Trip

/**
 * ViewHolder with responsibility -> to bind different flight details data to the flight details view2.
 * (details, seatInfo and navigation link)
 *
 * @property accordionView: view containing all the details.
 * @property itemList: list of the flightDetails items.
 * @property linkList: list of flight details navigation links.
 *
 */
class FlightDetailsViewHolder2(
    private val accordionView: AccordionView,
) {
    /**
     * Holder at index i always binds row i; entries persist across bindData calls and are never
     * removed.
     */
    private val itemList: MutableList<FlightDetailItemViewHolder2> = mutableListOf()
    private val linkList: MutableList<FlightDetailLinkViewHolder2> = mutableListOf()

    fun bindData(
        trip: Trip,
        stateChangeListener: ((Trip, Boolean) -> Unit)?,
        navigationLinkClickListener: ((String, String) -> Unit)?
    ) {
        val tripFlightDetails: FlightDetails? = trip.flightDetails
        // Without flight details the accordion is only hidden, so existing holders keep whatever
        // they were last bound to.
        if (tripFlightDetails != null) {
            // Set before any binding, so the initial bind below reads this expansion state.
            accordionView.isExpanded = trip.isExpandable
            accordionView.visibility = View.VISIBLE

            // With an empty title the view is made visible, but neither the data nor the
            // state-change listener is refreshed.
            if (tripFlightDetails.flightDetailTitle.isNotEmpty()) {
                trip.flightDetails?.flightDetailTitle?.let { titleText ->
                    val detailsData = buildFlightDetailsDataList(trip)
                    val linksData =
                        buildLinkDataList(trip, trip.flightDetails?.navigateLinkItemsList)

                    // Captures this call's data lists. Row visibility follows
                    // accordionView.isExpanded, while the lambda's own flag is only forwarded to
                    // stateChangeListener.
                    accordionView.onPostStateChangeListener = { _, isExpanded ->
                        bindDataToListFlightDetails(
                            details = detailsData,
                            parentView = accordionView.detailGroup,
                            show = accordionView.isExpanded
                        )

                        bindDataToListNavigationLink(
                            linkDataList = linksData,
                            parentView = accordionView.detailGroup,
                            show = accordionView.isExpanded,
                            navigationLinkClickListener = navigationLinkClickListener
                        )

                        stateChangeListener?.invoke(trip, isExpanded)
                    }

                    accordionView.setData(titleText)

                    val parentView = accordionView.detailGroup
                    val isExpanded = accordionView.isExpanded

                    // The initial bind shows or hides rows immediately, without waiting for a
                    // toggle.
                    bindDataToListFlightDetails(
                        details = detailsData, parentView = parentView, show = isExpanded
                    )

                    bindDataToListNavigationLink(
                        linkDataList = linksData,
                        parentView = parentView,
                        show = isExpanded,
                        navigationLinkClickListener = navigationLinkClickListener
                    )
                }
            }
        } else {
            accordionView.visibility = View.GONE
        }
    }

    /**
     * Example: flightDetailList [("Dep","10:00"),(" ","x")] with seatInfo "12A" yields
     * [("Dep","10:00"),("12A",null)]. Blank labels are dropped and the seat appears last with a
     * null value.
     */
    private fun buildFlightDetailsDataList(trip: Trip): List<Pair<String, String?>> {
        val detailsList = mutableListOf<Pair<String, String?>>()

        trip.flightDetails?.flightDetailList?.let { list ->
            detailsList.addAll(list.filter { it.first.isNotBlank() })
        }

        if (trip.seatInfo.isNotEmpty()) {
            detailsList.add(Pair(trip.seatInfo, null))
        }

        return detailsList.toList()
    }

    private fun buildLinkDataList(
        trip: Trip, navigateLinkItemsList: List<String>?
    ): List<Pair<String, String?>> {
        // Every link string is paired with the trip identifier; a null list yields no links.
        return navigateLinkItemsList?.map { linkValue -> Pair(linkValue, trip.identifier) }
            ?: emptyList()
    }

    internal fun bindDataToListFlightDetails(
        details: List<Pair<String, String?>>, parentView: ViewGroup, show: Boolean
    ) {
        // Example: with 3 holders and 2 rows, indices 0 and 1 are rebound and index 2 is bound
        // with null. With 2 holders and 4 rows, holders for indices 2 and 3 are created.
        details.forEachIndexed { index, value ->
            if (index >= itemList.size) {
                // Each new holder is appended, so index stays equal to its position in itemList.
                addPairTextView(
                    pairItem = value, parentView = parentView, showView = show
                )
            } else {
                itemList[index].bindData(value, show, parentView)
            }
        }
        if (itemList.size > details.size) {
            // Covers only holders left over from a longer earlier list.
            for (index in details.size..itemList.lastIndex) {
                itemList[index].bindData(null, show, parentView)
            }
        }
    }

    internal fun bindDataToListNavigationLink(
        linkDataList: List<Pair<String, String?>>,
        parentView: ViewGroup,
        show: Boolean,
        navigationLinkClickListener: ((String, String) -> Unit)?
    ) {
        // Grows and reuses holders the same way as the rows above.
        linkDataList.forEachIndexed { index, pairValue ->
            if (index >= linkList.size) {
                addNavigationLinkItem(
                    linkValue = pairValue.first,
                    identifier = pairValue.second ?: "",
                    show = show,
                    viewGroup = parentView,
                    navigationLinkClickListener = navigationLinkClickListener
                )
            } else {
                linkList[index].bindData(
                    linkValue = pairValue.first,
                    identifier = pairValue.second ?: "",
                    show = show,
                    parent = parentView,
                    navigationLinkClickListener = navigationLinkClickListener
                )
            }
        }
        if (linkList.size > linkDataList.size) {
            // Stale links are rebound with empty strings rather than removed from the parent.
            for (index in linkDataList.size..linkList.lastIndex) {
                linkList[index].bindData(
                    linkValue = "",
                    identifier = "",
                    show = show,
                    parent = parentView,
                    navigationLinkClickListener = navigationLinkClickListener
                )
            }
        }
    }

    private fun addPairTextView(
        pairItem: Pair<String, String?>?, parentView: ViewGroup, showView: Boolean
    ) {
        // The holder receives its parent only through bindData, and is recorded so later calls can
        // reuse it.
        FlightDetailItemViewHolder2().also {
            it.bindData(pairItem, showView, parentView)
            itemList.add(it)
        }
    }

    private fun addNavigationLinkItem(
        linkValue: String,
        identifier: String,
        show: Boolean,
        viewGroup: ViewGroup,
        navigationLinkClickListener: ((String, String) -> Unit)?
    ) {
        // Same pattern as addPairTextView; must stay in step with linkList indices.
        FlightDetailLinkViewHolder2().also {
            it.bindData(
                linkValue = linkValue,
                identifier = identifier,
                show = show,
                parent = viewGroup,
                navigationLinkClickListener = navigationLinkClickListener
            )
            linkList.add(it)
        }
    }
}
