/*
 * Builds a card that shows a travel option's title and price, with one inflated row per
 * description listed beneath it. Callers set the header with bindData, then call bindDescription
 * once per row. Rows pile up in holderLayout until clearViews empties it, so clear first when
 * rebinding a card to avoid duplicate rows. Click handling for the remove link comes from the
 * caller.
 */
package com.alvavio.mobile.android.commonui.view.totalcart.traveloptionscards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.alvavio.mobile.android.commonui.R
import com.alvavio.mobile.android.commonui.view.links.ActionLinkView

class TravelOptionsCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * This must stay above the property initializers, since Kotlin runs them in declaration order;
     * without the inflated layout, findViewById finds nothing for these non-null fields.
     */
    init {
        inflate(context, R.layout.common_ui_view_travel_options_card, this)
    }

    private val cardTitleTextView: TextView =
        findViewById(R.id.common_ui_travel_options_title_text)
    private val priceTextView: TextView =
        findViewById(R.id.common_ui_travel_options_price_text)
    private val removeButton: ActionLinkView =
        findViewById(R.id.common_ui_travel_options_button_remove)
    val holderLayout: LinearLayout =
        findViewById(R.id.common_ui_travel_options_segmengt_holder)

    fun bindData(data: TravelOptionsDataModel) = with(data) {
        cardTitleTextView.text = cardTitle
        priceTextView.text = displayOriginalPrice
    }

    fun bindDescription(description: TravelOptionsData, showSegmentInfo: Boolean) {
        // Inflates against holderLayout to get its layout params but does not attach, so addView
        // below adds the row exactly once.
        val holderView = LayoutInflater.from(context)
            .inflate(
                R.layout.common_ui_view_travel_options_card_list_item,
                holderLayout,
                false
            )
        holderView.findViewById<TextView>(R.id.common_ui_travel_options_traveler_name).text =
            description.description
        if (showSegmentInfo) {
            holderView.findViewById<TextView>(R.id.common_ui_travel_options_destination).text =
                description.segmentInfo
        }
        holderLayout.addView(holderView)
    }

    fun setRemoveButtonOnClickListener(onClickListener: View.OnClickListener) {
        removeButton.setOnClickListener(onClickListener)
    }

    fun clearViews() {
        holderLayout.removeAllViews()
    }
}
