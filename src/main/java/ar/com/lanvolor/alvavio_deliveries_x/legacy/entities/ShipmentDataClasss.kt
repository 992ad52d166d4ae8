/*
 * Wrapper whose single property d holds one Viaje, the same shape as ResponseData<Viaje>.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities

data class ShipmentDataClasss(
    val d: Viaje
)
