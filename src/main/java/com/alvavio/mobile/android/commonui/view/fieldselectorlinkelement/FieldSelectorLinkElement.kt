/*
 * A clickable row that shows a hint and a text from a parcelable data object, with an end icon and
 * a validation message below it. setData stores the object and copies its two strings into the
 * text view, and getData returns that object. Overriding setOnClickListener spreads one listener
 * over the row and its inner views, so a tap anywhere reaches the same handler. setValidationState
 * switches the container between an error background and a normal background, and shows or hides
 * the message to match.
 */
package com.alvavio.mobile.android.commonui.view.fieldselectorlinkelement

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.descendants
import com.alvavio.mobile.android.commonui.R

class FieldSelectorLinkElement @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Null until setData is called, so getData returns null before then.
     */
    private var data: FieldSelectorLinkElementData? = null
    private val fieldSelectorTextView: AppCompatTextView
    private val locationButton: AppCompatImageButton
    private val validationText: AppCompatTextView
    private val fieldSelectorLink: ConstraintLayout

    init {
        inflate(context, R.layout.common_ui_field_selector_link_element, this)

        fieldSelectorTextView = findViewById(R.id.common_ui_field_selector_Text)
        locationButton = findViewById(R.id.common_ui_field_selector_end_icon)
        validationText = findViewById(R.id.common_ui_validationText)
        fieldSelectorLink = findViewById(R.id.fieldSelectorLink)
    }

    fun setData(data: FieldSelectorLinkElementData) {
        this.data = data
        fieldSelectorTextView.hint = data.airportHint
        fieldSelectorTextView.text = data.airportText
    }

    fun getData(): FieldSelectorLinkElementData? {
        return data
    }

    /**
     * Descendants that take their own clicks (the location icon) would otherwise swallow taps.
     * Only views attached at call time get the listener.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        // descendants walks every nested view, not just the direct children; passing null clears
        // the listener on all of them.
        this.descendants.forEach { child ->
            child.setOnClickListener(l)
        }
    }

    /**
     * True selects the error look; the message text is set in both branches, so it is kept even
     * while hidden.
     */
    fun setValidationState(visibility: Boolean, error: String) {
        validationText.text = error
        if (visibility) {
            fieldSelectorLink.setBackgroundResource(R.drawable.common_ui_background_validation_error)
            validationText.visibility = View.VISIBLE
        } else {
            fieldSelectorLink.setBackgroundResource(R.drawable.common_ui_background_selector)
            validationText.visibility = View.GONE
        }
    }

    data class FieldSelectorLinkElementData(
        var airportHint: String,
        var airportText: String,
    ) : Parcelable {

        /**
         * The write order, hint first and then text, must match the read order in
         * createFromParcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(airportHint)
            parcel.writeString(airportText)
        }

        override fun describeContents(): Int {
            // 0 means the parcel holds no special objects such as file descriptors.
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<FieldSelectorLinkElementData> {
                override fun createFromParcel(parcel: Parcel): FieldSelectorLinkElementData {
                    // Reads the two strings back in the order writeToParcel wrote them.
                    return FieldSelectorLinkElementData(parcel.readString()!!, parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<FieldSelectorLinkElementData?> {
                    // An array of the requested size with every slot null.
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
