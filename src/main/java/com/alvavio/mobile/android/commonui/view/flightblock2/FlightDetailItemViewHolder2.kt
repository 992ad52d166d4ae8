/*
 * Holds one two-text row that is inflated into a parent on its first shown, non-null bind. Later
 * binds reuse that same row and only toggle its visibility.
 */
package com.alvavio.mobile.android.commonui.view.flightblock2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import com.alvavio.mobile.android.commonui.R
import com.alvavio.mobile.android.commonui.utils.bindOrhideWhenTextOnlyNull

class FlightDetailItemViewHolder2 {
    private lateinit var view: View
    private lateinit var firstTextView: TextView
    private lateinit var secondTextView: TextView
    /**
     * Guards the lateinit views, which are assigned only on the first shown bind; a hide request
     * before that point touches nothing and creates no view.
     */
    private var added = false

    internal fun bindData(data: Pair<String, String?>?, show: Boolean, parent: ViewGroup) {
        if (data == null || !show) {
            if (added) {
                view.isVisible = false
            }
        } else {
            if (!added) {
                view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.common_ui_view_flight_block_pair_text, parent, false)
                firstTextView = view.findViewById(R.id.common_ui_flightBlock_pairFirstText)
                secondTextView = view.findViewById(R.id.common_ui_flightBlock_pairSecondText)
            } else {
                view.isVisible = true
            }

            // The second value may be null; it goes through bindOrhideWhenTextOnlyNull rather than
            // a plain text assignment.
            firstTextView.text = data.first
            secondTextView.bindOrhideWhenTextOnlyNull(data.second)

            // The row is attached once, after both texts are set. On later binds the parent
            // argument is ignored, so the row stays in whichever parent it was first added to.
            if (!added) {
                parent.addView(view)
                added = true
            }
        }
    }
}
