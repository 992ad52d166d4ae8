/*
 * Wrapper for route search results, returned as a list under d.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenItems.data.model

import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ruta.Ruta

data class SearchRoutesResponse(
    val d: List<Ruta>
)
