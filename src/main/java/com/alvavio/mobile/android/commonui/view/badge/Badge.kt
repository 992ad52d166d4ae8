/*
 * Shows a short status label inside a rounded Material card with a white outline. Init inflates
 * the badge layout, keeps its text view and fixes the corner radius and stroke color. bindData
 * must then be called to set the trimmed text, the background color and the stroke width from a
 * BadgeData.
 */
package com.alvavio.mobile.android.commonui.view.badge

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.google.android.material.R
import com.google.android.material.card.MaterialCardView
import com.alvavio.mobile.android.commonui.R as CommonUiR

class Badge @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.materialCardViewStyle,
) : MaterialCardView(context, attrs, defStyleAttr) {

    private val statusText: AppCompatTextView

    init {
        inflate(context, CommonUiR.layout.common_ui_view_badge, this)
        isFocusable = true
        statusText = findViewById(CommonUiR.id.common_ui_linkElement_badgeText)

        radius = resources.getDimension(CommonUiR.dimen.common_ui_spacing_md)
        strokeColor = ContextCompat.getColor(context, CommonUiR.color.common_ui_alvavio_neutral_white)
    }

    fun bindData(data: BadgeData) {
        statusText.text = data.badgeText.trim()
        // Stroke color is set once in init, so only the width changes per bind; toStrokeWidth
        // picks the dimen resource from the dark-background flag.
        strokeWidth = resources.getDimensionPixelOffset(data.toStrokeWidth())
        setCardBackgroundColor(
            ContextCompat.getColor(context, data.backgroundColor),
        )
    }
}
