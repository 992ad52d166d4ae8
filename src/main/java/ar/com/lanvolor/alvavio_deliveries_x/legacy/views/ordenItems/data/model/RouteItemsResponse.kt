/*
 * Wrapper for a route's order list, delivered under the d key.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenItems.data.model

data class RouteItemsResponse(
    val d: List<Order>
)
