/*
 * A vertical LinearLayout that inflates its own layout and finds its two texts once in init. Each
 * setter then only passes its text to bindOrHideWhenNull. setShowPaddingFromTop changes the top
 * padding and nothing else.
 */
package com.alvavio.mobile.android.commonui.view.sectionheader

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import com.alvavio.mobile.android.commonui.R
import com.alvavio.mobile.android.commonui.utils.bindOrHideWhenNull

/**
 * Section header: a headline and an optional sub-headline below it (hidden while empty).
 */
class CommonUISectionHeader @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val headlineText: TextView
    private val subHeadlineText: TextView

    init {
        orientation = VERTICAL
        inflate(context, R.layout.common_ui_view_section_header, this)
        headlineText = findViewById(R.id.common_ui_sectionHeader_headlineText)
        subHeadlineText = findViewById(R.id.common_ui_sectionHeader_subHeadlineText)
        // The sub-headline goes through the same null case that setSubHeadlineText(null) would
        // take before any caller sets it. The headline gets no such call, so it keeps whatever the
        // layout gives it until setHeadlineText runs.
        subHeadlineText.bindOrHideWhenNull(null)
    }

    fun setHeadlineText(text: String?) {
        headlineText.bindOrHideWhenNull(text)
    }

    fun setSubHeadlineText(text: String?) {
        subHeadlineText.bindOrHideWhenNull(text)
    }

    fun setShowPaddingFromTop(show: Boolean) {
        // Only the top value changes. The other three are read back, so padding set elsewhere,
        // such as in XML, survives. false gives 0, not the earlier top value.
        val top = if (show) resources.getDimensionPixelSize(R.dimen.common_ui_spacing_md) else 0
        setPadding(paddingLeft, top, paddingRight, paddingBottom)
    }
}
