package com.alvavio.mobile.android.commonui.view.payment

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.alvavio.mobile.android.commonui.R

class CommPaymentMethodBox @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : TextInputLayout(context, attrs, defStyleAttr) {

    init {
        // The layout is inflated into this view, and its inner box is then looked up by id.
        inflate(context, R.layout.common_ui_view_payment_method_box, this)
    }

    fun setData(data: PaymentMethodData) {
        bindData(data)
    }

    private fun bindData(data: PaymentMethodData) {
        // A name equal to the default text, ignoring case, counts as no choice made: the box then
        // gets neither hint nor text, only the icon.
        val isDefaultPaymentName = context.getString(R.string.common_ui_payment_method_default).equals(data.paymentMethodName, ignoreCase = true)
        val paymentMethodBox = findViewById<TextInputLayout>(R.id.common_ui_payment_method_box)
        paymentMethodBox.startIconDrawable = ContextCompat.getDrawable(context, data.imageIcon)
        if (!isDefaultPaymentName) {
            paymentMethodBox.hint = context.getString(R.string.common_ui_payment_method)
        }
        data.errorMsg?.let {
            paymentMethodBox.isErrorEnabled = true
            paymentMethodBox.error = it
            // The error icon is cleared so only the message shows next to the start icon.
            paymentMethodBox.setErrorIconDrawable(null)
        } ?: run {
            paymentMethodBox.error = null
            paymentMethodBox.isErrorEnabled = false
        }
        paymentMethodBox.findViewById<TextInputEditText>(R.id.common_ui_payment_method_box_text).apply {
            setOnClickListener {
                // With a null listener the tap does nothing.
                data.onPaymentMethodClickedListener?.invoke()
            }
            if (!isDefaultPaymentName) {
                setText(data.paymentMethodName)
            }
        }
    }
    /**
     * @param imageIcon the resource of the image icon
     * @param paymentMethodName name of the payment method
     * @param email email associated with the payment method
     * @param errorMsg string to show in the error text
     * @param onPaymentMethodClickedListener listener for the click event on the payment method box
     */
    data class PaymentMethodData(
        val imageIcon: Int,
        val paymentMethodName: String,
        val email: String,
        val errorMsg: String?,
        val onPaymentMethodClickedListener: (() -> Unit)? = null
    )
}
