/*
 * Drives navigation from the start destination of the transitions flow. It turns a transitions
 * destination enum value into a route and passes that route to the base navigateTo. Its state only
 * tracks loading.
 */
package ar.com.lanvolor.alvavio_deliveries_x.features.logistic.transision.startdestination

import ar.com.lanvolor.alvavio_deliveries_x.common.navigationbase.base.BaseViewModelImpl
import ar.com.lanvolor.alvavio_deliveries_x.common.navigationbase.base.DataRepositoryImpl
import ar.com.lanvolor.alvavio_deliveries_x.common.navigationbase.navigation.RouteDestination

class StartDestinationViewModel :
    BaseViewModelImpl<StartDestinationState, DataRepositoryImpl>() {

    /**
     * Each view model instance builds its own repository.
     */
    override val dataRepositoryOrigin: DataRepositoryImpl = DataRepositoryImpl()

    override val initialState = StartDestinationState()

    internal fun navigateToFragment(
        destination: RouteDestination.Transitions.TransitionsDestinations
    ) {
        // Only the date-time and dashboard values navigate. Any other value is ignored without an
        // error or a state change.
        when (destination) {
            RouteDestination.Transitions.TransitionsDestinations.DATE_TIME_DESTINATION -> {
                navigateTo(RouteDestination.Transitions.DateTimeDestination)
            }
            RouteDestination.Transitions.TransitionsDestinations.DASHBOARD_DESTINATION -> {
                navigateTo(RouteDestination.Transitions.DashboardDestination)
            }
            else -> Unit
        }
    }

}
