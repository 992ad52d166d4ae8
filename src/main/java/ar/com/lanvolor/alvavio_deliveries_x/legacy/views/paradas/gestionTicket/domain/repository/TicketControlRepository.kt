/*
 * Contract for fetching one stop's items; it suspends, so it must be called from a coroutine.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.gestionTicket.domain.repository

import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ParadaItem

interface TicketControlRepository {
    suspend fun retrieveShipmentStopItems(
        shipmentStopId : Int
    ): List<ParadaItem>
}
