/*
 * Inflates a flight block layout into itself and hands each trip to a FlightSegmentViewHolder2,
 * along with the two listeners held in its public properties and a footer binder.
 */
package com.alvavio.mobile.android.commonui.view.flightblock2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.alvavio.mobile.android.commonui.R
import com.alvavio.mobile.android.commonui.utils.ManagedStateConstraintLayout
import com.alvavio.mobile.android.commonui.view.flightblock.Trip

class FlightBlockView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ManagedStateConstraintLayout(context, attrs, defStyle) {

    private val flightSegmentViewHolder: FlightSegmentViewHolder2

    /**
     * bindData passes whatever values these listeners hold at the moment it runs, so assign them
     * before binding.
     */
    var onPostStateChangeListener: ((Trip, Boolean) -> Unit)? = null
    var navigationLinkClick: ((String, String) -> Unit)? = null

    /**
     * The layout must be inflated before the holder is built, because the holder is given this
     * view after inflation.
     */
    init {
        inflate(context, R.layout.common_ui_view_flight_block_2, this)
        // The segment holder is created only once the layout has been inflated
        flightSegmentViewHolder = FlightSegmentViewHolder2(this)
    }

    fun bindData(
        trip: Trip,
        footerViewBinder: ((View, String) -> Unit),
    ) {
        flightSegmentViewHolder.bindData(trip, onPostStateChangeListener, navigationLinkClick, footerViewBinder)
        flightSegmentViewHolder.bindConnectionView(trip, this)
    }
}
