/*
 * A constraint layout that inflates a credit card layout and binds one PaymentCreditCardData into
 * it: a card icon, a nickname, an optional badge, one detail row per non-null value, the
 * default-card text and a switch. Callers attach click lambdas for the edit link and the switch,
 * and a ToggleListener whose answer sets the switch state after each user change. Call setData
 * again each time the view is bound. It clears and rebuilds the detail rows and re-attaches the
 * check-change listener, so a reused view shows only the latest data.
 */
package com.alvavio.mobile.android.commonui.view.payment

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.alvavio.mobile.android.commonui.R
import com.alvavio.mobile.android.commonui.view.badge.Badge
import com.alvavio.mobile.android.commonui.view.badge.BadgeData
import com.alvavio.mobile.android.commonui.view.htmltextview.HtmlTextView
import com.alvavio.mobile.android.commonui.view.links.NavigationLinkView
import com.alvavio.mobile.android.commonui.view.twocolumntable.TwoColumnTable

class PaymentCreditCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * KEY_CARD and KEY_EXPIRATION are used as the left-column labels of the detail rows.
     */
    companion object {
        const val KEY_CARD = "Card"
        const val KEY_EXPIRATION = "Expiration:"
        const val DEFAULT_SWITCH_KEY = "defaultswitch"
    }

    /**
     * The result of onDefaultToggleCheckChange becomes the switch's checked state after each user
     * change.
     */
    interface ToggleListener {
        fun onToggleClick(pair: Pair<String, PaymentCreditCardData>)
        fun onDefaultToggleClick(data: PaymentCreditCardData)
        fun onDefaultToggleCheckChange(position: Int): Boolean
    }

    private var toggleClickListener : ToggleListener? = null

    /**
     * Maps a row label to its value and is cleared at the start of every setData call.
     */
    private val creditCardDetailsList = linkedMapOf<String, String?>()

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so inflation must
     * come before the findViewById properties below.
     */
    init {
        inflate(context, R.layout.common_ui_view_credit_card_payment, this)
    }

    private val cardViewImage : ImageView = findViewById(R.id.credit_card_icon)
    private val creditCardBadge : Badge = findViewById(R.id.card_view_badge)
    private val cardName : TextView = findViewById(R.id.card_name_text)
    private val creditCardDetailLayout : LinearLayout = findViewById(R.id.credit_card_details_layout)
    private val editTextButton: NavigationLinkView = findViewById(R.id.edit_text_button)
    private val defaultCardText : HtmlTextView = findViewById(R.id.default_text)
    private val defaultToggleButton: SwitchCompat = findViewById(R.id.payment_credit_card_toggle_btn)

    fun setEditTextButtonListener(listener: (View) -> Unit) {
        editTextButton.setOnClickListener(listener)
    }

    /**
     * A tap toggles the switch, which fires the check-change listener from setData, and then calls
     * this click listener.
     */
    fun setDefaultToggleButtonListener(listener: (View) -> Unit) {
        defaultToggleButton.setOnClickListener(listener)
    }

    fun setToggleListener(toggleClickListener: ToggleListener?) {
        this.toggleClickListener = toggleClickListener
    }

    fun setData(data: PaymentCreditCardData, position: Int) {
        creditCardDetailsList.clear()
        cardViewImage.setImageResource(data.imgRes)
        cardName.text = data.cardNickname
        // A null promo text still shows the badge, with empty text.
        if(data.shouldShowBadge) {
            creditCardBadge.visibility = View.VISIBLE
            creditCardBadge.bindData(
                BadgeData(
                    badgeText = data.mileagePlusPromoText ?: "",
                    backgroundColor = R.color.common_ui_alvavio_main_color
                )
            )
        } else {
            creditCardBadge.visibility = View.GONE
        }

        // A null number or date adds no row. Row order follows insertion order.
        creditCardDetailsList[KEY_CARD] = data.cardNumber
        creditCardDetailsList[KEY_EXPIRATION] = data.cardExpirationDate

        creditCardDetailLayout.removeAllViews()

        creditCardDetailsList.forEach { (columnOne, columnTwo) ->
            columnTwo?.let {
                // For example, a non-null card number with a null expiration date builds a single
                // "Card" row.
                val columnPair = TwoColumnTable(creditCardDetailLayout.context).apply {
                    this.setData(TwoColumnTable.ColumnData(columnOne, columnTwo))
                }
                creditCardDetailLayout.addView(columnPair)
            }
        }

        defaultCardText.text = data.cardDefaultText
        defaultToggleButton.apply {
            // Removing the listener first keeps the isChecked assignment below from calling
            // onDefaultToggleCheckChange.
            setOnCheckedChangeListener(null)
            isChecked = isToggleChecked(data)
            // After a user change, the switch is forced to match the listener's answer. With no
            // listener set, or a false answer, it ends up unchecked.
            setOnCheckedChangeListener { _, _ ->
                isChecked = toggleClickListener?.onDefaultToggleCheckChange(position) == true
            }
        }
    }

    /**
     * The switch is checked only when the card is primary and has no message. For example,
     * isPrimary true with message "x" gives false.
     */
    private fun isToggleChecked(data: PaymentCreditCardData): Boolean =
        data.isPrimary && data.message.isNullOrEmpty()
}
