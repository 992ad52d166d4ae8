/*
 * Shows one traveler at a time from a list held in PassengerSelectorViewModel, with next and
 * previous arrow buttons that step through it. buildPassengerSelector attaches caller-supplied
 * click listeners, hands the list to the view model and draws the current traveler.
 * nextButtonClicked and previousButtonClicked move the view model's index and redraw. Every redraw
 * writes the traveler's name, status, seat and price into text views and sets an accessibility
 * description. It also enables and tints each arrow by whether the current traveler is first or
 * last. setPaxIndex only moves the index, so goToTraveler must follow it to refresh the screen.
 */
package com.alvavio.mobile.android.commonui.view.seatmap.ui.passengerSelector

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.alvavio.mobile.android.commonui.R
import com.alvavio.mobile.android.commonui.view.seatmap.model.Traveler
import com.alvavio.mobile.android.commonui.view.seatmap.utility.getAlphaTransparency

class PassengerSelectorView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    /**
     * Looked up lazily, so the lookup runs after init has inflated the layout that contains this
     * button.
     */
    private val nextButton: ImageButton by lazy { findViewById(R.id.common_ui_seatmap_next_passenger_imageButton) }
    private val previousButton: ImageButton by lazy { findViewById(R.id.common_ui_seatmap_previous_passenger_imageButton) }
    private val viewModel: PassengerSelectorViewModel = PassengerSelectorViewModel()

    init {
        // Inflation must come before the findViewById below, which would otherwise find no root
        // view.
        inflate(context, R.layout.common_ui_view_seatmap_passenger_selector, this)
        findViewById<LinearLayout>(R.id.seatmap_passenger_selector_rootView).background.alpha =
            getAlphaTransparency(20.0)
    }

    /**
     * The order matters: listeners are attached, the list is copied into the view model, arrows
     * are shown only when there is more than one traveler, then the current traveler is drawn. An
     * empty list makes prepareSelector throw when it reads the current traveler.
     */
    fun buildPassengerSelector(
        travelerSelectorData: List<Traveler>,
        listeners: Pair<OnClickListener, OnClickListener>
    ) {
        assignOnClickListeners(listeners)
        viewModel.prepareSelector(travelerSelectorData)
        showSelectorButtons(viewModel.displaySelectorArrows())
        updatePassengerSelectorView()
    }

    /**
     * Replaces the current traveler with a copy at the same position, in the view model's own
     * copy of the caller's list.
     */
    fun updatePassengerSelector(seatNumber: String, seatPrice: String) {
        val oldTraveler = viewModel.retrieveCurrentTraveler()
        val updatedTraveler = oldTraveler.copy(seatNumber = seatNumber, seatPrice = seatPrice)
        // indexOf and remove both act on the first element equal to the current traveler, and the
        // copy is inserted at that same index, so list order is kept.
        val oldTravelerIndex: Int = viewModel.travelers.indexOf(viewModel.retrieveCurrentTraveler())
        viewModel.travelers.remove(viewModel.retrieveCurrentTraveler())
        viewModel.travelers.add(oldTravelerIndex, updatedTraveler)
        updatePassengerSelectorView()
    }

    /**
     * Moves the index without redrawing; call goToTraveler afterwards to show the chosen traveler.
     */
    fun setPaxIndex(paxIndex: Int) {
        viewModel.setPaxIndex(paxIndex)
    }

    fun retrieveCurrentTraveler(): Traveler = viewModel.retrieveCurrentTraveler()

    fun retrieveTraveler(index: Int): Traveler = viewModel.retrieveTraveler(index)

    private fun assignOnClickListeners(listeners: Pair<OnClickListener, OnClickListener>){
        nextButton.setOnClickListener(listeners.first)
        previousButton.setOnClickListener(listeners.second)
    }

    private fun showSelectorButtons(toggle: Boolean) {
        nextButton.visibility = if (toggle) View.VISIBLE else View.GONE
        // Has the same effect as the line above, so both arrows share one visibility: three
        // travelers make both visible, and one traveler hides both.
        previousButton.visibility = if (!toggle) View.GONE else View.VISIBLE
    }

    fun nextButtonClicked() {
        // Guarded so the index never moves past the last traveler.
        if (viewModel.isNotLastTraveler()) {
            viewModel.currentTravelerIndex++
        }
        updatePassengerSelectorView()
    }

    fun previousButtonClicked() {
        // There is no bound check here: at index 0 this gives -1 and the redraw throws, so it
        // should only run while the previous arrow is enabled.
        viewModel.currentTravelerIndex--
        updatePassengerSelectorView()
    }

    fun goToTraveler() {
        updatePassengerSelectorView()
    }

    private fun updatePassengerSelectorView() {
        updatePassengerSelectorData(viewModel.retrieveCurrentTraveler())
        // Each arrow is enabled and black when a move in its direction is possible, otherwise
        // disabled and gray. For example, with three travelers at index 0, next is enabled and
        // previous is disabled.
        listOf(
            Pair(nextButton, viewModel.isNotLastTraveler()),
            Pair(previousButton, viewModel.isNotFirstTraveler())
        ).forEach {
            updateSelectorButton(it)
        }
    }

    private fun updateSelectorButton(button: Pair<ImageButton, Boolean>) {
        toggleSelectorButton(button.first, button.second)
        updateSelectorButtonColor(button.first, button.second)
    }

    private fun toggleSelectorButton(button: ImageButton, toggle: Boolean){
        button.isEnabled = toggle
        button.isClickable = toggle
    }

    private fun updateSelectorButtonColor(button: ImageButton, toggle: Boolean) {
        if (toggle) button.setColorFilter(
            ContextCompat.getColor(
                context,
                R.color.common_ui_alvavio_neutral_black
            )
        )
        else
            button.setColorFilter(
                ContextCompat.getColor(
                    context,
                    R.color.common_ui_alvavio_neutral_gray40
                )
            )
    }

    private fun updatePassengerSelectorData(traveler: Traveler) {
        findViewById<TextView>(R.id.common_ui_seatmap_passenger_name_textView).text =
            buildPassengerName(traveler)
        findViewById<TextView>(R.id.common_ui_seatmap_passenger_status_textView).text =
            traveler.mileagePlusStatus
        findViewById<TextView>(R.id.common_ui_seatmap_selected_seat_textView).text =
            traveler.seatNumber
        findViewById<TextView>(R.id.common_ui_seatmap_selected_seat_cost_textView).text =
            traveler.seatPrice

        buildAccessibility(traveler)
    }

    /**
     * For key 2 this yields "2. " followed by the name.
     */
    private fun buildPassengerName(traveler: Traveler) = "${traveler.key}. ${traveler.name}"

    private fun buildAccessibility(traveler: Traveler) {
        findViewById<ConstraintLayout>(R.id.common_ui_seatmap_passenger_selector_groupView).contentDescription =
            buildContentDescription(traveler)
    }

    /**
     * The string resource receives five arguments in this order: key as text, name, status, seat
     * number and seat price.
     */
    private fun buildContentDescription(traveler: Traveler) = context.getString(
        R.string.common_ui_seatmap_accessibility_passenger_selector,
        traveler.key.toString(),
        traveler.name,
        traveler.mileagePlusStatus,
        traveler.seatNumber,
        traveler.seatPrice
    )
}
