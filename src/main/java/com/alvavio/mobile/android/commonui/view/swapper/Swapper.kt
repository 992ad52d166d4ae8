/*
 * Compound view with a departure field and an arrival field, a swap button between them and
 * optional location icons at their ends. The init block inflates the layout, reads the initial
 * state from XML attributes into a SwapperData and pushes it into the child views. After that, the
 * public setters update a LinkElement and the matching data field together. The swap button reads
 * both texts from data and exchanges them through those setters, so data must keep matching the
 * views. Click listeners are handed straight to the child views, except the swap listener, which
 * is stored and called after each swap.
 */
package com.alvavio.mobile.android.commonui.view.swapper

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alvavio.mobile.android.commonui.R
import com.alvavio.mobile.android.commonui.utils.setEnableLayout
import com.alvavio.mobile.android.commonui.view.linkelement.LinkElement

/**
 * Возвращает экземпляр класса [Swapper]
 * @param context - текущий контекст приложения
 * @param attrs - кастомные аттрибуты
 */

class Swapper @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Set by onSwapperClickedListener and called after every swap with an empty string, since the
     * swap carries no payload.
     */
    private var swapperListener: ((Any) -> Unit)? = null

    private val swapButton: AppCompatImageView
    private val arrivalLinkElement: LinkElement
    private val departureLinkElement: LinkElement
    /**
     * The two end icons are shown only when locationVisible is true, and they receive the location
     * click listeners.
     */
    private val arrivalEndIcon: View
    private val departureEndIcon: View

    /**
     * Точка доступа к данным кастомного компонента [data]
     */
    var data: SwapperData
        /**
         * Callers can still change the var fields of the returned object, but that does not update
         * the views, and a later swap would then exchange those changed values.
         */
        private set

    init {
        // Inflating with this as the root attaches the layout's children to this ConstraintLayout,
        // so every findViewById below depends on this line running first.
        LayoutInflater.from(context).inflate(R.layout.common_ui_field_swapper, this)
        swapButton = findViewById(R.id.common_ui_fieldSwapper_swap_button)
        arrivalLinkElement = findViewById(R.id.common_ui_fieldSwapper_arrivalFieldSelector)
        departureLinkElement = findViewById(R.id.common_ui_fieldSwapper_departureFieldSelector)
        arrivalEndIcon = findViewById(R.id.common_ui_fieldSwapper_arrivalEndIcon)
        departureEndIcon = findViewById(R.id.common_ui_fieldSwapper_departureEndIcon)
        background = context.getDrawable(R.drawable.common_ui_background_selector)

        val styledAttributes = context.theme.obtainStyledAttributes(attrs, R.styleable.CommonUISwapper, 0, 0)

        // A string attribute that is not set gives null; locationVisible defaults to false and
        // enabled defaults to true.
        data = SwapperData(
                locationVisible = styledAttributes.getBoolean(
                        R.styleable.CommonUISwapper_common_ui_location_visible,
                        false
                ),
                departureText = styledAttributes.getString(R.styleable.CommonUISwapper_common_ui_departure_text),
                arrivalText = styledAttributes.getString(R.styleable.CommonUISwapper_common_ui_arrival_text),
                departureHint = styledAttributes.getString(R.styleable.CommonUISwapper_common_ui_departure_hint),
                arrivalHint = styledAttributes.getString(R.styleable.CommonUISwapper_common_ui_arrival_hint),
                enabled = styledAttributes.getBoolean(R.styleable.CommonUISwapper_android_enabled, true)
        )
        // Every attribute has been read by this point; the TypedArray must not be used after
        // recycle.
        styledAttributes.recycle()

        // The texts are exchanged before the listener runs, so the listener already sees the
        // swapped values.
        swapButton.setOnClickListener {
            onClickSwipeButton()
            swapperListener?.invoke("")
        }

        // locationVisible is applied only here; no method changes these icons or the dividers
        // later.
        arrivalEndIcon.visibility = if (data.locationVisible) View.VISIBLE else View.GONE
        departureEndIcon.visibility = if (data.locationVisible) View.VISIBLE else View.GONE
        // Each extension call replaces the whole LinkElementData and carries the other field over
        // from getData(), so text and hint survive each other's updates.
        arrivalLinkElement.setText(data.arrivalText)
        arrivalLinkElement.setHint(data.arrivalHint)
        // Checked once, at construction: if touch exploration is on and the field starts empty,
        // its hint is dropped and a fixed content description is announced instead. Later setText
        // calls do not undo this.
        if (isAccessibilityOn() && data.arrivalText.isNullOrEmpty()) {
            arrivalLinkElement.setHint(null)
            arrivalLinkElement.contentDescription = context.getString(R.string.commonui_swapper_arrival_content_description)
            // The inner description text is hidden from accessibility so it is not read in
            // addition to the content description.
            val descriptionText = arrivalLinkElement.findViewById<AppCompatTextView>(R.id.common_ui_linkElement_descriptionText)
            descriptionText.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
        departureLinkElement.setText(data.departureText)
        departureLinkElement.setHint(data.departureHint)
        if (isAccessibilityOn() && data.departureText.isNullOrEmpty()) {
            departureLinkElement.setHint(null)
            departureLinkElement.contentDescription = context.getString(R.string.commonui_swapper_departure_content_description)
            val descriptionText = departureLinkElement.findViewById<AppCompatTextView>(R.id.common_ui_linkElement_descriptionText)
            descriptionText.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
        findViewById<View>(R.id.common_ui_fieldSwapper_departureVerticalDivider).visibility =
                if (data.locationVisible) View.VISIBLE else View.GONE
        findViewById<View>(R.id.common_ui_fieldSwapper_arrivalVerticalDivider).visibility =
                if (data.locationVisible) View.VISIBLE else View.GONE
        // Only disabling needs a call here, because the layout starts out enabled.
        if (!data.enabled) {
            setEnableLayout(false)
        }
    }

    /**
     *  Функция, отвечающая за обмен текстом между departureLinkElement и arrivalLinkElement
     */
    private fun onClickSwipeButton() {
        // Both values are captured before the first setter overwrites data. For example, departure
        // "A" and arrival "B" become departure "B" and arrival "A"; a null text is swapped as
        // null.
        val departure = data.departureText
        val arrival = data.arrivalText
        setDepartureText(arrival)
        setArrivalText(departure)
    }

    /**
     * Слушатель кастомного сваппера
     * @param listener - слушатель
     */
    fun onSwapperClickedListener(listener: (Any) -> Unit) {
        swapperListener = listener
    }

    /**
     * Слушатель места отправки
     * @param listener - слушатель
     */
    fun onDepartureClickListener(listener: (Any) -> Unit) {
        // The listener goes straight to the child, and Swapper keeps no reference to it.
        departureLinkElement.setOnClickListener(listener)
    }

    /**
     * Слушатель места прибытия
     * @param listener - слушатель
     */
    fun onArrivalClickListener(listener: (Any) -> Unit) {
        arrivalLinkElement.setOnClickListener(listener)
    }

    /**
     * Слушатель начальной точки отправления на карте
     * @param listener - слушатель
     */
    fun onDepartureLocationClickListener(listener: (Any) -> Unit) {
        departureEndIcon.setOnClickListener(listener)
    }

    /**
     * Слушатель конечной точки назначения на карте
     * @param listener - слушатель
     */
    fun onArrivalLocationClickListener(listener: (Any) -> Unit) {
        arrivalEndIcon.setOnClickListener(listener)
    }

    /**
     * Отвечает за выставление текста в поле отправления
     * @see departureLinkElement
     * @param text -текст
     */
    fun setDepartureText(text: String?) {
        departureLinkElement.setText(text)
        // Updating data here is what lets onClickSwipeButton read the current text.
        data.departureText = text
    }

    /**
     * Отвечает за выставление текста в поле прибытия
     * @see arrivalLinkElement
     * @param text - текст
     */
    fun setArrivalText(text: String?) {
        arrivalLinkElement.setText(text)
        data.arrivalText = text
    }

    /**
     * Отвечает за выставление подсказки в поле отправления
     * @see departureLinkElement
     * @param text - текст
     */
    fun setDepartureHint(text: String?) {
        departureLinkElement.setHint(text)
        data.departureHint = text
    }

    /**
     * Отвечает за выставление подсказки в поле прибытия
     * @see arrivalLinkElement
     * @param text - текст
     */
    fun setArrivalHint(text: String?) {
        arrivalLinkElement.setHint(text)
        data.arrivalHint = text
    }

    /**
     * Отвечает за изменение активности компонента
     * @param enabled - состояние активности
     */
    fun setSwapperEnabled(enabled: Boolean = true) {
        // The flag is stored in data and then applied to this whole layout through
        // setEnableLayout.
        this.data.enabled = enabled
        this@Swapper.setEnableLayout(enabled)
    }

    /**
     * Расширение для [LinkElement] выставляющее текст
     * @param value - значение
     */
    private fun LinkElement.setText(value: String?) {
        // The chevron is hidden on every update. If getData() returns null, the hint becomes null.
        setData(LinkElement.LinkElementData(textData = value, textHint = getData()?.textHint, hideChevronIcon = true))
    }

    /**
     * Расширение для [LinkElement] выставляющее подсказку
     * @param value - значение
     */
    private fun LinkElement.setHint(value: String?) {
        // Keeps the current text. If getData() returns null, the text becomes null.
        setData(LinkElement.LinkElementData(textData = getData()?.textData, textHint = value, hideChevronIcon = true))
    }

    /**
     * Проверяет, включены ли службы специальных возможностей с исследованием касанием
     */
    private fun isAccessibilityOn(): Boolean {
        val manager = context?.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // Both flags must be true; a running accessibility service without touch exploration
        // counts as off.
        return manager.isEnabled && manager.isTouchExplorationEnabled
    }

}
