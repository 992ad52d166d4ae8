/*
 * Mutable holder for page texts, the preferences to list, and a lateinit save callback taking
 * type/value pairs.
 */
package com.alvavio.mobile.android.commonui.view.seatpreferences.model

open class SeatPreferencesData {
    var header: String = ""
    var message: String = ""
    var pageTitle: String = ""
    var buttonText: String = ""
    var seatPreferencesList: List<SeatPreference> = mutableListOf()

  lateinit var savePreferenceClickListener: (List<Pair<String, String>>) -> Unit

}
