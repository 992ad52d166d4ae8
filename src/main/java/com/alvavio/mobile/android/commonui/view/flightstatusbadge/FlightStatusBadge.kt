/*
 * Shows a flight status as a rounded card with a text label, configured from a
 * FlightStatusBadgeData. Construction inflates the layout and fixes the corner radius and a white
 * stroke colour. bindData then sets the text, background colour and stroke width, and can be
 * called again to rebind.
 */
package com.alvavio.mobile.android.commonui.view.flightstatusbadge

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import com.alvavio.mobile.android.commonui.R

class FlightStatusBadge @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = com.google.android.material.R.attr.materialCardViewStyle
) : MaterialCardView(context, attrs, defStyleAttr) {

    private val statusText: AppCompatTextView

    init {
        inflate(context, R.layout.common_ui_view_flight_status_badge, this)
        isFocusable = true
        statusText = findViewById(R.id.common_ui_flight_status_badge)
        radius = resources.getDimension(R.dimen.common_ui_element_margin_md)
        setStrokeColor(ContextCompat.getColor(context, R.color.common_ui_alvavio_neutral_white))
    }

    fun bindData(data: FlightStatusBadgeData) {
        statusText.text = data.statusString
        // toStrokeWidth picks the badge stroke dimension only when isOnDarkBackground is true,
        // otherwise the no-space dimension.
        strokeWidth = resources.getDimensionPixelOffset(data.toStrokeWidth())
        setCardBackgroundColor(ContextCompat.getColor(context, data.backgroundColor))
    }
}
