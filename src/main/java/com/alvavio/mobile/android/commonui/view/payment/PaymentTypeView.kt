/*
 * A relative layout that inflates a payment row and binds one PaymentTypeData into an icon, a type
 * label and an email label. The first init block inflates the children before the findViewById
 * properties read them. The second init block runs after those properties and pads all four sides
 * equally. setData can be called again to rebind the same view.
 */
package com.alvavio.mobile.android.commonui.view.payment

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.alvavio.mobile.android.commonui.R
import com.alvavio.mobile.android.commonui.utils.bindOrHideWhenNull

class PaymentTypeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.common_ui_view_payment, this)
    }

    private val image: AppCompatImageView = findViewById(R.id.common_ui_paymentView_Image)
    private val type: AppCompatTextView = findViewById(R.id.common_ui_paymentView_type_Text)
    private val email: AppCompatTextView = findViewById(R.id.common_ui_paymentView_email_Text)

    init {
        // getDimension returns pixels as a Float, and toInt truncates, so 15.75 becomes 15.
        val padding = resources.getDimension(R.dimen.common_ui_spacing_md).toInt()
        setPadding(padding, padding, padding, padding)
    }

    fun setData(data: PaymentTypeData) {
        image.setImageResource(data.imgRes)
        type.text = data.paymentType
        email.bindOrHideWhenNull(data.paymentEmail)
    }
}
