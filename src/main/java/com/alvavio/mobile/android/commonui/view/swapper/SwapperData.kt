/*
 * Mutable state of a Swapper: field texts, hints, icon visibility and enabled flag.
 */
package com.alvavio.mobile.android.commonui.view.swapper

data class SwapperData(
        var locationVisible: Boolean,
        var departureText: String?,
        var arrivalText: String?,
        var departureHint: String?,
        var arrivalHint: String?,
        var enabled: Boolean
)
