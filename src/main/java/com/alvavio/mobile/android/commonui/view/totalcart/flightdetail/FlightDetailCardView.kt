/*
 * Renders a collapsible flight card: a summary (route, timing, optional basic-economy badge and
 * alert) stays visible, while a details block is shown or hidden by tapping the title link. The
 * init block inflates the layout, looks up the child views and wires the title click. From then
 * on, updateView keeps the title text, the chevron and the details group's visibility in line with
 * isExpanded. setDetails may be called at any time to fill the summary and rebuild the details
 * block from a FlightDataModel, and it leaves the current expanded state as it is.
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
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat

import com.alvavio.mobile.android.commonui.R
import com.alvavio.mobile.android.commonui.utils.bindOrHideWhenNull
import com.alvavio.mobile.android.commonui.utils.tintDrawableColorSafely
import com.alvavio.mobile.android.commonui.view.flightstatusbadge.FlightStatusBadge
import com.alvavio.mobile.android.commonui.view.flightstatusbadge.FlightStatusBadgeData
import com.alvavio.mobile.android.commonui.view.links.ActionLinkView

class FlightDetailCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyle, defStyleRes) {

    /**
     * Changed only by the title click and read by updateView; the card starts collapsed.
     */
    private var isExpanded = false

    private val detailGroup: ViewGroup
    private val titletext: ActionLinkView
    private val originDestinationText: AppCompatTextView
    private val timeAndStop: AppCompatTextView
    private val basicEconomyBadge: FlightStatusBadge
    private val alertMessage: AppCompatTextView

    /**
     * Invoked after each tap-driven toggle, with this card and the new state; it is not invoked
     * for the initial render in init.
     */
    var onPostStateChangeListener: ((view: View, isExpanded: Boolean) -> Unit)? = null

    init {
        // Attaching to this view makes the inflated children part of the card, which lets the
        // findViewById calls below resolve.
        LayoutInflater.from(context).inflate(R.layout.common_ui_view_flight_detail_card, this, true)
        background = ResourcesCompat.getDrawable(resources, R.drawable.common_ui_background_selector_disabled, null)
        minimumHeight = resources.getDimensionPixelSize(R.dimen.common_ui_button_min_height)

        orientation = VERTICAL

        detailGroup = findViewById(R.id.common_ui_trip_detailGroup)
        titletext = findViewById(R.id.common_ui_flight_detail_trip_hide_show_Text)
        originDestinationText = findViewById(R.id.common_ui_flight_detail_origin_destination_text)
        timeAndStop = findViewById(R.id.common_ui_flight_detail_time_and_stop)
        basicEconomyBadge = findViewById(R.id.common_ui_flight_detail_basic_economy_badge_text)
        alertMessage = findViewById(R.id.common_ui_flight_detail_alert_message_text)

        // Flip the state, redraw, then notify, so the listener always observes the already-updated
        // view.
        titletext.setOnClickListener {
            isExpanded = !isExpanded
            updateView()
            onPostStateChangeListener?.invoke(this, isExpanded)
        }

        isExpanded = false
        // The initial render sets the show-details text and right chevron and hides detailGroup,
        // even before any data is bound.
        updateView()
    }

    private fun updateView() {
        titletext.apply {
            text = if (isExpanded) {
                resources.getString(R.string.common_ui_total_cart_trip_hide_details_text)
            } else {
                resources.getString(R.string.common_ui_total_cart_trip_show_details_text)
            }

            // The chevron points up when expanded and right when collapsed, and is tinted with the
            // main action color.
            val drawableRes =
                if (isExpanded) R.drawable.common_ui_ic_chevron_up else R.drawable.common_ui_ic_chevron_right
            val drawable = resources
                .tintDrawableColorSafely(drawableRes, R.color.common_ui_alvavio_main_action_color)

            compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.common_ui_spacing_sm)
            // Placed at the start side, so the chevron sits before the title text.
            setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        }

        // GONE rather than INVISIBLE so the collapsed card reserves no space for the details.
        detailGroup.visibility = if (isExpanded) VISIBLE else GONE
    }

    fun setDetails(details: FlightDataModel) {
        // Clears the container from a previous call so that repeated binds replace the details
        // instead of stacking them.
        detailGroup.removeAllViews()
        originDestinationText.text = details.originDestination
        timeAndStop.text = details.timingAndStop
        basicEconomyBadge.apply {
            // The badge label and color are fixed; only its visibility depends on the model flag.
            visibility = if (details.isShowBasicEconomy) VISIBLE else GONE
            bindData(
                FlightStatusBadgeData(
                    statusString = resources.getString(R.string.common_ui_basic_economy),
                    backgroundColor = R.color.common_ui_alvavio_basic_economy
                )
            )
        }

        alertMessage.bindOrHideWhenNull(details.alertMessage)

        // The parent is passed for layout-param resolution but not attached here; the finished
        // container is added to detailGroup at the end.
        val container = LayoutInflater.from(context).inflate(
            R.layout.common_ui_view_fligth_detail_card_details, this, false
        ).apply {
            findViewById<AppCompatTextView>(R.id.common_ui_flight_detail_duration_text).text =
                buildDetailsData(
                    resources.getString(R.string.common_ui_flight_card_detail_duration_text),
                    details.duration
                )

            findViewById<AppCompatTextView>(R.id.common_ui_flight_detail_traveler_text).text =
                buildDetailsData(
                    resources.getString(R.string.common_ui_flight_card_detail_traveler_text),
                    details.travelersCount
                )

            findViewById<TextView>(R.id.common_ui_flight_detail_traveler_name_text)
                .bindOrHideWhenNull(details.travelerName)

            findViewById<AppCompatTextView>(R.id.common_ui_flight_detail_flight_number_text).text =
                buildDetailsData(
                    resources.getString(R.string.common_ui_flight_card_detail_flight_number_text),
                    details.flightNumber
                )

            findViewById<AppCompatTextView>(R.id.common_ui_flight_detail_aircraft_type_text).text =
                buildDetailsData(
                    resources.getString(R.string.common_ui_flight_card_detail_aircraft_type_text),
                    details.aircraftType
                )

            findViewById<TextView>(R.id.common_ui_flight_detail_operated_by_text)
                .bindOrHideWhenNull(details.operatedBy)

            findViewById<LinearLayout>(R.id.common_ui_flight_detail_date_change_layout).apply {
                // A null list leaves the date-change layout as inflated; each entry adds one row
                // and makes the layout visible, so an empty list also leaves it untouched.
                details.dateChange?.forEach {
                    val dateChangeText = LayoutInflater.from(context).inflate(
                        R.layout.common_ui_view_flight_detail_card_date_change_view, this, false
                    ).findViewById<TextView>(R.id.common_ui_flight_detail_date_change_text)
                    dateChangeText.text = it
                    addView(dateChangeText)
                    visibility = VISIBLE
                }
            }
        }

        detailGroup.addView(container)
    }

    /**
     * Substitutes title and value into the holder string and parses the result as HTML (compact
     * mode), so any markup in the holder or values renders as styling rather than literal tags.
     */
    private fun buildDetailsData(title: String, value: String): Spanned = HtmlCompat.fromHtml(
            context.getString(
                R.string.commonui_flight_detail_text_holder, title, value
            ), HtmlCompat.FROM_HTML_MODE_COMPACT
    )
}
