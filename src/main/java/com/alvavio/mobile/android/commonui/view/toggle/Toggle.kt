/*
 * Shows a switch row with a title, a description, a divider and a badge, and keeps its state in
 * one ToggleData value. Every change goes through setData, which stores the new value, redraws the
 * child views and passes the value to the accessibility delegate. A click on the row, toggle and
 * setChecked all act on the inner switch. The switch's change listener then copies the new checked
 * state into data and calls onCheckedChangeListener, so the switch and the stored data stay in
 * step.
 */
package com.alvavio.mobile.android.commonui.view.toggle

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.alvavio.mobile.android.commonui.R
import com.alvavio.mobile.android.commonui.utils.ManagedStateConstraintLayout
import com.alvavio.mobile.android.commonui.utils.bindOrHideWhenNull
import com.alvavio.mobile.android.commonui.view.badge.Badge
import com.alvavio.mobile.android.commonui.view.badge.BadgeData

class Toggle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ManagedStateConstraintLayout(context, attrs, defStyleAttr), Checkable {

    /**
     * Receives the checked value after data has been updated. It also fires when setChecked or
     * setData really changes the switch state, not only on user clicks.
     */
    var onCheckedChangeListener: ((Boolean) -> Unit)? = null

    private val switch_: SwitchMaterial
    private val titleText: TextView
    private val descriptionText: TextView
    private val divider: View
    private val badge: Badge

    private var data: ToggleData

    private val accessibilityDelegate: ToggleAccessibilityDelegate

    init {
        inflate(context, R.layout.common_ui_view_toggle, this)
        switch_ = findViewById(R.id.common_ui_toggle)
        titleText = findViewById(R.id.common_ui_toggle_title)
        descriptionText = findViewById(R.id.common_ui_toggle_description)
        divider = findViewById(R.id.common_ui_toggle_divider)
        badge = findViewById(R.id.common_ui_toggle_badge)

        val styledAttributes = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.CommonUIToggle,
            0, 0
        )
        try {
            val descriptionString = styledAttributes.getString(R.styleable.CommonUIToggle_common_ui_description) ?: ""
            val titleString = styledAttributes.getString(R.styleable.CommonUIToggle_common_ui_title) ?: ""
            val checked = styledAttributes.getBoolean(R.styleable.CommonUIToggle_common_ui_checked, false)
            val showDivider = styledAttributes.getBoolean(R.styleable.CommonUIToggle_common_ui_show_divider, true)
            val truncateTitle =
                styledAttributes.getBoolean(R.styleable.CommonUIToggle_common_ui_title_dynamic_size_truncate, false)
            val truncateDescription =
                styledAttributes.getBoolean(R.styleable.CommonUIToggle_common_ui_description_dynamic_size_truncate, false)
            val titleContentDescription = styledAttributes.getString(R.styleable.CommonUIToggle_common_ui_title_accessibility_description) ?: ""
            val descriptionContentDescription = styledAttributes.getString(R.styleable.CommonUIToggle_common_ui_description_accessibility_description) ?: ""

            data = ToggleData(
                titleString = titleString,
                descriptionString = descriptionString,
                checked = checked,
                showDivider = showDivider,
                truncateTitle = truncateTitle,
                truncateDescription = truncateDescription,
                titleContentDescription = titleContentDescription,
                descriptionContentDescription = descriptionContentDescription
            )
            bindData(data)
        } catch (e: Exception) {
            // If reading the attributes or the first bind throws, data falls back to defaults with
            // an empty title, and the views are not rebound.
            data = ToggleData("")
        } finally {
            // Runs whether or not the block threw, so the TypedArray is always released.
            styledAttributes.recycle()
        }

        setOnClickListener {
            toggle()
        }

        // This is registered after the first bindData, so the checked value from XML does not
        // reach onCheckedChangeListener.
        switch_.setOnCheckedChangeListener { _, isChecked ->
            setData(data.copy(checked = isChecked))
            onCheckedChangeListener?.invoke(data.checked)
        }

        // Built from the final initial data. Later states reach the delegate only through setData.
        accessibilityDelegate = ToggleAccessibilityDelegate(resources, data)

        setAccessibilityDelegate(accessibilityDelegate)
    }

    override fun isChecked(): Boolean {
        return data.checked
    }

    /**
     * Goes through the switch so that the change listener updates data and notifies listeners.
     */
    override fun toggle() {
        switch_.toggle()
    }

    override fun setChecked(checked: Boolean) {
        switch_.isChecked = checked
    }

    fun setData(data: ToggleData) {
        // This must be assigned before bindData. Setting switch_.isChecked may fire the change
        // listener, which copies this.data, and that copy needs the new fields.
        this.data = data
        bindData(data)
        updateAccessibilityDelegateState(data)
    }

    fun setBadgeData(badgeData: BadgeData) {
        badge.bindData(badgeData)
    }

    /**
     * showBadge is false by default, so the badge stays hidden even after setBadgeData unless the
     * ToggleData enables it.
     */
    private fun bindData(data: ToggleData) {
        bindOrHideWhenNull(descriptionText, data.descriptionString)
        bindOrHideWhenNull(titleText, data.titleString)
        titleText.contentDescription = data.titleContentDescription
        descriptionText.contentDescription = data.descriptionContentDescription
        truncateATextView(titleText, data.truncateTitle)
        truncateATextView(descriptionText, data.truncateDescription)
        switch_.isChecked = data.checked
        divider.visibility = if (data.showDivider) View.VISIBLE else View.GONE
        badge.visibility = if (data.showBadge) View.VISIBLE else View.GONE
    }

    /**
     * true limits the text to one line with a trailing ellipsis; false allows unlimited lines with
     * no ellipsis.
     */
    private fun truncateATextView(textView: TextView, shouldTruncate: Boolean) {
        if (shouldTruncate) {
            textView.maxLines = 1
            textView.ellipsize = TextUtils.TruncateAt.END
        } else {
            textView.maxLines = Int.MAX_VALUE
            textView.ellipsize = null
        }
    }

    private fun updateAccessibilityDelegateState(data: ToggleData) {
        accessibilityDelegate.updateState(data)
    }
}
