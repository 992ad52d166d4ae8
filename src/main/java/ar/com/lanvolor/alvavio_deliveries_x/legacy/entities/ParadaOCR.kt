/*
 * Serializable record joining IdParada and IdParadaTraceEstado with a document type and ML text
 * and JSON.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities

import java.io.Serializable

data class ParadaOCR(
    val IdParada: Int,
    val IdParadaTraceEstado: Int,
    val IdTipoDocumento: String,
    val MLTexto: String,
    val MLJson: String
) : Serializable
