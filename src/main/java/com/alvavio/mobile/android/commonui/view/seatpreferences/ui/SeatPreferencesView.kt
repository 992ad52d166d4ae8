/*
 * Provides a seat-preferences screen block that inflates its own layout and is filled by one call
 * to initSeatPreferences. That call copies the header, message and button text from the data,
 * builds the option list, and then wires the save button. The adapter field links these steps:
 * buildPreferenceOptions creates it, and the save click later reads its holderList and hands it to
 * the caller's callback.
 */
package com.alvavio.mobile.android.commonui.view.seatpreferences.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvavio.mobile.android.commonui.R
import com.alvavio.mobile.android.commonui.view.htmltextview.HtmlTextView
import com.alvavio.mobile.android.commonui.view.seatpreferences.model.SeatPreference
import com.alvavio.mobile.android.commonui.view.seatpreferences.model.SeatPreferencesAdapter
import com.alvavio.mobile.android.commonui.view.seatpreferences.model.SeatPreferencesData
import com.alvavio.mobile.android.commonui.view.sectionheader.CommonUISectionHeader
import kotlin.Pair

class SeatPreferencesView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attributeSet, defStyleAttr) {
    /**
     * Assigned only in buildPreferenceOptions; reading it before initSeatPreferences has run
     * throws, but the save listener that reads it is only attached after it is set.
     */
    private lateinit var _adapter: SeatPreferencesAdapter

    init {
        inflate(context, R.layout.common_ui_view_seat_preferences, this)
    }

    /**
     * Options must be built before the listener is wired; the listener captures the adapter
     * lazily, so a later call replaces the list and the saved data together.
     */
    fun initSeatPreferences(seatPreferencesData: SeatPreferencesData) {
        findViewById<CommonUISectionHeader>(R.id.seatPreferences_headerTextView).setHeadlineText(seatPreferencesData.header)
        findViewById<HtmlTextView>(R.id.seatPreferences_messageTextView).setText(seatPreferencesData.message)
        findViewById<Button>(R.id.seatPreferences_saveButton).text = seatPreferencesData.buttonText
        buildPreferenceOptions(seatPreferencesData.seatPreferencesList)
        setupClickListener(seatPreferencesData.savePreferenceClickListener)
    }

    private fun buildPreferenceOptions(preferencesOptions: List<SeatPreference>) {
        _adapter = SeatPreferencesAdapter(context, preferencesOptions)
        _adapter.setHasStableIds(true)
        findViewById<RecyclerView>(R.id.seatPreferences_recyclerView).apply {
            // Disabling nested scrolling lets an enclosing scroll container drive scrolling
            // instead of the list scrolling on its own.
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(context)
            adapter = _adapter
        }
    }

    private fun setupClickListener(savePreferenceClickListener: (List<Pair<String, String>>)->Unit) {
        findViewById<Button>(R.id.seatPreferences_saveButton).setOnClickListener {
            // holderList is read at click time, so the callback gets the adapter's state at that
            // moment, not at setup.
            savePreferenceClickListener(_adapter.holderList)
        }
    }

}
