/*
 * Renders a padded header followed by a vertical list of icon-and-label rows. setData replaces the
 * header and rebuilds the list from a PromoTextData. It inflates one row per SubItemDetail through
 * generateSubItemView and adds each row to the detail group. The data classes are Parcelable, so
 * they can be written to a Parcel or Bundle.
 */
package com.alvavio.mobile.android.commonui.view.promotext

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alvavio.mobile.android.commonui.R
import kotlinx.android.parcel.Parcelize

class PromoText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.common_ui_view_promo_text, this)

        // The same dimension is applied to all four sides. getDimension returns pixels as a float,
        // which toInt truncates.
        val spacing =
            this.resources.getDimension(R.dimen.common_ui_spacing_md).toInt()

        setPadding(spacing, spacing, spacing, spacing)
    }

    fun setData(data: PromoTextData) {
        // Render title
        findViewById<AppCompatTextView>(R.id.common_ui_promoText_headerText)
            .apply {
                text = data.header
            }

        // Render detail's group

        val promoGroup = findViewById<LinearLayout>(R.id.common_ui_promoText_detailGroup)
        val subViewSpacing = promoGroup.resources
            .getDimension(R.dimen.common_ui_promo_text_sub_item_spacing)
            .toInt()

        // Items are appended to the group. Views from an earlier setData call are removed first.
        promoGroup.removeAllViews()
        // An empty subItemDetails list leaves the group empty after the clear above.
        data.subItemDetails.forEachIndexed { index, itemDetail ->

            generateSubItemView(itemDetail, promoGroup)
                .apply {
                    // Only the top value is nonzero, so this call replaces any padding the row
                    // layout declared on its other three sides with zero.
                    if (index != 0) {
                        // Apply spacing between first child and the rest
                        setPadding(0, subViewSpacing, 0, 0)
                    }
                }
                .also { promoGroup.addView(it) }
        }
    }

    private fun generateSubItemView(
        itemDetail: SubItemDetail,
        container: ViewGroup
    ): View {
        // Passing the container with attachToRoot false gives the row the container's layout
        // params without adding it. setData adds it afterwards.
        return LayoutInflater.from(context)
            .inflate(R.layout.common_ui_view_promo_text_item_detail, container, false)
            .apply {
                findViewById<AppCompatTextView>(R.id.common_ui_promoTextItem_itemText)
                    .apply {
                        text = itemDetail.label
                    }

                findViewById<AppCompatImageView>(R.id.common_ui_promoTextItem_itemImage)
                    .apply {
                        setImageResource(itemDetail.drawableId)
                    }
            }
    }

    @Parcelize
    data class PromoTextData(
        var header: String,
        var subItemDetails: List<SubItemDetail>
    ) : Parcelable {}

    /**
     * drawableId falls back to a bullet shape when a caller gives only a label.
     */
    @Parcelize
    data class SubItemDetail(
        var label: String,
        var drawableId: Int = R.drawable.common_ui_shape_bullet
    ) : Parcelable {}
}
