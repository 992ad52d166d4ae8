/*
 * A compound view that inflates a card layout into itself and shows an image, an HTML header and
 * body, and a two-column grid of buttons. Button taps go from CardButtonAdapter through
 * buttonAction to onButtonClicked. A tap on the card itself sends the first button to
 * onCardViewClicked. Both callbacks are read at tap time, so they can be set before or after
 * setData.
 */
package com.alvavio.mobile.android.commonui.view.card

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.alvavio.mobile.android.commonui.R

class Card @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    private val cardView: MaterialCardView
    private val imageViewCardImage: AppCompatImageView
    private val textViewCardHeader: TextView
    private val textViewCardBody: TextView
    private val buttonRecyclerView: RecyclerView

    private val cardButtonAdapter: CardButtonAdapter

    var onButtonClicked: ((CardButton) -> Unit)? = null
    var onCardViewClicked: ((CardButton) -> Unit)? = null

    val cardImage: AppCompatImageView
        get() = imageViewCardImage

    /**
     * Reused to build the content description. It is cleared at the start of each setData call so
     * earlier text does not pile up.
     */
    val stringBuilder = StringBuilder()

    init {
        inflate(context, R.layout.common_ui_view_card, this)

        cardView = findViewById(R.id.card)
        imageViewCardImage = findViewById(R.id.cardImageView)
        textViewCardHeader = findViewById(R.id.cardHeaderTextView)
        textViewCardBody = findViewById(R.id.cardBodyTextView)
        buttonRecyclerView = findViewById(R.id.cardButtonsRecyclerView)

        buttonRecyclerView.layoutManager = androidx.recyclerview.widget.GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)

        cardButtonAdapter = CardButtonAdapter(this::buttonAction)
        buttonRecyclerView.adapter = cardButtonAdapter
    }

    /**
     * cardButtons must hold at least one entry, because its first button is read for the card tap
     * and for the description.
     */
    fun setData(cardData: CardData) {
        textViewCardHeader.text = HtmlCompat.fromHtml(cardData.cardHeader, HtmlCompat.FROM_HTML_MODE_LEGACY)
        textViewCardBody.text = HtmlCompat.fromHtml(cardData.cardBody, HtmlCompat.FROM_HTML_MODE_LEGACY)
        cardButtonAdapter.setData(cardData.cardButtons.toMutableList())
        cardView.setOnClickListener { cardViewAction(cardData.cardButtons.toMutableList()[0]) }

        stringBuilder.setLength(0)
        stringBuilder.append(cardData.cardImageAccessibility)
        stringBuilder.append(" ")
        stringBuilder.append("Image")
        stringBuilder.append(" ")
        // Uses the rendered text, so HTML tags do not appear. For example, an image text of
        // "Logo", a header of "<b>Hi</b>", a body of "Body" and a button "Pay" give "Logo Image Hi
        // Body Pay button".
        stringBuilder.append(textViewCardHeader.text)
        stringBuilder.append(" ")
        stringBuilder.append(textViewCardBody.text)
        stringBuilder.append(" ")
        stringBuilder.append(cardData.cardButtons.toMutableList()[0].buttonText)
        stringBuilder.append(" ")
        stringBuilder.append("button")

        cardView.contentDescription = stringBuilder.toString()
    }

    private fun buttonAction(buttonData: CardButton) {
        onButtonClicked?.invoke(buttonData)
    }

    private fun cardViewAction(buttonData: CardButton) {
        onCardViewClicked?.invoke(buttonData)
    }
}
