/*
 * Serializable workday record with its description, date string and id.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities

import java.io.Serializable

data class Jornada(
    val Descripcion: String,
    val Fecha: String,
    val IdJornada: Int
) : Serializable
