/*
 * Wraps a list of stop items under the single field d.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.gestionTicket.data.model

import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ParadaItem

data class RetrieveShipmentStopItemsResponse(
    val d: List<ParadaItem>
)
