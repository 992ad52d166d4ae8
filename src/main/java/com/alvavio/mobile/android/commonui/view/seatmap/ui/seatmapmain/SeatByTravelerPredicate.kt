/*
 * Tests key-to-seat pairs against one traveler, so a list of such pairs can be narrowed to that
 * traveler's entries.
 */
package com.alvavio.mobile.android.commonui.view.seatmap.ui.seatmapmain

import com.alvavio.mobile.android.commonui.view.seatmap.model.Seat
import com.alvavio.mobile.android.commonui.view.seatmap.model.Traveler

import java.util.function.Predicate

internal class SeatByTravelerPredicate<T>(private val traveler: Traveler) : Predicate<Pair<String, Seat>> {

    override fun test(filter: Pair<String, Seat>): Boolean {
        // Only the string key is compared, as an exact, case-sensitive match with the key's text
        // form, and the seat is ignored.
        return (filter.first == traveler.key.toString())
    }
}
