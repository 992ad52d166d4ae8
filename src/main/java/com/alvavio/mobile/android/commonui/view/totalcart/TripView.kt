/*
 * A ConstraintLayout that inflates its trip layout into itself on construction and then fills two
 * text views from a TripViewData through bindData.
 */
package com.alvavio.mobile.android.commonui.view.totalcart

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alvavio.mobile.android.commonui.R
import com.alvavio.mobile.android.commonui.view.links.ActionLinkView

class TripView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Lazy lookup means findViewById runs on first use, after init has attached the inflated
     * children, rather than during field initialization.
     */
    private val originDestinationTextView by lazy {
        findViewById<AppCompatTextView>(R.id.common_ui_cart_trip_view_origin_destination)
    }

    private val removeActionLinkView by lazy { findViewById<ActionLinkView>(R.id.common_ui_cart_trip_view_remove) }

    private val timeDateStop by lazy { findViewById<AppCompatTextView>(R.id.common_ui_cart_trip_view_time_stop) }

    /**
     * With attachToRoot set to true, the layout's views become direct children of this view.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.common_ui_view_cart_trip, this, true)
    }

    /**
     * Each call overwrites both texts, so a reused view shows only the latest data.
     */
    fun bindData(tripViewData: TripViewData) {
        originDestinationTextView.text = tripViewData.originDestination
        timeDateStop.text = tripViewData.timeDateAndStop
    }
}
