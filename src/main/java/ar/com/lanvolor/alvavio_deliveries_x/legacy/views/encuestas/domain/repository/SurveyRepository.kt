/*
 * Declares reading the surveys and sending a Parada.ParadaEncuestaSolucion for a resource id, both
 * as suspend calls returning lists.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.domain.repository

import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.EncuestaSolucionRespuestaRecurso
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada
import ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina

interface SurveyRepository {
    suspend fun retrieveSurveys(): List<Maquina.Encuesta>
    suspend fun answerSurvey(
        resourceId: Int,
        surveySolution: Parada.ParadaEncuestaSolucion
    ): List<EncuestaSolucionRespuestaRecurso>
}
