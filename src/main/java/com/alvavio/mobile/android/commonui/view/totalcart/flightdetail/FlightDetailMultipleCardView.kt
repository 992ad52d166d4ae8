/*
 * A collapsible flight card: the header always shows route, timing, an optional alert and an
 * optional basic economy badge, and a detail group holds the extra rows. setDetails clears and
 * rebuilds that group from a FlightDataModel: first a summary row, then one connection block per
 * flight segment, built in list order by setStopsAndConnections. The private isExpanded flag
 * drives updateView through its setter, which swaps the link text and chevron and shows or hides
 * the detail group. Clicks on the link flip the flag and then notify onPostStateChangeListener.
 * Initializers run in declaration order, so the inflate must precede the findViewById fields, and
 * the click wiring must come after them.
 */
package com.alvavio.mobile.android.commonui.view.totalcart.flightdetail

import android.content.Context
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import com.alvavio.mobile.android.commonui.R
import com.alvavio.mobile.android.commonui.utils.bindOrHideWhenNull
import com.alvavio.mobile.android.commonui.utils.tintDrawableColorSafely
import com.alvavio.mobile.android.commonui.view.flightstatusbadge.FlightStatusBadge
import com.alvavio.mobile.android.commonui.view.flightstatusbadge.FlightStatusBadgeData
import com.alvavio.mobile.android.commonui.view.links.ActionLinkView

class FlightDetailMultipleCardView : LinearLayout {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0) :
            super(context, attrs, defStyle, defStyleRes)

    // Inflate the layout before the view properties below look up their children.
    init {
        LayoutInflater.from(context)
            .inflate(R.layout.common_ui_view_flight_detail_multiple_card, this, true)
        background = ResourcesCompat.getDrawable(
            resources,
            R.drawable.common_ui_background_selector_disabled,
            null
        )
        minimumHeight = resources.getDimensionPixelSize(R.dimen.common_ui_button_min_height)
        orientation = VERTICAL
    }

    private val detailGroup = findViewById<ViewGroup>(R.id.common_ui_trip_detailGroup)
    private val titletext = findViewById<ActionLinkView>(R.id.common_ui_flight_detail_trip_hide_show_Text)
    private val basicEconomyBadge = findViewById<FlightStatusBadge>(R.id.common_ui_flight_detail_basic_economy_badge)
    private val originDestinationText = findViewById<AppCompatTextView>(R.id.common_ui_flight_detail_origin_destination_text)
    private val timeAndStop = findViewById<AppCompatTextView>(R.id.common_ui_flight_detail_time_and_stop)
    private val alertMessage = findViewById<AppCompatTextView>(R.id.common_ui_flight_detail_alert_message_text)
    /**
     * The setter calls updateView on every assignment, even when the value does not change, which
     * is what lets the later init block apply the collapsed look.
     */
    private var isExpanded = false
        set(value) {
            field = value
            updateView()
        }
    /**
     * Only the click handler invokes this listener, after the view has been updated. Setting the
     * flag during construction does not invoke it, because the listener is still null then.
     */
    var onPostStateChangeListener: ((view: View, isExpanded: Boolean) -> Unit)? = null
        set(value) {
            field = value
        }


    /**
     * Removing every child first keeps repeated calls from stacking old rows. The current expanded
     * state and the group's visibility are kept as they are.
     */
    fun setDetails(details: FlightDataModel) {
        detailGroup.removeAllViews()
        originDestinationText.text = details.originDestination
        timeAndStop.text = details.timingAndStop
        alertMessage.bindOrHideWhenNull(details.alertMessage)
        basicEconomyBadge.visibility = if (details.isShowBasicEconomy) View.VISIBLE else View.GONE
        // The badge is bound even when it is hidden, so only the visibility line decides whether
        // it shows.
        basicEconomyBadge.bindData(
            FlightStatusBadgeData(
                basicEconomyBadge.resources.getString(R.string.common_ui_basic_economy),
                R.color.common_ui_alvavio_basic_economy
            )
        )

        // Passing this as the root with attachToRoot false only supplies layout params. The row is
        // attached to detailGroup further down.
        val firstFlightDetails = LayoutInflater.from(context)
            .inflate(
                R.layout.common_ui_view_flight_detail_card_first_flight_details,
                this,
                false
            )
        firstFlightDetails.findViewById<AppCompatTextView>(R.id.common_ui_flight_detail_duration_text).text =
            buildDetailsData(
                resources.getString(R.string.common_ui_flight_card_detail_duration_text),
                details.duration
            )

        firstFlightDetails.findViewById<AppCompatTextView>(R.id.common_ui_flight_detail_traveler_text).text =
            buildDetailsData(
                resources.getString(R.string.common_ui_flight_card_detail_traveler_text),
                details.travelersCount
            )
        firstFlightDetails.findViewById<TextView>(R.id.common_ui_flight_detail_traveler_name_text)
            .bindOrHideWhenNull(details.travelerName)

        firstFlightDetails.findViewById<TextView>(R.id.common_ui_flight_detail_operated_by_all_flights_names)
            .bindOrHideWhenNull(details.operatedBy)

        // The summary row is added before any segment, so it is always the first child of the
        // group.
        detailGroup.addView(firstFlightDetails)

        if(details.flights.isNotEmpty()){
            // For example, with three flights, index 0 gets the top divider, and indices 1 and 2
            // each get the dotted connector and their connection time.
            details.flights.forEachIndexed { index, flight ->
                setStopsAndConnections(flight,index,details.flights.size)
            }
        }


    }

    private fun setStopsAndConnections(details: FlightDetailMultipleDataModel,index:Int,total:Int) {
        val connectionDetailsView = LayoutInflater.from(context)
            .inflate(
                R.layout.common_ui_view_flight_details_connection,
                this,
                false
            )

        // The first segment has no connection before it, so it shows a divider instead of
        // connection time.
        if (index == 0) {
            connectionDetailsView.findViewById<View>(R.id.first_flight_divider).visibility = View.VISIBLE
        } else {
            connectionDetailsView.findViewById<ConstraintLayout>(R.id.connection_dotted_line).visibility = View.VISIBLE
            val journeyTimeText: TextView = connectionDetailsView.findViewById(R.id.common_ui_flightBlock_journeyTimeText)
            journeyTimeText.bindOrHideWhenNull(details.connectionTime)

        }

        // These lookups are scoped to this inflated block. The same ids can therefore repeat in
        // every segment without clashing.
        connectionDetailsView.findViewById<AppCompatTextView>(R.id.common_ui_flight_detail_mutliple_origin_destination_text).text = details.originDestination
        connectionDetailsView.findViewById<AppCompatTextView>(R.id.common_ui_flight_detail_multiple_time_and_stop).text = details.timingAndStop
        connectionDetailsView.findViewById<TextView>(R.id.common_ui_flight_detail_multiple_alert_message_text).bindOrHideWhenNull(details.alertMsg)
        connectionDetailsView.findViewById<AppCompatTextView>(R.id.common_ui_flight_detail_duration_text).text = buildDetailsData(
            resources.getString(R.string.common_ui_flight_card_detail_duration_text),
            details.duration
        )
        // All three lookups on the badge resolve the same child of connectionDetailsView.
        connectionDetailsView.findViewById<FlightStatusBadge>(R.id.common_ui_flight_detail_basic_economy_badge_text).visibility =  if (details.isShowBasicEconomy) View.VISIBLE else View.GONE
        connectionDetailsView.findViewById<FlightStatusBadge>(R.id.common_ui_flight_detail_basic_economy_badge_text).bindData(
            FlightStatusBadgeData(
                connectionDetailsView.findViewById<FlightStatusBadge>(R.id.common_ui_flight_detail_basic_economy_badge_text).resources.getString(R.string.common_ui_basic_economy),
                R.color.common_ui_alvavio_basic_economy
            )
        )

        connectionDetailsView.findViewById<AppCompatTextView>(R.id.common_ui_flight_detail_flight_number_text).text =  buildDetailsData(
            resources.getString(R.string.common_ui_flight_card_detail_flight_number_text),
            details.flightNumber
        )
        connectionDetailsView.findViewById<AppCompatTextView>(R.id.common_ui_flight_detail_aircraft_type_text).text = buildDetailsData(
            resources.getString(R.string.common_ui_flight_card_detail_aircraft_type_text),
            details.aircraftType
        )
        connectionDetailsView.findViewById<TextView>(R.id.common_ui_flight_detail_operated_by_text).bindOrHideWhenNull(details.operatedBy)

        // Each date-change string becomes one text row, appended in list order. The container is
        // made visible only when at least one entry exists; otherwise it keeps its visibility from
        // the layout.
        val dateChangeLayout = connectionDetailsView.findViewById<LinearLayout>(R.id.common_ui_flight_detail_date_change_layout)
        if(details.dateChange.isNotEmpty()) {
            details.dateChange.forEach { item ->
                val dateChange = LayoutInflater.from(dateChangeLayout.context)
                    .inflate(
                        R.layout.common_ui_view_flight_detail_card_date_change_view,
                        dateChangeLayout,
                        false
                    ).findViewById<TextView>(R.id.common_ui_flight_detail_date_change_text)
                dateChange.text = item
                dateChangeLayout.addView(dateChange)
                dateChangeLayout.visibility = View.VISIBLE
            }
        }

        detailGroup.addView(connectionDetailsView)

    }

    /**
     * Everything shown here comes from isExpanded alone, so calling this twice with the same state
     * gives the same result.
     */
    private fun updateView() {
        titletext.text =
            if (isExpanded) titletext.resources.getString(R.string.common_ui_total_cart_trip_hide_details_text)
            else titletext.resources.getString(R.string.common_ui_total_cart_trip_show_details_text)

        // Expanded shows an up chevron and collapsed shows a right chevron. The icon is tinted
        // with the main action color before it is placed.
        val chevronIcon = if (isExpanded) R.drawable.common_ui_ic_chevron_up
        else R.drawable.common_ui_ic_chevron_right

        val chevronDrawable = tintDrawableColorSafely(
            titletext.resources,
            chevronIcon,
            R.color.common_ui_alvavio_main_action_color
        )

        titletext.compoundDrawablePadding = titletext.resources.getDimensionPixelSize(R.dimen.common_ui_spacing_sm)
        // Only the start-side drawable is set, so any other compound drawables on the link are
        // cleared.
        titletext.setCompoundDrawablesWithIntrinsicBounds(
            chevronDrawable,
            null,
            null,
            null
        )

        // GONE rather than INVISIBLE, so the collapsed card takes no space for the hidden rows.
        detailGroup.visibility = if (isExpanded) View.VISIBLE else View.GONE
    }

    /**
     * This block has to follow the property initializers, because titletext is null until its
     * findViewById runs.
     */
    init {
        titletext.setOnClickListener {
            // The setter updates the view before the listener below runs, so the listener sees the
            // new state already on screen.
            isExpanded = !isExpanded
            onPostStateChangeListener?.invoke(this, isExpanded)
        }
        // This forces the first updateView, which applies the show-details text and chevron and
        // hides the group at construction.
        isExpanded = false
    }

    /**
     * The label and value fill the two placeholders of a string resource, and the result is parsed
     * as HTML in compact mode. Any markup characters in the value are therefore interpreted too.
     * For example, the duration label and "2h 10m" become one styled line.
     */
    private fun buildDetailsData(text1: String, text2: String): Spanned =
        HtmlCompat.fromHtml(
            context.getString(R.string.commonui_flight_detail_text_holder, text1, text2),
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
}
