/*
 * Builds one price label from a fee and a miles value; a value that is only whitespace counts as
 * empty, but a value that is kept is returned untrimmed.
 */
package com.alvavio.mobile.android.commonui.view.seatmap.utility

fun getPrice(fee: String, miles: String): String {
    // E.g. "$25" and "5000 miles" give "$25 or 5000 miles"; "$25" with blank miles gives "$25";
    // both blank give "".
    return if (fee.trim().isNotEmpty() && miles.trim().isNotEmpty()) {
        "$fee or $miles"
    } else if (fee.trim().isEmpty()) {
        if (miles.trim().isNotEmpty()) {
            miles
        } else {
            ""
        }
    } else {
        fee
    }
}
