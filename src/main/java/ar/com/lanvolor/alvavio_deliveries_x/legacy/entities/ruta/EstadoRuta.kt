/*
 * Serializable value that pairs the integer IdEstadoRuta and Color with Descripcion and
 * LlamadaExterna text.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ruta

import java.io.Serializable

data class EstadoRuta(
    val Color: Int,
    val Descripcion: String,
    val IdEstadoRuta: Int,
    val LlamadaExterna: String
): Serializable {
}
