/*
 * Wraps, in field d, a TypedBooleanResponse whose payload is a list of
 * EncuestaSolucionRespuestaRecurso entries.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.data.model

import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.EncuestaSolucionRespuestaRecurso
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.TypedBooleanResponse

data class SurveAnswerResponse(
    val d: TypedBooleanResponse<List<EncuestaSolucionRespuestaRecurso>>
)
