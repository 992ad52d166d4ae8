/*
 * Immutable status value of four fields, compared by content through data-class equality.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities

data class EstadoRuta(val Color: Int,
                      val Descripcion: String,
                      val IdEstadoRuta: Int,
                      val LlamadaExterna: String)
