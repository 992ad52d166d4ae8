/*
 * Response whose single field d wraps a BooleanResponse.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenItems.data.model

import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.BooleanResponse

data class LoadControlResponse(
    val d: BooleanResponse
)
