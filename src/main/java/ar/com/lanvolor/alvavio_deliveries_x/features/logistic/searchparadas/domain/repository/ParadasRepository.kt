/*
 * Contract for fetching stops by an optional string key, as a suspending call.
 */
package ar.com.lanvolor.alvavio_deliveries_x.features.logistic.searchparadas.domain.repository

import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada

interface ParadasRepository {
    suspend fun getParadas(value : String?): List<Parada>
}
