/*
 * Shows a seat-map action bar with done, next-flight and previous-flight text buttons from an
 * inflated layout. initActionBar first hides all three buttons and sets the bar height. It then
 * shows and wires the button for each action in the list it is given. Each click passes its
 * callback the same selectedSeats list given at setup, so the callback sees whatever that list
 * holds at click time.
 */
package com.alvavio.mobile.android.commonui.view.seatmap.ui.actionbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alvavio.mobile.android.commonui.R
import com.alvavio.mobile.android.commonui.view.seatmap.model.Seat
import com.alvavio.mobile.android.commonui.view.seatmap.model.SeatMapActions

class SeatMapActionBarView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    /**
     * The layout must be inflated here, before initActionBar, because reset and buildActionButton
     * look up their buttons by id.
     */
    init {
        inflate(context, R.layout.common_ui_view_seatmap_action_bar, this)
        setBackgroundColor(ContextCompat.getColor(context, R.color.common_ui_seatmap_action_bar_bg))
    }

    fun initActionBar(
        actionBarListeners: List<Pair<SeatMapActions, (selectedSeats: List<Pair<String, Seat>>) -> Unit>>,
        selectedSeats: ArrayList<Pair<String, Seat>>
    ) {
        // Hiding all three buttons first means any action missing from the list stays hidden, even
        // if an earlier setup showed it.
        reset()
        // This needs layoutParams already set, for example by adding the view to a parent, or this
        // line throws.
        layoutParams.height = resources.getDimensionPixelSize(R.dimen.common_ui_element_min_height)
        // If an action appears twice, the later callback replaces the earlier click listener on
        // the same button.
        for (actionListener in actionBarListeners) {
            when (actionListener.first) {
                SeatMapActions.done -> buildActionButton(
                    R.id.common_ui_seatmap_actionbarDoneText, actionListener.second, selectedSeats
                )
                SeatMapActions.nextFlight -> buildActionButton(
                    R.id.common_ui_seatmap_actionbarNextText, actionListener.second, selectedSeats
                )
                SeatMapActions.previousFlight -> buildActionButton(
                    R.id.common_ui_seatmap_actionbarPreviousText, actionListener.second, selectedSeats
                )
                else -> {
                }
            }
        }
    }

    /**
     * Lookups go through rootView, so they return the first match for each id anywhere in the
     * hierarchy that holds this bar.
     */
    private fun reset() {
        val doneButton =
            rootView.findViewById(R.id.common_ui_seatmap_actionbarDoneText) as TextView
        doneButton.visibility = View.INVISIBLE
        val nextFlightTextView =
            rootView.findViewById(R.id.common_ui_seatmap_actionbarNextText) as TextView
        nextFlightTextView.visibility = View.INVISIBLE
        val previousFlightTextView =
            rootView.findViewById(R.id.common_ui_seatmap_actionbarPreviousText) as TextView
        previousFlightTextView.visibility = View.INVISIBLE
    }

    private fun buildActionButton(
        id: Int,
        clickListener: (List<Pair<String, Seat>>) -> Unit,
        selectedSeats: ArrayList<Pair<String, Seat>>
    ) {
        val button = rootView.findViewById(id) as TextView
        // An empty listener keeps the button hidden
        button.visibility = if (clickListener == {}) View.INVISIBLE else View.VISIBLE
        button.setOnClickListener {
            clickListener.invoke(selectedSeats)
        }
    }
}
