package ar.com.lanvolor.alvavio_deliveries_x.common.navigationbase.base

/**
 * Marks the state classes a [BaseViewModel] keeps and a [BaseFragment] renders.
 */
interface BaseViewState
