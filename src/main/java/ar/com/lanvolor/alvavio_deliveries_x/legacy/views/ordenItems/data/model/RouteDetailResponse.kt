/*
 * Wrapper for the route detail reply, whose route sits under d.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenItems.data.model

import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ruta.Ruta

data class RouteDetailResponse(
    val d: Ruta
)
