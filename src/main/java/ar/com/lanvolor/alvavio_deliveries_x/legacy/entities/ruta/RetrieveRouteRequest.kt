/*
 * Holds a single IdRuta, typed as a String rather than a number.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ruta

data class RetrieveRouteRequest(
    val IdRuta: String
)
