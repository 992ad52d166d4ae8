/*
 * Wraps survey answers under a single field; the list may contain null entries.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.data.model

import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.EncuestaSolucionRespuesta

data class SurveyLocalAnswersList(
    val ListadoEncuestaSolcuionRespuesta: List<EncuestaSolucionRespuesta?>,
)
