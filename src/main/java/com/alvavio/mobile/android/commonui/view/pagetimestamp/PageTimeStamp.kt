/*
 * Shows a last-refreshed line for a time given in epoch milliseconds. It formats the time with a
 * fixed US pattern and lowercase am/pm, puts it into a string resource, and wraps that shown text
 * in a second resource for the content description.
 */
package com.alvavio.mobile.android.commonui.view.pagetimestamp

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.alvavio.mobile.android.commonui.R
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Locale

class PageTimeStamp @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : AppCompatTextView(context, attrs, defStyle) {
    fun bindData(timestampInMillis: Long){
        convertFormat(timestampInMillis)
    }

    private fun convertFormat(timestampInMillis: Long){
        // The US locale fixes month and weekday names whatever the device language; the default
        // time zone still applies.
        val sdf = SimpleDateFormat("h:mm a EEE, MMM d, yyyy", Locale.US)
        val dfs = DateFormatSymbols(Locale.US).apply {
            amPmStrings = arrayOf("am", "pm")
        }
        sdf.dateFormatSymbols = dfs
        val timeStr = sdf.format(timestampInMillis)

        val lastRefreshedText = context.getString(R.string.common_ui_page_time_Stamp_last_refreshed_text, timeStr)
        text = lastRefreshedText
        contentDescription = context.getString(R.string.common_ui_page_time_Stamp_content_description, lastRefreshedText)
    }
}
