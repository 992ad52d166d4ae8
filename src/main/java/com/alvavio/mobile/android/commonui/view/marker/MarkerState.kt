/*
 * Two-state flag for whether a marker is selected.
 */
package com.alvavio.mobile.android.commonui.view.marker

enum class MarkerState {
    SELECTED,
    DESELECTED
}
