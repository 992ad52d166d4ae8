/*
 * A link-styled text view with a tinted icon drawn after its text. At construction it reads a dark
 * flag from its attributes and calls setUpView, which shows white text and a white chevron when
 * the flag is set, and a steel-blue chevron otherwise. setUpExternalLinkView and setUpCustomColor
 * each replace that end icon, so the last setup call made decides which icon shows.
 */
package com.alvavio.mobile.android.commonui.view.links

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.util.AttributeSet

import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

import com.alvavio.mobile.android.commonui.R
import com.alvavio.mobile.android.commonui.utils.tintDrawableColorSafely

class NavigationLinkView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        TextViewCompat.setTextAppearance(this, R.style.common_ui_body_Link)
        var darkModeEnabled: Boolean

        // Passing defStyleAttr lets a theme-supplied style provide the dark flag when the layout
        // does not set it. The flag defaults to false.
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.CommonUINavigationLinkView,
            defStyleAttr,
            0
        )

        darkModeEnabled =
            typedArray.getBoolean(
                R.styleable.CommonUINavigationLinkView_common_ui_link_element_action_link_view_dark,
                false
            )
        // The typed array is recycled as soon as its one value is read, because it must not be
        // used after recycle.
        typedArray.recycle()
        setUpView(darkModeEnabled)
    }

    fun setUpView(darkModeEnabled: Boolean) {
        val drawable = if (!darkModeEnabled) tintDrawableColorSafely(
            resources,
            R.drawable.common_ui_ic_chevron_right_link,
            R.color.common_ui_alvavio_steel_blue
        ) else {
            setTextColor(resources.getColor(R.color.common_ui_alvavio_neutral_white, null))
            tintDrawableColorSafely(
                resources,
                R.drawable.common_ui_ic_chevron_right_link,
                R.color.common_ui_alvavio_neutral_white
            )
        }
        // The icon sits after the text with a small gap. It is drawn at its intrinsic size.
        compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.common_ui_spacing_sm)
        setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
    }

    /**
     * Underlining is opt-in in this view: plain setText is not overridden, so only this method
     * wraps the text in a full-length underline span.
     */
    fun setUnderlineText(text:String?) {
        super.setText(text?.let {
            SpannableString(text).apply {
                setSpan(UnderlineSpan(), 0, text.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
        })
    }

    /**
     * An external link gets a steel-blue external-link icon. Any other link gets a chevron in the
     * main action color, which differs from the steel-blue chevron that setUpView uses. The text
     * color is not changed.
     */
    fun setUpExternalLinkView(isExternalLink:Boolean) {
        val drawable = if (isExternalLink) tintDrawableColorSafely(
            resources,
            R.drawable.common_ui_ic_external_link_icon,
            R.color.common_ui_alvavio_steel_blue
        ) else {
            tintDrawableColorSafely(
                resources,
                R.drawable.common_ui_ic_chevron_right_link,
                R.color.common_ui_alvavio_main_action_color
            )
        }
        compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.common_ui_spacing_sm)
        setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
    }

    /**
     * fontColor is a color resource id, not a color value. It tints both the chevron and the text.
     */
    fun setUpCustomColor(@ColorRes fontColor: Int) {
        val drawable = tintDrawableColorSafely(
            resources,
            R.drawable.common_ui_ic_chevron_right_link,
            fontColor
        )
        setTextColor(ContextCompat.getColor(context, fontColor))
        compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.common_ui_spacing_sm)
        setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)

    }

    override fun getAccessibilityClassName(): CharSequence = "android.widget.Button"
}
