/*
 * Lists four seat map commands; valueOf must match their lowercase names exactly.
 */
package com.alvavio.mobile.android.commonui.view.seatmap.model

enum class SeatMapActions {
    refresh,
    previousFlight,
    nextFlight,
    done
}
