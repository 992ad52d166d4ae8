/*
 * Declares the suspending operations for route load control: search routes by text, fetch one
 * route, fetch its orders with labels, and submit a route's item ids to get control labels back.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenItems.domain

import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.EtiquetaControlCarga
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ruta.Ruta
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenItems.data.model.Order

interface OrderItemLoadControlRepository {

    suspend fun searchRoute(search: String): List<Ruta>?

    suspend fun retrieveRouteInfo(routeId: Int): Ruta?

    suspend fun retrieveRouteLabels(routeId: Int): List<Order>?

    suspend fun loadControl(routeId: Int, itemsId: List<Int>): List<EtiquetaControlCarga>?

}
