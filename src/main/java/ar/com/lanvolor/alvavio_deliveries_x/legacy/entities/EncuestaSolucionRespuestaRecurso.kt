/*
 * Immutable record of four integer ids plus Respuesta and Observaciones text, none of them
 * nullable.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities

data class EncuestaSolucionRespuestaRecurso (
    val IdEncuestaSolucionRespuestaRecurso: Int,
    val IdEncuestaSolucionRecurso: Int,
    val IdEncuestaPregunta: Int,
    val IdEncuestaPreguntaOrigen: Int,

    val Respuesta: String,
    val Observaciones: String,
)
