/*
 * Loads the header rows for one stop into DashboardState. getDashboardDetail launches a coroutine
 * that asks the repository, built here with the application context, and then stores the list it
 * returns.
 */
package ar.com.lanvolor.alvavio_deliveries_x.features.logistic.transision.dashboard

import androidx.lifecycle.viewModelScope
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp
import ar.com.lanvolor.alvavio_deliveries_x.common.navigationbase.base.BaseViewModelImpl
import ar.com.lanvolor.alvavio_deliveries_x.features.logistic.transision.dashboard.data.DashboardDetailRepositoryImpl
import kotlinx.coroutines.launch

class DashboardViewModel : BaseViewModelImpl<DashboardState, DashboardDetailRepositoryImpl>() {

    override val initialState: DashboardState = DashboardState()

    override val dataRepositoryOrigin: DashboardDetailRepositoryImpl = DashboardDetailRepositoryImpl(
        context = UNIApp.getAppContext()
    )

    fun getDashboardDetail(idParada: Int) {

        // The call returns before the rows arrive, and viewModelScope cancels the work when the
        // ViewModel is cleared.
        viewModelScope.launch {

            state = state.copy(
                headerValues = dataRepository.getDashboardDetail(idParada)
            )
        }
    }
}
