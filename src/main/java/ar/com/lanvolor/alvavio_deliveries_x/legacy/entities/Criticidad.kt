/*
 * Immutable record holding an id, description, integer colour and sound string.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities

data class Criticidad(
    val Color: Int,
    val Descripcion: String,
    val IdCriticidad: Int,
    val Sonido: String
)
