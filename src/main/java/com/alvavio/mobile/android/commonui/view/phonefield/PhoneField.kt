/*
 * A compound phone entry view that inflates a layout with a country code button, a number field
 * and an error message. It swaps the number container's background between plain, focused and
 * error drawables. Error state is read from the error text's visibility and from whether the
 * background is the errorDrawable instance, and both the focus listener and the text watcher rely
 * on that. Each text change reports the number and the code button text to the registered listener
 * and clears a shown error. PhoneData carries initial values through a Parcel, written and read in
 * the same field order.
 */
package com.alvavio.mobile.android.commonui.view.phonefield

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.alvavio.mobile.android.commonui.R
import com.alvavio.mobile.android.commonui.utils.afterTextChanged

class PhoneField
@JvmOverloads
constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attributeSet, defStyleAttr) {

    // Gets the getData pair, with the typed number first and the code button text second; stays
    // null until setDataListener is called.
    private var phoneDataListener: ((Pair<String, String>) -> Unit)? = null
    private val errorText: TextView
    private val phoneNumber: AppCompatEditText
    private val phoneLayout: LinearLayout
    private val codeButton: AppCompatButton
    // Loaded once and reused, so the identity check in the text watcher can tell the error
    // background apart from freshly loaded ones.
    private var errorDrawable: Drawable?
    private var errorIcon: Drawable?

    init {
        inflate(context, R.layout.common_ui_phone_number, this)
        errorIcon = ContextCompat.getDrawable(context, com.google.android.material.R.drawable.mtrl_ic_error)
        errorDrawable = ContextCompat.getDrawable(context, R.drawable.common_ui_phone_error)
        errorText = findViewById(R.id.common_ui_phone_error_msg)
        phoneLayout = findViewById(R.id.component_phone_number)
        phoneNumber = findViewById(R.id.common_ui_mobileNumberEdit)
        codeButton = findViewById(R.id.common_ui_country_code_button)

        // While the error text is visible, the error background wins on both focus gain and loss.
        // Otherwise, gaining focus clears the trailing icon and uses the focused background, and
        // losing focus uses the plain one.
        phoneNumber.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (errorText.visibility != View.GONE) {
                    phoneLayout.background = errorDrawable
                } else {
                    phoneNumber.setCompoundDrawables(null, null, null, null)
                    phoneLayout.background = ContextCompat.getDrawable(context, R.drawable.common_ui_phone_focused)
                }
            } else {
                if (errorText.visibility != View.GONE) {
                    phoneLayout.background = errorDrawable
                } else {
                    phoneLayout.background = ContextCompat.getDrawable(context, R.drawable.common_ui_phone_drawable)
                }
            }
        }

        phoneNumber.afterTextChanged {
            phoneDataListener?.invoke(getData())
            // Hiding the error text here makes later focus changes choose the non-error
            // backgrounds.
            if (errorText.visibility != View.GONE) {
                errorText.visibility = View.GONE
            }
            // Reference comparison is true only while the background is still the same
            // errorDrawable object set by showErrorMessage or the focus listener.
            if (phoneLayout.background == errorDrawable) {
                phoneNumber.setCompoundDrawables(null, null, null, null)
                phoneLayout.background = ContextCompat.getDrawable(context, R.drawable.common_ui_phone_focused)
            }
        }
    }

    fun setDataListener(data: (Pair<String, String>) -> Unit) {
        phoneDataListener = data
    }

    fun setPhoneData(data: PhoneData) {
        phoneNumber.hint = data.textHint
        codeButton.text = data.codeButtonText
        phoneNumber.setText(data.phoneNumber)
        // Skipped when isNotValidNumber is null; true shows the error without the icon, and false
        // restores the plain background.
        data.isNotValidNumber?.let { showErrorMessage(it, false) }
    }

    // The text is made visible before requestFocus, so the focus listener keeps the error
    // background instead of switching to the focused one.
    fun showErrorMessage(error: Boolean, showIcon: Boolean = false) {
        if (error) {
            phoneLayout.background = errorDrawable
            errorText.visibility = View.VISIBLE
            if (showIcon) {
                phoneNumber.requestFocus()
                errorIcon?.setTint(ContextCompat.getColor(context, com.google.android.material.R.color.design_default_color_error))
                // setCompoundDrawables draws nothing for a drawable without bounds, so the
                // intrinsic size is applied first.
                errorIcon?.let { drawable -> drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight) }
                phoneNumber.setCompoundDrawables(null, null, errorIcon, null)
            }
        } else {
            phoneLayout.background = ContextCompat.getDrawable(context, R.drawable.common_ui_phone_drawable)
            errorText.visibility = View.GONE
        }
    }

    fun setCodeButtonClickListener(listener: View.OnClickListener) {
        codeButton.setOnClickListener(listener)
    }

    // Returns the number text first and the button text second, for example ("12345", "+44").
    fun getData(): Pair<String, String> =
        Pair(phoneNumber.text.toString(), codeButton.text.toString())

    data class PhoneData(
        val phoneNumber: String? = null,
        val textHint: String? = null,
        val codeButtonText: String? = null,
        val isNotValidNumber: Boolean? = null
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(phoneNumber)
            parcel.writeString(textHint)
            parcel.writeString(codeButtonText)
            // A presence flag precedes the nullable boolean
            if (isNotValidNumber != null) {
                parcel.writeInt(1)
                parcel.writeInt(if (isNotValidNumber) 1 else 0)
            } else {
                parcel.writeInt(0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<PhoneData> {
            override fun createFromParcel(parcel: Parcel): PhoneData {
                return PhoneData(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt().let { if (it != 0) parcel.readInt() != 0 else null }
                )
            }

            override fun newArray(size: Int): Array<PhoneData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
