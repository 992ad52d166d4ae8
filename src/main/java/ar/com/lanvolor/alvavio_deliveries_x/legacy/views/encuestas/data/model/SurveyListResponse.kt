/*
 * Wraps a list of Maquina.Encuesta surveys under the field d.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.data.model

import ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina

data class SurveyListResponse(
    val d: List<Maquina.Encuesta>
)
