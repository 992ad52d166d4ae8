package ar.com.lanvolor.alvavio_deliveries_x.common.navigationbase.base

import android.os.Bundle

import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController

import ar.com.lanvolor.alvavio_deliveries_x.common.navigationbase.navigation.RouteDestination
import ar.com.lanvolor.alvavio_deliveries_x.common.navigationbase.navigation.RouteSection
import ar.com.lanvolor.alvavio_deliveries_x.common.navigationbase.other.SingleEvent

/**
 * Vormt de basis van elke ViewModel die we gebruiken in deze applicatie.
 */
interface BaseViewModel<VS : BaseViewState, DR : DataRepository> {
    /**
     * Keeps track of the current view state
     * and is associated with the viewmodel instead
     * of fragments
     */
    var state: VS
    var stateAsync: VS

    /**
     * Keeps track of the dataRepository origin for state resets
     */
    val dataRepositoryOrigin: DR

    /**
     * Change dataRepository from origin value here
     */
    var dataRepository: DR

    val dr: MutableLiveData<DR>

    /**
     * The livedata object that fragments bind to
     */
    val viewState: MutableLiveData<VS>

    /**
     * Gets the initial state of the ViewModel

     */
    val initialState: VS

    /**
     * Saves navigation events.
     */
    val navigationEvent: MutableLiveData<SingleEvent<(NavController).() -> Any?>>

    /**
     * Create a route (Jetpack Navigation) with optional arguments.
     */

   fun navigateTo(route: RouteDestination, args: Bundle? = null, clearStack: Boolean = false)
   /**
    * Overload for section routes; unlike the destination variant it takes no clearStack flag.
    */
   fun navigateTo(route: RouteSection, args: Bundle? = null)

    /**
     * Abstract method to handle the back button
     */
    fun onBackPressed() {}

}
