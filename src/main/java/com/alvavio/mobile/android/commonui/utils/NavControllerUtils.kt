/*
 * Returns the id of the first destination below the graph's start that is not a nested graph,
 * walking nested start destinations on the back stack, or 0 on any exception.
 */
package com.alvavio.mobile.android.commonui.utils

import androidx.navigation.NavController
import androidx.navigation.NavGraph

fun NavController.getNavGrapStartDestinationExcludeNavGraph() : Int {
    try {
        var navEntry = getBackStackEntry(graph.startDestination)
        // navGraphs cannot be start of nav graph
        while(navEntry.destination is NavGraph) {
            navEntry =  getBackStackEntry((navEntry.destination as? NavGraph)?.startDestination ?: break)
        }

        return navEntry.destination.id
    } catch (e : Exception){
        // getBackStackEntry throws when the start destination is not on the back stack, for
        // example before the graph is set, so callers get 0 instead.
        return 0
    }
}
