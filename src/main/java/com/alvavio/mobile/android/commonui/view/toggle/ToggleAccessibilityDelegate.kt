/*
 * Gives screen readers a spoken description and click behaviour for Toggle. The node description
 * joins the title, the description and an on/off word from the current data, and the click action
 * gets its own label. After a click event it announces the on or off word. Strings are resolved
 * once when the delegate is built, and updateState replaces the data the delegate reads.
 */
package com.alvavio.mobile.android.commonui.view.toggle

import android.content.res.Resources
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import com.alvavio.mobile.android.commonui.R

class ToggleAccessibilityDelegate(val resources: Resources, var data: ToggleData): View.AccessibilityDelegate() {
    private val toggleOnStateString = resources.getString(R.string.common_ui_toggle_on_accessibility_text)
    private val toggleOffStateString = resources.getString(R.string.common_ui_toggle_off_accessibility_text)
    private val toggleActionString = resources.getString(R.string.common_ui_toggle_action)
    fun updateState(toggleData: ToggleData) {
        data = toggleData
    }

    override fun onInitializeAccessibilityNodeInfo(host: View?, info: AccessibilityNodeInfo?) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        initializeAccessibilityNodeInfo(info)
    }

    override fun onInitializeAccessibilityEvent(host: View?, event: AccessibilityEvent?) {
        super.onInitializeAccessibilityEvent(host, event)
        announceAccessibilityEvent(host, event)
    }

    internal fun announceAccessibilityEvent(host: View?, event: AccessibilityEvent?) {
        // Only click events lead to an announcement; every other event type passes through
        // unchanged.
        if (event?.eventType == AccessibilityEvent.TYPE_VIEW_CLICKED) {
            host?.announceForAccessibility(data.contentDescriptionForState(toggleOnStateString, toggleOffStateString))
        }
    }

    internal fun initializeAccessibilityNodeInfo(info: AccessibilityNodeInfo?) {
        info?.contentDescription = data.getContentDescription(toggleOnStateString, toggleOffStateString)
        // Relabels the standard click action with the toggle-specific action text.
        info?.addAction(AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, toggleActionString))
    }
}
