/*
 * Identifies a survey by its survey, shipment, stop and state ids, with a finished flag and an
 * optional solution.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.data.model

import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada

data class SurveyIdentifier(
    val surveyId: Int,
    val shipmentId: Int,
    val stopId: Int,
    val stateId: Int,
    val finished: Boolean,
    val solution: Parada.ParadaEncuestaSolucion? = null
)
