/*
 * Immutable value type with four integer ids plus Respuesta and Observaciones text; both photo
 * lists and Iteracion may be null.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities

data class EncuestaSolucionRespuesta (
    val IdEncuestaSolucionRespuesta: Int,
    val IdEncuestaSolucion: Int,
    val IdEncuestaPregunta: Int,
    val IdEncuestaPreguntaOrigen: Int,
    val FotosEncuestaPath: List<String>?,
    val FotosEncuesta: List<String>?,
    val Respuesta: String,
    val Observaciones: String,
    val Iteracion: Int?
)
