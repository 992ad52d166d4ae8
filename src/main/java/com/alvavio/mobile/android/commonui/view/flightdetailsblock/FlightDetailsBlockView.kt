/*
 * Shows one flight summary as a horizontal row with padding and a rounded background, filled from
 * a FlightDetailsData value. A caller may first call showLoader so the progress bar replaces the
 * content group; setData then binds the airport, date, pricing, chevron and left icon, and swaps
 * the content back in. Every setData call also resets the margins to the defaults of
 * setCustomMargins, so custom margins hold only when set after setData.
 */
package com.alvavio.mobile.android.commonui.view.flightdetailsblock

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.alvavio.mobile.android.commonui.R
import com.alvavio.mobile.android.commonui.utils.bindOrHideWhenNull
import com.alvavio.mobile.android.commonui.view.htmltextview.HtmlTextView

import kotlinx.android.parcel.Parcelize

/**
 * Reusable Custom Flight Details Block View
 */
internal class FlightDetailsBlockView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attributeSet, defStyleAttr) {

    /**
     * Parcelable input for one setData call. tripDate and tripPricing go through
     * bindOrHideWhenNull, while airport is assigned to the text directly, nulls included.
     * drawableLeftIcon is a drawable resource ID and is used only when showDrawableLeftIcon is
     * true.
     */
    @Parcelize
    data class FlightDetailsData(
        val airport: String? = null,
        val tripDate: String? = null,
        val tripPricing: String? = null,
        val showChevron: Boolean = true,
        val showDrawableLeftIcon: Boolean = true,
        val drawableLeftIcon: Int = R.drawable.common_ui_ic_plane_right_facing
    ): Parcelable

    private val textViewAirport: TextView
    private val textViewDate: TextView
    private val textViewPricing: HtmlTextView
    private val chevronView: ImageView
    private val progressBar : ProgressBar
    private val flightDetailsGroupView : LinearLayout

    /**
     * Inflating with this view as the root attaches the layout's children here, so the
     * findViewById lookups must come after the inflate call. setupUI runs after the superclass
     * constructor, so its orientation, padding and background replace any values set through XML
     * attributes.
     */
    init{
        LinearLayout.inflate(context, R.layout.common_ui_view_flight_details_block, this)
        textViewAirport = findViewById(R.id.common_ui_flight_details_block_airport_textView)
        textViewDate = findViewById(R.id.common_ui_flight_details_block_trip_date_textView)
        textViewPricing = findViewById(R.id.common_ui_flight_details_block_trip_pricing_textView)
        chevronView = findViewById(R.id.common_ui_flight_details_block_chevron_imageView)
        progressBar = findViewById( R.id.common_ui_flight_details_block_progressBar)
        flightDetailsGroupView = findViewById( R.id.common_ui_flight_details_block_groupView)
        setupUI(context)
    }

    private fun setupUI(context: Context){
        orientation = HORIZONTAL
        // Left and right padding use the md spacing, top and bottom the sm spacing.
        setPadding(
            context.resources.getDimensionPixelSize(R.dimen.common_ui_spacing_md),
            context.resources.getDimensionPixelSize(R.dimen.common_ui_spacing_sm),
            context.resources.getDimensionPixelSize(R.dimen.common_ui_spacing_md),
            context.resources.getDimensionPixelSize(R.dimen.common_ui_spacing_sm)
        )
        background = ContextCompat.getDrawable(context, R.drawable.common_ui_shape_rounded_corner)
    }

    fun setData(data: FlightDetailsData){
        setUpDrawableIcon(textViewAirport, data)
        textViewAirport.text = data.airport
        textViewDate.bindOrHideWhenNull(data.tripDate)
        textViewPricing.bindOrHideWhenNull(data.tripPricing)
        chevronView.isVisible = data.showChevron
        // Called with its defaults, so any margins set before setData are overwritten here.
        setCustomMargins()
        // Undoes showLoader, so the content group is visible once data is bound.
        hideLoader()
    }

    private fun setUpDrawableIcon(view: TextView, data: FlightDetailsData) {
        // Passing nulls clears any icon. In the else branch, the Int overload treats 0 as no
        // drawable, so only the left icon is set.
        if(!data.showDrawableLeftIcon){
            view.setCompoundDrawablesWithIntrinsicBounds(null, null,null,null)
        }else {
            view.setCompoundDrawablesWithIntrinsicBounds(data.drawableLeftIcon, 0, 0, 0)
        }
    }

    /**
     * Arguments are dimension resource IDs, not pixels, resolved with getDimensionPixelSize. Each
     * call sets full width and wrapped height along with the margins.
     */
    fun setCustomMargins(
        marginStart: Int = R.dimen.common_ui_spacing_md,
        marginEnd: Int = R.dimen.common_ui_spacing_md,
        marginTop: Int = R.dimen.common_ui_spacing_md,
        marginBottom: Int = R.dimen.common_ui_spacing_no_space
    ) {
        // Existing MarginLayoutParams are reused so their other fields are kept. Otherwise
        // LinearLayout.LayoutParams are built. With the defaults, the bottom margin comes from
        // common_ui_spacing_no_space.
        val layoutParams = ((this.layoutParams as? ViewGroup.MarginLayoutParams) ?: LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)).apply {
            this.width = LayoutParams.MATCH_PARENT
            this.height = LayoutParams.WRAP_CONTENT
            this.leftMargin = resources.getDimensionPixelSize(marginStart)
            this.rightMargin = resources.getDimensionPixelSize(marginEnd)
            this.topMargin = resources.getDimensionPixelSize(marginTop)
            this.bottomMargin = resources.getDimensionPixelSize(marginBottom)
        }
        // Setting the params again makes the view request a new layout, even when the same object
        // was changed in place.
        setLayoutParams(layoutParams)
    }

    /**
     * The content stays hidden until the next setData call, which calls hideLoader.
     */
    fun showLoader(){
        progressBar.isVisible = true
        flightDetailsGroupView.isVisible = false
    }

    private fun hideLoader(){
        progressBar.isVisible = false
        flightDetailsGroupView.isVisible = true
    }
}
