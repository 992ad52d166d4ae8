/*
 * Binds one flight segment from a Trip onto an inflated flight-block layout. The constructor looks
 * up every child view once, and bindData fills them with the trip's texts, colors and callbacks.
 * It hands the details accordion, its content panel and the footer to their own holders. A
 * connection banner is created lazily by bindConnectionView and reused on later binds. hideView
 * hides both the segment and any banner, and bindData makes the segment visible again.
 */
package com.alvavio.mobile.android.commonui.view.flightblock2

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import com.google.android.material.card.MaterialCardView
import com.alvavio.mobile.android.commonui.R
import com.alvavio.mobile.android.commonui.utils.bindOrHideWhenNull
import com.alvavio.mobile.android.commonui.utils.getInnerContentDescription
import com.alvavio.mobile.android.commonui.view.flightblock.Trip
import java.text.ParseException

internal class FlightSegmentViewHolder2 constructor(private val view: ViewGroup) {

    /**
     * Stays null until bindConnectionView first sees non-blank connection text. After that the
     * same holder is kept and rebound on every later call, even when the new text is blank.
     */
    private var connectionFLightViewHolder: FlightConnectionViewHolder2? = null

    private val flightNumberTextView: TextView = view.findViewById(R.id.common_ui_flightBlock_flightNumberText)
    private val flightStatusTextView: TextView = view.findViewById(R.id.common_ui_flightBlock_flightStatusText)
    private val flightStatusCardView: MaterialCardView = view.findViewById(R.id.common_ui_flightBlock_onTimeStatusCard)
    private val departureTimeTextView: TextView = view.findViewById(R.id.common_ui_flightBlock_departureTimeText)
    private val arrivalTimeTextView: TextView = view.findViewById(R.id.common_ui_flightBlock_arrivalTimeText)
    private val originTextView: TextView = view.findViewById(R.id.common_ui_flightBlock_originText)
    private val journeyTimeTextView: TextView = view.findViewById(R.id.common_ui_flightBlock_journeyTimeText)
    private val destinationTextView: TextView = view.findViewById(R.id.common_ui_flightBlock_destinationText)
    private val originNameTextView: TextView = view.findViewById(R.id.common_ui_flightBlock_originNameText)
    private val destinationNameTextView: TextView = view.findViewById(R.id.common_ui_flightBlock_destinationNameText)
    private val originDateTextView: TextView = view.findViewById(R.id.common_ui_flightBlock_originDateText)
    private val destinationDateTextView: TextView = view.findViewById(R.id.common_ui_flightBlock_destinationDateText)
    private val otherAirlineTextView: TextView = view.findViewById(R.id.common_ui_flightBlock_otherAirlineText)
    /**
     * Both accordion holders get the same trip and listeners in bindData, so each one decides for
     * itself how state changes and link clicks reach the callers.
     */
    private val flightDetailsAccordionViewHolder = FlightDetailsViewHolder2(view.findViewById(R.id.common_ui_flightBlock_flightDetailsView))
    private val flightDetailsContentAccordionViewHolder =
        FlightDetailsContentViewHolder2(view.findViewById(R.id.common_ui_flightBlock_flightDetailsContentView))
    private val flightCabinTextView: TextView = view.findViewById(R.id.common_ui_flightBlock_flightCabinText)
    private val scheduledDepartureTextView: TextView = view.findViewById(R.id.common_ui_flightBlock_scheduledDepartureTimeText)
    private val scheduledArrivalTextView: TextView = view.findViewById(R.id.common_ui_flightBlock_scheduledArrivalTimeText)
    private val innerFlightBlockView: View = view.findViewById(R.id.common_ui_innerFlightBlockContainer)
    private val footerViewHolder = FlightSegmentFooterViewHolder2(view.findViewById(R.id.common_ui_flightBlock_footerView))

    internal fun hideView() {
        view.isVisible = false
        // The safe calls leave nothing to hide when no connection banner was ever created.
        connectionFLightViewHolder?.view?.isVisible = false
    }

    /**
     * The declared ParseException comes through buildScheduledFlightTimeView and is passed on to
     * the caller without being caught.
     */
    @Throws(ParseException::class)
    internal fun bindData(
        trip: Trip,
        stateChangeListener: ((Trip, Boolean) -> Unit)?,
        navigationLinkClickListener: ((String, String) -> Unit)?,
        footerViewDataBinder: ((View, String) -> Unit)?
    ) {
        // Visibility is restored first because an earlier hideView call may have left this
        // recycled segment hidden.
        view.isVisible = true
        buildFlightBlockTopView(trip)
        buildFlightDetailsAccordionView(trip, stateChangeListener, navigationLinkClickListener)
        buildFlightDetailsContentAccordionView(trip, stateChangeListener, navigationLinkClickListener)
        buildFlightCabinView(trip)
        // This has to run after buildFlightBlockTopView. That method sets the departure and
        // arrival texts, and this one then recolors those same views.
        buildScheduledFlightTimeView(trip)
        // The footer receives the trip's footer layout id, the caller's binder and the trip
        // identifier, and it handles a null binder itself.
        footerViewHolder.bindView(trip.footerViewId, footerViewDataBinder, trip.identifier)
    }

    /**
     * When no holder exists yet, the run block creates one only for non-blank text. Blank text
     * with no existing holder therefore adds no banner.
     */
    internal fun bindConnectionView(trip: Trip, parent: ViewGroup) {
        connectionFLightViewHolder?.bindData(trip.connectionText)
            ?: run {
                if (trip.connectionText.isNotBlank()) {
                    connectionFLightViewHolder = createConnectionViewHolder(trip.connectionText, parent)
                }
            }
    }

    private fun createConnectionViewHolder(text: String, parent: ViewGroup): FlightConnectionViewHolder2 {
        // The holder is built against the parent passed in, not against this segment's own view,
        // and is bound straight away with the given text.
        val fcvh = FlightConnectionViewHolder2(parent)
        fcvh.bindData(text)
        return fcvh
    }

    private fun buildFlightBlockTopView(trip: Trip) {
        flightNumberTextView.text = trip.flightNumber
        flightStatusTextView.bindOrHideWhenNull(trip.flightStatus)
        // The color resource is resolved without a theme (null). Wrapping it as a single-color
        // ColorStateList gives the card the same tint in every state.
        flightStatusCardView.backgroundTintList =
            ColorStateList.valueOf(ResourcesCompat.getColor(flightStatusCardView.resources, trip.flightStatusColorId, null))
        departureTimeTextView.text = trip.departureTime
        arrivalTimeTextView.text = trip.arrivalTime
        originTextView.text = trip.origin
        journeyTimeTextView.text = trip.journeyTime
        destinationTextView.text = trip.destination
        originNameTextView.text = trip.originName
        destinationNameTextView.text = trip.destinationName
        originDateTextView.text = trip.originDate
        destinationDateTextView.text = trip.destinationDate
        // Some fields are assigned directly while others go through bindOrHideWhenNull. Only the
        // status and other-airline texts are passed through that helper here, so the rest are
        // always set as given.
        otherAirlineTextView.bindOrHideWhenNull(trip.otherAirlineText)
    }

    private fun buildFlightDetailsAccordionView(
        trip: Trip,
        stateChangeListener: ((Trip, Boolean) -> Unit)?,
        navigationLinkClickListener: ((String, String) -> Unit)?
    ) {
        flightDetailsAccordionViewHolder.bindData(trip, stateChangeListener, navigationLinkClickListener)
    }

    private fun buildFlightDetailsContentAccordionView(
        trip: Trip,
        stateChangeListener: ((Trip, Boolean) -> Unit)?,
        navigationLinkClickListener: ((String, String) -> Unit)?,
    ) {
        flightDetailsContentAccordionViewHolder.bindData(trip, stateChangeListener, navigationLinkClickListener)
    }

    private fun buildFlightCabinView(trip: Trip) {
        // The cabin background color is applied even when the cabin is null. It is set before the
        // text is bound.
        val bgColor = ContextCompat.getColor(view.context, trip.flightCabinBackgroundColorId)
        flightCabinTextView.setBackgroundColor(bgColor)
        flightCabinTextView.bindOrHideWhenNull(trip.cabin)
    }

    @Throws(ParseException::class)
    private fun buildScheduledFlightTimeView(trip: Trip) {
        // A blank time is turned into an empty string before binding, not into a formatted label.
        // A non-blank time such as 10:45 is inserted into the scheduled-text resource.
        scheduledArrivalTextView.bindOrHideWhenNull(getScheduleTimeText(trip.scheduledArrivalTime))
        scheduledDepartureTextView.bindOrHideWhenNull(getScheduleTimeText(trip.scheduledDepartureTime))
        departureTimeTextView.setTextColor(ContextCompat.getColor(view.context, trip.estimatedDepartureColorId))
        arrivalTimeTextView.setTextColor(ContextCompat.getColor(view.context, trip.estimatedArrivalColorId))
        // The accessibility description is built from the whole trip and placed on the inner
        // container, not on the root view.
        val descriptionText = trip.getInnerContentDescription(view.context)
        // An empty description clears the existing contentDescription.
        innerFlightBlockView.contentDescription = descriptionText.ifEmpty { null }
    }

    /**
     * timeFromTrip is the only format argument passed to the string resource. Whitespace-only
     * input counts as blank.
     */
    private fun getScheduleTimeText(timeFromTrip: String): String {
        return if (timeFromTrip.isBlank()) "" else view.context.getString(
            R.string.common_ui_flight_block_scheduled_text,
            timeFromTrip
        )
    }
}
