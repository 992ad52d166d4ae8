/*
 * Builds a tappable row with a header, a description or hint, an optional tag, badge, leading
 * image, chevron and bottom divider. Content comes from XML attributes read at construction or
 * from setData, which keeps the LinkElementData so callers can read it back; that class can also
 * be written to a Parcel. Click listeners set on the row are copied onto each direct child.
 */
package com.alvavio.mobile.android.commonui.view.linkelement

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children

import com.alvavio.mobile.android.commonui.R
import com.alvavio.mobile.android.commonui.utils.bindOrHideWhenNull
import com.alvavio.mobile.android.commonui.utils.tintDrawableColorSafely
import com.alvavio.mobile.android.commonui.view.badge.Badge
import com.alvavio.mobile.android.commonui.view.badge.BadgeData

class LinkDescriptionElement @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    // The layout must be inflated before the child views below are looked up
    init {
        LayoutInflater.from(context)
            .inflate(R.layout.common_ui_view_link_description_element, this)
        // Makes the row itself focusable, not only its children.
        isFocusable = true
    }

    private val textViewHeader =
        findViewById<AppCompatTextView>(R.id.common_ui_linkElement_headerText)
    private val textViewData =
        findViewById<AppCompatTextView>(R.id.common_ui_linkElement_descriptionText)
    private val textViewTag = findViewById<AppCompatTextView>(R.id.common_ui_linkElement_tagText)
    private val viewDivider = findViewById<View>(R.id.common_ui_linkElement_greyLineDivider)
    private val chevronView =
        findViewById<AppCompatImageView>(R.id.common_ui_linkElement_chevronImage)
    private val frontImageView =
        findViewById<AppCompatImageView>(R.id.common_ui_link_element_imageview)

    private var badge = findViewById<Badge>(R.id.common_ui_linkElement_Badge)

    /**
     * Last value given to setData, or null until setData runs; only this class can replace it.
     */
    var data: LinkElementData? = null
    private set

    /**
     * The Parcel is written and read in field order, so adding or moving a field means changing
     * writeToParcel and createFromParcel together, or values land in the wrong fields.
     */
    data class LinkElementData(
        val textHeader: String? = null,
        val textData: String? = null,
        val textTag: String? = null,
        val textHint: String? = null,
        val showBottomDivider: Boolean = true,
        val hideChevronIcon: Boolean = false
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.apply {
                writeString(textHeader)
                writeString(textData)
                writeString(textTag)
                writeString(textHint)
                // Booleans go in as 1 or 0 and are read back as "not zero".
                writeInt(if (showBottomDivider) 1 else 0)
                writeInt(if (hideChevronIcon) 1 else 0)
            }
        }

        override fun describeContents(): Int = 0

        /**
         * Parcelable requires a static field named CREATOR; a companion object with that name
         * gives the outer class one.
         */
        companion object CREATOR : Parcelable.Creator<LinkElementData> {
            override fun createFromParcel(parcel: Parcel): LinkElementData {
                return LinkElementData(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<LinkElementData?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Declared after the view fields, so chevronView is already found when this runs.
     */
    init {
        chevronView.setImageDrawable(
            tintDrawableColorSafely(
                resources,
                R.drawable.common_ui_ic_chevron_right,
                R.color.common_ui_alvavio_main_action_color
            )
        )

        // Views built in code pass no attribute set and stay empty until setData is called.
        if (attributeSet != null) {
            val attrs =
                context.theme.obtainStyledAttributes(
                    attributeSet,
                    R.styleable.CommonUILinkElement,
                    defStyleAttr,
                    0
                )

            // hideChevronIcon is not read from XML, so the default false applies and the chevron
            // shows.
            setData(
                LinkElementData(
                    attrs.getString(R.styleable.CommonUILinkElement_common_ui_link_element_text_header),
                    attrs.getString(R.styleable.CommonUILinkElement_common_ui_link_element_text_data),
                    attrs.getString(R.styleable.CommonUILinkElement_common_ui_link_element_text_tag),
                    attrs.getString(R.styleable.CommonUILinkElement_common_ui_link_element_text_hint),
                    attrs.getBoolean(R.styleable.CommonUILinkElement_common_ui_link_element_show_bottom_divider, true)
                )
            )

            // The TypedArray must be recycled after use; its values are already copied into
            // LinkElementData.
            attrs.recycle()
        }
    }

    fun setData(data: LinkElementData) {
        this.data = data

        textViewHeader.bindOrHideWhenNull(data.textHeader)
        textViewData.text = data.textData
        textViewData.hint = data.textHint

        // The spoken text prefers the description, then the hint, then an empty string; with
        // textData null and textHint "Pick one", "Pick one" is passed to the format string.
        textViewData.contentDescription =
            textViewData.context.getString(
                R.string.common_ui_link_element_text_view_description_accessibility_text,
                data.textData ?: data.textHint.orEmpty()
            )

        textViewTag.bindOrHideWhenNull(data.textTag)
        textViewTag.contentDescription =
            context.getString(R.string.common_ui_link_element_text_view_tag_text, data.textTag)

        viewDivider.visibility = if (data.showBottomDivider) View.VISIBLE else View.GONE
        chevronView.visibility = if (data.hideChevronIcon) View.GONE else View.VISIBLE
    }

    /**
     * A null drawable does nothing; a non-null one shows the leading image and turns the
     * description bold red, and no method here turns that back.
     */
    fun setImageView(drawable: Drawable? = null) {
        if (drawable != null) {
            textViewData.setTypeface(Typeface.DEFAULT_BOLD)
            textViewData.setTextColor(Color.RED)
            frontImageView.visibility = View.VISIBLE
            frontImageView.setImageDrawable(drawable)
        }
    }

    fun setBadgeData(badgeData: BadgeData) {
        // The badge is shown only for non-empty text, but bindData runs either way so its content
        // matches the latest data.
        badge.visibility = if (badgeData.badgeText.isNotEmpty()) View.VISIBLE else View.GONE
        badge.bindData(badgeData)
    }

    /**
     * Setting the listener on each direct child too means a tap on any child reaches it, even a
     * child that handles clicks itself; null clears them all. Children added later are not
     * covered.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        for (view in children) {
            view.setOnClickListener(l)
        }
    }
}
