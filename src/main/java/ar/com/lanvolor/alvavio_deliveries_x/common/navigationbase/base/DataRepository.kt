package ar.com.lanvolor.alvavio_deliveries_x.common.navigationbase.base

/**
 * Marks the data source a [BaseViewModel] reads from.
 */
interface DataRepository
