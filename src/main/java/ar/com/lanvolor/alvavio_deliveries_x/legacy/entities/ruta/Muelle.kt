/*
 * Serializable value that pairs a Descripcion string with an integer IdMuelle.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ruta

import java.io.Serializable

data class Muelle(
    val Descripcion: String,
    val IdMuelle: Int
) : Serializable
