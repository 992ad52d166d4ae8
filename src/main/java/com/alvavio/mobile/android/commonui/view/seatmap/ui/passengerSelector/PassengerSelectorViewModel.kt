/*
 * Holds the traveler list and the index of the traveler shown, and answers position queries by
 * indexing the list directly, so an empty list or an out-of-range index throws.
 */
package com.alvavio.mobile.android.commonui.view.seatmap.ui.passengerSelector

import com.alvavio.mobile.android.commonui.view.seatmap.model.Traveler

class PassengerSelectorViewModel {
    var currentTravelerIndex: Int = 0
    var travelers: MutableList<Traveler> = mutableListOf()

    fun prepareSelector(travelers: List<Traveler>) {
        // Keeps a copy, so later edits work on a read-only list and leave the caller's list as is
        this.travelers = travelers.toMutableList()
        // Reads the new list at the old index and stores where that traveler first appears, so a
        // starting index of 0 stays 0.
        currentTravelerIndex = travelers.indexOf(retrieveCurrentTraveler())
        displaySelectorArrows()
    }

    internal fun displaySelectorArrows(): Boolean = travelers.size > 1

    fun retrieveCurrentTraveler(): Traveler = travelers[currentTravelerIndex]

    fun retrieveTraveler(index: Int): Traveler = travelers[index]

    /**
     * Compares by equality, not by index, so a traveler equal to the first one counts as first.
     */
    fun isNotFirstTraveler(): Boolean = travelers[currentTravelerIndex] != travelers.first()

    fun isNotLastTraveler(): Boolean =
        travelers[currentTravelerIndex] != travelers.last()

    fun setPaxIndex(index: Int){
        currentTravelerIndex = index
    }
}
