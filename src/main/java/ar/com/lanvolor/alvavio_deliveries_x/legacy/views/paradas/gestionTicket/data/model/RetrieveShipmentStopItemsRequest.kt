/*
 * Carries the stop id sent when asking for a stop's items.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.gestionTicket.data.model

data class RetrieveShipmentStopItemsRequest(
    val IdParada: Int
)
