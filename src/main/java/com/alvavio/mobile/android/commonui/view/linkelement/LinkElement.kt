/*
 * Builds a tappable row on top of ConstraintLayout by inflating a fixed layout, finding its child
 * views once, and filling them from a LinkElementData value. That value comes either from XML
 * attributes at construction or from a later setData call. setData sets the header, data text,
 * tag, divider and chevron. The front image, its size and the badge are set through separate calls
 * that setData does not touch. LinkElementData is Parcelable, and its eight fields are written and
 * read back in the same order, so a saved value restores unchanged.
 */
package com.alvavio.mobile.android.commonui.view.linkelement

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.children
import com.alvavio.mobile.android.commonui.R
import com.alvavio.mobile.android.commonui.utils.bindOrHideWhenNull
import com.alvavio.mobile.android.commonui.utils.tintDrawableColorSafely
import com.alvavio.mobile.android.commonui.view.badge.Badge
import com.alvavio.mobile.android.commonui.view.badge.BadgeData

class LinkElement @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    //Views in our LinkElement
    private val textViewHeader: AppCompatTextView
    private val textViewData: AppCompatTextView
    private val textViewTag: AppCompatTextView
    private val viewDivider: View
    private val chevronView: AppCompatImageView
    private val frontImageView: AppCompatImageView
    private var badge: Badge

    /*
    *Default values when you just create element without parameters:
    *Header - gone
    *Tag - gone
    *divider - visible
    *All the atributes can be set by xml atributes or Data class
    */
    private var data: LinkElementData? = null

    /**
     * Inflation must come before the findViewById lookups below. The default chevron tint is
     * applied first so that a view built in code, with no attributes and no setData call, still
     * shows a tinted chevron.
     */
    init {
        val layoutInflater = LayoutInflater.from(context)
        layoutInflater.inflate(R.layout.common_ui_view_link_element, this)
        isFocusable = true
        textViewHeader = findViewById(R.id.common_ui_linkElement_headerText)
        textViewData = findViewById(R.id.common_ui_linkElement_descriptionText)
        textViewTag = findViewById(R.id.common_ui_linkElement_tagText)
        viewDivider = findViewById(R.id.common_ui_linkElement_greyLineDivider)
        chevronView = findViewById(R.id.common_ui_linkElement_chevronImage)
        frontImageView = findViewById(R.id.common_ui_link_element_imageview)
        badge = findViewById(R.id.common_ui_linkElement_Badge)

        chevronView.setImageDrawable(
                tintDrawableColorSafely(
                        resources,
                        R.drawable.common_ui_ic_chevron_right,
                        R.color.common_ui_alvavio_main_action_color
                )
        )

        // Attributes are only read when the view is inflated from XML. A view built in code keeps
        // data null, so getData returns null until setData is called.
        if (attributeSet != null) {
            val attributes = context.theme.obtainStyledAttributes(
                    attributeSet,
                    R.styleable.CommonUILinkElement,
                    defStyleAttr,
                    0
            )

            // XML cannot set hideChevronIcon, so it keeps its default of false here. The data
            // style fallback here is common_ui_body_Black, while the data class default is
            // common_ui_body.
            setData(
                    LinkElementData(
                            attributes.getString(R.styleable.CommonUILinkElement_common_ui_link_element_text_header),
                            attributes.getString(R.styleable.CommonUILinkElement_common_ui_link_element_text_data),
                            attributes.getString(R.styleable.CommonUILinkElement_common_ui_link_element_text_tag),
                            attributes.getString(R.styleable.CommonUILinkElement_common_ui_link_element_text_hint),
                            attributes.getBoolean(R.styleable.CommonUILinkElement_common_ui_link_element_show_bottom_divider, true),
                            chevronColor = attributes.getResourceId(
                                    R.styleable.CommonUILinkElement_common_ui_link_element_chevron_color,
                                    R.color.common_ui_alvavio_main_action_color
                            ),
                            textDataStyle = attributes.getResourceId(
                                    R.styleable.CommonUILinkElement_common_ui_link_element_text_data_style,
                                    R.style.common_ui_body_Black
                            )
                    )
            )

            // The TypedArray is recycled only after every attribute above has been read, because
            // reads after recycle are not allowed.
            attributes.recycle()
        }
    }

    fun getData(): LinkElementData? = data

    fun setData(data: LinkElementData) {
        this.data = data

        //put data into corresponding fields
        textViewHeader.bindOrHideWhenNull(data.textHeader)
        with(textViewData) {
            text = data.textData
            hint = data.textHint
            // The spoken description uses the data text, or the hint when the data text is null,
            // or an empty string when both are null. For example, a null textData with hint "Name"
            // formats the description with "Name".
            contentDescription = this.context.getString(
                    R.string.common_ui_link_element_text_view_description_accessibility_text,
                    data.textData ?: data.textHint.orEmpty()
            )
            // The style is applied on every setData call. If that style sets a typeface or text
            // style, calling setData after setImageView replaces the bold typeface.
            setTextAppearance(this.context, data.textDataStyle)
        }

        textViewTag.bindOrHideWhenNull(data.textTag)
        textViewTag.contentDescription = context.getString(
                R.string.common_ui_link_element_text_view_tag_text,
                data.textTag
        )
        // The chevron is re-tinted with chevronColor on every call, which replaces the tint set
        // during init.
        val colorActionTint = tintDrawableColorSafely(
                resources,
                R.drawable.common_ui_ic_chevron_right,
                data.chevronColor
        )

        chevronView.setImageDrawable(colorActionTint)
        viewDivider.visibility = if (data.showBottomDivider) View.VISIBLE else View.GONE
        // hideChevronIcon is inverted here, so the default of false keeps the chevron visible.
        chevronView.visibility = if (data.hideChevronIcon) View.GONE else View.VISIBLE
    }

    /**
     * A null drawable does nothing, so an image shown by an earlier call stays visible and the
     * data text stays bold.
     */
    fun setImageView(drawable: Drawable? = null) {
        if(drawable != null) {
            textViewData.typeface = Typeface.DEFAULT_BOLD
            frontImageView.visibility = View.VISIBLE
            frontImageView.setImageDrawable(drawable)
        }
    }

    /**
     * Both arguments are dimension resource IDs, not pixel values. They are turned into pixels
     * through getDimensionPixelSize, and reassigning layoutParams makes the image view lay out
     * again at the new size.
     */
    fun setImageViewSize(imageWidth: Int, imageHeight: Int) {
        val params = frontImageView.layoutParams
        params.width = resources.getDimensionPixelSize(imageWidth)
        params.height = resources.getDimensionPixelSize(imageHeight)
        frontImageView.layoutParams = params
    }

    fun setBadgeData(badgeData: BadgeData) {
        // The badge is shown only when its text is non-empty, but bindData still runs for empty
        // text.
        badge.visibility = if (badgeData.badgeText.isNotEmpty()) View.VISIBLE else View.GONE
        badge.bindData(badgeData)
        // Only an alignment of 1 changes the constraints. Because the END constraint is cleared
        // and never put back, a later call with a different alignment does not restore the end
        // anchoring.
        if (badgeData.alignment == 1) {
            // Re-anchor the badge right after the data text instead of the parent's end
            val view: ConstraintLayout = findViewById((badge.parent as View).id)
            val set = ConstraintSet()
            set.clone(view)
            set.clear(badge.id, ConstraintSet.END)
            set.connect(badge.id, ConstraintSet.START, textViewData.id, ConstraintSet.END)
            set.applyTo(view)
        }
    }

    /**
     * With every default in place, the row shows only the data text, a visible divider and a
     * chevron in the main action color.
     */
    data class LinkElementData(
            val textHeader: String? = null,
            val textData: String? = null,
            val textTag: String? = null,
            val textHint: String? = null,
            val showBottomDivider: Boolean = true,
            val hideChevronIcon: Boolean = false,
            @ColorRes val chevronColor: Int = R.color.common_ui_alvavio_main_action_color,
            @StyleRes val textDataStyle: Int = R.style.common_ui_body
    ) : Parcelable {

        /**
         * The write order must match the read order in createFromParcel. The two booleans are
         * stored as 1 or 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(textHeader)
                writeString(textData)
                writeString(textTag)
                writeString(textHint)
                writeInt(if (showBottomDivider) 1 else 0)
                writeInt(if (hideChevronIcon) 1 else 0)
                writeInt(chevronColor)
                writeInt(textDataStyle)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<LinkElementData> {
            /**
             * Fields are read in the same order they were written, and any non-zero int becomes
             * true.
             */
            override fun createFromParcel(parcel: Parcel): LinkElementData {
                return LinkElementData(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt(),
                        parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<LinkElementData?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * super registers the listener on the row itself. Every direct child then gets the same
     * listener, so a tap on a child runs the same handler, and passing null clears it everywhere.
     * Children added after this call do not get the listener.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)

        children.forEach {
            it.setOnClickListener(l)
        }
    }
}
