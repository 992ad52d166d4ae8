/*
 * Groups two integer ids, IdRecurso and IdEncuestaSolucionRespuestaRecurso, with an ArchivoEntidad
 * in one immutable value.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.data.model

import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ArchivoEntidad

data class EnqueueAnswerResourceFile(
    val IdRecurso: Int,
    val IdEncuestaSolucionRespuestaRecurso: Int,
    val archivoEntidad: ArchivoEntidad
)
