/*
 * Shows a single flight itinerary as a custom ConstraintLayout. On construction it inflates its
 * layout into itself, sets horizontal padding and keeps a reference to each child view it fills.
 * setData then writes text and toggles visibility from a FlightItineraryData's flags. It passes
 * the flight and irrops statuses to a per-view FlightItinerarySummaryViewModel for string,
 * drawable and color resource ids, and last builds a content description from the same data. Each
 * bind sets every view again, so one instance can be rebound when the data changes.
 */
package com.alvavio.mobile.android.commonui.view.flightitinerarysummary

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvavio.mobile.android.commonui.R

class FlightItinerarySummary @JvmOverloads constructor (context: Context, attrs: AttributeSet? = null, defStyleAttr : Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    private val flightItinerarySummaryView : View
    private val tripDateText : TextView
    private val tripInformationText : TextView
    private val passengerInformationText : TextView
    private val tripCheckedInText : TextView
    private val tripOptionsText : TextView
    private val boardingPassesLabel : TextView
    private val boardingPassesRecycler : RecyclerView
    private val tripPassesLabel : TextView
    private val tripPassesImage : ImageView
    private val tripFlightStatusCard : CardView
    private val tripIrropsStatusImage : ImageView
    private val tripFlightStatusText : TextView
    private val scheduleChangeText : TextView

    /**
     * Created once per view and used only by setUpFlightStatus and setUpIrrops to turn statuses
     * into resource ids.
     */
    private val viewModel = FlightItinerarySummaryViewModel()

    init {
        // With this as root, View.inflate attaches the layout's children to this view and returns
        // this view. The field and the findViewById calls below therefore refer to this layout,
        // and the lookups must come after the inflate.
        flightItinerarySummaryView = inflate(context, R.layout.common_ui_view_flight_itinerary_summary, this)

        val padding = resources.getDimensionPixelSize(R.dimen.common_ui_spacing_md)
        // Only left and right get the medium spacing; top and bottom stay 0.
        setPadding(padding, 0, padding, 0)

        tripDateText = findViewById(R.id.common_ui_flightItinerarySummary_TripDateText)
        tripInformationText = findViewById(R.id.common_ui_flightItinerarySummary_tripInformationText)
        passengerInformationText = findViewById(R.id.common_ui_flightItinerarySummary_passengerInformationText)
        tripCheckedInText = findViewById(R.id.common_ui_flightItinerarySummary_tripCheckedInText)
        tripOptionsText = findViewById(R.id.common_ui_flightItinerarySummary_optionsText)
        boardingPassesLabel = findViewById(R.id.common_ui_flightItinerarySummary_boardingPassesLabelText)
        boardingPassesRecycler = findViewById(R.id.common_ui_flightItinerarySummary_boardingPassesRecycler)

        val layoutManager = LinearLayoutManager(context)
        // Boarding passes are laid out in a single row that scrolls sideways.
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL

        boardingPassesRecycler.layoutManager = layoutManager

        tripPassesLabel = findViewById(R.id.common_ui_flightItinerarySummary_tripPassesLabelText)
        tripPassesImage = findViewById(R.id.common_ui_flightItinerarySummary_tripPassesImage)
        tripFlightStatusCard = findViewById(R.id.common_ui_flightItinerarySummary_flightStatusCard)
        tripIrropsStatusImage = findViewById(R.id.common_ui_flightItinerarySummary_irropsImage)
        tripFlightStatusText = findViewById(R.id.common_ui_flightItinerarySummary_flightStatusText)
        scheduleChangeText = findViewById(R.id.common_ui_flightItinerarySummary_scheduleChangeText)
    }

    private fun bindData(data: FlightItineraryData){
            this.tripDateText.text = data.flightDateString
            this.tripInformationText.text = data.originDestinationString
            this.passengerInformationText.text = data.passengerInformationString
            this.tripCheckedInText.visibility = if(data.showCheckedInText) View.VISIBLE else View.GONE
            this.tripOptionsText.visibility = if(data.showTripOptionsText) View.VISIBLE else View.GONE
            this.tripOptionsText.text = data.tripOptionsString

            // The label and the image show only as a pair, and only when a callback was supplied.
            this.tripPassesLabel.visibility = if(data.tripPassClickListener != null) VISIBLE else View.GONE
            this.tripPassesImage.visibility = if(data.tripPassClickListener != null) VISIBLE else View.GONE

            // The listener is set on every bind, so a rebind replaces the old callback. With a
            // null callback the image is hidden and a tap does nothing.
            this.tripPassesImage.setOnClickListener{
                data.tripPassClickListener?.invoke()
            }

            setUpFlightStatus(data.flightStatus)
            setUpIrrops(data.irropsStatus, data.irropsDrawableResource, data.irropsDrawableColorResource)

            scheduleChangeText.visibility = if(data.hasScheduleChange) View.VISIBLE else View.GONE

            // The resources of the inflated root, which is this view, supply the strings for the
            // description.
            val resources = flightItinerarySummaryView.resources
            // The description is built from the data, not read back from the child views.
            flightItinerarySummaryView.contentDescription = getFlightSummaryCntDesc(data, resources)
    }

    private fun setUpIrrops(irropsStatus: FlightItinerarySummaryViewModel.IrropsStatus,
                            irropsDrawableResource: Int,
                            irropsDrawableColorResource: Int){
        // NOTAVAILABLE only hides the icon and leaves its image and tint untouched, so the
        // previous drawable stays set but unseen.
        if(irropsStatus == FlightItinerarySummaryViewModel.IrropsStatus.NOTAVAILABLE){
            tripIrropsStatusImage.visibility = GONE
            return
        } else {
            // For any other status, the view model gets the data's own drawable and color ids
            // along with the status and returns the ids to use.
            tripIrropsStatusImage.setImageResource(viewModel.getIrropsDrawableResource(irropsStatus,irropsDrawableResource))

            val color = ContextCompat.getColor(tripIrropsStatusImage.context,
                    viewModel.getIrropsDrawableColor(irropsStatus, irropsDrawableColorResource))

            // The color filter tints the whole drawable with the single resolved color.
            tripIrropsStatusImage.setColorFilter(color)
            tripIrropsStatusImage.visibility = VISIBLE
        }
    }

    private fun setUpFlightStatus(flightStatus: FlightItinerarySummaryViewModel.FlightStatus){
        // The first value of the pair is a string resource id for the label, and the second is a
        // color resource id for the card tint.
        val status = viewModel.getFlightStatus(flightStatus)
        // The card is shown and tinted only when the view model maps the status to something other
        // than the not-available string. Otherwise the card is hidden.
        if(status.first != R.string.common_ui_flight_itinerary_status_not_available){
            tripFlightStatusCard.visibility = VISIBLE
            tripFlightStatusText.text = tripFlightStatusText.resources.getString(status.first)
            val color = ResourcesCompat.getColor(tripFlightStatusText.resources, status.second, null)
            // valueOf builds a tint list that applies the same color to the card background in
            // every state.
            tripFlightStatusCard.backgroundTintList = ColorStateList.valueOf(color)
        } else {
            tripFlightStatusCard.visibility = GONE
        }
    }

    /**
     * This can be called again with new data. Every field is
     * overwritten or re-shown on each bind.
     */
    fun setData(data: FlightItineraryData){
        bindData(data)
    }

    private fun getFlightSummaryCntDesc(data: FlightItineraryData,
                                        resources: Resources): String {
        // Passenger names are separated by "|"; the first one is the main traveler
        val passengerInfo = data.passengerInformationString.split("|")

        // split always returns at least one element, so first() cannot throw. An empty passenger
        // string gives an empty main traveler and no other travelers.
        val mainTraveler = passengerInfo.first()
        val otherTravelers = passengerInfo.drop(1)
        // "A|B|C" gives main traveler "A" and "Traveler: B Traveler: C". With a single passenger
        // the text is empty.
        val travelerTxt = if (otherTravelers.isEmpty()) "" else otherTravelers.joinToString(separator = " Traveler: ", prefix = "Traveler: ")

        // The format string receives four arguments in this order: date, origin and destination,
        // main traveler, and the other-travelers text.
        var description = resources.getString(
                R.string.common_ui_flight_itiinerary_summary_traveler_description,
                data.flightDateString,
                data.originDestinationString,
                mainTraveler,
                travelerTxt)

        if(data.hasScheduleChange){
            // The schedule change sentence is appended straight onto the end, with no separator
            // added here.
            description += resources.getString(R.string.common_ui_flight_itiinerary_schedule_change_description)
        }

        return description
    }
}
