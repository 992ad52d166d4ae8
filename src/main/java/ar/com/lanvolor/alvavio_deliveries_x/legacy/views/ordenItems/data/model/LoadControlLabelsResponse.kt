/*
 * Wraps, under the field d, a Pair of a Boolean and a list of EtiquetaControlCarga entries.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenItems.data.model

import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.EtiquetaControlCarga

data class LoadControlLabelsResponse(
    val d: Pair<Boolean,List<EtiquetaControlCarga>>
)
