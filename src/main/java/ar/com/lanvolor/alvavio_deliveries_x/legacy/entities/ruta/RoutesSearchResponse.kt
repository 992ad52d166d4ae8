/*
 * Holds a list of Ruta values in its single property d.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ruta

data class RoutesSearchResponse(
    val d: List<Ruta>
)
