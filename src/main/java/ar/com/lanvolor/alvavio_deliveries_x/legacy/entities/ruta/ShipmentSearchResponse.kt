/*
 * Holds one Viaje in its single property d.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ruta

import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Viaje

data class ShipmentSearchResponse(
    val d: Viaje
)
