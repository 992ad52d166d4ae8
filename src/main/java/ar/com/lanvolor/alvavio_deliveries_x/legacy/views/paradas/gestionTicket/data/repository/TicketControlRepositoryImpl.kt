/*
 * Supplies the ticket items of one stop by reading the in-memory trip and stop items singleton,
 * not the network. Gson is kept as a shared field for the JSON helpers, and url builds addresses
 * through RequestUtils.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.gestionTicket.data.repository

import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ParadaItem
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ViajeParadaItem
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.gestionTicket.data.model.RetrieveShipmentStopItemsRequest
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.gestionTicket.domain.repository.TicketControlRepository

import com.google.gson.Gson

import org.json.JSONObject

class TicketControlRepositoryImpl : TicketControlRepository {
    val gson = Gson()

    fun url(route: String): String = RequestUtils.makeUrl(route)

    fun toJson(entity: Any) = JSONObject(gson.toJson(entity))

    fun fromJson(json: String, T: Any): Any = gson.fromJson(json, T::class.java)

    override suspend fun retrieveShipmentStopItems(
        shipmentStopId : Int
    ): List<ParadaItem> {
        toJson(RetrieveShipmentStopItemsRequest(shipmentStopId))
        // Keeps only the items of the requested stop whose external reference equals TKT. If
        // nothing matches, the result is an empty list, and the activity treats that as nothing to
        // check.
        return ViajeParadaItem.getInstance().paradaItems
        .filter { it.idParada == shipmentStopId && it.referenciaExterna == "TKT" }
    }
}
