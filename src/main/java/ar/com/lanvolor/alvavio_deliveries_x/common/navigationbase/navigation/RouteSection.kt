/*
 * Wraps navigation graph resource ids in a sealed hierarchy; only the transitions graph is defined
 * so far.
 */
package ar.com.lanvolor.alvavio_deliveries_x.common.navigationbase.navigation

import ar.com.lanvolor.alvavio_deliveries_x.R

sealed class RouteSection(val graph: Int) {

    object TransitionsNavigation : RouteSection(R.id.transitions_navigation)

}
