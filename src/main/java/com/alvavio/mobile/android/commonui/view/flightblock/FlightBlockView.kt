/*
 * Builds a vertical stack of flight cards, one per Trip, each followed by an optional connection
 * banner. Assigning flightTrips drives everything: each trip is inflated into a card, whose
 * header, details accordions, cabin, scheduled times, footer and warning icons are filled in that
 * order before the card is added. footerViewPairList is read while the cards are built, so it must
 * be set before flightTrips. The two click callbacks are read only when a view is tapped, so they
 * can be set at any time.
 */
package com.alvavio.mobile.android.commonui.view.flightblock

import android.content.Context
import android.content.res.ColorStateList
import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.card.MaterialCardView
import com.alvavio.mobile.android.commonui.R
import com.alvavio.mobile.android.commonui.utils.bindOrHideWhenNull
import com.alvavio.mobile.android.commonui.utils.bindOrhideWhenTextOnlyNull
import com.alvavio.mobile.android.commonui.utils.getInnerContentDescription
import com.alvavio.mobile.android.commonui.view.accordion.AccordionView
import com.alvavio.mobile.android.commonui.view.links.NavigationLinkView

/**
 * LinearLayout holding the flight cards and connection banners as direct children, in the order
 * the trips arrive.
 */
class FlightBlockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0,
) : LinearLayout(context, attrs, defStyle, defStyleRes) {

    /**
     * Called with the row's trip when the in-flight meal value is tapped; while null, those taps
     * do nothing.
     */
    var inFlightMealClickListener: ((trip: Trip) -> Unit)? = null

    /**
     * Receives the tapped link text and the owning trip's identifier; the default ignores taps.
     */
    var navigationLinkClick: (hyperLink: String, itemId: String) -> Unit = { _, _ -> }

    /**
     * Pairs of trip identifier and footer view; for each card only the first pair whose identifier
     * matches is used. A View can have only one parent, so one view must not be matched by two
     * cards.
     */
    var footerViewPairList: List<Pair<String, View?>> = emptyList()

    /**
     * Each assignment appends views for the given trips after any children already present; it
     * never removes earlier cards.
     */
    var flightTrips: List<Trip> = emptyList()
        set(value) {
            for (itemResource in value) {
                addFlightBlockTripView(itemResource)
            }
        }

    init {
        // Vertical orientation stacks each card above its connection banner and the next card.
        orientation = VERTICAL
    }

    private fun addFlightBlockTripView(trip: Trip) {
        buildFlightBlockCardView(trip)
        // A blank connectionText, such as the last leg of a journey, adds no banner after the
        // card.
        if (trip.connectionText.isNotBlank()) {
            buildFlightConnectionView(trip.connectionText)
        }
    }

    private fun buildFlightBlockCardView(trip: Trip) {
        // attachToRoot is false, so the card gets this layout's LayoutParams but is attached only
        // by addView at the end, after it is fully filled.
        val topView = LayoutInflater.from(context)
            .inflate(R.layout.common_ui_view_flight_block_card, this, false) as ViewGroup

        buildFlightBlockTopView(topView, trip)
        buildFlightDetailsAccordionView(topView, trip)
        buildFlightDetailsContentAccordionView(topView, trip)
        buildFlightCabinView(topView, trip)
        // Runs after the header has set the time texts, because it recolours those same views.
        buildScheduledFlightTimeView(topView, trip)
        buildFlightBlockFooterView(topView, trip)
        // Runs last so the warning icons go onto views whose text is already set.
        addScheduleChangeIcons(topView, trip.displayIdList)

        addView(topView)
    }

    private fun buildFlightDetailsContentAccordionView(viewParent: ViewGroup, trip: Trip) {
        val flightDetailsContentView =
            viewParent.findViewById<AccordionView>(R.id.common_ui_flightBlock_flightDetailsContentView)

        trip.flightDetailsContent?.let {
            // The accordion is only forced open here; when isExpandable is false, its collapsed or
            // expanded state comes from the layout.
            if (trip.isExpandable) {
                flightDetailsContentView.isExpanded = true
            }
            flightDetailsContentView.setData(it.flightDetailContentTitle)
            val detailsContentGroup = flightDetailsContentView.detailGroup.apply {
                // The description row is added only when non-empty; it has no value column because
                // its second is null.
                if (it.flightDetailContentDescription.isNotEmpty()) {
                    addView(pairTextView(Pair(first = it.flightDetailContentDescription, second = null)))
                }
            }
            buildNavigationLinkItems(detailsContentGroup, it.navigateLinkItemsList, trip)
        } ?: run {
            // With no content data, the whole accordion is hidden rather than left empty.
            flightDetailsContentView.visibility = View.GONE
        }
    }

    // Marks the fields whose schedule changed with a warning icon
    private fun addScheduleChangeIcons(topView: ViewGroup, displayIdList: List<String>?) {
        // Codes that match none of the cases are ignored. Detail rows are matched separately by
        // label in pairTextView, using the same list.
        displayIdList?.forEach {
            when (it) {
                "DEPARTURECITY" -> addTrailingIcon(topView.findViewById(R.id.common_ui_flightBlock_originNameText))
                "DEPARTURETIME" -> addTrailingIcon(topView.findViewById(R.id.common_ui_flightBlock_departureTimeText))
                "FLIGHTNUMBER" -> addTrailingIcon(topView.findViewById(R.id.common_ui_flightBlock_flightNumberText))
                "CARRIER" -> addTrailingIcon(topView.findViewById(R.id.common_ui_flightBlock_otherAirlineText))
                "ARRIVALCITY" -> addTrailingIcon(topView.findViewById(R.id.common_ui_flightBlock_destinationNameText))
                "ARRIVALTIME" -> addTrailingIcon(topView.findViewById(R.id.common_ui_flightBlock_arrivalTimeText))
                else -> {}
            }
        }
    }

    private fun buildFlightBlockFooterView(topView: ViewGroup, trip: Trip) {
        // Only the first pair whose identifier matches is used; when none matches, or its view is
        // null, the footer container stays empty.
        val view = footerViewPairList.firstOrNull { it.first == trip.identifier }?.second
        view?.let {
            val container = topView.findViewById<LinearLayout>(R.id.common_ui_flightBlock_footerView)
            container.addView(view)
        }
    }

    private fun buildFlightDetailsAccordionView(topView: ViewGroup, trip: Trip) {
        val detailsAccordionView =
            topView.findViewById<AccordionView>(R.id.common_ui_flightBlock_flightDetailsView)
        trip.flightDetails?.let {
            // Expansion is set before the rows are added, so the accordion opens already holding
            // its content.
            if (trip.isExpandable) {
                detailsAccordionView.isExpanded = true
            }
            // When flightDetails exists but has no title, the accordion stays visible with neither
            // a title nor rows.
            trip.flightDetails?.flightDetailTitle?.let { flightDetailTitle ->
                detailsAccordionView.setData(flightDetailTitle)
                val detailsGroup = detailsAccordionView.detailGroup
                // Rows with a blank label are dropped; each remaining pair becomes one label/value
                // row. The trip is passed so a matching row can be made clickable.
                trip.flightDetails?.flightDetailList
                    ?.filter { it.first.isNotBlank() }
                    ?.forEach { pair ->
                        detailsGroup.addView(
                            pairTextView(pair, trip.displayIdList, trip)
                        )
                    }
                // Seat info is shown as a single label-only row after the detail pairs.
                if (trip.seatInfo.isNotEmpty()) {
                    detailsGroup.addView(pairTextView(Pair(trip.seatInfo, null)))
                }

                val navLinkList = trip.flightDetails?.navigateLinkItemsList
                buildNavigationLinkItems(detailsGroup, navLinkList, trip)
            }
        } ?: run {
            detailsAccordionView.visibility = View.GONE
        }
    }

    private fun addListenerForInflightMeal(view: TextView, trip: Trip) {
        // The whole text is underlined, from 0 to its length, so the value reads as a link; empty
        // text is left as it is.
        if (view.text?.isNotEmpty() == true) {
            view.text.toString().apply {
                SpannableString(this).apply {
                    setSpan(UnderlineSpan(), 0, this@apply.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    view.text = this
                }
            }
        }
        // The link colour and click handler are applied even when the text is empty.
        view.setTextColor(view.resources.getColor(R.color.common_ui_alvavio_steel_blue, null))
        // The listener is read when the view is tapped, not when the row is built, so a later
        // assignment still takes effect.
        view.setOnClickListener {
            inFlightMealClickListener?.invoke(trip)
        }
    }

    private fun buildNavigationLinkItems(detailsGroup: ViewGroup, navLinkList: List<String>?, trip: Trip) {
        navLinkList?.forEach { text ->
            context?.let {
                // Each string becomes its own link view, added in list order below the rows
                // already in the group; a null list adds nothing.
                val linkView = NavigationLinkView(
                    context
                ).apply {
                    setText(text)
                    val params = LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
                    )
                    // Equal top and bottom spacing separates links that are stacked one after
                    // another.
                    params.topMargin = context.resources.getDimensionPixelSize(R.dimen.common_ui_spacing_sm)
                    params.bottomMargin = context.resources.getDimensionPixelSize(R.dimen.common_ui_spacing_sm)
                    setOnClickListener {
                        // Besides the link text, the trip identifier is passed so the callback can
                        // tell which card's link was tapped.
                        navigationLinkClick.invoke(text ?: "", trip.identifier)
                    }
                    layoutParams = params
                }

                detailsGroup.addView(linkView)
            }
        }
    }

    private fun buildFlightCabinView(topView: ViewGroup, trip: Trip) {
        val textView = topView.findViewById<TextView>(R.id.common_ui_flightBlock_flightCabinText)
        // The background is coloured even when cabin is null and bindOrHideWhenNull may hide the
        // view.
        textView.setBackgroundColor(
            ContextCompat.getColor(
                context,
                trip.flightCabinBackgroundColorId
            )
        )

        bindOrHideWhenNull(textView, trip.cabin)
    }


    private fun buildScheduledFlightTimeView(topView: ViewGroup, trip: Trip) {
        val scheduledDepartureTimeView =
            topView.findViewById<TextView>(R.id.common_ui_flightBlock_scheduledDepartureTimeText)
        val scheduledArrivalTimeView =
            topView.findViewById<TextView>(R.id.common_ui_flightBlock_scheduledArrivalTimeText)
        val departureTimeView = topView.findViewById<TextView>(R.id.common_ui_flightBlock_departureTimeText)
        val arrivalTimeView = topView.findViewById<TextView>(R.id.common_ui_flightBlock_arrivalTimeText)
        // Neutral black marks a time as on schedule. Only a non-black estimated colour shows the
        // matching "scheduled" line and recolours the estimated time. For example, with a red
        // departure colour and a black arrival colour, only the third branch runs.
        if (trip.estimatedDepartureColorId != R.color.common_ui_alvavio_neutral_black &&
            trip.estimatedArrivalColorId != R.color.common_ui_alvavio_neutral_black
        ) {
            // Both times deviate, so both scheduled lines show, each formatted from the same
            // string resource with its own time.
            scheduledArrivalTimeView.visibility = View.VISIBLE
            scheduledDepartureTimeView.visibility = View.VISIBLE
            scheduledDepartureTimeView.text =
                resources.getString(R.string.common_ui_flight_block_scheduled_text)
                    .format(trip.scheduledDepartureTime)
            scheduledArrivalTimeView.text =
                resources.getString(R.string.common_ui_flight_block_scheduled_text)
                    .format(trip.scheduledArrivalTime)
            departureTimeView.setTextColor(
                ContextCompat.getColor(context, trip.estimatedDepartureColorId)
            )
            arrivalTimeView.setTextColor(ContextCompat.getColor(context, trip.estimatedArrivalColorId))
        } else if (trip.estimatedArrivalColorId != R.color.common_ui_alvavio_neutral_black) {
            scheduledArrivalTimeView.visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps the departure column's space, so the two columns
            // stay aligned.
            scheduledDepartureTimeView.visibility = View.INVISIBLE
            scheduledArrivalTimeView.text =
                resources.getString(R.string.common_ui_flight_block_scheduled_text)
                    .format(trip.scheduledArrivalTime)
            arrivalTimeView.setTextColor(ContextCompat.getColor(context, trip.estimatedArrivalColorId))
        } else if (trip.estimatedDepartureColorId != R.color.common_ui_alvavio_neutral_black) {
            // Only departure deviates; the arrival scheduled line keeps its space but is not
            // drawn.
            scheduledArrivalTimeView.visibility = View.INVISIBLE
            scheduledDepartureTimeView.visibility = View.VISIBLE
            scheduledDepartureTimeView.text =
                resources.getString(R.string.common_ui_flight_block_scheduled_text)
                    .format(trip.scheduledDepartureTime)
            departureTimeView.setTextColor(
                ContextCompat.getColor(context, trip.estimatedDepartureColorId)
            )
        }
        // When both colours are black, none of the branches above runs and the scheduled lines
        // keep their visibility from the layout; the content description is still set here.
        val contentDescriptionText = trip.getInnerContentDescription(context)
        // The description goes on the inner container so accessibility services read the block as
        // one item; an empty result leaves the container as it is.
        if (contentDescriptionText.isNotEmpty()) {
            val viewGroup = topView.findViewById<View>(R.id.common_ui_innerFlightBlockContainer)
            viewGroup.contentDescription = contentDescriptionText
        }
    }

    private fun buildFlightBlockTopView(topView: ViewGroup, trip: Trip) {
        topView.findViewById<TextView>(R.id.common_ui_flightBlock_flightNumberText)
            .apply {
                text = trip.flightNumber
            }
        topView.findViewById<TextView>(R.id.common_ui_flightBlock_flightStatusText)
            .apply {
                // Status text is bound through bindOrHideWhenNull, while the status card's tint
                // below is always set from flightStatusColorId.
                bindOrHideWhenNull(this, trip.flightStatus)
            }
        topView.findViewById<MaterialCardView>(R.id.common_ui_flightBlock_onTimeStatusCard)
            .apply {
                backgroundTintList = ColorStateList.valueOf(
                    ResourcesCompat.getColor(resources, trip.flightStatusColorId, null)
                )
            }
        topView.findViewById<TextView>(R.id.common_ui_flightBlock_scheduledDepartureTimeText)
        topView.findViewById<TextView>(R.id.common_ui_flightBlock_scheduledArrivalTimeText)
        topView.findViewById<TextView>(R.id.common_ui_flightBlock_departureTimeText)
            .apply {
                // Plain assignments: these texts are always shown, and a null value shows as empty
                // text.
                text = trip.departureTime
            }
        topView.findViewById<TextView>(R.id.common_ui_flightBlock_arrivalTimeText)
            .apply {
                text = trip.arrivalTime
            }
        topView.findViewById<TextView>(R.id.common_ui_flightBlock_originText)
            .apply {
                text = trip.origin
            }
        topView.findViewById<TextView>(R.id.common_ui_flightBlock_journeyTimeText)
            .apply {
                text = trip.journeyTime
            }
        topView.findViewById<TextView>(R.id.common_ui_flightBlock_destinationText)
            .apply {
                text = trip.destination
            }
        topView.findViewById<TextView>(R.id.common_ui_flightBlock_originNameText)
            .apply {
                text = trip.originName
            }
        topView.findViewById<TextView>(R.id.common_ui_flightBlock_destinationNameText)
            .apply {
                text = trip.destinationName
            }
        topView.findViewById<TextView>(R.id.common_ui_flightBlock_originDateText)
            .apply {
                text = trip.originDate
            }
        topView.findViewById<TextView>(R.id.common_ui_flightBlock_destinationDateText)
            .apply {
                text = trip.destinationDate
            }
        topView.findViewById<TextView>(R.id.common_ui_flightBlock_otherAirlineText)
            .apply {
                // The other-airline line appears only when the trip carries that text.
                bindOrHideWhenNull(this, trip.otherAirlineText)
            }
    }

    private fun buildFlightConnectionView(connectionText: String) {
        // The banner is inflated with the same non-attaching pattern as the card and added right
        // after it, so it sits between two cards.
        val connectionView = LayoutInflater.from(context)
            .inflate(R.layout.common_ui_view_flight_connection, this, false)

        connectionView.findViewById<TextView>(R.id.common_ui_flightConnection_text)
            .text = connectionText

        addView(connectionView)
    }

    /**
     * Inflates one label/value row. The optional arguments are passed only for flightDetailList
     * rows; seat info and content description rows omit them, so they never get the meal link or
     * warning icons.
     */
    private fun pairTextView(
        flightDetail: Pair<String, String?>,
        displayIdList: List<String>? = null,
        trip: Trip? = null
    ): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.common_ui_view_flight_block_pair_text, this, false).apply {
                findViewById<TextView>(R.id.common_ui_flightBlock_pairFirstText).text = flightDetail.first
                val pairSecondTextView = findViewById<TextView>(R.id.common_ui_flightBlock_pairSecondText).apply {
                    // A null second hides the value view, which leaves a label-only row.
                    bindOrhideWhenTextOnlyNull(this, flightDetail.second)
                }
                // Matching the meal key ignores case, so a label of "Meal" matches the key "MEAL";
                // a null key never matches.
                if (trip != null && flightDetail.first.equals(
                        trip.flightDetails?.enableInFlightClickListenerKey,
                        ignoreCase = true
                    )
                ) {
                    addListenerForInflightMeal(pairSecondTextView, trip)
                }
                // The label must equal a display id exactly, unlike the meal key match above.
                if (displayIdList?.contains(flightDetail.first) == true) {
                    addTrailingIcon(findViewById<TextView>(R.id.common_ui_flightBlock_pairSecondText))
                }
            }
    }

    private fun addTrailingIcon(textView: TextView, drawableId: Int = R.drawable.common_ui_ic_yellow_warning) {
        // Passing 0 for the start, top and bottom slots clears any drawables there, so only the
        // trailing warning icon remains.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableId, 0)
        textView.compoundDrawablePadding =
            textView.resources.getDimensionPixelSize(R.dimen.common_ui_spacing_xxmmd)
    }
}
