/*
 * Declares the suspend data operations the ParadaItem screens need, keyed by viaje or parada id.
 */
package ar.com.lanvolor.alvavio_deliveries_x.features.logistic.paradaitem.domain.repository

import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ParadaItem

interface ParadaItemRepository {
    suspend fun getViajeHeaderDetail(idViaje: Int): MutableList<Pair<String, String>>
    suspend fun getParadaHeaderDetail(idParada: Int): List<Pair<String, String>>
    /**
     * Nullable result, unlike the viaje variant, whose declared type is always a list.
     */
    suspend fun getParadaItemByParada(idParada: Int): List<ParadaItem>?
    suspend fun getParadaItemByViaje(idViaje: Int): List<ParadaItem>
}
