/*
 * Keeps the selected date-time in view state, starting at the moment the model is created.
 * setDateTime applies only the fields it is given to a Calendar built from the current state, then
 * stores the result as a new state. Continuing navigates to the dashboard destination.
 */
package ar.com.lanvolor.alvavio_deliveries_x.features.logistic.transision.datetime

import ar.com.lanvolor.alvavio_deliveries_x.common.navigationbase.base.BaseViewModelImpl
import ar.com.lanvolor.alvavio_deliveries_x.common.navigationbase.base.DataRepositoryImpl
import ar.com.lanvolor.alvavio_deliveries_x.common.navigationbase.navigation.RouteDestination

import java.util.Calendar
import java.util.Date

class DateTimeViewModel : BaseViewModelImpl<DateTimeState, DataRepositoryImpl>() {

    override val initialState = DateTimeState(Calendar.getInstance().time)

    override val dataRepositoryOrigin = DataRepositoryImpl()

    fun getDateTime(): Calendar = Calendar.getInstance().apply {
        // A null dateTime falls back to the current time.
        time = state.dateTime ?: Date()
    }

    fun setDateTime(
            day: Int? = null,
            month: Int? = null,
            year: Int? = null,
            hour: Int? = null,
            minute: Int? = null
    ) {
        // Calendar is lenient by default and MONTH is zero-based, so fields can roll over: on Jan
        // 31 2024, month = 1 gives Feb 31, which reads back as Mar 2.
        getDateTime().apply {
            day?.let { set(Calendar.DAY_OF_MONTH, it) }
            month?.let { set(Calendar.MONTH, it) }
            year?.let { set(Calendar.YEAR, it) }
            hour?.let { set(Calendar.HOUR_OF_DAY, it) }
            minute?.let { set(Calendar.MINUTE, it) }

            // Reading time makes the Calendar resolve the changed fields; copy keeps the state
            // immutable.
            state = state.copy(dateTime = time)
        }
    }

    fun onContinueClick() {
        navigateTo(RouteDestination.Transitions.DashboardDestination)
    }
}
