/*
 * Models navigation targets as a sealed hierarchy. Each object carries the destination resource id
 * that navigation uses, so a `when` over `RouteDestination` can cover every case.
 */
package ar.com.lanvolor.alvavio_deliveries_x.common.navigationbase.navigation

import ar.com.lanvolor.alvavio_deliveries_x.R

sealed class RouteDestination(val destination: Int) {

    /**
     * The value -1 sets `Back` apart from the `R.id` values that the other objects carry.
     */
    object Back : RouteDestination(-1)

    sealed class Transitions(destination: Int) : RouteDestination(destination) {

        object StartDestination : Transitions(R.id.navigation_start)

        object DateTimeDestination : Transitions(R.id.navigation_datetime)

        object DashboardDestination : Transitions(R.id.navigation_dashboard)

        enum class TransitionsDestinations {
            START_DESTINATION, DATE_TIME_DESTINATION, DASHBOARD_DESTINATION
        }

    }
}
