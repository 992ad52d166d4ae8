/*
 * Shows the connection group of a flight block with the given text, or hides the whole group when
 * there is no text.
 */
package com.alvavio.mobile.android.commonui.view.flightblock2

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import com.alvavio.mobile.android.commonui.R

class FlightConnectionViewHolder2(internal val view: View) {
    private val connectionContainer: Group =
        view.findViewById(R.id.common_ui_flightblock_connection_group)
    private val textView: TextView =
        view.findViewById(R.id.common_ui_flightConnection_text)

    internal fun bindData(data: String) {
        // Only an empty string hides the group, and the old text stays in the TextView; a
        // whitespace-only string such as " " still shows the group.
        if (data.isEmpty()) {
            connectionContainer.isVisible = false
        } else {
            connectionContainer.isVisible = true
            textView.text = data
        }
    }
}
