/*
 * A square text cell for one calendar day. It keeps the date from the model it is given and shows
 * that date's day of month. It maps each DayState to a text colour and a background drawable.
 * setState only restyles when the state differs from the last one applied. Taps go to an
 * AdapterView.OnItemClickListener, with the day number passed as the position.
 */
package com.alvavio.mobile.android.commonui.view.calendar

import android.content.Context
import android.util.AttributeSet
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.MutableLiveData
import com.alvavio.mobile.android.commonui.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class CalendarDayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * Date from the last non-null model given to setDay; the click listener and getDay read it.
     */
    private var day: Calendar? = null

    /**
     * Last state applied. Because it starts as None, a first setState(None) changes nothing and
     * the view keeps its inflated look.
     */
    private var defaultSelectedState = DayState.None
    /**
     * Receives each new state just before the view is restyled.
     */
    private val currentStateData = MutableLiveData<DayState>()

    fun setOnClickListener(clickListener: AdapterView.OnItemClickListener) {
        // A tap reports this cell, with its day of month as the position (-1 while blank).
        setOnClickListener { clickListener.onItemClick(null, it, day?.get(Calendar.DAY_OF_MONTH) ?: -1, id.toLong()) }
    }

    /**
     * The "d" pattern prints the day without padding, so the 5th shows "5".
     * CalendarMonthView.getViewByCalendarDate finds cells by matching this exact text.
     */
    fun setDay(calendarDay: CalendarDayModel?) {
        if (calendarDay != null) {
            val dateFormat: String = "d"
            // Locale.US keeps the digits Western Arabic whatever the device locale is.
            val simpleDateFormat = SimpleDateFormat(dateFormat, Locale.US)
            day = calendarDay.date
            text = simpleDateFormat.format(calendarDay.date.time)
        } else {
            text = ""
        }

    }

    fun getDay(): Calendar? {
        return day
    }

    /**
     * A null model is styled as None, the same as an empty cell.
     */
    fun setState(calendarDay: CalendarDayModel?) {
        if (calendarDay != null) {
            setState(calendarDay.state)
        } else {
            setState(DayState.None)
        }
    }

    /**
     * Changes only the shown text; the stored date and state stay as they were.
     */
    fun setDay(value: String?) {
        text = value
    }

    /**
     * The state is recorded before styling, so a repeated call with the same value returns at
     * once. For example, Selected followed by Selected applies the selected drawable only once.
     */
    private fun setState(value: DayState) {

        if (value != defaultSelectedState) {
            currentStateData.value = value
            defaultSelectedState = value
            when (value) {
                DayState.None -> {
                    resetState()
                }

                DayState.Disabled -> disable()
                DayState.Today -> today()
                DayState.Selected -> select()
                DayState.SelectedStart -> selectStart()
                DayState.SelectedEnd -> selectEnd()
                DayState.Highlighted -> highlight()
            }
        }

    }

    /**
     * Reuses the default background from resetState, then greys the text.
     */
    private fun disable() {
        resetState()
        this.setTextColor(context.getColor(R.color.common_ui_alvavio_neutral_gray60))
    }

    /**
     * Today, Selected and Highlighted call refreshDrawableState after swapping the background; the
     * range start and end styles do not.
     */
    private fun today() {
        setTextColor(context.getColor(R.color.common_ui_alvavio_neutral_black))
        setBackground(context.getDrawable(R.drawable.common_ui_calendar_day_today))
        refreshDrawableState()
    }

    /**
     * The start and end of a range share white text but use separate drawables, so each end of a
     * range can be drawn differently.
     */
    private fun selectStart() {
        setTextColor(context.getColor(R.color.common_ui_alvavio_neutral_white))
        setBackground(context.getDrawable(R.drawable.common_ui_calendar_day_selected_departure))
    }

    private fun selectEnd() {
        setTextColor(context.getColor(R.color.common_ui_alvavio_neutral_white))
        setBackground(context.getDrawable(R.drawable.common_ui_calendar_day_selected_return))
    }

    private fun select() {
        setTextColor(context.getColor(R.color.common_ui_alvavio_neutral_white))
        setBackground(context.getDrawable(R.drawable.common_ui_calendar_day_selected))
        refreshDrawableState()
    }

    private fun highlight() {
        setTextColor(context.getColor(R.color.common_ui_alvavio_neutral_black))
        setBackground(context.getDrawable(R.drawable.common_ui_calendar_day_highlighted))
        refreshDrawableState()
    }

    private fun resetState() {
        setTextColor(context.getColor(R.color.common_ui_alvavio_neutral_black))
        setBackground(context.getDrawable(R.drawable.common_ui_calendar_day_default))
    }

    /**
     * None restores the default look. Each other value picks one styling method in setState.
     */
    enum class DayState {
        None, Disabled, Today, Selected, SelectedStart, SelectedEnd, Highlighted
    }

    // Square cell: the height follows the width
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's height constraint is ignored. A cell given exactly 48 px of width is
        // measured 48 px tall.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
