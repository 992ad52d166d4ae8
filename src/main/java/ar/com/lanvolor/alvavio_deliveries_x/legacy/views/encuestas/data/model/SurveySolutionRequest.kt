/*
 * Request body pairing a resource id and a survey id with their answers.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.data.model

data class SurveySolutionRequest(
    val IdRecurso: Int,
    val IdEncuesta: Int,
    val respuestas: List<DTORespuestas>
)
