/*
 * Supplies stops from the ViajeParadaItem singleton. A null or empty value returns every stop; any
 * other value returns only the stops whose refDomicilioExterno equals it.
 */
package ar.com.lanvolor.alvavio_deliveries_x.features.logistic.searchparadas.data.repository

import ar.com.lanvolor.alvavio_deliveries_x.features.logistic.searchparadas.domain.repository.ParadasRepository
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ViajeParadaItem

class ParadasRepositoryByDomicilioOrdenImpl() : ParadasRepository {
    override suspend fun getParadas(value: String?): List<Parada> {
        return if(value.isNullOrEmpty()){
            ViajeParadaItem.getInstance().paradas
        }else{
            // The match is exact and case-sensitive, so an unknown value yields an empty list
            // rather than an error.
            ViajeParadaItem.getInstance().paradas.filter { it.refDomicilioExterno == value }
        }

    }
}
