/*
 * Holds the start screen's view state, which begins as loading.
 */
package ar.com.lanvolor.alvavio_deliveries_x.features.logistic.transision.startdestination

import ar.com.lanvolor.alvavio_deliveries_x.common.navigationbase.base.BaseViewState

data class StartDestinationState(
    val isLoading: Boolean = true
) : BaseViewState
