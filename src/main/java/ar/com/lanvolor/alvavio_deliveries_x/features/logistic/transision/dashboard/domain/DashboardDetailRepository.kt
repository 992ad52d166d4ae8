/*
 * Declares a suspending call that returns, for an idParada, detail rows as ordered text pairs.
 */
package ar.com.lanvolor.alvavio_deliveries_x.features.logistic.transision.dashboard.domain

import ar.com.lanvolor.alvavio_deliveries_x.common.navigationbase.base.DataRepository

interface DashboardDetailRepository : DataRepository {

    suspend fun getDashboardDetail(idParada: Int): List<Pair<String, String>>
}
