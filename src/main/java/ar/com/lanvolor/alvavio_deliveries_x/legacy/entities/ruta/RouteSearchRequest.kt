/*
 * Holds a single busqueda string and nothing else.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ruta

data class RouteSearchRequest(
    val busqueda: String
)
