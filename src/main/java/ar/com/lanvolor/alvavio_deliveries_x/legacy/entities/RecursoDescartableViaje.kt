/*
 * Serializable record of three numeric ids, a flag that defaults to true, and a list of strings.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities

import java.io.Serializable

data class RecursoDescartableViaje(
    val IdViaje: Int = 0,
    val IdRecurso: Int = 0,
    val IdDomicilioOrden: Long = 0,
    val DescartarUtilizado: Boolean = true,
    val Fotos: List<String>
): Serializable
