/*
 * Immutable, serializable transport record with an ID and two name strings.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ruta

import java.io.Serializable

data class Transporte(
    val IdTransporte: Int,
    val NombreFantasia: String,
    val RazonSocial: String
) : Serializable
