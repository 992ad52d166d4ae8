/*
 * Shows details for one seat in a horizontal bar: it inflates the seat-details layout once, then
 * each showSeatDetails call fills the action label, price, click listeners, feature rows and
 * header, and slides the bar in. The steps run in a fixed order because the header's content
 * description reads descriptionAccessibility, which only buildDescriptionView assigns. slideDown
 * hides the bar again with the matching exit animation.
 */
package com.alvavio.mobile.android.commonui.view.seatmap.ui.seatdetailsview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

import com.alvavio.mobile.android.commonui.R
import com.alvavio.mobile.android.commonui.utils.bindOrHideWhenNull
import com.alvavio.mobile.android.commonui.view.seatmap.model.Seat
import com.alvavio.mobile.android.commonui.view.seatmap.model.Traveler
import com.alvavio.mobile.android.commonui.view.seatmap.utility.getPrice

class SeatDetailsView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val costTextView by lazy { findViewById<TextView>(R.id.common_ui_seatmap_costTextView) }
    private val descriptionLinearLayout by lazy {
        findViewById<LinearLayout>(R.id.common_ui_seatmap_descriptionLayout)
    }
    private var costAccessibility: String? = null
    /**
     * Reading this before the first buildDescriptionView call throws
     * UninitializedPropertyAccessException, so the header must be built after the description.
     */
    private lateinit var descriptionAccessibility: String

    init {
        inflate(context, R.layout.common_ui_view_seatmap_seat_details, this)
        orientation = HORIZONTAL
        setBackgroundColor(ContextCompat.getColor(context, R.color.common_ui_alvavio_neutral_white))
    }

    /**
     * The traveler argument is accepted but never read. Each call fully replaces the previous
     * seat's content before the slide-in starts.
     */
    fun showSeatDetails(action: String,
                        seat: Seat,
                        @Suppress("UNUSED_PARAMETER") traveler: Traveler,
                        selectOnClickListener: OnClickListener,
                        closeOnClickListener: OnClickListener) {
        setActionLayout(action, seat)
        setClickListener(selectOnClickListener, closeOnClickListener)
        // Must run before setSeatDetailsHeaderView, which uses the descriptionAccessibility this
        // assigns.
        buildDescriptionView(seat.seatFeatureList)
        setSeatDetailsHeaderView(seat)
        slideUp()
    }

    private fun setSeatDetailsHeaderView(seat: Seat) {
        findViewById<TextView>(R.id.common_ui_seatmap_headerTextView).apply {
            text = context.getString(R.string.common_ui_seatmap_accessibility_header_text,
                    seat.number, seat.displaySeatFeature)
            contentDescription = context.getString(
                    R.string.common_ui_seatmap_accessibility_block_text, seat.number,
                    seat.displaySeatFeature, descriptionAccessibility)

            // Moves accessibility focus to the header so the combined description is announced
            // when the bar appears.
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
    }

    private fun setActionLayout(action: String, seat: Seat) {
        findViewById<TextView>(R.id.common_ui_seatmap_actionTextView).text = action
        populateCostTextView(getPrice(seat.displayFee, seat.displayMiles))
    }

    private fun setClickListener(selectOnClickListener: OnClickListener,
                                 closeOnClickListener: OnClickListener) {
        // The whole action row handles the select tap, not just its text.
        findViewById<ConstraintLayout>(R.id.common_ui_seatmap_actionLayout).setOnClickListener(
                selectOnClickListener)
        findViewById<ImageView>(R.id.common_ui_seatmap_closeButton).setOnClickListener(
                closeOnClickListener)
    }

    private fun populateCostTextView(cost: String) {
        costTextView.bindOrHideWhenNull(cost)
        // A blank cost is stored unchanged. Otherwise it gets a prefix, so "$25" becomes "for
        // $25".
        costAccessibility = if (cost.trim().isEmpty()) cost else "for $cost"
    }

    private fun buildDescriptionView(descriptionList: List<String>) {
        // Cleared on every call so features from a previously shown seat are not carried into the
        // new text.
        descriptionAccessibility = ""
        if (descriptionLinearLayout.childCount > 0) {
            descriptionLinearLayout.removeAllViews()
        }

        descriptionList.forEach {
            val textView = TextView(context).apply {
                layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                text = it
                TextViewCompat.setTextAppearance(this, R.style.common_ui_body_Black)
            }
            descriptionLinearLayout.addView(textView)
            // Each feature is appended with a leading space, so ["Aisle", "Exit row"] yields "
            // Aisle Exit row".
            descriptionAccessibility = "$descriptionAccessibility $it"
        }
    }

    /**
     * The entry animation starts and the view becomes visible on every call, even if the bar is
     * already showing.
     */
    private fun slideUp() {
        startAnimation(
            AnimationUtils.loadAnimation(context, R.anim.common_ui_fragment_slide_in_bottom)
        )
        visibility = View.VISIBLE
    }

    fun slideDown() {
        // The guard keeps the exit animation from replaying when the bar is already gone.
        if (visibility == VISIBLE) {
            startAnimation(
                AnimationUtils.loadAnimation(
                    context,
                    R.anim.common_ui_fragment_slide_out_bottom
                ))
            visibility = View.GONE
        }
    }
}
