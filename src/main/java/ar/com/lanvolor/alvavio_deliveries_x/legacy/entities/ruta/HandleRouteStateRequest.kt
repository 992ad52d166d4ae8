/*
 * Pairs an IdRuta, kept as a String, with an integer IdEstadoDestino.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ruta

data class HandleRouteStateRequest(
    val IdRuta: String,
    val IdEstadoDestino: Int
)
