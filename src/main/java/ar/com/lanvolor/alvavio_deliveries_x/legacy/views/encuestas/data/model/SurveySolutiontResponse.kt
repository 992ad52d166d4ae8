/*
 * Response holding a single BooleanResponse under the field d.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.data.model

import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.BooleanResponse

data class SurveySolutiontResponse(
    val d: BooleanResponse
)
