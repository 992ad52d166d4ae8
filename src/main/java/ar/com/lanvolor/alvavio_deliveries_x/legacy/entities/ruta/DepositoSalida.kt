/*
 * Serializable value made of two text fields and an integer Color.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ruta

import java.io.Serializable

data class DepositoSalida(
    val Descripcion: String,
    val Direccion: String,
    val Color: Int
) : Serializable
