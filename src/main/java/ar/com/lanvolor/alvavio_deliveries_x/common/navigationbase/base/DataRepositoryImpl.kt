package ar.com.lanvolor.alvavio_deliveries_x.common.navigationbase.base

/**
 * A repository with no data, for screens that load nothing.
 */
open class DataRepositoryImpl : DataRepository
