/*
 * Wrapper whose single property d holds one Ruta.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ruta

data class RetrieveRouteResponse(
    val d: Ruta
)
